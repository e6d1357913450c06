/*
 * Stand-in for JsBridge's DefaultHandler (see BridgeHandler): answers a call that names no
 * registered handler with an empty reply.
 */
package com.github.lzyzsd.jsbridge;

public class DefaultHandler implements BridgeHandler {
    @Override
    public void handler(String data, CallBackFunction function) {
        if (function != null) {
            function.onCallBack("DefaultHandler response data");
        }
    }
}

/*
 * Stand-in for JsBridge's reply function (see BridgeHandler).
 */
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}

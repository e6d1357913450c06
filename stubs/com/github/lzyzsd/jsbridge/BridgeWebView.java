/*
 * Stand-in for JsBridge's BridgeWebView (see BridgeHandler): a WebView that keeps the registered
 * handlers and offers the page window.WebViewJavascriptBridge.callHandler(name, data), which calls
 * the handler of that name (or the default one) on the main thread.
 */
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {
    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private BridgeHandler defaultHandler = new DefaultHandler();
    private final Handler main = new Handler(Looper.getMainLooper());

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addJavascriptInterface(this, "WebViewJavascriptBridge");
    }

    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    public void registerHandler(String name, BridgeHandler handler) {
        if (handler != null) {
            handlers.put(name, handler);
        }
    }

    @JavascriptInterface
    public void callHandler(String name, String data) {
        main.post(() -> {
            BridgeHandler handler = handlers.containsKey(name) ? handlers.get(name) : defaultHandler;
            if (handler != null) {
                handler.handler(data, reply -> evaluateJavascript(
                        "window.onBridgeReply && window.onBridgeReply(" + org.json.JSONObject.quote(reply) + ")", null));
            }
        });
    }
}

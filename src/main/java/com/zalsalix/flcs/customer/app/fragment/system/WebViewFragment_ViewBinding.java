/*
 * Binds webView_load and layout_error from the inflated layout into WebViewFragment and clears
 * them in unbind. The layout must contain both ids, and calling unbind a second time throws
 * IllegalStateException.
 */
package com.zalsalix.flcs.customer.app.fragment.system;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.zalsalix.flcs.customer.R;

public class WebViewFragment_ViewBinding implements Unbinder {

    private WebViewFragment target;

    @UiThread
    public WebViewFragment_ViewBinding(WebViewFragment target, View source) {
        this.target = target;

        target.webView_load = Utils.findRequiredViewAsType(source, R.id.webView_load, "field 'webView_load'", BridgeWebView.class);
        target.layout_error = Utils.findRequiredView(source, R.id.layout_error, "field 'layout_error'");
    }

    @Override
    @CallSuper
    public void unbind() {
        WebViewFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment's view fields stay null until a new binding is created.
        target.webView_load = null;
        target.layout_error = null;

        
    }
}

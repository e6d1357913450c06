/*
 * Binds the views of WebNoBackFragment's layout to its fields and routes clicks on btn_error to
 * the fragment's onClick; unbind undoes both. It must run on an inflated layout, because
 * findRequiredView throws when an id is missing from source.
 */
package com.zalsalix.flcs.customer.app.fragment.system;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsalix.flcs.customer.R;

public class WebNoBackFragment_ViewBinding implements Unbinder {

    private WebNoBackFragment target;

    /**
     * Kept so that unbind can remove the click listener.
     */
    private View errorButtonView;

    @UiThread
    public WebNoBackFragment_ViewBinding(final WebNoBackFragment target, View source) {
        this.target = target;

        View view;
        target.layout_web = Utils.findRequiredView(source, R.id.layout_web, "field 'layout_web'");
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        target.layout_error = Utils.findRequiredView(source, R.id.layout_error, "field 'layout_error'");
        view = Utils.findRequiredView(source, R.id.btn_error, "method 'onClick'");
        errorButtonView = view;
        // The debouncing listener ignores a click that arrives while an earlier one is still being
        // dispatched, so taps in quick succession trigger one retry.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WebNoBackFragment target = this.target;
        // A second unbind throws, because the first one already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layout_web = null;
        target.webView = null;
        target.layout_error = null;

        errorButtonView.setOnClickListener(null);
        errorButtonView = null;
    }
}

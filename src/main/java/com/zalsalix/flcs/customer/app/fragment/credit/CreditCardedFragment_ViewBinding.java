/*
 * Connects CreditCardedFragment's two card images and its next button to the inflated layout. Both
 * images become fields as well as click sources, btn_next is a click source only, and all three
 * forward to onClick through debounced listeners. unbind nulls the fields and detaches the
 * listeners, and throws IllegalStateException if it is called a second time.
 */
package com.zalsalix.flcs.customer.app.fragment.credit;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsalix.flcs.customer.R;

public class CreditCardedFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null here marks the binding as already released.
     */
    private CreditCardedFragment target;

    private View btnNextView;

    private View imgCardedFrontView;

    private View imgCardedBehindView;

    @UiThread
    public CreditCardedFragment_ViewBinding(final CreditCardedFragment target, View source) {
        this.target = target;

        View view;
        // Each image is found once and used both as the fragment's field and as the view that
        // receives the listener.
        view = Utils.findRequiredView(source, R.id.img_carded_front, "field 'img_carded_front' and method 'onClick'");
        target.img_carded_front = Utils.castView(view, R.id.img_carded_front, "field 'img_carded_front'", ImageView.class);
        imgCardedFrontView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_carded_behind, "field 'img_carded_behind' and method 'onClick'");
        target.img_carded_behind = Utils.castView(view, R.id.img_carded_behind, "field 'img_carded_behind'", ImageView.class);
        imgCardedBehindView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The next button gets no field on the fragment, so only this reference lets unbind detach
        // its listener.
        view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
        btnNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CreditCardedFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img_carded_front = null;
        target.img_carded_behind = null;

        imgCardedFrontView.setOnClickListener(null);
        imgCardedFrontView = null;
        imgCardedBehindView.setOnClickListener(null);
        imgCardedBehindView = null;
        btnNextView.setOnClickListener(null);
        btnNextView = null;
    }
}

/*
 * Connects CreditCardedHomeFragment to its layout. It assigns the two image views to the
 * fragment's fields and sends clicks from them and from the next button to the fragment's onClick
 * through debouncing listeners. unbind reverses this, and it works only once per binding.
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

/**
 * @ClassName: CreditCardedHomeFragment_ViewBinding
 * @Description: 信审/身份证
 */

public class CreditCardedHomeFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also marks the binding as cleared.
     */
    private CreditCardedHomeFragment target;

    /**
     * References kept only so unbind can remove the click listeners it set here.
     */
    private View viewBtnNext;
    private View viewCardedFront;
    private View viewCardedBehind;

    @UiThread
    public CreditCardedHomeFragment_ViewBinding(final CreditCardedHomeFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout; the text names the field
        // and method in that error.
        view = Utils.findRequiredView(source, R.id.img_carded_front, "field 'img_carded_front' and method 'onClick'");
        target.img_carded_front = Utils.castView(view, R.id.img_carded_front, "field 'img_carded_front'", ImageView.class);
        viewCardedFront = view;
        // The debouncing listener filters rapid repeated taps before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_carded_behind, "field 'img_carded_behind' and method 'onClick'");
        target.img_carded_behind = Utils.castView(view, R.id.img_carded_behind, "field 'img_carded_behind'", ImageView.class);
        viewCardedBehind = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The next button is not stored in a fragment field; it is bound only for clicks.
        view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
        viewBtnNext = view;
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
        CreditCardedHomeFragment target = this.target;
        // A second unbind call throws here, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img_carded_front = null;
        target.img_carded_behind = null;

        // Removing the listeners means the views no longer hold a route back to the fragment after
        // unbind.
        viewCardedFront.setOnClickListener(null);
        viewCardedFront = null;
        viewCardedBehind.setOnClickListener(null);
        viewCardedBehind = null;
        viewBtnNext.setOnClickListener(null);
        viewBtnNext = null;
    }
}

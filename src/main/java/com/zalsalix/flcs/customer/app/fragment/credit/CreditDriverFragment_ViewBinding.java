/*
 * Connects CreditDriverFragment to its layout. It assigns the two image views, the two hint texts
 * and the next button to the fragment's fields, and routes clicks from the button and from both
 * page layouts to the fragment's onClick through debouncing listeners. unbind clears the fields
 * and listeners, and a second call throws.
 */
package com.zalsalix.flcs.customer.app.fragment.credit;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsalix.flcs.customer.R;

/**
 * @ClassName: CreditDriverFragment_ViewBinding
 * @Description: 驾驶证
 */

public class CreditDriverFragment_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which also marks the binding as cleared.
     */
    private CreditDriverFragment target;

    /**
     * Held only so unbind can detach the listeners added below.
     */
    private View viewBtnNext;
    private View viewLayoutDriverFront;
    private View viewLayoutDriverBehind;

    @UiThread
    public CreditDriverFragment_ViewBinding(final CreditDriverFragment target, View source) {
        this.target = target;

        View view;
        // Finds and casts in one call, throwing if the view is missing or is the wrong type.
        target.img_driver_front = Utils.findRequiredViewAsType(source, R.id.img_driver_front, "field 'img_driver_front'", ImageView.class);
        target.txt_driver_front = Utils.findRequiredViewAsType(source, R.id.txt_driver_front, "field 'txt_driver_front'", TextView.class);
        target.img_driver_behind = Utils.findRequiredViewAsType(source, R.id.img_driver_behind, "field 'img_driver_behind'", ImageView.class);
        target.txt_driver_behind = Utils.findRequiredViewAsType(source, R.id.txt_driver_behind, "field 'txt_driver_behind'", TextView.class);
        // btn_next is both a field and a click source, so it is found first and then cast
        // separately.
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onClick'");
        target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", Button.class);
        viewBtnNext = view;
        // The debouncing listener filters rapid repeated taps, so a quick double tap does not run
        // onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The page layouts are click targets only and are not stored on the fragment.
        view = Utils.findRequiredView(source, R.id.layout_driver_front, "method 'onClick'");
        viewLayoutDriverFront = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_driver_behind, "method 'onClick'");
        viewLayoutDriverBehind = view;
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
        CreditDriverFragment target = this.target;
        // Calling unbind twice fails here, because target was cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the fragment's references to the views once the layout is
        // gone.
        target.img_driver_front = null;
        target.txt_driver_front = null;
        target.img_driver_behind = null;
        target.txt_driver_behind = null;
        target.btn_next = null;

        // Removing each listener stops the views from calling back into the fragment after unbind.
        viewBtnNext.setOnClickListener(null);
        viewBtnNext = null;
        viewLayoutDriverFront.setOnClickListener(null);
        viewLayoutDriverFront = null;
        viewLayoutDriverBehind.setOnClickListener(null);
        viewLayoutDriverBehind = null;
    }
}

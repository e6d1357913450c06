/*
 * Binds CreditCardedCommitHomeFragment's annotated view fields and its single click handler to an
 * inflated layout, and undoes that binding on unbind. The constructor looks up each required id in
 * the source view, assigns the image, text and button fields, and gives every clickable id a
 * debounced listener that forwards to target.onClick. Each clickable view is also kept in its own
 * field so unbind can detach exactly those listeners later. unbind clears target first, so a
 * second call throws IllegalStateException instead of running twice.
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

public class CreditCardedCommitHomeFragment_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind; unbind uses null here to detect a repeated
     * call.
     */
    private CreditCardedCommitHomeFragment target;

    /**
     * Kept so unbind can remove the listener; btn_submit is both a field and a click source, so
     * the same View appears in both places.
     */
    private View btnSubmitView;

    /**
     * The row layouts are click sources only and never become fields on the fragment, so these
     * references are the only handles unbind has on them.
     */
    private View layoutNameView;

    private View layoutSexView;

    private View layoutMinzuView;

    private View layoutBirthdayView;

    private View layoutAddressView;

    private View layoutNumberView;

    private View layoutJiguanView;

    private View layoutDateView;

    @UiThread
    public CreditCardedCommitHomeFragment_ViewBinding(final CreditCardedCommitHomeFragment target, View source) {
        this.target = target;

        View view;
        // Fields are assigned directly on target, so they need package or wider visibility in the
        // fragment, which is why they are not private there.
        target.img_carded_front = Utils.findRequiredViewAsType(source, R.id.img_carded_front, "field 'img_carded_front'", ImageView.class);
        target.img_carded_behind = Utils.findRequiredViewAsType(source, R.id.img_carded_behind, "field 'img_carded_behind'", ImageView.class);
        target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
        target.txt_sex = Utils.findRequiredViewAsType(source, R.id.txt_sex, "field 'txt_sex'", TextView.class);
        target.txt_minzu = Utils.findRequiredViewAsType(source, R.id.txt_minzu, "field 'txt_minzu'", TextView.class);
        target.txt_birthday = Utils.findRequiredViewAsType(source, R.id.txt_birthday, "field 'txt_birthday'", TextView.class);
        target.txt_address = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txt_address'", TextView.class);
        target.txt_number = Utils.findRequiredViewAsType(source, R.id.txt_number, "field 'txt_number'", TextView.class);
        target.txt_jiguan = Utils.findRequiredViewAsType(source, R.id.txt_jiguan, "field 'txt_jiguan'", TextView.class);
        target.txt_date = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txt_date'", TextView.class);
        // The button is found once as a plain View, then cast for the field, so the field and the
        // click source are the same object.
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onClick'");
        target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
        btnSubmitView = view;
        // The debouncing listener filters rapid repeat taps before forwarding, and every clickable
        // id shares the one onClick that switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Only the click is wired here; the fragment needs no reference to the row itself.
        view = Utils.findRequiredView(source, R.id.layout_name, "method 'onClick'");
        layoutNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_sex, "method 'onClick'");
        layoutSexView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_minzu, "method 'onClick'");
        layoutMinzuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_birthday, "method 'onClick'");
        layoutBirthdayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_address, "method 'onClick'");
        layoutAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_number, "method 'onClick'");
        layoutNumberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These two rows forward clicks like the others, but the fragment's switch has no case for
        // their ids, so the call returns without effect.
        view = Utils.findRequiredView(source, R.id.layout_jiguan, "method 'onClick'");
        layoutJiguanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_date, "method 'onClick'");
        layoutDateView = view;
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
        CreditCardedCommitHomeFragment target = this.target;
        // A second unbind lands here because target was nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img_carded_front = null;
        target.img_carded_behind = null;
        target.txt_name = null;
        target.txt_sex = null;
        target.txt_minzu = null;
        target.txt_birthday = null;
        target.txt_address = null;
        target.txt_number = null;
        target.txt_jiguan = null;
        target.txt_date = null;
        target.btn_submit = null;

        // Each listener is removed before the stored View is nulled; the reverse order would leave
        // no reference to detach from.
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
        layoutNameView.setOnClickListener(null);
        layoutNameView = null;
        layoutSexView.setOnClickListener(null);
        layoutSexView = null;
        layoutMinzuView.setOnClickListener(null);
        layoutMinzuView = null;
        layoutBirthdayView.setOnClickListener(null);
        layoutBirthdayView = null;
        layoutAddressView.setOnClickListener(null);
        layoutAddressView = null;
        layoutNumberView.setOnClickListener(null);
        layoutNumberView = null;
        layoutJiguanView.setOnClickListener(null);
        layoutJiguanView = null;
        layoutDateView.setOnClickListener(null);
        layoutDateView = null;
    }
}

/*
 * Connects EditUserFragment to its inflated layout and later disconnects it. The constructor looks
 * up five labels into the fragment's fields and attaches a debouncing click listener to each of
 * six clickable views, every one forwarding to target.onClick. The clickable views are kept in
 * fields so unbind can detach their listeners. unbind may run only once; a second call throws.
 */
package com.zalsalix.flcs.customer.app.fragment.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsalix.flcs.customer.R;

public class EditUserFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null here as its already-cleared
     * marker.
     */
    private EditUserFragment target;

    private View submitButtonView;
    private View avatarLayoutView;
    private View birthdayLayoutView;
    private View nicknameLayoutView;
    private View sexLayoutView;
    private View signLayoutView;

    @UiThread
    public EditUserFragment_ViewBinding(final EditUserFragment target, View source) {
        this.target = target;

        View view;
        // The quoted field names identify the missing or mistyped view in the error raised when an
        // id is not found.
        target.img_user_avar = Utils.findRequiredViewAsType(source, R.id.img_user_avar, "field 'img_user_avar'", ImageView.class);
        target.txt_nickname = Utils.findRequiredViewAsType(source, R.id.txt_nickname, "field 'txt_nickname'", TextView.class);
        target.txt_sex = Utils.findRequiredViewAsType(source, R.id.txt_sex, "field 'txt_sex'", TextView.class);
        target.txt_brathday = Utils.findRequiredViewAsType(source, R.id.txt_brathday, "field 'txt_brathday'", TextView.class);
        target.txt_sign = Utils.findRequiredViewAsType(source, R.id.txt_sign, "field 'txt_sign'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_avar, "method 'onClick'");
        avatarLayoutView = view;
        // The debouncing listener drops a click that follows another too closely, so a quick
        // double tap opens one dialog or picker.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_nickname, "method 'onClick'");
        nicknameLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_sex, "method 'onClick'");
        sexLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_brathday, "method 'onClick'");
        birthdayLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_sign, "method 'onClick'");
        signLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
        submitButtonView = view;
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
        // The field is cleared before anything else, so any later unbind call hits the null check
        // and throws.
        EditUserFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.img_user_avar = null;
        target.txt_nickname = null;
        target.txt_sex = null;
        target.txt_brathday = null;
        target.txt_sign = null;

        // Detaching each listener releases the views' reference to the fragment; the view fields
        // are then cleared.
        avatarLayoutView.setOnClickListener(null);
        avatarLayoutView = null;
        nicknameLayoutView.setOnClickListener(null);
        nicknameLayoutView = null;
        sexLayoutView.setOnClickListener(null);
        sexLayoutView = null;
        birthdayLayoutView.setOnClickListener(null);
        birthdayLayoutView = null;
        signLayoutView.setOnClickListener(null);
        signLayoutView = null;
        submitButtonView.setOnClickListener(null);
        submitButtonView = null;
    }
}

/*
 * Binds CreditStateFragment's button, image and two text views from the inflated layout and routes
 * button clicks to its onClick. unbind clears all four fields and the listener, and it throws if
 * called twice.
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

public class CreditStateFragment_ViewBinding implements Unbinder {
  private CreditStateFragment target;

  private View viewBtnSubmit;

  @UiThread
  public CreditStateFragment_ViewBinding(final CreditStateFragment target, View source) {
    this.target = target;

    View view;
    // The button is fetched once as a plain View, so the same object serves both the typed field
    // and the click listener. A missing id throws here.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onClick'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    viewBtnSubmit = view;
    // Clicks pass through a debouncing listener, so rapid repeat taps do not all reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.img_state = Utils.findRequiredViewAsType(source, R.id.img_state, "field 'img_state'", ImageView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.tv_state_msg = Utils.findRequiredViewAsType(source, R.id.tv_state_msg, "field 'tv_state_msg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreditStateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_submit = null;
    target.img_state = null;
    target.tv_state = null;
    target.tv_state_msg = null;

    // Removing the listener stops a released fragment from receiving clicks.
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}

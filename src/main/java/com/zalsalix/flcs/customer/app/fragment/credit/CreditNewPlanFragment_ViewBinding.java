/*
 * Connects a CreditNewPlanFragment to its inflated layout. The constructor looks up seven text
 * views by id, stores them on the fragment, and wires the submit button to the fragment's onClick.
 * unbind undoes this by clearing those fields and the listener, and it may run only once per
 * binding.
 */
package com.zalsalix.flcs.customer.app.fragment.credit;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsalix.flcs.customer.R;

public class CreditNewPlanFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  private CreditNewPlanFragment target;

  /**
   * The submit button is not a field of the fragment, so it is kept here for unbind to detach its
   * listener.
   */
  private View viewBtnSubmit;

  @UiThread
  public CreditNewPlanFragment_ViewBinding(final CreditNewPlanFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from source or the view is not a TextView,
    // so a layout mismatch fails at bind time.
    target.txt_content = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txt_content'", TextView.class);
    target.txt_shoufu = Utils.findRequiredViewAsType(source, R.id.txt_shoufu, "field 'txt_shoufu'", TextView.class);
    target.txt_yuegong = Utils.findRequiredViewAsType(source, R.id.txt_yuegong, "field 'txt_yuegong'", TextView.class);
    target.txt_weikuan = Utils.findRequiredViewAsType(source, R.id.txt_weikuan, "field 'txt_weikuan'", TextView.class);
    target.txt_old_shoufu = Utils.findRequiredViewAsType(source, R.id.txt_old_shoufu, "field 'txt_old_shoufu'", TextView.class);
    target.txt_old_yuegong = Utils.findRequiredViewAsType(source, R.id.txt_old_yuegong, "field 'txt_old_yuegong'", TextView.class);
    target.txt_old_weikuan = Utils.findRequiredViewAsType(source, R.id.txt_old_weikuan, "field 'txt_old_weikuan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    viewBtnSubmit = view;
    // The debouncing listener filters rapid repeat taps before forwarding to the fragment.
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
    CreditNewPlanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_content = null;
    target.txt_shoufu = null;
    target.txt_yuegong = null;
    target.txt_weikuan = null;
    target.txt_old_shoufu = null;
    target.txt_old_yuegong = null;
    target.txt_old_weikuan = null;

    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}

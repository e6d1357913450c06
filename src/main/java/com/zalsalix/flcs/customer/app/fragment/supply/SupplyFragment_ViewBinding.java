/*
 * Binds txt_msg and the submit button of SupplyFragment's layout, and forwards debounced submit
 * clicks to the fragment's onClick. unbind clears the field and the listener, and throws if it is
 * called a second time.
 */
package com.zalsalix.flcs.customer.app.fragment.supply;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsalix.flcs.customer.R;

public class SupplyFragment_ViewBinding implements Unbinder {
  private SupplyFragment target;

  private View viewSubmit;

  @UiThread
  public SupplyFragment_ViewBinding(final SupplyFragment target, View source) {
    this.target = target;

    View view;
    target.txt_msg = Utils.findRequiredViewAsType(source, R.id.txt_msg, "field 'txt_msg'", TextView.class);
    // The submit button is not stored on the fragment. It is kept only here so that unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    viewSubmit = view;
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
    SupplyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_msg = null;

    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}

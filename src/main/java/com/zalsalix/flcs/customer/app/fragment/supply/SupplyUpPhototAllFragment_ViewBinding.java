/*
 * Connects btn_submit and img_data_null of SupplyUpPhototAllFragment to the inflated layout and
 * sends clicks on the button to its onClick. unbind clears both fields and the click listener.
 */
package com.zalsalix.flcs.customer.app.fragment.supply;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsalix.flcs.customer.R;

public class SupplyUpPhototAllFragment_ViewBinding implements Unbinder {
  private SupplyUpPhototAllFragment target;

  private View viewBtnSubmit;

  @UiThread
  public SupplyUpPhototAllFragment_ViewBinding(final SupplyUpPhototAllFragment target,
      View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing, and the debouncing listener drops a tap that
    // arrives before the previous one is handled.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onClick'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.img_data_null = Utils.findRequiredView(source, R.id.img_data_null, "field 'img_data_null'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplyUpPhototAllFragment target = this.target;
    // Calling unbind twice throws, since the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_submit = null;
    target.img_data_null = null;

    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}

/*
 * Binds the fragment's views by id, routes clicks on the submit button and the three rows to the
 * fragment's onClick, and undoes all of it in unbind. The constructor needs the inflated layout,
 * because each lookup is required and fails when the id is missing. unbind clears the fragment's
 * view fields and the four listeners, and can run only once.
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

public class CreditAddressFragment_ViewBinding implements Unbinder {
  private CreditAddressFragment target;

  /**
   * The four clickable views are kept here so that unbind can remove their listeners.
   */
  private View submitView;

  private View phoneView;

  private View addressView;

  private View selectAddressView;

  @UiThread
  public CreditAddressFragment_ViewBinding(final CreditAddressFragment target, View source) {
    this.target = target;

    View view;
    target.txt_tip_address = Utils.findRequiredViewAsType(source, R.id.txt_tip_address, "field 'txt_tip_address'", TextView.class);
    target.txt_adderss = Utils.findRequiredViewAsType(source, R.id.txt_adderss, "field 'txt_adderss'", TextView.class);
    target.txt_select_city = Utils.findRequiredViewAsType(source, R.id.txt_select_city, "field 'txt_select_city'", TextView.class);
    target.txt_tip_phone = Utils.findRequiredViewAsType(source, R.id.txt_tip_phone, "field 'txt_tip_phone'", TextView.class);
    target.txt_phone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txt_phone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onClick'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", TextView.class);
    submitView = view;
    // DebouncingOnClickListener drops rapid repeat clicks; every view sends the click to the
    // fragment's single onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_phone, "field 'layout_phone' and method 'onClick'");
    target.layout_phone = view;
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_adderss, "field 'layout_adderss' and method 'onClick'");
    target.layout_adderss = view;
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_selectaddress, "field 'layout_selectaddress' and method 'onClick'");
    target.layout_selectaddress = view;
    selectAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreditAddressFragment target = this.target;
    // target is set to null by the first call, so a second unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_tip_address = null;
    target.txt_adderss = null;
    target.txt_select_city = null;
    target.txt_tip_phone = null;
    target.txt_phone = null;
    target.btn_submit = null;
    target.layout_phone = null;
    target.layout_adderss = null;
    target.layout_selectaddress = null;

    // Removing the listeners drops their reference to the fragment through target.
    submitView.setOnClickListener(null);
    submitView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    selectAddressView.setOnClickListener(null);
    selectAddressView = null;
  }
}

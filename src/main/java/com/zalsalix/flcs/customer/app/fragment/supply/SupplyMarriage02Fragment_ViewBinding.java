/*
 * Wires SupplyMarriage02Fragment to its layout. Eight text views and the submit button are found
 * by id and written into the fragment's fields. The submit button and four row layouts get click
 * listeners that forward to the fragment's onClick, which picks the action by view id. The row
 * layouts have no fragment field and are kept here only so unbind can detach their listeners.
 * unbind may run once; it nulls the fragment fields and removes every listener, dropping the
 * reference each listener holds to the fragment.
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

public class SupplyMarriage02Fragment_ViewBinding implements Unbinder {
  private SupplyMarriage02Fragment target;

  /**
   * Views whose listeners unbind must remove; for the four rows these are the only references
   * kept.
   */
  private View btnSubmitView;

  private View layoutNameView;

  private View layoutCareedView;

  private View layoutPhoneView;

  private View layoutAddressView;

  @UiThread
  public SupplyMarriage02Fragment_ViewBinding(final SupplyMarriage02Fragment target, View source) {
    this.target = target;

    View view;
    target.txt_tip_name = Utils.findRequiredViewAsType(source, R.id.txt_tip_name, "field 'txt_tip_name'", TextView.class);
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    target.txt_careed = Utils.findRequiredViewAsType(source, R.id.txt_careed, "field 'txt_careed'", TextView.class);
    target.txt_tip_careed = Utils.findRequiredViewAsType(source, R.id.txt_tip_careed, "field 'txt_tip_careed'", TextView.class);
    target.txt_tip_phone = Utils.findRequiredViewAsType(source, R.id.txt_tip_phone, "field 'txt_tip_phone'", TextView.class);
    target.txt_phone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txt_phone'", TextView.class);
    target.txt_tip_address = Utils.findRequiredViewAsType(source, R.id.txt_tip_address, "field 'txt_tip_address'", TextView.class);
    target.txt_adderss = Utils.findRequiredViewAsType(source, R.id.txt_adderss, "field 'txt_adderss'", TextView.class);
    // Found once as a View so it can serve both the TextView field and the click binding.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onClick'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", TextView.class);
    btnSubmitView = view;
    // Each listener forwards to the one onClick on the fragment, which tells the five clickable
    // views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_name, "method 'onClick'");
    layoutNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_careed, "method 'onClick'");
    layoutCareedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_phone, "method 'onClick'");
    layoutPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The row id is spelled layout_address while the text view id is txt_adderss; each spelling
    // must match the layout as it is.
    view = Utils.findRequiredView(source, R.id.layout_address, "method 'onClick'");
    layoutAddressView = view;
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
    SupplyMarriage02Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw at the check above.
    this.target = null;

    target.txt_tip_name = null;
    target.txt_name = null;
    target.txt_careed = null;
    target.txt_tip_careed = null;
    target.txt_tip_phone = null;
    target.txt_phone = null;
    target.txt_tip_address = null;
    target.txt_adderss = null;
    target.btn_submit = null;

    // Each anonymous listener captured the fragment, so any listener left attached would keep the
    // fragment reachable from its view.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    layoutNameView.setOnClickListener(null);
    layoutNameView = null;
    layoutCareedView.setOnClickListener(null);
    layoutCareedView = null;
    layoutPhoneView.setOnClickListener(null);
    layoutPhoneView = null;
    layoutAddressView.setOnClickListener(null);
    layoutAddressView = null;
  }
}

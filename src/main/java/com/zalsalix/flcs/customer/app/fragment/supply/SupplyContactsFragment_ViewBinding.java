/*
 * Wires SupplyContactsFragment's views for the life of its layout. The constructor looks up six
 * text views and the submit button and stores them in the fragment's package-visible fields. It
 * also gives the submit button and the name, phone and relation rows debounced listeners that call
 * the fragment's onClick. unbind reverses all of this by nulling the fragment's fields and
 * removing the listeners, and it may run only once.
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

/**
 * Binds the contact form's labels, values and submit button to SupplyContactsFragment and routes
 * the three rows and submit to its onClick.
 */
public class SupplyContactsFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value means the bindings are already cleared.
   */
  private SupplyContactsFragment target;

  /**
   * The clickable views, kept so unbind can remove their listeners.
   */
  private View btnSubmitView;

  private View layoutNameView;

  private View layoutPhoneView;

  private View layoutRelationView;

  @UiThread
  public SupplyContactsFragment_ViewBinding(final SupplyContactsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when an id is absent from the layout or has the wrong type, so
    // the layout and the fragment's ids must match.
    target.txt_tip_name = Utils.findRequiredViewAsType(source, R.id.txt_tip_name, "field 'txt_tip_name'", TextView.class);
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    target.txt_tip_phone = Utils.findRequiredViewAsType(source, R.id.txt_tip_phone, "field 'txt_tip_phone'", TextView.class);
    target.txt_phone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txt_phone'", TextView.class);
    target.txt_tip_relation = Utils.findRequiredViewAsType(source, R.id.txt_tip_relation, "field 'txt_tip_relation'", TextView.class);
    target.txt_relation = Utils.findRequiredViewAsType(source, R.id.txt_relation, "field 'txt_relation'", TextView.class);
    // Looked up once and used both as the fragment's field and as a click source.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onClick'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", TextView.class);
    btnSubmitView = view;
    // Debounced so a quick burst of taps does not reach onClick several times.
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
    view = Utils.findRequiredView(source, R.id.layout_phone, "method 'onClick'");
    layoutPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_relation, "method 'onClick'");
    layoutRelationView = view;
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
    SupplyContactsFragment target = this.target;
    // A second unbind throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_tip_name = null;
    target.txt_name = null;
    target.txt_tip_phone = null;
    target.txt_phone = null;
    target.txt_tip_relation = null;
    target.txt_relation = null;
    target.btn_submit = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the fragment.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    layoutNameView.setOnClickListener(null);
    layoutNameView = null;
    layoutPhoneView.setOnClickListener(null);
    layoutPhoneView = null;
    layoutRelationView.setOnClickListener(null);
    layoutRelationView = null;
  }
}

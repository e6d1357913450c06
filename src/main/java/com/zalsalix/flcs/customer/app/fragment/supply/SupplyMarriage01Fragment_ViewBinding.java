/*
 * Binds the yes and no radio buttons of SupplyMarriage01Fragment. Each is found by id, cast to
 * RadioButton for the fragment's field, and given a listener that forwards clicks to the
 * fragment's onClick. unbind may run once; it clears the two fields and detaches both listeners so
 * the views no longer hold the fragment.
 */
package com.zalsalix.flcs.customer.app.fragment.supply;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsalix.flcs.customer.R;

public class SupplyMarriage01Fragment_ViewBinding implements Unbinder {
  private SupplyMarriage01Fragment target;

  /**
   * Kept apart from the fragment fields so unbind can still reach these views after nulling those
   * fields.
   */
  private View btnYesView;

  private View btnNoView;

  @UiThread
  public SupplyMarriage01Fragment_ViewBinding(final SupplyMarriage01Fragment target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, and it appears in the exception thrown
    // if btn_yes is missing from the source view.
    view = Utils.findRequiredView(source, R.id.btn_yes, "field 'btn_yes' and method 'onClick'");
    target.btn_yes = Utils.castView(view, R.id.btn_yes, "field 'btn_yes'", RadioButton.class);
    btnYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_no, "field 'btn_no' and method 'onClick'");
    target.btn_no = Utils.castView(view, R.id.btn_no, "field 'btn_no'", RadioButton.class);
    btnNoView = view;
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
    SupplyMarriage01Fragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_yes = null;
    target.btn_no = null;

    btnYesView.setOnClickListener(null);
    btnYesView = null;
    btnNoView.setOnClickListener(null);
    btnNoView = null;
  }
}

/*
 * Connects Security03Fragment to its layout. The constructor looks up every required view by id,
 * stores the text views and the finish button in the fragment's fields, and attaches click
 * listeners to the button and five row layouts, all forwarding to target.onClick. unbind reverses
 * this: it clears the fragment's fields, removes the listeners and drops its own references. The
 * fragment's view fields are usable only after this constructor runs, and unbind may run once per
 * binding.
 */
package com.zalsalix.flcs.customer.app.fragment.supply;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsalix.flcs.customer.R;

public class Security03Fragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind call is detected.
   */
  private Security03Fragment target;

  /**
   * Kept only so unbind can detach the listeners from the exact views they were set on.
   */
  private View btnFinishView;
  private View layoutJobNameView;
  private View layoutAddressView;
  private View layoutPositionView;
  private View layoutIncomeView;
  private View layoutPhoneView;

  @UiThread
  public Security03Fragment_ViewBinding(final Security03Fragment target, View source) {
    this.target = target;

    // Throws if the id is absent from source or the view has another type, naming the field in the
    // message.
    target.txt_tip_job_name = Utils.findRequiredViewAsType(source, R.id.txt_tip_job_name, "field 'txt_tip_job_name'", TextView.class);
    target.txt_job_name = Utils.findRequiredViewAsType(source, R.id.txt_job_name, "field 'txt_job_name'", TextView.class);
    target.txt_tip_adderss = Utils.findRequiredViewAsType(source, R.id.txt_tip_adderss, "field 'txt_tip_adderss'", TextView.class);
    target.txt_adderss = Utils.findRequiredViewAsType(source, R.id.txt_adderss, "field 'txt_adderss'", TextView.class);
    target.txt_tip_zhiwu = Utils.findRequiredViewAsType(source, R.id.txt_tip_zhiwu, "field 'txt_tip_zhiwu'", TextView.class);
    target.txt_zhiwu = Utils.findRequiredViewAsType(source, R.id.txt_zhiwu, "field 'txt_zhiwu'", TextView.class);
    target.txt_tip_income = Utils.findRequiredViewAsType(source, R.id.txt_tip_income, "field 'txt_tip_income'", TextView.class);
    target.txt_income = Utils.findRequiredViewAsType(source, R.id.txt_income, "field 'txt_income'", TextView.class);
    target.txt_tip_phone = Utils.findRequiredViewAsType(source, R.id.txt_tip_phone, "field 'txt_tip_phone'", TextView.class);
    target.txt_phone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txt_phone'", TextView.class);
    View view;
    // The finish button is both a bound field and a click source, so it is found once, cast for
    // the field, and then given a listener.
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'btn_finish' and method 'onClick'");
    target.btn_finish = Utils.castView(view, R.id.btn_finish, "field 'btn_finish'", Button.class);
    btnFinishView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding, so one tap cannot
    // trigger submit twice in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The row layouts are click sources only, with no matching field on the fragment.
    view = Utils.findRequiredView(source, R.id.layout_job_name, "method 'onClick'");
    layoutJobNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_adderss, "method 'onClick'");
    layoutAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_zhiwu, "method 'onClick'");
    layoutPositionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_income, "method 'onClick'");
    layoutIncomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_phone, "method 'onClick'");
    layoutPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Fields are cleared before listeners are removed, so clicks arriving afterwards cannot reach
   * views that are already nulled.
   */
  @Override
  @CallSuper
  public void unbind() {
    Security03Fragment target = this.target;
    // Calling unbind twice fails here instead of dereferencing the already-null view references
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_tip_job_name = null;
    target.txt_job_name = null;
    target.txt_tip_adderss = null;
    target.txt_adderss = null;
    target.txt_tip_zhiwu = null;
    target.txt_zhiwu = null;
    target.txt_tip_income = null;
    target.txt_income = null;
    target.txt_tip_phone = null;
    target.txt_phone = null;
    target.btn_finish = null;

    btnFinishView.setOnClickListener(null);
    btnFinishView = null;
    layoutJobNameView.setOnClickListener(null);
    layoutJobNameView = null;
    layoutAddressView.setOnClickListener(null);
    layoutAddressView = null;
    layoutPositionView.setOnClickListener(null);
    layoutPositionView = null;
    layoutIncomeView.setOnClickListener(null);
    layoutIncomeView = null;
    layoutPhoneView.setOnClickListener(null);
    layoutPhoneView = null;
  }
}

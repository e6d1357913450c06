/*
 * Connects a SupplyJobFragment to its inflated layout. The constructor finds fourteen text views
 * and the submit button by resource id and stores them in the fragment's fields. It then gives the
 * submit button and seven row layouts click listeners, each of which forwards the clicked view to
 * the fragment's onClick. The row layouts have no fragment field and are kept here only so unbind
 * can detach their listeners. The constructor runs once the layout exists, unbind runs when the
 * views go away, and a second unbind throws.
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

public class SupplyJobFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private SupplyJobFragment target;

  /**
   * Held apart from the fragment's btn_submit field so unbind can still remove this listener after
   * it has nulled that field.
   */
  private View btnSubmitView;

  /**
   * This and the row views below exist only so unbind can detach their listeners; the fragment has
   * no fields for them.
   */
  private View layoutJobNameView;

  private View layoutAddressView;

  private View layoutPhoneView;

  private View layoutTimeView;

  private View layoutJobTypeView;

  private View layoutJobHangyeView;

  private View layoutJobTitleView;

  @UiThread
  public SupplyJobFragment_ViewBinding(final SupplyJobFragment target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable view in turn.
    View view;
    target.txt_tip_job_name = Utils.findRequiredViewAsType(source, R.id.txt_tip_job_name, "field 'txt_tip_job_name'", TextView.class);
    target.txt_job_name = Utils.findRequiredViewAsType(source, R.id.txt_job_name, "field 'txt_job_name'", TextView.class);
    target.txt_address = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txt_address'", TextView.class);
    target.txt_tip_address = Utils.findRequiredViewAsType(source, R.id.txt_tip_address, "field 'txt_tip_address'", TextView.class);
    target.txt_tip_phone = Utils.findRequiredViewAsType(source, R.id.txt_tip_phone, "field 'txt_tip_phone'", TextView.class);
    target.txt_phone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txt_phone'", TextView.class);
    target.txt_tip_time = Utils.findRequiredViewAsType(source, R.id.txt_tip_time, "field 'txt_tip_time'", TextView.class);
    target.txt_time = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txt_time'", TextView.class);
    target.txt_tip_job_type = Utils.findRequiredViewAsType(source, R.id.txt_tip_job_type, "field 'txt_tip_job_type'", TextView.class);
    target.txt_job_type = Utils.findRequiredViewAsType(source, R.id.txt_job_type, "field 'txt_job_type'", TextView.class);
    target.txt_tip_job_hangye = Utils.findRequiredViewAsType(source, R.id.txt_tip_job_hangye, "field 'txt_tip_job_hangye'", TextView.class);
    target.txt_job_hangye = Utils.findRequiredViewAsType(source, R.id.txt_job_hangye, "field 'txt_job_hangye'", TextView.class);
    target.txt_tip_job_title = Utils.findRequiredViewAsType(source, R.id.txt_tip_job_title, "field 'txt_tip_job_title'", TextView.class);
    target.txt_job_title = Utils.findRequiredViewAsType(source, R.id.txt_job_title, "field 'txt_job_title'", TextView.class);
    // The submit button needs both a field and a click handler, so it is found once as a plain
    // View, cast to TextView for the field, and given a listener.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onClick'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", TextView.class);
    btnSubmitView = view;
    // The listener captures target from the final parameter, so the view keeps the fragment
    // reachable until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_job_name, "method 'onClick'");
    layoutJobNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The resource id here is spelled layout_adderss and must match that spelling in the layout.
    view = Utils.findRequiredView(source, R.id.layout_adderss, "method 'onClick'");
    layoutAddressView = view;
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
    view = Utils.findRequiredView(source, R.id.layout_time, "method 'onClick'");
    layoutTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_job_type, "method 'onClick'");
    layoutJobTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_job_hangye, "method 'onClick'");
    layoutJobHangyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_job_title, "method 'onClick'");
    layoutJobTitleView = view;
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
    // Copies the target and then nulls the stored one first, so a second call fails the null check
    // and throws instead of clearing twice.
    SupplyJobFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields drops its references to the old view tree while the
    // fragment itself lives on.
    target.txt_tip_job_name = null;
    target.txt_job_name = null;
    target.txt_address = null;
    target.txt_tip_address = null;
    target.txt_tip_phone = null;
    target.txt_phone = null;
    target.txt_tip_time = null;
    target.txt_time = null;
    target.txt_tip_job_type = null;
    target.txt_job_type = null;
    target.txt_tip_job_hangye = null;
    target.txt_job_hangye = null;
    target.txt_tip_job_title = null;
    target.txt_job_title = null;
    target.btn_submit = null;

    // Detaching each listener drops the reference these views hold to the fragment through the
    // captured target; the view references kept here are then cleared too.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    layoutJobNameView.setOnClickListener(null);
    layoutJobNameView = null;
    layoutAddressView.setOnClickListener(null);
    layoutAddressView = null;
    layoutPhoneView.setOnClickListener(null);
    layoutPhoneView = null;
    layoutTimeView.setOnClickListener(null);
    layoutTimeView = null;
    layoutJobTypeView.setOnClickListener(null);
    layoutJobTypeView = null;
    layoutJobHangyeView.setOnClickListener(null);
    layoutJobHangyeView = null;
    layoutJobTitleView.setOnClickListener(null);
    layoutJobTitleView = null;
  }
}

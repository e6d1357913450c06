/*
 * Connects the fragment's annotated fields and click handler to its layout, and later undoes that.
 * The constructor looks up each view by id, stores it on the target fragment, and gives the submit
 * button and eight row layouts a DebouncingOnClickListener that forwards to target.onClick. unbind
 * nulls those fields and removes each listener. It can run only once, since the target reference
 * it clears is also its guard.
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

public class CreditCardedCommitFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings are already gone.
   */
  private CreditCardedCommitFragment target;

  /**
   * Click-target views are kept here so unbind can detach their listeners after the fragment's own
   * fields are nulled.
   */
  private View viewSubmit;

  private View viewName;

  private View viewSex;

  private View viewMinzu;

  private View viewBirthday;

  private View viewAddress;

  private View viewNumber;

  private View viewJiguan;

  private View viewDate;

  /**
   * Must run on the UI thread. Each findRequired call throws if the id is missing from source, and
   * the AsType forms also throw when the view has another type, so a layout mismatch surfaces at
   * bind time rather than later.
   */
  @UiThread
  public CreditCardedCommitFragment_ViewBinding(final CreditCardedCommitFragment target,
      View source) {
    this.target = target;

    View view;
    target.img_carded_front = Utils.findRequiredViewAsType(source, R.id.img_carded_front, "field 'img_carded_front'", ImageView.class);
    target.img_carded_behind = Utils.findRequiredViewAsType(source, R.id.img_carded_behind, "field 'img_carded_behind'", ImageView.class);
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    target.txt_sex = Utils.findRequiredViewAsType(source, R.id.txt_sex, "field 'txt_sex'", TextView.class);
    target.txt_minzu = Utils.findRequiredViewAsType(source, R.id.txt_minzu, "field 'txt_minzu'", TextView.class);
    target.txt_birthday = Utils.findRequiredViewAsType(source, R.id.txt_birthday, "field 'txt_birthday'", TextView.class);
    target.txt_address = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txt_address'", TextView.class);
    target.txt_number = Utils.findRequiredViewAsType(source, R.id.txt_number, "field 'txt_number'", TextView.class);
    target.txt_jiguan = Utils.findRequiredViewAsType(source, R.id.txt_jiguan, "field 'txt_jiguan'", TextView.class);
    target.txt_date = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txt_date'", TextView.class);
    // The submit button is both a field and a click target, so it is found as a plain View, cast
    // for the field, and also stored in viewSubmit.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onClick'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    viewSubmit = view;
    // The debouncing listener suppresses rapid repeat clicks before passing the clicked view to
    // onClick, which tells the rows apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The row layouts have no field on the fragment; only their views are kept, for unbinding.
    view = Utils.findRequiredView(source, R.id.layout_name, "method 'onClick'");
    viewName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_sex, "method 'onClick'");
    viewSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_minzu, "method 'onClick'");
    viewMinzu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_birthday, "method 'onClick'");
    viewBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_address, "method 'onClick'");
    viewAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_number, "method 'onClick'");
    viewNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_jiguan, "method 'onClick'");
    viewJiguan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_date, "method 'onClick'");
    viewDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Clears the target before anything else, so a second call hits the guard and throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    CreditCardedCommitFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields lets the fragment outlive its view hierarchy without holding on to
    // it.
    target.img_carded_front = null;
    target.img_carded_behind = null;
    target.txt_name = null;
    target.txt_sex = null;
    target.txt_minzu = null;
    target.txt_birthday = null;
    target.txt_address = null;
    target.txt_number = null;
    target.txt_jiguan = null;
    target.txt_date = null;
    target.btn_submit = null;

    // Each listener holds the target fragment, so removing them stops the views from keeping it
    // reachable.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewName.setOnClickListener(null);
    viewName = null;
    viewSex.setOnClickListener(null);
    viewSex = null;
    viewMinzu.setOnClickListener(null);
    viewMinzu = null;
    viewBirthday.setOnClickListener(null);
    viewBirthday = null;
    viewAddress.setOnClickListener(null);
    viewAddress = null;
    viewNumber.setOnClickListener(null);
    viewNumber = null;
    viewJiguan.setOnClickListener(null);
    viewJiguan = null;
    viewDate.setOnClickListener(null);
    viewDate = null;
  }
}

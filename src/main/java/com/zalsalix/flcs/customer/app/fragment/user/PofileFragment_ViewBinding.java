/*
 * Connects PofileFragment to its inflated layout. The constructor looks up five view fields and
 * fourteen clickable views by id. It assigns the fields on the fragment and gives each clickable
 * view a debounced listener that forwards to the fragment's single onClick. The clickable views
 * are also kept here so unbind can detach their listeners. unbind must run once after
 * construction; it clears the fragment's fields and every listener, and a second call throws.
 */
package com.zalsalix.flcs.customer.app.fragment.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsalix.flcs.customer.R;

public class PofileFragment_ViewBinding implements Unbinder {
  /**
   * The fragment receiving the views. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private PofileFragment target;

  /**
   * Kept only so unbind can remove the listener. layout_user is the only clickable view that is
   * also stored in a fragment field.
   */
  private View layoutUserView;
  private View layoutSettingView;
  private View layoutAboutView;
  private View layoutFeedbackView;
  private View layoutProblemView;
  private View layoutAppointmentView;
  private View layoutCollectView;
  private View layoutProfileView;
  private View imgMessageView;
  private View layoutOrderPayView;
  private View layoutOrderFahuoView;
  private View layoutOrderShouhuoView;
  private View layoutOrderCommitView;
  private View layoutTaskView;

  /**
   * findRequiredViewAsType and findRequiredView throw when an id is missing from source or has the
   * wrong type, and the quoted text names the field or method in the error. A layout lacking any
   * of these ids therefore cannot be bound.
   */
  @UiThread
  public PofileFragment_ViewBinding(final PofileFragment target, View source) {
    this.target = target;

    target.img_user_avar = Utils.findRequiredViewAsType(source, R.id.img_user_avar, "field 'img_user_avar'", ImageView.class);
    target.txt_nickname = Utils.findRequiredViewAsType(source, R.id.txt_nickname, "field 'txt_nickname'", TextView.class);
    target.txt_sign = Utils.findRequiredViewAsType(source, R.id.txt_sign, "field 'txt_sign'", TextView.class);
    target.txt_nologin = Utils.findRequiredViewAsType(source, R.id.txt_nologin, "field 'txt_nologin'", TextView.class);
    View view;
    // layout_user is both a field and a click target. It is found once as a plain View, cast to
    // RelativeLayout for the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.layout_user, "field 'layout_user' and method 'onClick'");
    target.layout_user = Utils.castView(view, R.id.layout_user, "field 'layout_user'", RelativeLayout.class);
    layoutUserView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable runs on the
    // main thread, so a quick double tap opens only one screen. doClick passes the clicked view
    // on, and its id selects the case in the fragment's switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The remaining thirteen views get only a listener; the fragment has no field for them.
    view = Utils.findRequiredView(source, R.id.layout_setting, "method 'onClick'");
    layoutSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_about, "method 'onClick'");
    layoutAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_feedback, "method 'onClick'");
    layoutFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_problem, "method 'onClick'");
    layoutProblemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_appointment, "method 'onClick'");
    layoutAppointmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_collect, "method 'onClick'");
    layoutCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_profile, "method 'onClick'");
    layoutProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_message, "method 'onClick'");
    imgMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_order_pay, "method 'onClick'");
    layoutOrderPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_order_fahuo, "method 'onClick'");
    layoutOrderFahuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_order_shouhuo, "method 'onClick'");
    layoutOrderShouhuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_order_commit, "method 'onClick'");
    layoutOrderCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_task, "method 'onClick'");
    layoutTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Copies target to a local and nulls the field first, so a second call sees null and throws
   * instead of touching cleared views.
   */
  @Override
  @CallSuper
  public void unbind() {
    PofileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, the fragment's view fields are null until a new binding is made. Code that
    // touches them must run between binding and unbind.
    target.img_user_avar = null;
    target.txt_nickname = null;
    target.txt_sign = null;
    target.txt_nologin = null;
    target.layout_user = null;

    // Each listener is removed before its reference is dropped, so the views no longer lead back
    // to the fragment through the listener.
    layoutUserView.setOnClickListener(null);
    layoutUserView = null;
    layoutSettingView.setOnClickListener(null);
    layoutSettingView = null;
    layoutAboutView.setOnClickListener(null);
    layoutAboutView = null;
    layoutFeedbackView.setOnClickListener(null);
    layoutFeedbackView = null;
    layoutProblemView.setOnClickListener(null);
    layoutProblemView = null;
    layoutAppointmentView.setOnClickListener(null);
    layoutAppointmentView = null;
    layoutCollectView.setOnClickListener(null);
    layoutCollectView = null;
    layoutProfileView.setOnClickListener(null);
    layoutProfileView = null;
    imgMessageView.setOnClickListener(null);
    imgMessageView = null;
    layoutOrderPayView.setOnClickListener(null);
    layoutOrderPayView = null;
    layoutOrderFahuoView.setOnClickListener(null);
    layoutOrderFahuoView = null;
    layoutOrderShouhuoView.setOnClickListener(null);
    layoutOrderShouhuoView = null;
    layoutOrderCommitView.setOnClickListener(null);
    layoutOrderCommitView = null;
    layoutTaskView.setOnClickListener(null);
    layoutTaskView = null;
  }
}

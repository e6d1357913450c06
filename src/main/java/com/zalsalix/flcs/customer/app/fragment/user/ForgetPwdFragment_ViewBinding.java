/*
 * Connects ForgetPwdFragment to its layout. The constructor looks up the four ClearWriteEditText
 * fields and two buttons in the given root view, assigns them to the fragment, and routes clicks
 * on both buttons to the fragment's onClick. unbind reverses this by nulling those fields and
 * detaching the listeners, and it may be called only once.
 */
package com.zalsalix.flcs.customer.app.fragment.user;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsalix.flcs.customer.R;
import com.zalsalix.flcs.customer.widget.ClearWriteEditText;

public class ForgetPwdFragment_ViewBinding implements Unbinder {
  private ForgetPwdFragment target;

  /**
   * Kept so unbind can remove the click listener it installed on this button.
   */
  private View getcodeView;

  private View confirmView;

  /**
   * Every lookup uses the required variant, so a missing id or a view of the wrong type fails here
   * with an exception naming the field, instead of leaving a null.
   */
  @UiThread
  public ForgetPwdFragment_ViewBinding(final ForgetPwdFragment target, View source) {
    this.target = target;

    View view;
    target.de_login_phone = Utils.findRequiredViewAsType(source, R.id.de_login_phone, "field 'de_login_phone'", ClearWriteEditText.class);
    target.de_login_code = Utils.findRequiredViewAsType(source, R.id.de_login_code, "field 'de_login_code'", ClearWriteEditText.class);
    target.de_login_pwd = Utils.findRequiredViewAsType(source, R.id.de_login_pwd, "field 'de_login_pwd'", ClearWriteEditText.class);
    target.de_relogin_pwd = Utils.findRequiredViewAsType(source, R.id.de_relogin_pwd, "field 'de_relogin_pwd'", ClearWriteEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_getcode, "field 'btn_getcode' and method 'onClick'");
    target.btn_getcode = Utils.castView(view, R.id.btn_getcode, "field 'btn_getcode'", Button.class);
    getcodeView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before passing the view to onClick,
    // which picks the action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'onClick'");
    target.btn_confirm = Utils.castView(view, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPwdFragment target = this.target;
    // Clearing target first makes a second unbind call throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.de_login_phone = null;
    target.de_login_code = null;
    target.de_login_pwd = null;
    target.de_relogin_pwd = null;
    target.btn_getcode = null;
    target.btn_confirm = null;

    getcodeView.setOnClickListener(null);
    getcodeView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}

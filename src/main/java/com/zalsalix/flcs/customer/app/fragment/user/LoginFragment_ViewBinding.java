/*
 * Binds LoginFragment to its layout. The constructor looks up each required view in source, fills
 * the fragment's four view fields, and gives six views click listeners that all call
 * target.onClick. The clickable views are kept in fields so unbind can detach their listeners.
 * unbind works once; a second call throws IllegalStateException.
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

public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a repeated call.
   */
  private LoginFragment target;

  private View viewBtnGetcode;

  private View viewBtnLogin;

  private View viewLayout;

  private View viewTxtYinsiw;

  private View viewTxtXieyi;

  private View viewLayoutWx;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error thrown when the id is absent from source
    // or the view has the wrong type.
    target.de_login_phone = Utils.findRequiredViewAsType(source, R.id.de_login_phone, "field 'de_login_phone'", ClearWriteEditText.class);
    target.de_login_code = Utils.findRequiredViewAsType(source, R.id.de_login_code, "field 'de_login_code'", ClearWriteEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_getcode, "field 'btn_getcode' and method 'onClick'");
    target.btn_getcode = Utils.castView(view, R.id.btn_getcode, "field 'btn_getcode'", Button.class);
    viewBtnGetcode = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'onClick'");
    target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", Button.class);
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These last four views have no field on the fragment; they are held here only so unbind can
    // clear their listeners.
    view = Utils.findRequiredView(source, R.id.layout, "method 'onClick'");
    viewLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_yinsiw, "method 'onClick'");
    viewTxtYinsiw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_xieyi, "method 'onClick'");
    viewTxtXieyi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_wx, "method 'onClick'");
    viewLayoutWx = view;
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
    LoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references so it no longer holds the views after unbind.
    target.de_login_phone = null;
    target.de_login_code = null;
    target.btn_getcode = null;
    target.btn_login = null;

    // Each listener is removed before its reference is dropped, so the views stop calling into
    // target.
    viewBtnGetcode.setOnClickListener(null);
    viewBtnGetcode = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewLayout.setOnClickListener(null);
    viewLayout = null;
    viewTxtYinsiw.setOnClickListener(null);
    viewTxtYinsiw = null;
    viewTxtXieyi.setOnClickListener(null);
    viewTxtXieyi = null;
    viewLayoutWx.setOnClickListener(null);
    viewLayoutWx = null;
  }
}

/*
 * Binds PwdLoginFragment's views from the inflated root and routes clicks on the login button, the
 * forgot-password text and the WeChat layout to its onClick. unbind undoes both.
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

public class PwdLoginFragment_ViewBinding implements Unbinder {
  private PwdLoginFragment target;

  /**
   * Kept only so unbind can detach the click listeners it set.
   */
  private View loginButtonView;
  private View forgetPwdView;
  private View wxLayoutView;

  @UiThread
  public PwdLoginFragment_ViewBinding(PwdLoginFragment target, View source) {
    this.target = target;

    View view;
    target.de_login_phone = Utils.findRequiredViewAsType(source, R.id.de_login_phone, "field 'de_login_phone'", ClearWriteEditText.class);
    target.de_login_pwd = Utils.findRequiredViewAsType(source, R.id.de_login_pwd, "field 'de_login_pwd'", ClearWriteEditText.class);
    // findRequiredView throws IllegalStateException, naming the description string, if the id is
    // absent from the layout.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'onClick'");
    target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", Button.class);
    loginButtonView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_forget_pwd, "method 'onClick'");
    forgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_wx, "method 'onClick'");
    wxLayoutView = view;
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
    PwdLoginFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.de_login_phone = null;
    target.de_login_pwd = null;
    target.btn_login = null;

    // Nulling each listener stops the views from keeping the fragment reachable after unbind.
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    forgetPwdView.setOnClickListener(null);
    forgetPwdView = null;
    wxLayoutView.setOnClickListener(null);
    wxLayoutView = null;
  }
}

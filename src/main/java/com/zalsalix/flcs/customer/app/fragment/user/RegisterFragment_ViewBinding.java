/*
 * Connects RegisterFragment to its inflated layout. The constructor looks up each view by id in
 * the root, assigns the fragment's view fields, and attaches a debounced click listener to five
 * views that forwards clicks to the fragment's onClick. unbind reverses this: it clears the
 * fragment fields, detaches every listener and drops its own references. A second unbind throws.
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

public class RegisterFragment_ViewBinding implements Unbinder {
  private RegisterFragment target;

  /**
   * The clickable views are held here, including those that have no fragment field, so unbind can
   * detach their listeners.
   */
  private View btnGetcodeView;

  private View btnLoginView;

  private View txtYinsiwView;

  private View txtXieyiView;

  private View btnConfirmView;

  @UiThread
  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    View view;
    // Butter Knife throws if a required view is missing or has the wrong type. The quoted text
    // names the field in that error.
    target.de_login_phone = Utils.findRequiredViewAsType(source, R.id.de_login_phone, "field 'de_login_phone'", ClearWriteEditText.class);
    target.de_login_code = Utils.findRequiredViewAsType(source, R.id.de_login_code, "field 'de_login_code'", ClearWriteEditText.class);
    target.de_login_pwd = Utils.findRequiredViewAsType(source, R.id.de_login_pwd, "field 'de_login_pwd'", ClearWriteEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_getcode, "field 'btn_getcode' and method 'onClick'");
    target.btn_getcode = Utils.castView(view, R.id.btn_getcode, "field 'btn_getcode'", Button.class);
    btnGetcodeView = view;
    // The debouncing listener ignores rapid repeat clicks before forwarding to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'onClick'");
    target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layout_one = Utils.findRequiredView(source, R.id.layout_one, "field 'layout_one'");
    target.layout_two = Utils.findRequiredView(source, R.id.layout_two, "field 'layout_two'");
    // txt_yinsiw, txt_xieyi and btn_confirm are bound only for clicks, so only the local reference
    // is kept.
    view = Utils.findRequiredView(source, R.id.txt_yinsiw, "method 'onClick'");
    txtYinsiwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_xieyi, "method 'onClick'");
    txtXieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    btnConfirmView = view;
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
    RegisterFragment target = this.target;
    // Clearing target first makes a repeated call fail on this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields releases the views from the fragment once the layout is torn down.
    target.de_login_phone = null;
    target.de_login_code = null;
    target.de_login_pwd = null;
    target.btn_getcode = null;
    target.btn_login = null;
    target.layout_one = null;
    target.layout_two = null;

    // Listeners are removed so the views no longer forward clicks to the fragment.
    btnGetcodeView.setOnClickListener(null);
    btnGetcodeView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    txtYinsiwView.setOnClickListener(null);
    txtYinsiwView = null;
    txtXieyiView.setOnClickListener(null);
    txtXieyiView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}

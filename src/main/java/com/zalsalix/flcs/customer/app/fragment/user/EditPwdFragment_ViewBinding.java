/*
 * Butter Knife view binding for EditPwdFragment. The constructor finds each required view by id,
 * throwing if one is missing, assigns the seven fields and sends clicks on the confirm and login
 * buttons to the fragment's onClick through debouncing listeners. unbind nulls those fields and
 * removes both listeners, and it throws if the bindings have already been cleared.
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

public class EditPwdFragment_ViewBinding implements Unbinder {
  private EditPwdFragment target;

  /**
   * Keeps the confirm button's view so its listener can be removed after the fragment field is
   * nulled.
   */
  private View btnConfirmView;

  private View btnLoginView;

  @UiThread
  public EditPwdFragment_ViewBinding(EditPwdFragment target, View source) {
    this.target = target;

    target.de_login_oldpwd = Utils.findRequiredViewAsType(source, R.id.de_login_oldpwd, "field 'de_login_oldpwd'", ClearWriteEditText.class);
    target.de_login_pwd = Utils.findRequiredViewAsType(source, R.id.de_login_pwd, "field 'de_login_pwd'", ClearWriteEditText.class);
    target.de_relogin_pwd = Utils.findRequiredViewAsType(source, R.id.de_relogin_pwd, "field 'de_relogin_pwd'", ClearWriteEditText.class);
    View view;
    // The button is found once and used both for the typed field and as the click source, so the
    // field and the listener refer to the same view.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'onClick'");
    target.btn_confirm = Utils.castView(view, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'onClick'");
    target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The two layouts are bound as plain Views, because the fragment only switches their
    // visibility.
    target.layout_one = Utils.findRequiredView(source, R.id.layout_one, "field 'layout_one'");
    target.layout_two = Utils.findRequiredView(source, R.id.layout_two, "field 'layout_two'");
  }

  @Override
  @CallSuper
  public void unbind() {
    EditPwdFragment target = this.target;
    // Throwing on a second unbind keeps the teardown from running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.de_login_oldpwd = null;
    target.de_login_pwd = null;
    target.de_relogin_pwd = null;
    target.btn_confirm = null;
    target.btn_login = null;
    target.layout_one = null;
    target.layout_two = null;

    // Listeners are detached through the stored references, since the fragment's button fields are
    // already null at this point.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
  }
}

/*
 * Connects SettingFragment to its inflated view. The constructor finds each required view in
 * source and assigns txt_cache, img_phone, both WeChat icons and btn_logout to the fragment's
 * fields. It attaches debouncing listeners that forward to target.onClick on the logout button,
 * profile entry, account row, cache row and password entry. Each view that carries a listener is
 * also kept in a field here, so unbind can clear the fragment's fields and then detach every
 * listener, once per binding.
 */
package com.zalsalix.flcs.customer.app.fragment.system;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsalix.flcs.customer.R;

public class SettingFragment_ViewBinding implements Unbinder {
  private SettingFragment target;

  private View viewLogout;

  private View viewProfile;

  private View viewAccount;

  private View viewCache;

  private View viewEditPwd;

  @UiThread
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    // The local view is reused for each lookup; if the layout lacks an id, findRequiredView fails
    // at bind time, and the quoted text names the field or method that needed it.
    View view;
    target.txt_cache = Utils.findRequiredViewAsType(source, R.id.txt_cache, "field 'txt_cache'", TextView.class);
    target.img_phone = Utils.findRequiredViewAsType(source, R.id.img_phone, "field 'img_phone'", ImageView.class);
    target.img_wechat_bind = Utils.findRequiredViewAsType(source, R.id.img_wechat_bind, "field 'img_wechat_bind'", ImageView.class);
    target.img_wechat_inbind = Utils.findRequiredViewAsType(source, R.id.img_wechat_inbind, "field 'img_wechat_inbind'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btn_logout' and method 'onClick'");
    // btn_logout is both a field and a click source, so the same view is stored twice: in the
    // fragment, where initUI may hide it, and here, for unbind.
    target.btn_logout = view;
    viewLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // txt_profile, layout_account, layout_cache and txt_editpwd have no fragment field; the fields
    // here are the only references this class keeps for detaching them.
    view = Utils.findRequiredView(source, R.id.txt_profile, "method 'onClick'");
    viewProfile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_account, "method 'onClick'");
    viewAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_cache, "method 'onClick'");
    viewCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_editpwd, "method 'onClick'");
    viewEditPwd = view;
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
    SettingFragment target = this.target;
    // unbind nulls target, so a second call throws instead of reaching views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_cache = null;
    target.img_phone = null;
    target.img_wechat_bind = null;
    target.img_wechat_inbind = null;
    target.btn_logout = null;

    // Removing the listeners stops later taps from calling onClick on a fragment whose view fields
    // are now null.
    viewLogout.setOnClickListener(null);
    viewLogout = null;
    viewProfile.setOnClickListener(null);
    viewProfile = null;
    viewAccount.setOnClickListener(null);
    viewAccount = null;
    viewCache.setOnClickListener(null);
    viewCache = null;
    viewEditPwd.setOnClickListener(null);
    viewEditPwd = null;
  }
}

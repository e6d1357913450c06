/*
 * Butter Knife view binding for AccountFragment. The constructor looks up each required view by id
 * in the inflated layout, throwing if one is missing, and assigns the four TextView fields. It
 * also routes clicks on five views to the fragment's onClick through debouncing listeners.
 * References to those clickable views are kept here so that unbind can detach their listeners
 * after it has nulled the fragment's fields.
 */
package com.zalsalix.flcs.customer.app.fragment.user;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsalix.flcs.customer.R;

public class AccountFragment_ViewBinding implements Unbinder {
  private AccountFragment target;

  /**
   * Holds the same view as txt_wechat, so its listener can still be removed after the fragment
   * field is cleared.
   */
  private View wechatTextView;

  private View layoutPhone;

  private View layoutWechat;

  private View layoutWeibo;

  private View layoutQq;

  @UiThread
  public AccountFragment_ViewBinding(AccountFragment target, View source) {
    this.target = target;

    target.txt_phone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txt_phone'", TextView.class);
    View view;
    // txt_wechat is both a bound field and a click source, so it is looked up once, cast for the
    // field and then given the listener.
    view = Utils.findRequiredView(source, R.id.txt_wechat, "field 'txt_wechat' and method 'onClick'");
    target.txt_wechat = Utils.castView(view, R.id.txt_wechat, "field 'txt_wechat'", TextView.class);
    wechatTextView = view;
    // The debouncing listener ignores further clicks until the pending one has been handled, so a
    // fast double tap does not open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.txt_weibo = Utils.findRequiredViewAsType(source, R.id.txt_weibo, "field 'txt_weibo'", TextView.class);
    target.txt_qq = Utils.findRequiredViewAsType(source, R.id.txt_qq, "field 'txt_qq'", TextView.class);
    // The layout rows have no fields on the fragment; they are looked up only to attach click
    // listeners.
    view = Utils.findRequiredView(source, R.id.layout_phone, "method 'onClick'");
    layoutPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_wechat, "method 'onClick'");
    layoutWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_weibo, "method 'onClick'");
    layoutWeibo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_qq, "method 'onClick'");
    layoutQq = view;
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
    AccountFragment target = this.target;
    // A second call to unbind finds target already null and throws, so the bindings are released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields stops it from holding views after its layout has been
    // destroyed.
    target.txt_phone = null;
    target.txt_wechat = null;
    target.txt_weibo = null;
    target.txt_qq = null;

    // Each stored view is detached from its listener and then dropped, so a late click cannot call
    // into the unbound fragment.
    wechatTextView.setOnClickListener(null);
    wechatTextView = null;
    layoutPhone.setOnClickListener(null);
    layoutPhone = null;
    layoutWechat.setOnClickListener(null);
    layoutWechat = null;
    layoutWeibo.setOnClickListener(null);
    layoutWeibo = null;
    layoutQq.setOnClickListener(null);
    layoutQq = null;
  }
}

/*
 * Connects WebViewActivity's title bar, title text and submit button to its fields. Clicks on
 * submit and layout_back go to target.onClick, and unbind reverses it.
 */
package com.zalsalix.flcs.customer.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsalix.flcs.customer.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  private View viewBtnSubmit;

  private View viewLayoutBack;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    // Searches for the ids from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    View view;
    // Both lookups throw IllegalStateException if the id is missing. The typed form also checks
    // the view's class.
    target.layout_title_bar = Utils.findRequiredView(source, R.id.layout_title_bar, "field 'layout_title_bar'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onClick'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // layout_back has no field in the activity, only a click route, so viewLayoutBack is its only
    // reference.
    view = Utils.findRequiredView(source, R.id.layout_back, "method 'onClick'");
    viewLayoutBack = view;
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
    WebViewActivity target = this.target;
    // A second unbind throws, since the first one cleared target. Clearing the fields and
    // listeners drops the links between the views and the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_title_bar = null;
    target.tvTitle = null;
    target.btn_submit = null;

    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewLayoutBack.setOnClickListener(null);
    viewLayoutBack = null;
  }
}

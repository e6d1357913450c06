/*
 * Wires WebViewMapActivity's title bar, title text and submit button fields to views under the
 * given root, and routes clicks on the submit button and on the back layout to the activity's
 * onClick. The one-argument constructor uses the window's decor view as that root. unbind clears
 * the fields and both listeners and can run only once.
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

public class WebViewMapActivity_ViewBinding implements Unbinder {
  private WebViewMapActivity target;

  private View viewSubmit;
  private View viewBack;

  @UiThread
  public WebViewMapActivity_ViewBinding(WebViewMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewMapActivity_ViewBinding(final WebViewMapActivity target, View source) {
    this.target = target;

    // findRequiredView throws when the id is absent, so the layout must contain every view bound
    // here.
    target.layout_title_bar =
        Utils.findRequiredView(source, R.id.layout_title_bar, "field 'layout_title_bar'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onClick'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    viewSubmit = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // re-enabled, so a double tap does not open the signature screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_back, "method 'onClick'");
    viewBack = view;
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
    WebViewMapActivity target = this.target;
    // Nulling target first makes a second unbind fail here instead of touching fields that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_title_bar = null;
    target.tvTitle = null;
    target.btn_submit = null;

    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}

/*
 * Connects WebActivityNoBackActivity's five radio buttons to its fields and sends each button's
 * clicks to target.onClick. unbind reverses all of it.
 */
package com.zalsalix.flcs.customer.app.activity;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsalix.flcs.customer.R;

public class WebActivityNoBackActivity_ViewBinding implements Unbinder {
  private WebActivityNoBackActivity target;

  private View viewRbHome;

  private View viewRbSelect;

  private View viewRbContent;

  private View viewRbService;

  private View viewRbProfile;

  /**
   * Uses the window's decor view as the root to search for the ids.
   */
  @UiThread
  public WebActivityNoBackActivity_ViewBinding(WebActivityNoBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebActivityNoBackActivity_ViewBinding(final WebActivityNoBackActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description if the layout lacks the
    // id.
    view = Utils.findRequiredView(source, R.id.rbHome, "field 'rbHome' and method 'onClick'");
    target.rbHome = Utils.castView(view, R.id.rbHome, "field 'rbHome'", RadioButton.class);
    // The view is kept in its own field so unbind can detach the listener after the target's field
    // is cleared.
    viewRbHome = view;
    // The debouncing listener filters rapid repeat clicks before calling doClick. All five buttons
    // share the same onClick, which switches on the id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbSelect, "field 'rbSelect' and method 'onClick'");
    target.rbSelect = Utils.castView(view, R.id.rbSelect, "field 'rbSelect'", RadioButton.class);
    viewRbSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbContent, "field 'rbContent' and method 'onClick'");
    target.rbContent = Utils.castView(view, R.id.rbContent, "field 'rbContent'", RadioButton.class);
    viewRbContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbService, "field 'rbService' and method 'onClick'");
    target.rbService = Utils.castView(view, R.id.rbService, "field 'rbService'", RadioButton.class);
    viewRbService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbProfile, "field 'rbProfile' and method 'onClick'");
    target.rbProfile = Utils.castView(view, R.id.rbProfile, "field 'rbProfile'", RadioButton.class);
    viewRbProfile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * A second call throws, because target was set to null on the first. Clearing listeners and
   * fields drops the references between the views and the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    WebActivityNoBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbHome = null;
    target.rbSelect = null;
    target.rbContent = null;
    target.rbService = null;
    target.rbProfile = null;

    viewRbHome.setOnClickListener(null);
    viewRbHome = null;
    viewRbSelect.setOnClickListener(null);
    viewRbSelect = null;
    viewRbContent.setOnClickListener(null);
    viewRbContent = null;
    viewRbService.setOnClickListener(null);
    viewRbService = null;
    viewRbProfile.setOnClickListener(null);
    viewRbProfile = null;
  }
}

/*
 * Connects AboutFragment to its inflated view. The constructor finds btn_submit, txt_version and
 * img_logo in source and stores the first two in the fragment's fields. Clicks on the button and
 * the logo go to target.onClick through debouncing listeners. unbind undoes all of this and may
 * run only once.
 */
package com.zalsalix.flcs.customer.app.fragment.system;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsalix.flcs.customer.R;

public class AboutFragment_ViewBinding implements Unbinder {
  private AboutFragment target;

  private View viewSubmit;

  private View viewLogo;

  @UiThread
  public AboutFragment_ViewBinding(final AboutFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onClick'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.txt_version = Utils.findRequiredViewAsType(source, R.id.txt_version, "field 'txt_version'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_logo, "method 'onClick'");
    // img_logo has no field in the fragment, so this field is the reference unbind uses to detach
    // its listener.
    viewLogo = view;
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
    AboutFragment target = this.target;
    // The first unbind nulls target, so a second call throws here and touches no views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_submit = null;
    target.txt_version = null;

    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewLogo.setOnClickListener(null);
    viewLogo = null;
  }
}

/*
 * Binds MyCreditFragment's status text, scroll view and submit button from the inflated layout and
 * sends button clicks to its onClick. unbind clears the three fields and the listener, and a
 * second unbind throws.
 */
package com.zalsalix.flcs.customer.app.fragment.credit;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsalix.flcs.customer.R;

public class MyCreditFragment_ViewBinding implements Unbinder {
  private MyCreditFragment target;

  private View viewBtnSubmit;

  @UiThread
  public MyCreditFragment_ViewBinding(final MyCreditFragment target, View source) {
    this.target = target;

    View view;
    target.txt_status = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txt_status'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // One lookup serves both the typed field and the click listener. If the id is absent, the
    // exception names this description string.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onClick'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    viewBtnSubmit = view;
    // The debouncing listener filters rapid repeat taps before they reach onClick.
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
    MyCreditFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_status = null;
    target.scrollView = null;
    target.btn_submit = null;

    // Detaching the listener keeps clicks from reaching a released fragment.
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}

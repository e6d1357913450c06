/*
 * Connects the fragment's two view fields to views found by id in the inflated layout and clears
 * them again on unbind; the constructor must run before the fragment touches either view.
 */
package com.zalsalix.flcs.customer.app.fragment.credit;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsalix.flcs.customer.R;
import com.zalsalix.flcs.customer.widget.WrapContentListView;

public class CheckListFragment_ViewBinding implements Unbinder {
  private CheckListFragment target;

  @UiThread
  public CheckListFragment_ViewBinding(CheckListFragment target, View source) {
    this.target = target;

    target.list_checklist = Utils.findRequiredViewAsType(source, R.id.list_checklist, "field 'list_checklist'", WrapContentListView.class);
    target.layout_empty = Utils.findRequiredView(source, R.id.layout_empty, "field 'layout_empty'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckListFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list_checklist = null;
    target.layout_empty = null;
  }
}

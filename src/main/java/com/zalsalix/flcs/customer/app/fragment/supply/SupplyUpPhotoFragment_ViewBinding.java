/*
 * Connects the fields of SupplyUpPhotoFragment to views in the inflated layout and sends clicks on
 * btn_next and layout_upload_income to its onClick. The constructor does the lookups and sets the
 * listeners; unbind undoes both and may be called only once.
 */
package com.zalsalix.flcs.customer.app.fragment.supply;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.zalsalix.flcs.customer.R;

public class SupplyUpPhotoFragment_ViewBinding implements Unbinder {
  private SupplyUpPhotoFragment target;

  private View viewBtnNext;

  private View viewLayoutUploadIncome;

  @UiThread
  public SupplyUpPhotoFragment_ViewBinding(final SupplyUpPhotoFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is absent from the layout, so each bound id must exist
    // there.
    target.recycler_income = Utils.findRequiredViewAsType(source, R.id.recycler_income, "field 'recycler_income'", EasyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onClick'");
    target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", Button.class);
    viewBtnNext = view;
    // The debouncing listener drops a second tap that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_upload_income, "field 'layout_upload_income' and method 'onClick'");
    target.layout_upload_income = view;
    viewLayoutUploadIncome = view;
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
    SupplyUpPhotoFragment target = this.target;
    // A second call throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_income = null;
    target.btn_next = null;
    target.layout_upload_income = null;

    // Listeners are removed so the views no longer reference the fragment.
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
    viewLayoutUploadIncome.setOnClickListener(null);
    viewLayoutUploadIncome = null;
  }
}

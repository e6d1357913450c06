/*
 * Binds the recycler view of CreditSuccessFragemnt by id, throwing if it is missing or of another
 * type. unbind clears the field and throws on a second call.
 */
package com.zalsalix.flcs.customer.app.fragment.credit;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.zalsalix.flcs.customer.R;

public class CreditSuccessFragemnt_ViewBinding implements Unbinder {
  private CreditSuccessFragemnt target;

  @UiThread
  public CreditSuccessFragemnt_ViewBinding(CreditSuccessFragemnt target, View source) {
    this.target = target;

    target.easyRecyclerView = Utils.findRequiredViewAsType(source, R.id.easyRecyclerView, "field 'easyRecyclerView'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreditSuccessFragemnt target = this.target;
    // A null target marks a binding already released, so a repeated unbind fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.easyRecyclerView = null;
  }
}

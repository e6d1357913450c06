/*
 * Connects CreditFaceFragment's annotated fields to the views of an inflated root by id and
 * forwards btn_next clicks to its onClick. unbind undoes both. Each lookup is required, so a
 * layout without one of these ids fails in the constructor.
 */
package com.zalsalix.flcs.customer.app.fragment.credit;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsalix.flcs.customer.R;

public class CreditFaceFragment_ViewBinding implements Unbinder {
  private CreditFaceFragment target;

  private View btnNextView;

  @UiThread
  public CreditFaceFragment_ViewBinding(CreditFaceFragment target, View source) {
    this.target = target;

    target.img_carded_face = Utils.findRequiredViewAsType(source, R.id.img_carded_face, "field 'img_carded_face'", ImageView.class);
    target.img_live_face = Utils.findRequiredViewAsType(source, R.id.img_live_face, "field 'img_live_face'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onClick'");
    target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", Button.class);
    btnNextView = view;
    // ButterKnife's debouncing listener drops further clicks until the first one has been
    // processed, which stops a double tap from starting two actions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.txt_status = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txt_status'", TextView.class);
    target.layout_face = Utils.findRequiredView(source, R.id.layout_face, "field 'layout_face'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CreditFaceFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_carded_face = null;
    target.img_live_face = null;
    target.btn_next = null;
    target.txt_status = null;
    target.layout_face = null;

    // Removing the listener drops the view's reference to the fragment through the anonymous
    // class.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}

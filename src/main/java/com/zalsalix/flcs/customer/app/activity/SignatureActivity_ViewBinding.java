/*
 * Binds SignatureActivity's annotated fields and click handler. The constructor looks up each
 * required view in a source view, the window's decor view by default. It assigns them to the
 * activity's fields and routes clicks on the three clickable views to target.onClick. unbind
 * reverses this by nulling the fields and detaching the listeners.
 */
package com.zalsalix.flcs.customer.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyanogen.signatureview.SignatureView;
import com.zalsalix.flcs.customer.R;

public class SignatureActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private SignatureActivity target;

  private View txtActionRightView;

  private View layoutClearView;

  private View layoutBackView;

  @UiThread
  public SignatureActivity_ViewBinding(SignatureActivity target) {
    // With the decor view as source, the lookups search the whole window's hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignatureActivity_ViewBinding(SignatureActivity target, View source) {
    this.target = target;

    View view;
    target.layout_text_right = Utils.findRequiredView(source, R.id.layout_text_right, "field 'layout_text_right'");
    // findRequiredView throws when the id is absent; the description string only feeds that error
    // message.
    view = Utils.findRequiredView(source, R.id.txt_action_right, "field 'txt_action_right' and method 'onClick'");
    target.txt_action_right = Utils.castView(view, R.id.txt_action_right, "field 'txt_action_right'", TextView.class);
    txtActionRightView = view;
    // The debouncing listener drops rapid repeat clicks, so one burst of taps starts at most one
    // upload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.txt_tip = Utils.findRequiredViewAsType(source, R.id.txt_tip, "field 'txt_tip'", TextView.class);
    target.signatureView = Utils.findRequiredViewAsType(source, R.id.signature_view, "field 'signatureView'", SignatureView.class);
    target.img_sign = Utils.findRequiredViewAsType(source, R.id.img_sign, "field 'img_sign'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_clear, "field 'layout_clear' and method 'onClick'");
    target.layout_clear = Utils.castView(view, R.id.layout_clear, "field 'layout_clear'", ImageView.class);
    layoutClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back view is only kept so its listener can be removed in unbind; no activity field holds
    // it.
    view = Utils.findRequiredView(source, R.id.layout_back, "method 'onClick'");
    layoutBackView = view;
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
    SignatureActivity target = this.target;
    // A second unbind throws here rather than touching the already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_text_right = null;
    target.txt_action_right = null;
    target.tvTitle = null;
    target.txt_tip = null;
    target.signatureView = null;
    target.img_sign = null;
    target.layout_clear = null;

    // Detaching the listeners stops the views from keeping a reference to the activity through the
    // click handlers.
    txtActionRightView.setOnClickListener(null);
    txtActionRightView = null;
    layoutClearView.setOnClickListener(null);
    layoutClearView = null;
    layoutBackView.setOnClickListener(null);
    layoutBackView = null;
  }
}

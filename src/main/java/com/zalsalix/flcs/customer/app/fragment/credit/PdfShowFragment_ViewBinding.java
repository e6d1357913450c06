/*
 * Connects PdfShowFragment to its inflated layout. It finds the required pdfView and btn_submit
 * and routes button clicks to target.onClick through a debouncing listener. unbind clears those
 * fields and the listener, and a second call throws IllegalStateException.
 */
package com.zalsalix.flcs.customer.app.fragment.credit;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.zalsalix.flcs.customer.R;

public class PdfShowFragment_ViewBinding implements Unbinder {
  private PdfShowFragment target;

  /**
   * Kept here so unbind can still remove the click listener after the target's btn_submit field is
   * cleared.
   */
  private View submitView;

  @UiThread
  public PdfShowFragment_ViewBinding(final PdfShowFragment target, View source) {
    this.target = target;

    View view;
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onClick'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    submitView = view;
    // Rapid repeated taps collapse into a single onClick call.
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
    PdfShowFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pdfView = null;
    target.btn_submit = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}

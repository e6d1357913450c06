/*
 * Connects the education screen's seven radio buttons and its confirm button to fields of
 * SupplyEducationFragment, and sends every click on them to the fragment's single onClick handler.
 * The constructor looks up each view in the inflated layout, casts it, stores it on the fragment
 * and keeps its own reference for cleanup. unbind undoes all of this. The constructor runs on the
 * UI thread once the layout exists, and unbind may run only once after it.
 */
package com.zalsalix.flcs.customer.app.fragment.supply;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsalix.flcs.customer.R;

public class SupplyEducationFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the bound views. unbind sets it to null, which is how a second
   * unbind call is detected.
   */
  private SupplyEducationFragment target;

  /**
   * Kept apart from the fragment's field so that unbind can still remove the click listener after
   * the fragment fields are cleared. Each view field below follows the same pattern for its own
   * button.
   */
  private View viewXiaoxue;

  private View viewChuzhong;

  private View viewGaozhong;

  private View viewDazhuan;

  private View viewBenke;

  private View viewShuoshi;

  private View viewBoshi;

  private View viewConfirm;

  /**
   * Each of the eight views is found by id, which throws if the layout lacks that id. It is then
   * cast to its widget type and given a debouncing listener that forwards to target.onClick.
   * Because all eight share one handler, that handler must tell them apart by view id.
   */
  @UiThread
  public SupplyEducationFragment_ViewBinding(final SupplyEducationFragment target, View source) {
    this.target = target;

    View view;
    // The description string only names the field and method in the error raised when the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.txt_xiaoxue, "field 'txt_xiaoxue' and method 'onClick'");
    target.txt_xiaoxue = Utils.castView(view, R.id.txt_xiaoxue, "field 'txt_xiaoxue'", RadioButton.class);
    viewXiaoxue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_chuzhong, "field 'txt_chuzhong' and method 'onClick'");
    target.txt_chuzhong = Utils.castView(view, R.id.txt_chuzhong, "field 'txt_chuzhong'", RadioButton.class);
    viewChuzhong = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_gaozhong, "field 'txt_gaozhong' and method 'onClick'");
    target.txt_gaozhong = Utils.castView(view, R.id.txt_gaozhong, "field 'txt_gaozhong'", RadioButton.class);
    viewGaozhong = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_dazhuan, "field 'txt_dazhuan' and method 'onClick'");
    target.txt_dazhuan = Utils.castView(view, R.id.txt_dazhuan, "field 'txt_dazhuan'", RadioButton.class);
    viewDazhuan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_benke, "field 'txt_benke' and method 'onClick'");
    target.txt_benke = Utils.castView(view, R.id.txt_benke, "field 'txt_benke'", RadioButton.class);
    viewBenke = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_shuoshi, "field 'txt_shuoshi' and method 'onClick'");
    target.txt_shuoshi = Utils.castView(view, R.id.txt_shuoshi, "field 'txt_shuoshi'", RadioButton.class);
    viewShuoshi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_boshi, "field 'txt_boshi' and method 'onClick'");
    target.txt_boshi = Utils.castView(view, R.id.txt_boshi, "field 'txt_boshi'", RadioButton.class);
    viewBoshi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The confirm view is cast to Button rather than RadioButton, and castView throws if the
    // layout holds a different type under this id.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'onClick'");
    target.btn_confirm = Utils.castView(view, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * The fragment's view fields are nulled first, and then each stored view loses its listener and
   * is dropped. After this, no click listener keeps the fragment reachable.
   */
  @Override
  @CallSuper
  public void unbind() {
    SupplyEducationFragment target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_xiaoxue = null;
    target.txt_chuzhong = null;
    target.txt_gaozhong = null;
    target.txt_dazhuan = null;
    target.txt_benke = null;
    target.txt_shuoshi = null;
    target.txt_boshi = null;
    target.btn_confirm = null;

    viewXiaoxue.setOnClickListener(null);
    viewXiaoxue = null;
    viewChuzhong.setOnClickListener(null);
    viewChuzhong = null;
    viewGaozhong.setOnClickListener(null);
    viewGaozhong = null;
    viewDazhuan.setOnClickListener(null);
    viewDazhuan = null;
    viewBenke.setOnClickListener(null);
    viewBenke = null;
    viewShuoshi.setOnClickListener(null);
    viewShuoshi = null;
    viewBoshi.setOnClickListener(null);
    viewBoshi = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}

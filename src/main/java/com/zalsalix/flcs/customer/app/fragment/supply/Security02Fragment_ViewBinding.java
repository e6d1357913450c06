/*
 * Connects the guarantor fragment's fields to views found under a root view, and sends taps on the
 * next button and the four rows to its onClick. The constructor looks up each required view and
 * installs the listeners. unbind reverses this once, clearing the fragment's fields and removing
 * each listener.
 */
package com.zalsalix.flcs.customer.app.fragment.supply;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsalix.flcs.customer.R;

/**
 * 补充信息，担保人
 */
public class Security02Fragment_ViewBinding implements Unbinder {
  private Security02Fragment target;

  /**
   * Each clickable view is kept here so unbind can remove its listener; of these, only btn_next is
   * also stored on the fragment.
   */
  private View viewBtnNext;

  private View viewLayoutAdderss;

  private View viewLayoutMarriage;

  private View viewLayoutHouse;

  private View viewLayoutHuji;

  /**
   * Every lookup is required, so a layout lacking any of these ids fails here rather than leaving
   * a null field. All five debouncing listeners forward the tapped view, so onClick tells them
   * apart by id.
   */
  @UiThread
  public Security02Fragment_ViewBinding(final Security02Fragment target, View source) {
    this.target = target;

    View view;
    target.txt_tip_address = Utils.findRequiredViewAsType(source, R.id.txt_tip_address, "field 'txt_tip_address'", TextView.class);
    target.txt_adderss = Utils.findRequiredViewAsType(source, R.id.txt_adderss, "field 'txt_adderss'", TextView.class);
    target.txt_tip_marriage = Utils.findRequiredViewAsType(source, R.id.txt_tip_marriage, "field 'txt_tip_marriage'", TextView.class);
    target.txt_marriage = Utils.findRequiredViewAsType(source, R.id.txt_marriage, "field 'txt_marriage'", TextView.class);
    target.txt_tip_house = Utils.findRequiredViewAsType(source, R.id.txt_tip_house, "field 'txt_tip_house'", TextView.class);
    target.txt_house = Utils.findRequiredViewAsType(source, R.id.txt_house, "field 'txt_house'", TextView.class);
    target.txt_tip_huji = Utils.findRequiredViewAsType(source, R.id.txt_tip_huji, "field 'txt_tip_huji'", TextView.class);
    target.txt_huji = Utils.findRequiredViewAsType(source, R.id.txt_huji, "field 'txt_huji'", TextView.class);
    // btn_next is fetched once as a plain View, both to be cast into the field and to receive a
    // listener. The description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onClick'");
    target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", TextView.class);
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_adderss, "method 'onClick'");
    viewLayoutAdderss = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_marriage, "method 'onClick'");
    viewLayoutMarriage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_house, "method 'onClick'");
    viewLayoutHouse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_huji, "method 'onClick'");
    viewLayoutHuji = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clearing target first makes a second call throw "Bindings already cleared." The fragment's
   * view fields are then nulled, and every listener is detached so the views stop calling back
   * into the fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    Security02Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_tip_address = null;
    target.txt_adderss = null;
    target.txt_tip_marriage = null;
    target.txt_marriage = null;
    target.txt_tip_house = null;
    target.txt_house = null;
    target.txt_tip_huji = null;
    target.txt_huji = null;
    target.btn_next = null;

    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
    viewLayoutAdderss.setOnClickListener(null);
    viewLayoutAdderss = null;
    viewLayoutMarriage.setOnClickListener(null);
    viewLayoutMarriage = null;
    viewLayoutHouse.setOnClickListener(null);
    viewLayoutHouse = null;
    viewLayoutHuji.setOnClickListener(null);
    viewLayoutHuji = null;
  }
}

/*
 * Connects SupplyHouse01Fragment to its inflated layout. The constructor looks up twelve radio
 * buttons and one next button by id and stores each in the matching fragment field. It routes
 * every click on them to the fragment's single onClick, which must tell them apart by view id.
 * Each view is also kept in a field of this class, so unbind can still detach its listener after
 * the fragment's fields are cleared. The constructor needs the layout to exist already, and unbind
 * may be called only once; after it the fragment's view fields are null.
 */
package com.zalsalix.flcs.customer.app.fragment.supply;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsalix.flcs.customer.R;

public class SupplyHouse01Fragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null here is how unbind detects a second call.
   */
  private SupplyHouse01Fragment target;

  /**
   * These thirteen fields are this class's own references to the bound views, kept apart from the
   * fragment's fields so unbind can still reach the views to remove their listeners after those
   * fields are nulled.
   */
  private View cbHouse0View;

  private View cbHouse1View;

  private View cbHouse2View;

  private View cbHouse3View;

  private View cbHouse4View;

  private View cbHouse5View;

  private View cbHouse6View;

  private View cbHouse7View;

  private View cbHouse8View;

  private View cbHouse9View;

  private View cbHouse10View;

  private View cbHouse11View;

  private View btnNextView;

  /**
   * Needs source to be the root of the inflated layout. If any of the thirteen ids is missing from
   * source, findRequiredView throws; a view of the wrong type makes castView throw. The quoted
   * description names the field and method involved, and the whole binding fails rather than
   * leaving a field null.
   */
  @UiThread
  public SupplyHouse01Fragment_ViewBinding(final SupplyHouse01Fragment target, View source) {
    this.target = target;

    // Reused for each lookup. Every block finds the view, casts it into the target field, saves it
    // for unbind, then attaches the click listener, for ids cb_house_0 through cb_house_11 and
    // then btn_next.
    View view;
    view = Utils.findRequiredView(source, R.id.cb_house_0, "field 'cb_house_0' and method 'onClick'");
    target.cb_house_0 = Utils.castView(view, R.id.cb_house_0, "field 'cb_house_0'", RadioButton.class);
    cbHouse0View = view;
    // All thirteen listeners forward the clicked view to the same target.onClick. The debouncing
    // base class drops a further click that comes before it re-enables itself, so a quick double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_house_1, "field 'cb_house_1' and method 'onClick'");
    target.cb_house_1 = Utils.castView(view, R.id.cb_house_1, "field 'cb_house_1'", RadioButton.class);
    cbHouse1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_house_2, "field 'cb_house_2' and method 'onClick'");
    target.cb_house_2 = Utils.castView(view, R.id.cb_house_2, "field 'cb_house_2'", RadioButton.class);
    cbHouse2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_house_3, "field 'cb_house_3' and method 'onClick'");
    target.cb_house_3 = Utils.castView(view, R.id.cb_house_3, "field 'cb_house_3'", RadioButton.class);
    cbHouse3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_house_4, "field 'cb_house_4' and method 'onClick'");
    target.cb_house_4 = Utils.castView(view, R.id.cb_house_4, "field 'cb_house_4'", RadioButton.class);
    cbHouse4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_house_5, "field 'cb_house_5' and method 'onClick'");
    target.cb_house_5 = Utils.castView(view, R.id.cb_house_5, "field 'cb_house_5'", RadioButton.class);
    cbHouse5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_house_6, "field 'cb_house_6' and method 'onClick'");
    target.cb_house_6 = Utils.castView(view, R.id.cb_house_6, "field 'cb_house_6'", RadioButton.class);
    cbHouse6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_house_7, "field 'cb_house_7' and method 'onClick'");
    target.cb_house_7 = Utils.castView(view, R.id.cb_house_7, "field 'cb_house_7'", RadioButton.class);
    cbHouse7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_house_8, "field 'cb_house_8' and method 'onClick'");
    target.cb_house_8 = Utils.castView(view, R.id.cb_house_8, "field 'cb_house_8'", RadioButton.class);
    cbHouse8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_house_9, "field 'cb_house_9' and method 'onClick'");
    target.cb_house_9 = Utils.castView(view, R.id.cb_house_9, "field 'cb_house_9'", RadioButton.class);
    cbHouse9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_house_10, "field 'cb_house_10' and method 'onClick'");
    target.cb_house_10 = Utils.castView(view, R.id.cb_house_10, "field 'cb_house_10'", RadioButton.class);
    cbHouse10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_house_11, "field 'cb_house_11' and method 'onClick'");
    target.cb_house_11 = Utils.castView(view, R.id.cb_house_11, "field 'cb_house_11'", RadioButton.class);
    cbHouse11View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The next button is cast to TextView rather than RadioButton, so the layout may use any
    // TextView subclass for it.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onClick'");
    target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", TextView.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Reads and clears target first, so a second call throws IllegalStateException instead of
   * clearing twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    SupplyHouse01Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment holds no references to the views; fragment code that reads these
    // fields after unbind sees null.
    target.cb_house_0 = null;
    target.cb_house_1 = null;
    target.cb_house_2 = null;
    target.cb_house_3 = null;
    target.cb_house_4 = null;
    target.cb_house_5 = null;
    target.cb_house_6 = null;
    target.cb_house_7 = null;
    target.cb_house_8 = null;
    target.cb_house_9 = null;
    target.cb_house_10 = null;
    target.cb_house_11 = null;
    target.btn_next = null;

    // Listeners are removed through the saved views because the fragment fields were nulled above.
    // Without this the views would keep the anonymous listeners, and those listeners hold the
    // fragment.
    cbHouse0View.setOnClickListener(null);
    cbHouse0View = null;
    cbHouse1View.setOnClickListener(null);
    cbHouse1View = null;
    cbHouse2View.setOnClickListener(null);
    cbHouse2View = null;
    cbHouse3View.setOnClickListener(null);
    cbHouse3View = null;
    cbHouse4View.setOnClickListener(null);
    cbHouse4View = null;
    cbHouse5View.setOnClickListener(null);
    cbHouse5View = null;
    cbHouse6View.setOnClickListener(null);
    cbHouse6View = null;
    cbHouse7View.setOnClickListener(null);
    cbHouse7View = null;
    cbHouse8View.setOnClickListener(null);
    cbHouse8View = null;
    cbHouse9View.setOnClickListener(null);
    cbHouse9View = null;
    cbHouse10View.setOnClickListener(null);
    cbHouse10View = null;
    cbHouse11View.setOnClickListener(null);
    cbHouse11View = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}

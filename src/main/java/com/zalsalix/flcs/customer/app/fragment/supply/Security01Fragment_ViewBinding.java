/*
 * Connects Security01Fragment to its inflated layout. The constructor looks up each required view,
 * stores the TextViews in the fragment's fields and sends taps on the next button and the seven
 * field rows to the fragment's onClick. unbind reverses this exactly once: it clears the
 * fragment's fields and detaches every listener, and a second call throws.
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

public class Security01Fragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment; unbind sets it to null, and a null value is how a second unbind is
     * detected.
     */
    private Security01Fragment target;

    /**
     * The clickable views are kept only so that unbind can detach their listeners.
     */
    private View btnNextView;
    private View sexLayout;
    private View nameLayout;
    private View cardedDateLayout;
    private View careedLayout;
    private View ageLayout;
    private View phoneLayout;
    private View relationLayout;

    /**
     * Must be called on the UI thread after the layout is inflated, since every lookup searches
     * below the given view.
     */
    @UiThread
    public Security01Fragment_ViewBinding(Security01Fragment target, View view) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view is not a TextView;
        // the quoted text names the field in that error message.
        target.txt_tip_name = Utils.findRequiredViewAsType(view, R.id.txt_tip_name, "field 'txt_tip_name'", TextView.class);
        target.txt_name = Utils.findRequiredViewAsType(view, R.id.txt_name, "field 'txt_name'", TextView.class);
        target.txt_sex = Utils.findRequiredViewAsType(view, R.id.txt_sex, "field 'txt_sex'", TextView.class);
        target.txt_tip_careed = Utils.findRequiredViewAsType(view, R.id.txt_tip_careed, "field 'txt_tip_careed'", TextView.class);
        target.txt_careed = Utils.findRequiredViewAsType(view, R.id.txt_careed, "field 'txt_careed'", TextView.class);
        target.txt_carded_date = Utils.findRequiredViewAsType(view, R.id.txt_carded_date, "field 'txt_carded_date'", TextView.class);
        target.txt_tip_carded_date = Utils.findRequiredViewAsType(view, R.id.txt_tip_carded_date, "field 'txt_tip_carded_date'", TextView.class);
        target.txt_tip_sex = Utils.findRequiredViewAsType(view, R.id.txt_tip_sex, "field 'txt_tip_sex'", TextView.class);
        target.txt_tip_age = Utils.findRequiredViewAsType(view, R.id.txt_tip_age, "field 'txt_tip_age'", TextView.class);
        target.txt_age = Utils.findRequiredViewAsType(view, R.id.txt_age, "field 'txt_age'", TextView.class);
        target.txt_tip_phone = Utils.findRequiredViewAsType(view, R.id.txt_tip_phone, "field 'txt_tip_phone'", TextView.class);
        target.txt_phone = Utils.findRequiredViewAsType(view, R.id.txt_phone, "field 'txt_phone'", TextView.class);
        target.txt_tip_relation = Utils.findRequiredViewAsType(view, R.id.txt_tip_relation, "field 'txt_tip_relation'", TextView.class);
        target.txt_relation = Utils.findRequiredViewAsType(view, R.id.txt_relation, "field 'txt_relation'", TextView.class);
        // btn_next is both a bound field and a click source, so it is found once, cast for the
        // field and then given a listener.
        View view2 = Utils.findRequiredView(view, R.id.btn_next, "field 'btn_next' and method 'onClick'");
        target.btn_next = (TextView) Utils.castView(view2, R.id.btn_next, "field 'btn_next'", TextView.class);
        btnNextView = view2;
        // A DebouncingOnClickListener ignores further debounced clicks until a posted reset runs,
        // so a double tap calls onClick once; the fragment's switch on the view id decides what
        // each tap does.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // view2 is reused as a scratch reference; the layout rows are only click sources and have
        // no field in the fragment.
        view2 = Utils.findRequiredView(view, R.id.layout_sex, "method 'onClick'");
        sexLayout = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view2 = Utils.findRequiredView(view, R.id.layout_name, "method 'onClick'");
        nameLayout = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view2 = Utils.findRequiredView(view, R.id.layout_carded_date, "method 'onClick'");
        cardedDateLayout = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view2 = Utils.findRequiredView(view, R.id.layout_careed, "method 'onClick'");
        careedLayout = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view2 = Utils.findRequiredView(view, R.id.layout_age, "method 'onClick'");
        ageLayout = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view2 = Utils.findRequiredView(view, R.id.layout_phone, "method 'onClick'");
        phoneLayout = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view2 = Utils.findRequiredView(view, R.id.layout_relation, "method 'onClick'");
        relationLayout = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }


    @Override
    @CallSuper
    public void unbind() {
        Security01Fragment target = this.target;
        // A null target means the bindings are already released, so a second call fails here
        // before anything else is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting the fields to null stops the fragment from holding on to the old views.
        target.txt_tip_name = null;
        target.txt_name = null;
        target.txt_sex = null;
        target.txt_tip_careed = null;
        target.txt_careed = null;
        target.txt_carded_date = null;
        target.txt_tip_carded_date = null;
        target.txt_tip_sex = null;
        target.txt_tip_age = null;
        target.txt_age = null;
        target.txt_tip_phone = null;
        target.txt_phone = null;
        target.txt_tip_relation = null;
        target.txt_relation = null;
        target.btn_next = null;

        // Removing the listeners drops each view's reference to the fragment, which the anonymous
        // listeners captured through target.
        btnNextView.setOnClickListener(null);
        btnNextView = null;
        sexLayout.setOnClickListener(null);
        sexLayout = null;
        nameLayout.setOnClickListener(null);
        nameLayout = null;
        cardedDateLayout.setOnClickListener(null);
        cardedDateLayout = null;
        careedLayout.setOnClickListener(null);
        careedLayout = null;
        ageLayout.setOnClickListener(null);
        ageLayout = null;
        phoneLayout.setOnClickListener(null);
        phoneLayout = null;
        relationLayout.setOnClickListener(null);
        relationLayout = null;
    }
}

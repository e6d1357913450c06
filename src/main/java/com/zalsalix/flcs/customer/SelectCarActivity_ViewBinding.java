/*
 * Binds the five tab RadioButton fields of a SelectCarActivity from its view tree and sends clicks
 * on each one to target.onClick. It keeps its own reference to each view, so unbind can detach the
 * click listeners after the activity's fields have been cleared. Construct it after the layout is
 * set, and call unbind once.
 */
package com.zalsalix.flcs.customer;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SelectCarActivity_ViewBinding implements Unbinder {
    private SelectCarActivity target;

    /**
     * These references let unbind reach the views after the target's fields have been set to null.
     */
    private View contentView;

    private View homeView;

    private View selectView;

    private View serviceView;

    private View profileView;
    @UiThread
    public SelectCarActivity_ViewBinding(SelectCarActivity target) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }
    @UiThread
    public SelectCarActivity_ViewBinding(final SelectCarActivity target, View source) {
        this.target = target;

        // findRequiredView throws when the id is missing from source, and the description string
        // names the field and method in that error; castView also fails when the view is not a
        // RadioButton.
        View view = Utils.findRequiredView(source, R.id.rbHome, "field 'rbHome' and method 'onClick'");
        target.rbHome = Utils.castView(view, R.id.rbHome, "field 'rbHome'", RadioButton.class);
        homeView = view;
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so one
        // tap sends only one onClick to the target.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rbSelect, "field 'rbSelect' and method 'onClick'");
        target.rbSelect = Utils.castView(view, R.id.rbSelect, "field 'rbSelect'", RadioButton.class);
        selectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rbContent, "field 'rbContent' and method 'onClick'");
        target.rbContent = Utils.castView(view, R.id.rbContent, "field 'rbContent'", RadioButton.class);
        contentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rbService, "field 'rbService' and method 'onClick'");
        target.rbService = Utils.castView(view, R.id.rbService, "field 'rbService'", RadioButton.class);
        serviceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rbProfile, "field 'rbProfile' and method 'onClick'");
        target.rbProfile = Utils.castView(view, R.id.rbProfile, "field 'rbProfile'", RadioButton.class);
        profileView = view;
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
        SelectCarActivity target = this.target;
        // A null target means the bindings were already cleared, so a second unbind throws instead
        // of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rbHome = null;
        target.rbSelect = null;
        target.rbContent = null;
        target.rbService = null;
        target.rbProfile = null;

        // Removing each listener lets go of the anonymous classes that hold target, so the views
        // no longer keep the activity reachable.
        homeView.setOnClickListener(null);
        homeView = null;
        selectView.setOnClickListener(null);
        selectView = null;
        contentView.setOnClickListener(null);
        contentView = null;
        serviceView.setOnClickListener(null);
        serviceView = null;
        profileView.setOnClickListener(null);
        profileView = null;
    }
}

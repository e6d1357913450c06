/*
 * Base for fragments: onCreateView stores the host activity as context, inflates getRootViewId,
 * binds ButterKnife and calls initUI; onActivityCreated later calls initData, so initUI runs
 * first. Lifecycle and visibility callbacks also report to the Sensors Data auto-track helper. The
 * rest are shared helpers for fragment replacement, list refresh, the EventManager bus and
 * activity navigation.
 */
package com.zalsalix.flcs.customer.app.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalsalix.flcs.customer.App;
import com.zalsalix.flcs.customer.MGo;
import com.zalsalix.flcs.customer.utils.event.EventListener;
import com.zalsalix.flcs.customer.utils.event.EventManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public abstract class BaseFragment extends Fragment {
    /**
     * Set in onCreateView, so it is null before the view is created.
     */
    protected Context context;
    private Unbinder unbinder;
    private View rootView;

    public abstract int getRootViewId();

    public abstract void initUI();

    public abstract void initData();

    /**
     * Each instrumented override calls super first and then passes the same event to the Sensors
     * Data helper.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = getActivity();
        rootView = inflater.inflate(getRootViewId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // initUI runs right after binding, so bound fields are ready but the view is not yet
        // attached.
        initUI();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The unbinder is null if onCreateView never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public View getRootView() {
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after the host activity is created, always after initUI.
        initData();
    }

    public void replaceFragment(@IdRes int resId, Fragment fragment) {
        FragmentManager fm = getFragmentManager();
        // commit schedules the transaction, so the new fragment is not in place when this returns.
        fm.beginTransaction().replace(resId, fragment).commit();
    }

    public void replaceChildFragment(@IdRes int resId, Fragment fragment) {
        FragmentManager fm = getChildFragmentManager();
        fm.beginTransaction().replace(resId, fragment).commit();
    }

    public App getApp() {
        // Casts the host's application to App; getActivity is null while detached.
        return (App) getActivity().getApplication();
    }

    /**
     * With isAdd false the target is cleared first, so target [a,b] and list [c] gives [c]; with
     * isAdd true it gives [a,b,c]. If either list is null nothing changes. The lock is the class
     * object, shared by every BaseFragment instance.
     */
    public <T> void toSetList(List<T> adapter, List<T> list, boolean isAdd) {
        if (adapter != null && list != null) {
            synchronized (BaseFragment.class) {
                if (!isAdd) {
                    adapter.clear();
                }
                adapter.addAll(list);
            }
        }
    }

    /**
     * These helpers are static and go through the single EventManager instance, so listeners are
     * keyed by event id, not by fragment.
     */
    public static void registerEvent(int eventId, EventListener listener) {
        EventManager.ins().registListener(eventId, listener);
    }

    public static void unregisterEvent(int eventId) {
        EventManager.ins().reomoveWhat(eventId);
    }

    public static void sendEvent(int what, int arg1, int arg2, Object obj) {
        EventManager.ins().sendEvent(what, arg1, arg2, obj);
    }

    /** 获取Intent */
    protected Intent getIntent() {
        // Returns the host activity's Intent.
        return getActivity().getIntent();
    }

    protected void startActivity(Class<?> activity) {
        // Uses the context field, so it works only after onCreateView.
        startActivity(new Intent(context, activity));
    }

    protected void finish() {
        // Finishes the host through MGo, while finish2 calls Activity.finish directly.
        MGo.finish(getActivity());
    }

    protected void finish2() {
        getActivity().finish();
    }
}

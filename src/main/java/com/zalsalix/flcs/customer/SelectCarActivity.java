/*
 * Hosts a bottom tab bar of radio buttons that swaps the fragmentContent container between two web
 * pages, built from App's base URL, and a profile fragment, starting on the car-list page.
 * initView registers a listener that sends the user to login on event 4098, builds the fragments,
 * checks the car-list tab and asks for runtime permissions; onDestroy removes that listener. Tab
 * clicks reach onClick, which calls a show method that creates its fragment into a shared field if
 * needed and commits a replace. The location helpers store latitude and longitude strings in
 * preferences from either the system GPS provider or the AMap proxy, and each start has a matching
 * stop.
 */
package com.zalsalix.flcs.customer;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.IdRes;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.zalsalix.flcs.customer.app.base.BaseActivity;
import com.zalsalix.flcs.customer.app.dialog.MDialog;
import com.zalsalix.flcs.customer.app.fragment.system.WebFragment;
import com.zalsalix.flcs.customer.app.fragment.user.PofileFragment;
import com.zalsalix.flcs.customer.http.CacheHelper;
import com.zalsalix.flcs.customer.utils.L;
import com.zalsalix.flcs.customer.utils.PreferenceUtils;
import com.zalsalix.flcs.customer.utils.event.EventListener;
import com.zalsalix.flcs.customer.utils.event.EventManager;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Date;

public class SelectCarActivity extends BaseActivity {

    @BindView(R.id.rbHome)
    RadioButton rbHome;
    @BindView(R.id.rbSelect)
    RadioButton rbSelect;
    @BindView(R.id.rbContent)
    RadioButton rbContent;
    @BindView(R.id.rbProfile)
    RadioButton rbProfile;
    @BindView(R.id.rbService)
    RadioButton rbService;


    /**
     * The three fragment fields cache one instance per tab, so switching back reuses it;
     * onNewIntent sets them to null, which forces fresh instances on the next show.
     */
    private WebFragment carListFragment;
    private WebFragment homeFragment;
    private PofileFragment mineFragment;
    /**
     * Assigned only by startSystemLocation, so stopSystemLocation needs that call to have run
     * first.
     */
    private LocationManager systemLocationManager;
    /**
     * Set by startAmapLocation and reset to null by stopAmapLocation.
     */
    private LocationManagerProxy amapLocationProxy;

    @Override
    public void onLeftSwpe() {

    }

    @Override
    public int getRootViewId() {
        return R.layout.activity_main;
    }

    /**
     * The event check means only code 4098 opens the login screen; any other code delivered here
     * does nothing.
     */
    EventListener eventListener = new EventListener() {
        @Override
        public void handleMessage(int what, int arg1, int arg2, Object obj) {
            if (what == 4098) {
                MGo.goLogin(SelectCarActivity.this);
            }
        }
    };


    @Override
    public void getData() {

    }

    @Override
    public void initView() {
        // Paired with reomoveWhat(4098) in onDestroy, so the listener lives exactly as long as
        // this activity.
        EventManager.ins().registListener(4098, eventListener);

        // addFragment fills all three fields first, so showSelectFragment finds carListFragment
        // non-null and goes straight to commitShowFragment.
        addFragment();
        rbSelect.setChecked(true);
        showSelectFragment();

        requestAppPermissions();
        CacheHelper.getInitData(null);
    }

    /**
     * Runs when an existing instance receives a new intent; it resets the tab bar to the car list
     * by hand and clears the cached fragments, so the car-list page is rebuilt now and the other
     * tabs on their next click.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        L.e("重新打开");
        homeFragment = null;
        carListFragment = null;
        mineFragment = null;
        rbSelect.setChecked(true);
        rbSelect.setFocusable(true);
        rbHome.setChecked(false);
        rbProfile.setChecked(false);
        showSelectFragment();
    }

    /**
     * The three show methods share one pattern: begin a transaction, call hideAllFragment, create
     * and add the fragment if its field is null, then hand off to commitShowFragment; for example,
     * the first profile click with mineFragment null builds a PofileFragment and then replaces the
     * container with it.
     */
    public void showSelectFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideAllFragment(transaction);
        if (carListFragment == null) {
            // The page URL is the base URL followed by "/car_information/list"; the home tab uses
            // "/car/index" instead.
            carListFragment = WebFragment.newInstance(App.getBASE_URL() + "/car_information/list");
            transaction.add(R.id.fragmentContent, carListFragment);
        }
        commitShowFragment(transaction, carListFragment);
    }

    public void showHomeFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideAllFragment(transaction);
        if (homeFragment == null) {
            homeFragment = WebFragment.newInstance(App.getBASE_URL() + "/car/index");

            transaction.add(R.id.fragmentContent, homeFragment);
        }
        commitShowFragment(transaction, homeFragment);
    }


    public void showMineFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideAllFragment(transaction);
        if (mineFragment == null) {
            mineFragment = PofileFragment.newInstance();
            transaction.add(R.id.fragmentContent, mineFragment);
        }

        commitShowFragment(transaction, mineFragment);
    }

    /**
     * replace removes every fragment attached to fragmentContent before adding show, so after the
     * commit only the chosen tab's fragment stays in the container; commit only schedules the
     * change, and committing after the activity's state has been saved throws
     * IllegalStateException.
     */
    public void commitShowFragment(FragmentTransaction transaction, Fragment show) {
        transaction.replace(R.id.fragmentContent, show);
        transaction.commit();
    }


    /**
     * Adds nothing to the transaction, so the show methods depend on the replace in
     * commitShowFragment to clear the container.
     */
    public void hideAllFragment(FragmentTransaction transaction) {
    }

    /**
     * Creates any missing fragment and queues an add for it; this method never commits the
     * transaction, so its lasting effect is that the three fields are non-null.
     */
    public void addFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (carListFragment == null) {
            carListFragment = WebFragment.newInstance(App.getBASE_URL() + "/car_information/list");
            transaction.add(R.id.fragmentContent, carListFragment);
        }
        if (homeFragment == null) {
            homeFragment = WebFragment.newInstance(App.getBASE_URL() + "/car/index");

            transaction.add(R.id.fragmentContent, homeFragment);
        }
        if (mineFragment == null) {
            mineFragment = PofileFragment.newInstance();
            transaction.add(R.id.fragmentContent, mineFragment);
        }
    }


    /**
     * The null check lets callers pass a tab fragment that has not been created yet.
     */
    private void hideFragment(FragmentTransaction transaction, Fragment fragment) {
        if (fragment != null)
            transaction.hide(fragment);
    }

    @Override
    public void replaceFragment(@IdRes int frameLayoutId, Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(frameLayoutId, fragment);
        transaction.commit();
    }


    /**
     * rbContent and rbService are wired to this handler but match no case, so they change no
     * fragment; every click, matched or not, is still passed to trackViewOnClick.
     */
    @OnClick({R.id.rbHome, R.id.rbProfile, R.id.rbContent, R.id.rbService, R.id.rbSelect})
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rbHome:
                showHomeFragment();
                break;
            case R.id.rbProfile:
                showMineFragment();
                break;
            case R.id.rbSelect:
                showSelectFragment();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    /**
     * The back key is consumed by returning true, so the default back handling never runs; the
     * activity finishes only through the confirm button of the dialog, which calls exitApp.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            MDialog.showMessageDialog(this, "提示", "您确定要退出一见启动APP吗？", "确定", (dialog, which) -> {
                exitApp(dialog, which);
            });

            return true;
        }


        return super.onKeyDown(keyCode, event);
    }


    /**
     * Dismissing first keeps the dialog's window from staying attached to an activity that is
     * finishing.
     */
    private void exitApp(QMUIDialog dialog, int which) {
        dialog.dismiss();
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops event 4098 from reaching a destroyed activity and launching login from it.
        EventManager.ins().reomoveWhat(4098);
    }


    /**
     * Passed with the permission request and returned to onRequestPermissionsResult, which ignores
     * the results.
     */
    private static final int PERMISSION_REQUEST_CODE = 101;


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    private void requestAppPermissions() {

        // Below API 23 permissions are granted at install time, so there is nothing to request at
        // runtime.
        if (Build.VERSION.SDK_INT < 23) {
            return;
        }

        ActivityCompat.requestPermissions(this, new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_LOGS,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.SET_DEBUG_APP,
                Manifest.permission.SYSTEM_ALERT_WINDOW,
                Manifest.permission.GET_ACCOUNTS,
                Manifest.permission.WRITE_APN_SETTINGS
        }, PERMISSION_REQUEST_CODE);
    }

    /**
     * Asks the AMap proxy for updates from the "lbs" provider, at least 2000 ms and 10 m apart,
     * delivered to amapLocationListener; stopAmapLocation undoes this.
     */
    private void startAmapLocation() {

        amapLocationProxy = LocationManagerProxy.getInstance(this);
        amapLocationProxy.requestLocationUpdates(
                "lbs", 2000, 10, amapLocationListener);
    }

    /**
     * Writes under the same "latitude" and "longitude" keys as the AMap listener, so whichever
     * source reported last is what the preferences hold.
     */
    private LocationListener systemLocationListener = new LocationListener() {


        @Override
        public void onLocationChanged(final Location location) {
            Log.e("Location", "onLocationChanged");
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            float speed = location.getSpeed();//当前速度
            long time = location.getTime();
            L.e("latitude--->" + latitude + "  longitude--->" + longitude + "  speed--->" + speed + "  time--->" + new Date(time).toLocaleString());

            // Appending "" turns the double into its decimal text, so a latitude of 30.5 is stored
            // as "30.5".
            PreferenceUtils.putString(SelectCarActivity.this, "latitude", latitude + "");
            PreferenceUtils.putString(SelectCarActivity.this, "longitude", longitude + "");

        }

        @Override
        public void onProviderDisabled(String provider) {
            Log.e("Location", "onProviderDisabled");
        }

        @Override
        public void onProviderEnabled(String provider) {
            Log.e("Location", "onProviderEnabled");
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            Log.e("Location", "onStatusChanged");
        }
    };


    /**
     * 高德定位
     */
    private AMapLocationListener amapLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // A null fix is skipped, which leaves the previously stored coordinates in place.
            if (amapLocation != null) {


                Double geoLat = amapLocation.getLatitude();
                Double geoLng = amapLocation.getLongitude();

                // The empty defaults apply only when there are no extras; Bundle.getString returns
                // null for a missing key, so a bundle without "citycode" makes cityCode null,
                // which shows as "null" in the log.
                String cityCode = "";
                String desc = "";
                Bundle locBundle = amapLocation.getExtras();
                if (locBundle != null) {
                    cityCode = locBundle.getString("citycode");
                    desc = locBundle.getString("desc");
                }
                // The string is used only for the log line below; only the two coordinates are
                // stored.
                String str = ("定位成功:(" + geoLng + "," + geoLat + ")" + "\n精    度    :"
                        + amapLocation.getAccuracy() + "米" + "\n定位方式:"
                        + amapLocation.getProvider() + "\n定位时间:" + new Date(amapLocation.getTime()).toLocaleString() + "\n城市编码:" + cityCode + "\n位置描述:" + desc + "\n省:"
                        + amapLocation.getProvince() + "\n市:" + amapLocation.getCity() + "\n区(县):" + amapLocation.getDistrict() + "\n区域编码:" + amapLocation.getAdCode());

                L.e("高德定位\n" + str);

                PreferenceUtils.putString(SelectCarActivity.this, "latitude", geoLat + "");
                PreferenceUtils.putString(SelectCarActivity.this, "longitude", geoLng + "");
            }
        }

        // The overloads that take a plain Location are empty, so only AMapLocation fixes reach the
        // preferences.
        @Override
        public void onLocationChanged(Location location) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }
    };

    /**
     * The null check allows a stop without a prior start, or a second stop; the field ends up null
     * either way.
     */
    private void stopAmapLocation() {
        if (amapLocationProxy != null) {
            amapLocationProxy.removeUpdates(amapLocationListener);
            amapLocationProxy.destory();
        }
        amapLocationProxy = null;
    }

    /**
     * 启动系统定位
     */
    private void startSystemLocation() {
        systemLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        String locationProvider = systemLocationManager.getProvider(LocationManager.GPS_PROVIDER).getName();

        // On API 23 and above it returns without requesting updates unless fine or coarse location
        // has been granted, because requestLocationUpdates throws SecurityException without one of
        // them; otherwise updates come at least 3000 ms and 10 m apart.
        if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        systemLocationManager.requestLocationUpdates(locationProvider, 3000, 10, systemLocationListener);
    }

    /**
     * 关闭系统定位
     */
    private void stopSystemLocation() {

        // Throws NullPointerException if startSystemLocation has not run, because
        // systemLocationManager is still null then.
        systemLocationManager.removeUpdates(systemLocationListener);
    }

}

/*
 * Hosts a bottom radio-button bar over one fragment container. The home slot shows a WebFragment,
 * and the profile tab swaps in PofileFragment. The home and select buttons start other activities
 * and close this one. initView reads "key_url", listens for event 4098 to open login, fills the
 * fragment fields, shows the home page, then requests runtime permissions. The three fragment
 * fields are shared state: each show method builds its fragment only while its field is null, and
 * onNewIntent nulls them all so the next show builds fresh ones. Location callbacks store the
 * latest latitude and longitude as preference strings.
 */
package com.zalsalix.flcs.customer.app.activity;

import android.Manifest;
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
import com.zalsalix.flcs.customer.App;
import com.zalsalix.flcs.customer.MGo;
import com.zalsalix.flcs.customer.R;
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
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Date;

public class WebActivityNoBackActivity extends BaseActivity {

    /**
     * The request code of requestPermission; onRequestPermissionsResult does not read it.
     */
    private static final int PERMISSION = 101;

    /**
     * ButterKnife fills these five buttons through WebActivityNoBackActivity_ViewBinding, which
     * also sends their clicks to onClick.
     */
    @BindView(R.id.rbHome)
    RadioButton rbHome;
    @BindView(R.id.rbSelect)
    RadioButton rbSelect;
    @BindView(R.id.rbContent)
    RadioButton rbContent;
    @BindView(R.id.rbService)
    RadioButton rbService;
    @BindView(R.id.rbProfile)
    RadioButton rbProfile;
    /**
     * 首页
     */
    private WebFragment homeFragment;

    /**
     * Page for App.getBASE_URL() + "/car_information/list", created lazily by addFragment or
     * showSelectFragment.
     */
    private WebFragment selectFragment;

    /**
     * Profile page, created by addFragment or showMineFragment and reused on later profile clicks.
     */
    private PofileFragment mineFragment;
    /**
     * Read from "key_url" in initView and onNewIntent, so it may be null; set to "" when the
     * profile tab is chosen.
     */
    String url;

    /**
     * The body is empty, so the show methods pass their transaction through unchanged. The replace
     * in commitShowFragment is what takes other fragments out of the container.
     */
    public void hideAllFragment(FragmentTransaction mFragmentTransaction) {
    }

    @Override
    public void onLeftSwpe() {

    }

    /**
     * Nothing here depends on which permissions were granted or denied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void initView() {
        // The extra may be absent, giving null. On this first launch the url is not used for the
        // home page: addFragment runs first and sets homeFragment to BASE_URL + "/car/index", so
        // showHomeFragment finds it non-null and shows that page.
        url = getIntent().getStringExtra("key_url");
        // listener already exists here because field initializers run at construction. onDestroy
        // undoes this with reomoveWhat on the same 4098 code.
        EventManager.ins().registListener(4098,listener);
        // 初始化需要显示的Fragment
        addFragment();

        // 显示首页Fragment
        showHomeFragment();

        // Runs after the first page is queued, so the permission prompt appears over the home
        // content.
        requestPermission();
        CacheHelper.getInitData(null);
    }
    /**
     * Reacts only to code 4098, ignoring the other arguments, and opens login without finishing
     * this activity.
     */
    EventListener listener=new EventListener() {
        @Override
        public void handleMessage(int msgWhat, int msgArg1, int msgArg2, Object obj) {
            if (msgWhat==4098){
                MGo.goLogin(WebActivityNoBackActivity.this);
            }
        }
    };

    /**
     * The rebuilt home page shows the new intent's url; WebFragment reads it from the activity's
     * intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent() calls see the new extras rather than the
        // launch ones.
        setIntent(intent);
        url = intent.getStringExtra("key_url");
        L.e("重新打开");
        // Nulling the fields makes showHomeFragment build a new WebFragment from the new url. For
        // example, key_url "X" gives WebFragment.newInstance("X"). The old fragments are not
        // removed here; the replace in commitShowFragment clears them from the container.
        homeFragment = null;
        selectFragment = null;
        mineFragment = null;
        // Puts the bar back on the home button to match the page being shown. rbContent and
        // rbService are left as they were.
        rbHome.setChecked(true);
        rbSelect.setChecked(false);
        rbProfile.setChecked(false);
        // 显示首页Fragment
        showHomeFragment();

    }
    /**
     * Builds the home page from the current url only when homeFragment is null. Otherwise it shows
     * whatever homeFragment holds.
     */
    public void showHomeFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideAllFragment(transaction);
        if (homeFragment == null) {
            homeFragment = WebFragment.newInstance(url);
            transaction.add(R.id.fragmentContent, homeFragment);
        }
        commitShowFragment(transaction, homeFragment);
    }
    public void showSelectFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideAllFragment(transaction);
        if (selectFragment == null) {
            selectFragment = WebFragment.newInstance(App.getBASE_URL()+"/car_information/list");
            transaction.add(R.id.fragmentContent, selectFragment);
        }
        commitShowFragment(transaction, selectFragment);
    }

    /**
     * Reached from the profile tab. A repeat click reuses the same PofileFragment instead of
     * making a new one.
     */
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
     * replace leaves fragment as the only content of the container. commit() schedules the
     * transaction rather than running it at once, and throws IllegalStateException if called after
     * the activity state has been saved.
     */
    public void commitShowFragment(FragmentTransaction transaction, Fragment fragment) {
        transaction.replace(R.id.fragmentContent, fragment);
        transaction.commit();
    }

    /**
     * Only fields that are still null get a new fragment. The adds are queued on a transaction
     * that is not committed here, so the lasting effect is the three filled fields. The fragments
     * reach the container later through the show methods.
     */
    public void addFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (homeFragment == null) {
            homeFragment = WebFragment.newInstance(App.getBASE_URL()+"/car/index");
            transaction.add(R.id.fragmentContent, homeFragment);
        }
        if (selectFragment == null) {
            selectFragment = WebFragment.newInstance(App.getBASE_URL()+"/car_information/list");
            transaction.add(R.id.fragmentContent, selectFragment);
        }
        if (mineFragment == null) {
            mineFragment = PofileFragment.newInstance();
            transaction.add(R.id.fragmentContent, mineFragment);
        }
    }

    private void hideFragment(FragmentTransaction transaction, Fragment fragment) {
        if (fragment != null) {
            transaction.hide(fragment);
        }
    }

    /**
     * One-step replace and commit on a new transaction, for any container id.
     */
    @Override
    public void replaceFragment(@IdRes int containerId, Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(containerId, fragment)
                .commit();
    }

    @Override
    public int getRootViewId() {
        return R.layout.activity_main;
    }

    @Override
    public void getData() {

    }

    /**
     * rbContent and rbService reach the default case and are only tracked.
     */
    @OnClick({R.id.rbHome, R.id.rbProfile, R.id.rbSelect, R.id.rbService, R.id.rbContent})
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rbHome://首页
                L.e("mainActivity rbHome");
                // The main screen takes over and this activity finishes. The same happens for
                // rbSelect with the car-selection screen.
                MGo.goMainActivity(this);
                finish();
                break;
            case R.id.rbSelect://我的车源
                L.e("mainActivity rbSelect");
                MGo.goSelectCarActivity(this);
                finish();
                break;
            case R.id.rbProfile://个人中心
                L.e("mainActivity rbProfile");
                // onNewIntent reads the next address from its intent.
                url="";
                showMineFragment();
                break;
            default:
                break;
        }
        // Runs for every id after the switch, including cases that already called finish().
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
            // Returning true consumes the back key, so the activity only closes from the dialog's
            // confirm action. Other keys go to the default handling.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                MDialog.showMessageDialog(this, "提示", "您确定要退出一见启动APP吗？", "确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        finish();
                    }
                });
                return true;
            }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventManager.ins().reomoveWhat(4098);

    }


    /**
     * 动态申请权限
     */
    private void requestPermission() {
        // Runtime permission prompts exist from API 23. Below that, manifest permissions are
        // granted at install, so no request is made.
        if (Build.VERSION.SDK_INT >= 23) {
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
            },
                    PERMISSION);
        }
    }

    /**
     * Set by startAmap and reset to null by stopAmap.
     */
    private LocationManagerProxy aMapManager;
    private LocationManager gpsManager;

    private void startAmap() {
        aMapManager = LocationManagerProxy.getInstance(this);
        // Asks for "lbs" updates at most every 2000 ms and after 10 m of movement.
        aMapManager.requestLocationUpdates("lbs", 2000, 10, mAMapLocationListener);
    }

    private void stopAmap() {
        // The null check lets stopAmap run before startAmap or twice in a row.
        if (aMapManager != null) {
            aMapManager.removeUpdates(mAMapLocationListener);
            aMapManager.destory();
        }
        aMapManager = null;
    }

    private void startGps() {

        gpsManager = (LocationManager) getSystemService(LOCATION_SERVICE);

        String name = gpsManager.getProvider(LocationManager.GPS_PROVIDER)
                .getName();
        // Returns without requesting updates only when both fine and coarse location are denied on
        // API 23+. Either one being granted is enough to continue.
        if (Build.VERSION.SDK_INT >= 23 &&
                checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED &&
                checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Updates at most every 3000 ms and after 10 m of movement.
        gpsManager.requestLocationUpdates(name, 3000, 10, gpsListener);
    }

    private void stopGps() {
        // Needs startGps to have run first, since that is where gpsManager is set.
        gpsManager.removeUpdates(gpsListener);
    }

    private LocationListener gpsListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            Log.e("Location", "onLocationChanged");
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            float speed = location.getSpeed();
            long time = location.getTime();
            L.e("latitude--->" + latitude + "  longitude--->" + longitude + "  speed--->" + speed + "  time--->" + new Date(time).toLocaleString());
            // Same "latitude"/"longitude" keys as the AMap listener, so whichever source reported
            // last is what the preferences hold. A value of 31.2 is stored as "31.2".
            PreferenceUtils.putString(WebActivityNoBackActivity.this, "latitude", latitude + "");
            PreferenceUtils.putString(WebActivityNoBackActivity.this, "longitude", longitude + "");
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

    private AMapLocationListener mAMapLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {

            // citycode and desc stay "" when the location carries no extras bundle.
            if (amapLocation != null) {
                Double geoLat = amapLocation.getLatitude();
                Double geoLng = amapLocation.getLongitude();
                String cityCode = "";
                String desc = "";
                Bundle locBundle = amapLocation.getExtras();
                if (locBundle != null) {
                    cityCode = locBundle.getString("citycode");
                    desc = locBundle.getString("desc");
                }
                // Built only for the log line below. Only the coordinates are persisted.
                String str = ("定位成功:(" + geoLng + "," + geoLat + ")"
                        + "\n精    度    :" + amapLocation.getAccuracy() + "米"
                        + "\n定位方式:" + amapLocation.getProvider() + "\n定位时间:"
                        + new Date(amapLocation.getTime()).toLocaleString() + "\n城市编码:" + cityCode
                        + "\n位置描述:" + desc + "\n省:" + amapLocation.getProvince() + "\n市:"
                        + amapLocation.getCity() + "\n区(县):" + amapLocation.getDistrict()
                        + "\n区域编码:" + amapLocation.getAdCode());
                L.e("高德定位\n" + str);
                PreferenceUtils.putString(WebActivityNoBackActivity.this, "latitude", geoLat + "");
                PreferenceUtils.putString(WebActivityNoBackActivity.this, "longitude", geoLng + "");

            }
        }

        // Plain Location updates on this listener are ignored; only the AMapLocation callback
        // stores coordinates.
        @Override
        public void onLocationChanged(Location location) {

        }

        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {

        }

        @Override
        public void onProviderEnabled(String s) {

        }

        @Override
        public void onProviderDisabled(String s) {

        }
    };

}

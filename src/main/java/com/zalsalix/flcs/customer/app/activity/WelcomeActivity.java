/*
 * Splash screen that shows the app version and a four-second skip countdown, then opens the main
 * screen. getData picks the path: with an empty stored session it opens the main screen at once.
 * Otherwise it asks the server to refresh the login with the stored mobile and username, and the
 * callback writes the returned profile into preferences. The countdown's end and a tap on the
 * countdown label both go through startActivity, which cancels and nulls mTimer so the main screen
 * opens only once. onDestroy cancels any timer still running.
 */
package com.zalsalix.flcs.customer.app.activity;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalsalix.flcs.customer.Constants;
import com.zalsalix.flcs.customer.MGo;
import com.zalsalix.flcs.customer.R;
import com.zalsalix.flcs.customer.app.base.BaseActivity;
import com.zalsalix.flcs.customer.http.BaseJsonRes;
import com.zalsalix.flcs.customer.http.NetImageUtils;
import com.zalsalix.flcs.customer.http.api.UserApiUtils;
import com.zalsalix.flcs.customer.utils.AppUtils;
import com.zalsalix.flcs.customer.utils.L;
import com.zalsalix.flcs.customer.utils.PreferenceUtils;
import com.zalsalix.flcs.customer.utils.StringUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.json.JSONException;
import org.json.JSONObject;

public class WelcomeActivity extends BaseActivity {
    /**
     * Created once by startTimer, which does nothing while this is non-null.
     */
    private CountDownTimer mTimer;
    @BindView(R.id.img_ad)
    ImageView img_ad;
    @BindView(R.id.txt_time)
    TextView txt_time;
    @BindView(R.id.txt_version)
    TextView txt_version;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    public int getRootViewId() {
        return R.layout.activity_welcome;
    }

    @Override
    public void initView() {
        String version = AppUtils.versionName(WelcomeActivity.this);
        txt_version.setText("V " + version);
        startTimer();
        NetImageUtils.showImageView("", img_ad);
    }

    private void startTimer() {
        if (mTimer == null) {
            mTimer = new CountDownTimer(4000, 1000) {
                @Override
                public void onTick(long l) {
                    // Ticks can still arrive while the activity is finishing, so the label is only
                    // updated before that.
                    if (!isFinishing()) {
                        // l is milliseconds left, and adding one rounds up: l = 3999 shows 4, l =
                        // 999 shows 1, and the label never reaches 0.
                        int time = (int) (l / 1000) + 1;
                        txt_time.setText("跳过 " + time);
                    }
                }

                @Override
                public void onFinish() {
                    startActivity();
                }
            };
            mTimer.start();
        }
    }

    @Override
    public void getData() {
        // An empty stored session skips the refresh and leaves at once; the still-running
        // countdown is then cancelled by onDestroy.
        if (PreferenceUtils.getString(getContext(), Constants.SESSION).equals("")) {
            MGo.goMainActivity(WelcomeActivity.this);
            finish();
        } else {
            // Navigation does not wait for this call, so the countdown opens the main screen
            // whether or not the callback has run.
            UserApiUtils.refreshLogin(PreferenceUtils.getString(WelcomeActivity.this, Constants.MOBILE), PreferenceUtils.getString(WelcomeActivity.this, Constants.USERNAME), callback);
        }
    }

    @OnClick({R.id.txt_time})
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_time:
                startActivity();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Shared by countdown end and the skip click. Nulling the timer makes onDestroy skip it, and
     * a skip click after the countdown's end do nothing.
     */
    private void startActivity() {
        if (mTimer == null) return;
        mTimer.cancel();
        mTimer = null;
        MGo.goMainActivity(this);
        finish();
    }

    @Override
    public void onLeftSwpe() {

    }

    BaseJsonRes callback = new BaseJsonRes() {
        @Override
        public void onSuccess(String data) {
            // the response carries session and signature, so its body is not logged
            L.e("获取登录返回信息");
            if (StringUtils.isEmpty(data)) {
                return;
            }
            try {
                JSONObject obj = new JSONObject(data);
                // Every field is read before any is stored, so a missing key throws JSONException
                // and leaves all preferences unchanged.
                String session = obj.getString("session");
                String signature = obj.getString("signature");
                String mobile = obj.getString("mobile");
                String nickname = obj.getString("nickname");
                String avatar = obj.getString("avatar");
                String username = obj.getString("username");
                String birth = obj.getString("birth");
                String gender = obj.getString("gender");
                String genders = null;
                // Any gender other than MALE or FEMALE leaves genders null, and that null is what
                // gets passed to putString.
                if (gender.equals("MALE")) {
                    genders = "男";
                } else if (gender.equals("FEMALE")) {
                    genders = "女";
                }
                PreferenceUtils.putString(WelcomeActivity.this.getContext(), Constants.SESSION, session);
                PreferenceUtils.putString(WelcomeActivity.this.getContext(), Constants.SIGNATURE, signature);
                PreferenceUtils.putString(WelcomeActivity.this.getContext(), Constants.MOBILE, mobile);
                PreferenceUtils.putString(WelcomeActivity.this.getContext(), Constants.NICKNAME, nickname);
                PreferenceUtils.putString(WelcomeActivity.this.getContext(), Constants.AVATRA, avatar);
                PreferenceUtils.putString(WelcomeActivity.this.getContext(), Constants.USERNAME, username);
                PreferenceUtils.putString(WelcomeActivity.this.getContext(), Constants.BIRTH, birth);
                PreferenceUtils.putString(WelcomeActivity.this.getContext(), Constants.GENDER, genders);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(String s) {

        }
    };
}

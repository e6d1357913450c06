/*
 * Backs the settings screen. It shows the image cache size and hides logout when no session string
 * is stored. On every onResume it asks the server for the account's third-party login links and
 * shows either the bound or the unbound WeChat icon from the reply. Tapping the account row opens
 * the account page when bound, or starts WeChat authorization, whose result goes to bindthirdLogin
 * and then triggers a fresh status query. Cache clearing and logout both wait for a confirmation
 * dialog.
 */
package com.zalsalix.flcs.customer.app.fragment.system;

import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalsalix.flcs.customer.Constants;
import com.zalsalix.flcs.customer.MGo;
import com.zalsalix.flcs.customer.R;
import com.zalsalix.flcs.customer.app.base.BaseFragment;
import com.zalsalix.flcs.customer.app.dialog.MDialog;
import com.zalsalix.flcs.customer.http.BaseJsonRes;
import com.zalsalix.flcs.customer.http.GlideCacheUtil;
import com.zalsalix.flcs.customer.http.api.UserApiUtils;
import com.zalsalix.flcs.customer.utils.ACache;
import com.zalsalix.flcs.customer.utils.L;
import com.zalsalix.flcs.customer.utils.PreferenceUtils;
import com.zalsalix.flcs.customer.utils.StringUtils;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingFragment extends BaseFragment {
    /**
     * Filled from the "openid" entry of the authorization result in shareAuthListener.onComplete.
     */
    String openId;

    @BindView(R.id.txt_cache)
    TextView txt_cache;

    @BindView(R.id.img_phone)
    ImageView img_phone;

    /**
     * img_wechat_bind visible means a link exists and img_wechat_inbind visible means none; each
     * bindStatusCallback success leaves exactly one of them visible, and onClick decides the
     * account-row action from that.
     */
    @BindView(R.id.img_wechat_bind)
    ImageView img_wechat_bind;

    @BindView(R.id.img_wechat_inbind)
    ImageView img_wechat_inbind;

    @BindView(R.id.btn_logout)
    View btn_logout;

    @Override
    public int getRootViewId() {
        return R.layout.fragment_setting;
    }

    public static SettingFragment newInstance() {
        Bundle args = new Bundle();
        SettingFragment fragment = new SettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initUI() {
        L.e("initUI");

        // The size text comes from GlideCacheUtil and is read again after clearing, in
        // clearCacheConfirmed.
        String cache = GlideCacheUtil.getInstance().getCacheSize(context);
        txt_cache.setText(cache);

        // An empty session string counts as logged out; this class only ever hides the logout
        // button, it never shows it again.
        if (StringUtils.isEmpty(PreferenceUtils.getString(context, Constants.SESSION))) {
            btn_logout.setVisibility(View.GONE);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        L.e("onResume");
        // Queried on each resume rather than once, so the icons follow any binding change made
        // while the screen was away.
        UserApiUtils.selectloginsort(bindStatusCallback);
    }

    @Override
    public void initData() {
        L.e("initData");

    }

    @Override
    public void onPause() {
        super.onPause();
        L.e("onPause");
    }

    @OnClick({R.id.txt_profile, R.id.txt_editpwd, R.id.btn_logout, R.id.layout_account, R.id.layout_cache})
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_profile:
                // Without a session the profile entry opens password login and the break skips the
                // edit screen; the password entry below goes to goLogin instead.
                if (StringUtils.isEmpty(PreferenceUtils.getString(context, Constants.SESSION))) {
                    MGo.goPwdLogin(getActivity());
                    break;
                }
                MGo.goEditUser(getActivity());

                break;

            case R.id.txt_editpwd:
                if (StringUtils.isEmpty(PreferenceUtils.getString(context, Constants.SESSION))) {
                    MGo.goLogin(getActivity());
                    break;
                }
                MGo.goEditPwd(getActivity());
                break;

            case R.id.btn_logout:
                showLogoutDialog();
                break;

            case R.id.layout_account:
                // The two checks are independent; if neither icon is visible, for example before
                // the first status reply, the tap does nothing but track.
                if (img_wechat_bind.getVisibility() == View.VISIBLE) {
                    L.e("去解绑");
                    MGo.goAccount(getActivity());
                }

                if (img_wechat_inbind.getVisibility() == View.VISIBLE) {
                    L.e("去绑定");
                    startWeChatAuth(SHARE_MEDIA.WEIXIN);
                }

                break;

            case R.id.layout_cache:
                showClearCacheDialog();
                break;
            default:
                break;
        }
        // Runs for every handled view, including the default case.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Authorization starts only when the platform client is installed; otherwise only a message is
     * issued and no listener callback follows. The config is set before getPlatformInfo so that
     * request uses it, and results arrive at shareAuthListener.
     */
    private void startWeChatAuth(SHARE_MEDIA platform) {
        UMShareAPI mShareAPI = UMShareAPI.get(getActivity());
        boolean isInstall = mShareAPI.isInstall(getActivity(), platform);
        if (isInstall) {
            UMShareConfig config = new UMShareConfig();
            config.isNeedAuthOnGetUserInfo(true);
            mShareAPI.setShareConfig(config);
            mShareAPI.getPlatformInfo(getActivity(), platform, shareAuthListener);
        } else {
            L.showToast("未安装客户端");
        }
    }

    private void showClearCacheDialog() {
        MDialog.showMessageDialog(getActivity(),
                "清理缓存",
                "是否清理所有缓存数据？",
                "确定", this::clearCacheConfirmed);
    }

    /**
     * Clears the ACache store and the Glide image cache, then reads the size again so the label
     * shows the value after clearing; which is not used.
     */
    private void clearCacheConfirmed(QMUIDialog dialog, int which) {
        ACache.get(context).clear();
        GlideCacheUtil.getInstance().clearImageAllCache(context);

        L.showToast(getString(R.string.setting_clean_ok));
        String cache = GlideCacheUtil.getInstance().getCacheSize(context);
        txt_cache.setText(cache);
        dialog.dismiss();
    }

    private void showLogoutDialog() {
        MDialog.showMessageDialog(getActivity(),
                "退出登录",
                "是否退出当前账号",
                "确定", this::logoutConfirmed);
    }

    /**
     * The logout request is asynchronous and the dialog closes at once. The local session is
     * cleared only in logoutCallback.onSuccess, so a failed request leaves it in place with just a
     * log line.
     */
    private void logoutConfirmed(QMUIDialog dialog, int which) {
        logout();
        dialog.dismiss();
    }

    private void logout() {
        UserApiUtils.loginOut(logoutCallback);
    }

    /**
     * The reply is compared as text: exactly "[]" means no linked third-party login, and any other
     * body, even whitespace around the brackets, counts as bound. View changes are posted with
     * runOnUiThread, and dropped once the screen has been left.
     */
    BaseJsonRes bindStatusCallback = new BaseJsonRes() {
        @Override
        public void onSuccess(String data) {
            if (getActivity() == null) return;
            getActivity().runOnUiThread(() -> {
                if (data.equals("[]")) {
                    img_wechat_inbind.setVisibility(View.VISIBLE);
                    img_wechat_bind.setVisibility(View.GONE);
                } else {
                    L.e("绑定成功");
                    img_wechat_inbind.setVisibility(View.GONE);
                    img_wechat_bind.setVisibility(View.VISIBLE);
                }
            });
        }

        @Override
        public void onFailure(String msg) {
            L.e("退出失败失败返回数据msg=" + msg);
        }
    };

    BaseJsonRes logoutCallback = new BaseJsonRes() {
        @Override
        public void onSuccess(String data) {
            L.e("退出登录成功返回信息data=" + data);
            L.showToast("退出成功");

            // CookieSyncManager.getInstance works only after createInstance, so this order is
            // required. Session and avatar are set to empty strings, the same value initUI and
            // onClick treat as logged out, before cookies are removed and the login screen opens.
            CookieSyncManager.createInstance(context);
            PreferenceUtils.putString(getActivity(), Constants.SESSION, "");
            PreferenceUtils.putString(getActivity(), Constants.AVATRA, "");
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            CookieSyncManager.getInstance().sync();

            MGo.goPwdLogin(getActivity());
            finish();
        }

        @Override
        public void onFailure(String msg) {
            L.e("退出失败失败返回数据msg=" + msg);
        }
    };

    /**
     * On success the status is queried again so the icons switch to bound; on failure the server
     * message is shown in a dialog.
     */
    BaseJsonRes thirdLoginCallback = new BaseJsonRes() {
        @Override
        public void onSuccess(String data) {
            L.e("获取第三方登录返回数据");
            getActivity().runOnUiThread(() -> UserApiUtils.selectloginsort(bindStatusCallback));
        }

        @Override
        public void onFailure(String msg) {
            MDialog.showFailTipDialog(getActivity(), msg);
            L.e("登录失败返回数据msg=" + msg);
        }
    };

    /**
     * Shared by startWeChatAuth and deleteOauth, so a completion from either path runs onComplete
     * and posts a bind request.
     */
    UMAuthListener shareAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            L.e("onStart");
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            L.e("onComplete");
            L.e("map=" + data.toString());
            // A key missing from the map gives null, and org.json's put with a null value removes
            // the key, so the body then lacks that field.
            openId = data.get("openid");

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("uniqueId", data.get("openid"));

                jsonObject.put("unionid", data.get("unionid"));

                jsonObject.put("loginPluginId", "weixinNativeLoginPlugin");

                UserApiUtils.bindthirdLogin(jsonObject.toString(), thirdLoginCallback);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            L.e(t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            L.e("onCancel");

        }
    };


    /**
     * Deletes the WeChat authorization if one exists, otherwise starts a new authorization; both
     * branches report to shareAuthListener.
     */
    public void deleteOauth() {
        boolean isauth = UMShareAPI.get(getActivity()).isAuthorize(getActivity(), SHARE_MEDIA.WEIXIN);
        L.e("isauth=" + isauth);
        if (isauth) {
            UMShareAPI.get(getActivity()).deleteOauth(getActivity(), SHARE_MEDIA.WEIXIN, shareAuthListener);
        } else {
            UMShareAPI.get(getActivity()).doOauthVerify(getActivity(), SHARE_MEDIA.WEIXIN, shareAuthListener);
        }
    }

}

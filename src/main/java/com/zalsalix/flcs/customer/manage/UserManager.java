/*
 * Holds the logged-in user's data in preferences through one eagerly created instance.
 * saveUserInfo stores the server's user JSON and, when a token is present, also stores the token
 * and the shopUser value separately. logout blanks both entries, may open the login screen and
 * then sends event 4098. getStrParams wraps parameters under a data key.
 */
package com.zalsalix.flcs.customer.manage;

import android.app.Activity;

import com.zalsalix.flcs.customer.App;
import com.zalsalix.flcs.customer.Constants;
import com.zalsalix.flcs.customer.MGo;
import com.zalsalix.flcs.customer.utils.PreferenceUtils;
import com.zalsalix.flcs.customer.utils.event.EventManager;

import org.json.JSONException;
import org.json.JSONObject;

public class UserManager {
    private static UserManager instance = new UserManager();

    private UserManager() {
    }

    public static UserManager getInstance() {
        return instance;
    }

    /**
     * 保存用户信息
     *
     * @param activity
     * @param userInfo
     */
    public void saveUserInfo(Activity activity, String userInfo) {
        // The raw text is stored first, so if it is not JSON or has no token it stays as saved.
        // When token is present, USERINFO is overwritten below with shopUser alone. If shopUser is
        // missing, getString throws after the token is stored, leaving the raw text in USERINFO.
        PreferenceUtils.putString(activity, Constants.USERINFO, userInfo);

        //响应中含token时，单独保存token和shopUser

        try {
            JSONObject response = new JSONObject(userInfo);
        if (response.has("token")){
            String tokenString = response.getString("token");
            PreferenceUtils.putString(App.getInstance(), Constants.TOKEN, tokenString);
            String shopUser = response.getString("shopUser");
            PreferenceUtils.putString(App.getInstance(), Constants.USERINFO, shopUser);
        }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除用户信息（登出）
     *
     * @param activity
     */
    public void logout(Activity activity, Boolean gotoLogin) {
        PreferenceUtils.putString(activity, Constants.USERINFO, "");
        PreferenceUtils.putString(activity, Constants.TOKEN, "");
        // gotoLogin is a Boolean, so null throws NullPointerException here when unboxed, after
        // both values have already been cleared.
        if (gotoLogin) {
            MGo.goLogin(activity);
        }
        // Sent whether or not the login screen was opened, and only after both entries are
        // blanked.
        EventManager.ins().sendEvent(4098, 0, 0, null);
    }

    /**
     * 获得用户ID
     *
     * @return
     */
    public String getUserID() {
        return "";
    }

    /**
     * 获得用户角色名称
     *
     * @return
     */
    public String getUserRoleName() {
        return "";
    }

    // 参数需放在data字段中

    /**
     * 得到json格式字符串
     *
     * @param params
     * @return
     */
    public String getStrParams(JSONObject params) {
        String resultStr = "";
        try {
            JSONObject mJsonObject = new JSONObject();
            // Nests the object, so an object holding a:1 becomes data holding that object. Any
            // exception makes the method return an empty string.
            mJsonObject.put("data", params);
            resultStr = mJsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultStr;
    }

    public String getStrParams(String params) {
        String resultStr = "";
        try {
            JSONObject mJsonObject = new JSONObject();
            // The text is stored as a JSON string, not parsed. JSON text passed here ends up under
            // data as an escaped string, not as a nested object.
            mJsonObject.put("data", params);
            resultStr = mJsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultStr;
    }
}

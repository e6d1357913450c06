/*
 * Builds and sends the app's user account requests: SMS codes, code and password login, session
 * refresh, logout, password reset and change, third-party login, binding and unbinding, profile
 * edits and the message list. Each method joins App.getBASE_URL() with a fixed path, builds a
 * body, and hands the url, the body and the caller's BaseJsonRes to ApiRequest.ins().post. The
 * response reaches the caller only through that listener. A body is the text of a JSONObject, an
 * empty string when nothing is sent, or caller-built JSON passed through untouched. The class
 * keeps no state of its own, so its methods may be called in any order.
 */
package com.zalsalix.flcs.customer.http.api;

import android.content.Context;

import com.zalsalix.flcs.customer.App;
import com.zalsalix.flcs.customer.http.ApiRequest;
import com.zalsalix.flcs.customer.http.BaseJsonRes;
import com.zalsalix.flcs.customer.utils.L;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户相关接口
 */
public class UserApiUtils {

    /**
     * 发送验证码
     * @param mobile
     * @param smsType
     * @param listener
     */
    public static void sendCode(String mobile , int smsType, BaseJsonRes listener){
        L.e("发送验证码");
        String url = App.getBASE_URL() + "/app/sms/send";
        JSONObject jsonObject = new JSONObject();
        try {
            // With Android's org.json, putting a null value removes the key instead of writing
            // null, so a null mobile gives a body without it.
            jsonObject.put("mobile" , mobile);
            // A smsType of 0 leaves the key out, so 0 means no type is sent: sendCode(m, 0, l)
            // posts only mobile, while smsType 2 adds smsType 2 as a JSON number.
            if(smsType!=0) {
                jsonObject.put("smsType", smsType);
            }
        } catch (JSONException e){
            // A JSONException while filling the body is only printed, not passed on. The request
            // below is still posted with the fields added before the failure, and every method
            // here that builds a JSONObject follows this pattern.
            e.printStackTrace();
        }

        ApiRequest.ins().post(url, jsonObject.toString(), listener);
    }

    /**
     * 登录页面第三方登录显示
     * @param listener
     */
    public static void selectloginsort(BaseJsonRes listener ){
        String url = App.getBASE_URL()+"/member/social_user/bindList" ;
        L.e("登录接口ur "+url);
        // No parameters are needed, so an empty string is posted as the body rather than an empty
        // JSON object.
        ApiRequest.ins().post(url,"",listener);

    }
    /**
     * 登录
     * @param mobile
     * @param smsVerificationCode
     * @param listener
     */
    public static void login(String mobile,String smsVerificationCode,BaseJsonRes listener){
        String url = App.getBASE_URL()+"/app/login/index";
        L.e("登录接口ur "+url);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile" , mobile);
            // The JSON key names must match the server's as written here. The Java parameter names
            // can change freely, but renaming a key such as smsVerificationCode changes the
            // request.
            jsonObject.put("smsVerificationCode" , smsVerificationCode);
        } catch (JSONException e){
            e.printStackTrace();
        }
        ApiRequest.ins().post(url,jsonObject.toString(),listener);
    }

    /**
     * 刷新登录
     * @param mobile
     * @param username
     * @param listener
     */
    public static void refreshLogin(String mobile,String username,BaseJsonRes listener){
        String url = App.getBASE_URL()+"/app/login/flush";
        L.e("刷新登录 "+url);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile" , mobile);
            // The body holds only mobile and username; no code or password is sent to this path.
            jsonObject.put("username" , username);
        } catch (JSONException e){
            e.printStackTrace();
        }
        ApiRequest.ins().post(url,jsonObject.toString(),listener);
    }
    /**
     * 更改昵称
     * @param nickName
     * @param listener
     */
    public static void editNickname(String nickName,BaseJsonRes listener){
        String url = App.getBASE_URL() + "/app/member/nickname";
        L.e("修改个人资料url "+url);
        JSONObject object = new JSONObject();
        try {
            // The key is lower-case nickname although the parameter is nickName; only the key
            // reaches the server.
            object.put("nickname", nickName);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequest.ins().post(url, object.toString(),listener);
    }
/**
 * 修改个人信息性别
 * @param context
 * @param gender
 * @param listener
 */
public static void editSex(final Context context, final String gender, BaseJsonRes listener) {
    // The context parameter is not read here; only gender is sent, under the key "gender",
    // exactly as the caller formatted it.
    String url = App.getBASE_URL() + "/app/member/gender";
    L.e("修改个人资料url "+url);
    JSONObject object = new JSONObject();
    try {
        object.put("gender", gender);

    } catch (JSONException e) {
        e.printStackTrace();
    }
    ApiRequest.ins().post(url, object.toString(),listener);
}

/**
 * 修改个人信息生日
 * @param birthday
 * @param listener
 */
public static void editBrithday(String birthday,BaseJsonRes listener) {
    String url = App.getBASE_URL() + "/app/member/birth";
    L.e("修改个人资料url "+url);
    JSONObject object = new JSONObject();
    try {
        // The date text goes under the key birth unchanged, so any format checking has to happen
        // before this call.
        object.put("birth", birthday);

    } catch (JSONException e) {
        e.printStackTrace();
    }
    ApiRequest.ins().post(url, object.toString(),listener);
}
/**
 * 修改个人签名
 * @param signature
 * @param listener
 */
public static void editSignature(String signature,BaseJsonRes listener) {
    String url = App.getBASE_URL() + "/app/member/signature";
    L.e("修改个人资料url "+url);
    JSONObject object = new JSONObject();
    try {
        object.put("signature", signature);

    } catch (JSONException e) {
        e.printStackTrace();
    }
    ApiRequest.ins().post(url, object.toString(),listener);
}
    /**
     * 修改个人头像
     * @param avatar
     * @param listener
     */
    public static void editAvatar(String avatar,BaseJsonRes listener) {
        String url = App.getBASE_URL() + "/app/member/avatar";
        L.e("修改个人资料url "+url);
        JSONObject object = new JSONObject();
        try {
            // avatar is sent as a plain string value, not as file bytes.
            object.put("avatar", avatar);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequest.ins().post(url, object.toString(),listener);
    }
    /**
     * 退出登录接口
     * @param listener
     */
    public static void loginOut(BaseJsonRes listener) {
        String url = App.getBASE_URL() + "/app/login/logout";
        L.e("修改个人资料url "+url);
        // Only asks the server to end the session; local token and user data are not touched here,
        // and UserManager.logout is the method that clears them.
        ApiRequest.ins().post(url, "",listener);
}
    /** 第三方登录
     * @param listener
     */
    public static void thirdLogin( BaseJsonRes listener) {
        L.e("用户登录");

       String url = App.getBASE_URL() + "/social_user_login/thirdAppLogin/{loginPluginId}" ;
        L.e("修改个人资料url"+"="+url);

        // This overload sends no parameters. The overload taking json posts its body to the same
        // path without the last segment.
        ApiRequest.ins().post(url, "", listener);
    }
    /**第三方登录绑定
     * @param json
     * @param listener
     */
    public static void bindthirdLogin(String json, BaseJsonRes listener) {
        L.e("第三方用户登录");

        String url = App.getBASE_URL() + "/app/member/bindThirdApp";
        // json must already be the full request body text; it is posted as is, without being
        // wrapped or checked.
        ApiRequest.ins().post(url, json, listener);
    }
/**第三方登录接口
 * @param json
 * @param listener
 */
public static void thirdLogin(String json, BaseJsonRes listener) {
    L.e("第三方用户登录");
    String url = App.getBASE_URL() + "/social_user_login/thirdAppLogin";
    // The json text is posted unchanged as the body, as in bindthirdLogin.
    ApiRequest.ins().post(url, json, listener);
}
    /**第三方账号解绑
     * @param loginPluginId
     * @param listener
     */
    public static void thirdOutBind(String loginPluginId, BaseJsonRes listener) {
        L.e("第三方用户登录");
        String url = App.getBASE_URL() + "/member/social_user/unbind";
        JSONObject jsonObject = new JSONObject();
        try {
            // Only the plugin id is put in the body, under loginPluginId.
            jsonObject.put("loginPluginId", loginPluginId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequest.ins().post(url, jsonObject.toString(), listener);
    }

    /**
     * 获取个人资料信息
 * @param listener
 */
public static void getProfileInfo(BaseJsonRes listener) {
    String url = App.getBASE_URL() + "/app/member/profile";
    L.e("修改个人资料url "+url);
    // Reads the profile rather than editing it, yet like the other calls without parameters it is
    // a POST with an empty body.
    ApiRequest.ins().post(url, "", listener);
}
    /**
     * 获取消息列表
     * @param pageNumber
     * @param listener
     */
    public static void getMessageList(int pageNumber,BaseJsonRes listener) {
        String url = App.getBASE_URL() + "/app/push_message/list";
        L.e("获取消息列表url "+url);
        JSONObject jsonObject = new JSONObject();
        try {
            // pageNumber is put as a JSON number, not a string, and no page size is sent.
            jsonObject.put("pageNumber", pageNumber);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequest.ins().post(url, jsonObject.toString(), listener);
    }

    /**
     * 忘记密码
     */
    public static void forgetPwd(String mobile,String verificationCode,String newPwd, BaseJsonRes listener) {
        String url = App.getBASE_URL() + "/app/login/getPwdBack";
        L.e("忘记密码 "+url);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", mobile);
            jsonObject.put("newPwd", newPwd);
            // Keys are added in a different order from the parameters. Order inside a JSON object
            // carries no meaning; only the key names matter.
            jsonObject.put("verificationCode", verificationCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequest.ins().post(url, jsonObject.toString(), listener);
    }

    /**
     * 修改密码
     */
    public static void editpwd(String mobile,String oldPwd,String newPwd, BaseJsonRes listener) {
        String url = App.getBASE_URL() + "/app/login/changePwd";
        L.e("修改密码 "+url);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", mobile);
            jsonObject.put("oldPwd", oldPwd);
            // Old and new password travel in one body with the mobile, and nothing here checks
            // that they differ.
            jsonObject.put("newPwd", newPwd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequest.ins().post(url, jsonObject.toString(), listener);
    }
    /**
     * 设置密码
     */
    public static void setpwd(String password, BaseJsonRes listener) {
        String url = App.getBASE_URL() + "/app/login/completePwd";
        L.e("设置密码 "+url);
        JSONObject jsonObject = new JSONObject();
        try {
            // Unlike editpwd, no mobile or old password is sent, only the new password under the
            // key password.
            jsonObject.put("password", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequest.ins().post(url, jsonObject.toString(), listener);
    }

    /**
     * 手机号密码登陆
     */
    public static void loginPwd(String mobile,String password, BaseJsonRes listener) {
        String url = App.getBASE_URL() + "/app/login/pwdLogin";
        L.e("手机号密码登录 "+url);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", mobile);
            // Sends password where login sends smsVerificationCode; both methods send mobile.
            jsonObject.put("password", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequest.ins().post(url, jsonObject.toString(), listener);
    }

    /**
     * 第三方绑定手机号
     */
    public static void bindPhone(String loginPluginId,String uniqueId,String mobile,String verificationCode, BaseJsonRes listener) {
        String url = App.getBASE_URL() + "/app/login/completeMobile";
        L.e("第三方账号绑定手机号 "+url);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", mobile);
            jsonObject.put("loginPluginId", loginPluginId);
            jsonObject.put("uniqueId", uniqueId);
            // All four values go into one flat object, each under its own key, exactly as given.
            jsonObject.put("verificationCode", verificationCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequest.ins().post(url, jsonObject.toString(), listener);
    }

}

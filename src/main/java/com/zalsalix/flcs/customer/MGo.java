/*
 * Static helpers that start the app's screens and hand off to system apps. Most screens open
 * through ContentActivity: getFragmentIntent stores an int page key, and each go* method adds a
 * title and the IDs that page needs. Launches then pass through startActivity(Activity, Intent),
 * which adds the left-push transition, while finish pairs with the right-push one. A few launches
 * use startActivityForResult, so the caller's onActivityResult receives the result under the
 * request code shown there. The class holds no state, so these methods can be called in any order.
 */
package com.zalsalix.flcs.customer;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.app.ActivityCompat;

import com.zalsalix.flcs.customer.app.activity.ContentActivity;
import com.zalsalix.flcs.customer.app.activity.ShowPhotoActivity;
import com.zalsalix.flcs.customer.app.activity.SignatureActivity;
import com.zalsalix.flcs.customer.app.activity.WebActivityNoBackActivity;
import com.zalsalix.flcs.customer.app.activity.WebViewActivity;
import com.zalsalix.flcs.customer.app.activity.WebViewMapActivity;
import com.zalsalix.flcs.customer.bean.CardedInfo;
import com.zalsalix.flcs.customer.bean.SecurityInfo;
import com.zalsalix.flcs.customer.utils.L;

/**
 * activity 跳转工具类
 */
public class MGo {

    /**
     * 当前界面的Finish，退出动画
     *
     * @param activity
     */
    public static void finish(Activity activity) {
        // The transition is overridden after finish so that it applies to this activity's closing;
        // push_right is the reverse of the push_left pair used when opening.
        activity.finish();
        activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    /**
     * 跳转到新界面
     *
     * @param activity 当前界面
     * @param cls      目标Activity
     *                 设置跳转动画
     */
    public static void startActivity(Activity activity, Class<?> cls) {
        // Builds an explicit intent with no extras, so the target class must not need any.
        Intent intent = new Intent();
        intent.setClass(activity, cls);
        activity.startActivity(intent);
        // overridePendingTransition only affects the transition that was just requested, so it has
        // to follow startActivity.
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * 跳转到新界面
     *
     * @param activity 当前界面
     *                 设置跳转动画
     */
    public static void startActivity(Activity activity, Intent intent) {
        // The intent is launched as the caller built it; only the push_left animation is added.
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    protected static Intent getContentActivityIntent(Context context) {
        // Returns a bare explicit intent for ContentActivity; getFragmentIntent builds on it, and
        // nothing else here calls it directly.
        Intent intent = new Intent(context, ContentActivity.class);
        return intent;
    }

    /**
     * The key is an int that ContentActivity maps to a fragment. The same key always opens the
     * same page: for example, ACCOUNT_FRAGMENT is used by both goAccount and goOutBind, and
     * CREDIT_CARDED_COMMIT_FRAGMENT by both the view and confirm ID-card pages. Only the title and
     * other extras differ between them.
     */
    protected static Intent getFragmentIntent(Context context, int key) {
        Intent intent = getContentActivityIntent(context);
        // The page key goes under "key_fragment"; every other extra is added afterwards by the
        // calling go* method.
        intent.putExtra("key_fragment", key);
        return intent;
    }

    /**
     * 跳转到主界面
     *
     * @param activity 当前界面
     */
    public static void goMainActivity(Activity activity) {
        // startActivity(Activity, Class) has already set this same animation pair, so requesting
        // it again leaves the visible transition unchanged.
        startActivity(activity, MainActivity.class);
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * 跳转到选车界面
     *
     * @param activity 当前界面
     */
    public static void goSelectCarActivity(Activity activity) {
        // Uses the same pattern as goMainActivity: a class-based launch, then the same pair of
        // animations requested again.
        startActivity(activity, SelectCarActivity.class);
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }


    /**
     * 跳转到资料设置界面
     *
     * @param activity 当前界面
     */
    public static void goSettingProfile(Activity activity) {
        // Only the page key is sent, with no "key_title" extra, unlike the other ContentActivity
        // launches below.
        startActivity(activity, getFragmentIntent(activity, ContentActivity.SETTING_PROFILE));
    }

    /**
     * 跳转到登录界面
     *
     * @param activity 当前界面
     */
    public static void goLogin(Activity activity) {
        Intent intent = getFragmentIntent(activity, ContentActivity.LOGIN_FRAGMENT);
        // The title is resolved from resources with the calling activity at call time, so it
        // follows that activity's current locale.
        intent.putExtra("key_title", activity.getString(R.string.txt_login));
        startActivity(activity, intent);
    }

    /**
     * 跳转到登录密码登录界面
     *
     * @param activity 当前界面
     */
    public static void goPwdLogin(Activity activity) {
        Intent intent = getFragmentIntent(activity, ContentActivity.PWDLOGIN_FRAGMENT);
        // Sends the same title string as goLogin, so the two pages differ only by their page key.
        intent.putExtra("key_title", activity.getString(R.string.txt_login));
        startActivity(activity, intent);
    }

    /**
     * 跳转到设置页面
     *
     * @param activity 当前界面
     */
    public static void goSetting(Activity activity) {
        Intent setting = getFragmentIntent(activity, ContentActivity.SETTING_FRAGMENT);
        setting.putExtra("key_title", activity.getString(R.string.setting_title));
        startActivity(activity, setting);
    }

    /**
     * 跳转到注册界面
     *
     * @param activity 当前界面
     */
    public static void goRegister(Activity activity, int action, String openId, int logintype) {
        Intent intent = getFragmentIntent(activity, ContentActivity.REGISTER_FRAGMENT);
        intent.putExtra("key_title", activity.getString(R.string.txt_register));
        // The int action goes under Constants.ACTION; goSupplyUpPhoto puts a String under the same
        // key, so the reading page must use the type its caller sent.
        intent.putExtra(Constants.ACTION, action);
        // openId and logintype are passed through unchanged; a null openId is stored as a null
        // extra.
        intent.putExtra("openid", openId);
        intent.putExtra("logintype", logintype);
        startActivity(activity, intent);
    }

    /**
     * 跳转到修改密码界面
     *
     * @param activity 当前界面
     */
    public static void goEditPwd(Activity activity) {
        Intent intent = getFragmentIntent(activity, ContentActivity.SETTING_PSW);
        // The title comes from a string resource, like the other settings pages; the credit pages
        // further down use literal Chinese titles.
        intent.putExtra("key_title", activity.getString(R.string.setting_editpwd));
        startActivity(activity, intent);
    }

    /**
     * 跳转到忘记密码界面
     *
     * @param activity 当前界面
     */
    public static void goForgetPwd(Activity activity) {
        Intent intent = getFragmentIntent(activity, ContentActivity.FORGET_PSW);
        intent.putExtra("key_title", activity.getString(R.string.setting_forgetpwd));
        startActivity(activity, intent);
    }

    /**
     * 跳转到修改用户信息
     *
     * @param activity 当前界面
     */
    public static void goEditUser(Activity activity) {
        Intent intent = getFragmentIntent(activity, ContentActivity.EDITPROFILE_FRAGMENT);
        intent.putExtra("key_title", activity.getString(R.string.setting_profile));
        startActivity(activity, intent);
    }

    /**
     * 跳转到账号界面
     *
     * @param activity 当前界面
     */
    public static void goAccount(Activity activity) {
        Intent intent = getFragmentIntent(activity, ContentActivity.ACCOUNT_FRAGMENT);
        intent.putExtra("key_title", activity.getString(R.string.setting_account));
        startActivity(activity, intent);
    }

    /**
     * 跳转到账号界面
     *
     * @param activity 当前界面
     */
    public static void goOutBind(Activity activity) {
        // Uses the same page key and title as goAccount, so the intent it launches matches
        // goAccount's exactly.
        Intent intent = getFragmentIntent(activity, ContentActivity.ACCOUNT_FRAGMENT);
        intent.putExtra("key_title", activity.getString(R.string.setting_account));
        startActivity(activity, intent);
    }

    /**
     * 跳转到地址列表界面
     *
     * @param activity 当前界面
     */
    public static void goAddress(Activity activity) {
        Intent intent = getFragmentIntent(activity, ContentActivity.ADDRESS_FRAGMENT);
        // Sets "key_is_hide_title" to true instead of giving a "key_title", so this page gets no
        // title extra.
        intent.putExtra("key_is_hide_title", true);
        startActivity(activity, intent);
    }

    /**
     * 跳转到编辑地址界面
     *
     * @param activity 当前界面
     */
    public static void goEditAddress(Activity activity, Boolean type) {
        Intent intent = getFragmentIntent(activity, ContentActivity.EDIT_ADDRESS_FRAGMENT);
        // A boxed Boolean matches putExtra(String, Serializable) before any unboxing is tried, so
        // a null type is stored as null and getBooleanExtra then returns its default.
        intent.putExtra("key_type", type);
        intent.putExtra("key_title", activity.getString(R.string.setting_address));
        startActivity(activity, intent);
    }

    /**
     * 跳转到我的订单列表界面
     *
     * @param activity 当前界面
     */
    public static void goMyOrder(Activity activity) {
        Intent intent = getFragmentIntent(activity, ContentActivity.MYORDER_FRAGMENT);
        // The order list gets only a title; any filtering must happen inside the page itself.
        intent.putExtra("key_title", activity.getString(R.string.profile_my_order));
        startActivity(activity, intent);
    }

    /**
     * 跳转到消息列表界面
     *
     * @param activity 当前界面
     */
    public static void goMessageList(Activity activity) {
        Intent intent = getFragmentIntent(activity, ContentActivity.MESSAGE_FRAGMENT);
        intent.putExtra("key_title", activity.getString(R.string.profile_message));
        startActivity(activity, intent);
    }

    /**
     * 跳转到关于界面
     *
     * @param activity 当前界面
     */
    public static void goAbout(Activity activity) {
        Intent intent = getFragmentIntent(activity, ContentActivity.ABOUT_FRAGMENT);
        intent.putExtra("key_title", activity.getString(R.string.profile_about));
        startActivity(activity, intent);
    }

    /**************************************************信审**************************************************/

    /**
     * 跳转到提交成功界面
     *
     * @param activity 当前界面
     */
    public static void goCreditSuccess(Activity activity) {
        Intent intent = getFragmentIntent(activity, ContentActivity.MY_CREDIT_SUCCESS);
        // The title is a single space rather than an empty string, so the page receives a
        // non-empty but blank title.
        intent.putExtra("key_title", " ");
        startActivity(activity, intent);
    }

    //调用webview界面
    public static void goWeb(Activity activity, String title, String url, Boolean isHide) {
        Intent web = new Intent(activity, WebViewActivity.class);
        web.putExtra("key_title", title);
        L.e("获取当前goWeb title" + title);
        // isHide is boxed, so as with goEditAddress it is stored through the Serializable overload
        // and a null reaches the page as a missing value.
        web.putExtra("key_is_hide_title", isHide);
        // The URL is stored unchanged; goWeb does not check it or route external links, and
        // openOutside is the helper that makes that choice.
        web.putExtra("key_url", url);
        startActivity(activity, web);
    }

    //本应用以外的网页交给浏览器打开，不在带 android 接口的页面中加载；其他协议照旧
    public static boolean openOutside(Activity activity, String url) {
        if (App.isOwnUrl(url) || !url.startsWith("http")) {
            return false;
        }
        // Starts an implicit ACTION_VIEW with no transition override. If no app can handle the
        // URI, startActivity throws ActivityNotFoundException to the caller.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        return true;
    }

    //调用webviewMap界面
    public static void goWebMap(Activity activity, String title, String url, Boolean isHide) {
        // Uses the same extras as goWeb but opens WebViewMapActivity, so the map page can read the
        // same three keys.
        Intent web = new Intent(activity, WebViewMapActivity.class);
        web.putExtra("key_title", title);
        L.e("获取当前goWebMap title" + title);
        web.putExtra("key_is_hide_title", isHide);
        web.putExtra("key_url", url);
        startActivity(activity, web);
    }

    //调用webview不带返回键界面
    public static void goWebNoback(Activity activity, String title, String url, Boolean isHide) {
        // Only the URL is stored; title and isHide are accepted but never put into the intent.
        Intent web = new Intent(activity, WebActivityNoBackActivity.class);
        web.putExtra("key_url", url);
        startActivity(activity, web);
    }

    /**
     * 跳转到补充资料界面
     *
     * @param activity 当前界面
     */
    public static void goSupply(Activity activity, String id, String customId) {
        Intent intent = getFragmentIntent(activity, ContentActivity.SUPPLY_FRAGMENT);
        // The credit-review pages from here on use literal titles, while the earlier pages use
        // string resources.
        intent.putExtra("key_title", "补充资料");
        // The order ID and customer ID keys are shared by most supply pages, so the pages they
        // open in turn can pass both IDs along.
        intent.putExtra(Constants.OrderId, id);
        intent.putExtra(Constants.CustomID, customId);
        startActivity(activity, intent);
    }

    /**
     * 跳转到职业信息界面
     *
     * @param activity 当前界面
     */
    public static void goSupplyJob(Activity activity, String id, String customId, int type) {
        Intent intent = getFragmentIntent(activity, ContentActivity.SUPPLY_JOB_FRAGMENT);
        intent.putExtra("key_title", "职业信息");
        intent.putExtra(Constants.TYPE, type);
        intent.putExtra(Constants.OrderId, id);
        intent.putExtra(Constants.CustomID, customId);
        startActivity(activity, intent);
    }

    /**
     * 跳转到紧急联系人界面
     *
     * @param activity 当前界面
     */
    public static void goSupplyContacts(Activity activity, String id, String customId, int status, int type) {
        Intent intent = getFragmentIntent(activity, ContentActivity.SUPPLY_CONTACTS_FRAGMENT);
        // A status of exactly 1 gets the first-contact title; any other value, such as 2 or 0,
        // gets the second-contact title. The status itself is also sent so the page knows which
        // contact it is editing.
        if (status == 1) {
            intent.putExtra("key_title", "紧急联系人详情");
        } else {
            intent.putExtra("key_title", "第二紧急联系人详情");
        }
        intent.putExtra(Constants.STATUS, status);
        intent.putExtra(Constants.TYPE, type);
        intent.putExtra(Constants.OrderId, id);
        intent.putExtra(Constants.CustomID, customId);
        startActivity(activity, intent);
    }


    /**
     * 跳转到婚姻信息界面
     *
     * @param activity 当前界面
     */
    public static void goSupplyMarriage(Activity activity, String id, String customId, int type) {
        Intent intent = getFragmentIntent(activity, ContentActivity.SUPPLY_MARRIAGE_FRAGMENT);
        intent.putExtra("key_title", "婚姻信息详情");
        intent.putExtra(Constants.TYPE, type);
        intent.putExtra(Constants.OrderId, id);
        intent.putExtra(Constants.CustomID, customId);
        startActivity(activity, intent);
    }


    /**
     * 跳转到婚姻状况界面
     *
     * @param activity 当前界面
     */
    public static void goSupplyMarriage01(Activity activity, String id, String customId, int type) {
        Intent intent = getFragmentIntent(activity, ContentActivity.SUPPLY_MARRIAGE01_FRAGMENT);
        // Same extras as goSupplyMarriage; only the page key and title differ.
        intent.putExtra("key_title", "婚姻状况");
        intent.putExtra(Constants.TYPE, type);
        intent.putExtra(Constants.OrderId, id);
        intent.putExtra(Constants.CustomID, customId);
        startActivity(activity, intent);
    }


    /**
     * 跳转到房产类型选择页面
     *
     * @param activity 当前界面
     */
    public static void goSupplyHouse01(Activity activity, String customId, int type) {
        Intent intent = getFragmentIntent(activity, ContentActivity.SUPPLY_HOUSE01_FRAGMENT);
        intent.putExtra("key_title", "房产类型选择");
        intent.putExtra(Constants.TYPE, type);
        // No order ID is sent here, so this page has only the customer ID and type to work with.
        intent.putExtra(Constants.CustomID, customId);
        startActivity(activity, intent);
    }

    /**
     * 跳转到新产品推荐
     * @param activity 当前界面
     * @param id
     */
    public static void goCreditNewPlan(Activity activity, String id) {
        Intent intent = getFragmentIntent(activity, ContentActivity.CREDIT_NEWPLAN_FRAGMENT);
        intent.putExtra("key_title", "新产品推荐");
        // Only the order ID is sent; the page gets no customer ID or type.
        intent.putExtra(Constants.OrderId, id);
        startActivity(activity, intent);
    }

    /**
     * 跳转到学历选择
     *
     * @param activity 当前界面
     */
    public static void goSupplyEducation(Activity activity, String customId, int type) {
        Intent intent = getFragmentIntent(activity, ContentActivity.SUPPLY_EDUCATION_FRAGMENT);
        intent.putExtra("key_title", "选择学历");
        intent.putExtra(Constants.TYPE, type);
        // Like goSupplyHouse01, this sends only the customer ID and type, with no order ID.
        intent.putExtra(Constants.CustomID, customId);
        startActivity(activity, intent);
    }


    /**
     * 跳转到担保人信息界面
     *
     * @param activity 当前界面
     */
    public static void goSecurity01(Activity activity, String customId, int type) {
        Intent intent = getFragmentIntent(activity, ContentActivity.SUPPLY_SECURITY01_FRAGMENT);
        intent.putExtra("key_title", "添加担保人");
        intent.putExtra(Constants.TYPE, type);
        // The first guarantor step has no SecurityInfo yet; goSecurity02 and goSecurity03 carry it
        // forward under Constants.DATA.
        intent.putExtra(Constants.CustomID, customId);
        startActivity(activity, intent);
    }

    /**
     * 跳转到担保人详情填写界面
     *
     * @param activity 当前界面
     */
    public static void goSecurity02(Activity activity, SecurityInfo back, int type) {
        Intent intent = getFragmentIntent(activity, ContentActivity.SUPPLY_SECURITY02_FRAGMENT);
        intent.putExtra("key_title", "添加担保人");
        intent.putExtra(Constants.TYPE, type);
        // putExtra only compiles if SecurityInfo is Parcelable or Serializable; the object is
        // placed under Constants.DATA for the next guarantor step.
        intent.putExtra(Constants.DATA, back);
        startActivity(activity, intent);
    }

    /**
     * 跳转到担保人详情拍照界面
     *
     * @param activity 当前界面
     */
    public static void goSecurity03(Activity activity, SecurityInfo back, int type) {
        Intent intent = getFragmentIntent(activity, ContentActivity.SUPPLY_SECURITY03_FRAGMENT);
        intent.putExtra("key_title", "添加担保人");
        intent.putExtra(Constants.TYPE, type);
        // Same extras as goSecurity02; only the page key differs, so both steps receive the same
        // guarantor data and type.
        intent.putExtra(Constants.DATA, back);
        startActivity(activity, intent);
    }

    /**
     * 跳转到补充资料拍照界面
     *
     * @param activity 当前界面
     */
    public static void goSupplyUpPhoto(Activity activity, String id, String customId, int type, String code, String key_title) {
        Intent intent = getFragmentIntent(activity, ContentActivity.SUPPLY_INCOME_FRAGMENT);
        // The caller supplies the title, so one photo page can serve several document kinds. The
        // document code goes under Constants.ACTION as a String.
        intent.putExtra("key_title", key_title);
        intent.putExtra(Constants.ACTION, code);
        intent.putExtra(Constants.TYPE, type);
        intent.putExtra(Constants.OrderId, id);
        intent.putExtra(Constants.CustomID, customId);
        startActivity(activity, intent);
    }


    /**
     * 跳转到补充资料进件关联拍照界面
     *
     * @param activity 当前界面
     */
    public static void goSupplyUpAllPhoto(Activity activity, String id, String customId, int type) {
        Intent intent = getFragmentIntent(activity, ContentActivity.SUPPLY_ALLUPFILE_FRAGMENT);
        // Takes the same order ID, customer ID and type as goSupplyUpPhoto, but has a fixed title
        // and no document code.
        intent.putExtra("key_title", "产品关联证明");
        intent.putExtra(Constants.TYPE, type);
        intent.putExtra(Constants.OrderId, id);
        intent.putExtra(Constants.CustomID, customId);
        startActivity(activity, intent);
    }

    /**
     * 跳转到地址信息界面
     *
     * @param activity 当前界面
     */
    public static void goCreditAddress(Activity activity, String id, String customId, int type) {
        Intent intent = getFragmentIntent(activity, ContentActivity.CREDIT_ADDRESS_FRAGMENT);
        intent.putExtra("key_title", "地址信息");
        intent.putExtra(Constants.TYPE, type);
        intent.putExtra(Constants.OrderId, id);
        intent.putExtra(Constants.CustomID, customId);
        startActivity(activity, intent);
    }

    /**
     * 跳转到地址信息查阅和编辑界面
     *
     * @param activity 当前界面
     */
    public static void goCreditAddressProfile(Activity activity, int type, String creditReviewId) {
        Intent intent = getFragmentIntent(activity, ContentActivity.CREDIT_ADDRESS_FRAGMENT_PROFILE);
        intent.putExtra("key_title", "地址信息");
        intent.putExtra(Constants.TYPE, type);
        // The review ID goes under the literal key "creditReviewId", and no order or customer ID
        // is sent, unlike goCreditAddress.
        intent.putExtra("creditReviewId", creditReviewId);
        startActivity(activity, intent);
    }


    /**
     * 跳转到选择商品界面
     *
     * @param activity 当前界面
     */
    public static void goCreditProduct(Activity activity, String id) {
        Intent intent = getFragmentIntent(activity, ContentActivity.CREDIT_PRODUCT_FRAGMENT);
        intent.putExtra("key_title", "选择商品");
        // Passes a single ID under Constants.ID; goCarDetailCreditProduct opens the same page with
        // preset product fields instead.
        intent.putExtra(Constants.ID, id);
        startActivity(activity, intent);
    }


    /**
     * 跳转到详情界面选择商品界面
     *
     * @param activity 当前界面
     */
    public static void goCarDetailCreditProduct(Activity activity, String firstPaymentValue, String planAmountValue,
                                                String idValue, String tbCommodityProductId, String referred, String name) {
        // This reuses the product page's key but passes preset product values instead of
        // Constants.ID, so the page must handle either set of extras.
        Intent intent = getFragmentIntent(activity, ContentActivity.CREDIT_PRODUCT_FRAGMENT);
        intent.putExtra("key_title", "选择商品");
        // These six values go under literal keys, and each one is stored as given, null included.
        intent.putExtra("firstPaymentValue", firstPaymentValue);
        intent.putExtra("planAmountValue", planAmountValue);
        intent.putExtra("idValue", idValue);
        intent.putExtra("tbCommodityProductId", tbCommodityProductId);
        intent.putExtra("referred", referred);
        intent.putExtra("name", name);
        startActivity(activity, intent);
    }

    /**
     * 跳转到上传身份证详情页面
     *
     * @param activity 当前界面
     */
    public static void goCreditCarded(Activity activity, CardedInfo orderInfo) {
        Intent intent = getFragmentIntent(activity, ContentActivity.CREDIT_CARDED_FRAGMENT);
        intent.putExtra("key_title", "上传身份证");
        intent.putExtra(Constants.VALUES, orderInfo);
        // Request code 36 comes back in the caller's onActivityResult. goGetCreditCarded uses 36
        // too, so the two can't be told apart by request code alone. No transition is overridden
        // here.
        activity.startActivityForResult(intent, 36);
    }

    /**
     * 跳转到上传身份证详首页情页面
     *
     * @param activity 当前界面
     */
    public static void goCreditCardedHome(Activity activity) {
        Intent intent = getFragmentIntent(activity, ContentActivity.CREDIT_CARDED_FRAGMENT_HOME);
        intent.putExtra("key_title", "上传身份证");
        // Request code 86 marks the result from this home page. Unlike goCreditCarded, the
        // push_left animation is set here by hand, because startActivityForResult skips the
        // startActivity wrapper.
        activity.startActivityForResult(intent, 86);
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }


    /**
     * 跳转到身份证详情页面
     *
     * @param activity 当前界面
     */
    public static void goGetCreditCarded(Activity activity, String id, CardedInfo orderInfo) {
        Intent intent = getFragmentIntent(activity, ContentActivity.CREDIT_CARDED_COMMIT_FRAGMENT);
        intent.putExtra("key_title", "查看身份证");
        intent.putExtra(Constants.ID, id);
        intent.putExtra(Constants.VALUES, orderInfo);
        // Uses the same request code 36 as goCreditCarded, while the commit page key and the
        // "查看身份证" title set this launch apart.
        activity.startActivityForResult(intent, 36);
    }


    /**
     * 跳转到身份证详情首页页面
     *
     * @param activity 当前界面
     */
    public static void goGetCreditCardedHome(Activity activity, CardedInfo orderInfo) {
        Intent intent = getFragmentIntent(activity, ContentActivity.CREDIT_CARDED_COMMIT_FRAGMENT_HOME);
        intent.putExtra("key_title", "查看身份证");
        intent.putExtra(Constants.VALUES, orderInfo);
        // Request code 87 is used only here, so the caller can tell this result apart from the 36
        // and 86 launches.
        activity.startActivityForResult(intent, 87);
    }


    /**
     * 跳转到确认身份证详情页面
     *
     * @param activity 当前界面
     */
    public static void goCreditCommitCarded(Activity activity, String id, CardedInfo orderInfo) {
        Intent intent = getFragmentIntent(activity, ContentActivity.CREDIT_CARDED_COMMIT_FRAGMENT);
        intent.putExtra("key_title", "确认身份证");
        intent.putExtra(Constants.ID, id);
        intent.putExtra(Constants.VALUES, orderInfo);
        // Uses the same page key as goGetCreditCarded but a different title, and it is a plain
        // launch, so no result comes back to the caller.
        startActivity(activity, intent);
    }


    /**
     * 跳转到驾驶证界面
     *
     * @param activity 当前界面
     */
    public static void goCreditDriver(Activity activity, String id, String customId, int type) {
        Intent intent = getFragmentIntent(activity, ContentActivity.CREDIT_DRIVER_FRAGMENT);
        // Sends the same order ID, customer ID and type as the supply pages, so the
        // driver's-licence page can pass them on.
        intent.putExtra("key_title", "上传驾照");
        intent.putExtra(Constants.TYPE, type);
        intent.putExtra(Constants.OrderId, id);
        intent.putExtra(Constants.CustomID, customId);
        startActivity(activity, intent);
    }

    /**
     * 跳转到人脸识别界面
     *
     * @param activity 当前界面
     */
    public static void goCreditFace(Activity activity, String id, String customId, int type) {
        Intent intent = getFragmentIntent(activity, ContentActivity.CREDIT_FACE_FRAGMENT);
        // Uses the same extras as goCreditDriver; only the page key and title differ.
        intent.putExtra("key_title", "人脸识别");
        intent.putExtra(Constants.TYPE, type);
        intent.putExtra(Constants.OrderId, id);
        intent.putExtra(Constants.CustomID, customId);
        startActivity(activity, intent);
    }

    /**
     * 跳转到信审状态
     *
     * @param activity 当前界面
     */
    public static void goCreditState(Activity activity, String id, String customId, Boolean isManualReview) {
        Intent intent = getFragmentIntent(activity, ContentActivity.CREDIT_STATE_FRAGMENT);
        // isManualReview is unboxed here, so a null value throws NullPointerException before
        // anything is launched.
        if (isManualReview) {
            intent.putExtra("key_title", "人工信审");
        } else {
            intent.putExtra("key_title", "大数据信审");
        }
        // A Boolean goes under Constants.TYPE here, while most other pages store an int under that
        // key, so the state page must read it as a boolean.
        intent.putExtra(Constants.TYPE, isManualReview);
        intent.putExtra(Constants.OrderId, id);
        intent.putExtra(Constants.CustomID, customId);
        startActivity(activity, intent);
    }

    /**
     * 跳转到我的信审资料
     *
     * @param activity 当前界面
     */
    public static void goMyCredit(Activity activity) {
        Intent intent = getFragmentIntent(activity, ContentActivity.MY_CREDIT_STATE_FRAGMENT);
        // Sends no IDs, so the page must load the current user's review data by itself.
        intent.putExtra("key_title", "我的信审资料");
        startActivity(activity, intent);
    }

    /**
     * 拨打电话
     *
     * @param phone
     */
    public static void callPhone(Activity activity, String phone) {
        Intent intent = new Intent(Intent.ACTION_CALL);
        // The number is joined to "tel:" without any checks, so a null phone produces "tel:null".
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        // When CALL_PHONE has not been granted, the method returns without placing the call or
        // asking for permission, so callers must request it first.
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // ACTION_CALL dials straight away, and it is started without the usual slide animation.
        activity.startActivity(intent);
    }

    /**
     * 签字
     *
     * @param activity
     */
    public static void goSignature(Activity activity, int type, String orderId, String userId, String contractCode) {
        Intent intent = new Intent(activity, SignatureActivity.class);
        // The int type goes under Constants.ACTION, while the order ID and customer ID use the
        // same keys as the credit pages.
        intent.putExtra(Constants.ACTION, type);
        intent.putExtra(Constants.OrderId, orderId);
        intent.putExtra(Constants.CustomID, userId);
        intent.putExtra("contractCode", contractCode);
        startActivity(activity, intent);
    }

    /**
     * 签字
     *
     * @param activity
     */
    public static void goSignature(Activity activity, int type, String orderId, String userId, String contractCode, Boolean biaoshi) {
        Intent intent = new Intent(activity, SignatureActivity.class);
        intent.putExtra(Constants.ACTION, type);
        intent.putExtra(Constants.OrderId, orderId);
        intent.putExtra(Constants.CustomID, userId);
        // This overload adds only the Boolean under Constants.TYPE; the other extras match the
        // five-argument version.
        intent.putExtra(Constants.TYPE, biaoshi);
        intent.putExtra("contractCode", contractCode);
        startActivity(activity, intent);
    }

    /**
     * 签字
     *
     * @param activity
     */
    public static void goSignaturePDF(Activity activity, int type, String orderId, String userId, String contractCode) {
        Intent intent = new Intent(activity, SignatureActivity.class);
        intent.putExtra(Constants.ACTION, type);
        // The order ID goes under Constants.tradeInfoCode rather than Constants.OrderId, so
        // SignatureActivity finds it under a different key on this path.
        intent.putExtra(Constants.tradeInfoCode, orderId);
        intent.putExtra(Constants.CustomID, userId);
        intent.putExtra("contractCode", contractCode);
        startActivity(activity, intent);
    }

    public static void showPhotoActivity(Activity activity, String paths) {
        Intent intent = new Intent(activity, ShowPhotoActivity.class);
        // paths is sent as a single String under Constants.DATA, and the activity is started
        // directly with no custom transition.
        intent.putExtra(Constants.DATA, paths);
        activity.startActivity(intent);
    }

    /**
     * 调用短信界面
     *
     * @param context
     */
    public static void sendSMS(Context context, String phoneNumber, String content) {
        // The recipient is not in the URI; it travels in the "address" extra, and the text in
        // "sms_body".
        Uri smsToUri = Uri.parse("smsto:");
        Intent sendIntent = new Intent(Intent.ACTION_VIEW, smsToUri);
        //发送消息的电话号码
        sendIntent.putExtra("address", phoneNumber);
        //消息内容
        sendIntent.putExtra("sms_body", content);
        // Intent.setType clears the data URI set by the constructor, so the intent that is
        // launched carries only this MIME type and the two extras.
        sendIntent.setType("vnd.android-dir/mms-sms");
        // The start goes through the given Context, so callers can pass a non-Activity context
        // here, and no transition is overridden.
        context.startActivity(sendIntent);
    }

    /**
     * 打开地图
     *
     * @param context
     */
    public static void showMap(Context context, String mapLat, String mapLon) {
        // Create a Uri from an intent string. Use the result to create an Intent.
        Uri gmmIntentUri = Uri.parse("geo:" + mapLat + "," + mapLon + "?q="
                + Uri.encode(mapLat + "," + mapLon));
        // Create an Intent from gmmIntentUri. Set the action to ACTION_VIEW
        Intent mapIntent = new Intent(Intent.ACTION_VIEW);
        // 弹出地图应用选择框
        Intent destIntent = Intent.createChooser(mapIntent, "请选择地图软件");
        // The data is set on mapIntent after the chooser was created around it. For mapLat "31.2"
        // and mapLon "121.5", the URI is geo:31.2,121.5?q=31.2%2C121.5, because Uri.encode escapes
        // the comma.
        mapIntent.setData(gmmIntentUri);
        // Attempt to start an activity that can handle the Intent
        if (mapIntent.resolveActivity(context.getPackageManager()) != null) {
            // The chooser starts only if some app resolves the geo intent; otherwise the method
            // returns without any message.
            context.startActivity(destIntent);
        }
    }


    /**
     * 跳转到上传身份证界面
     *
     * @param activity 当前界面
     */
    public static void showCredit(Context activity, String tbOrderWebQuoteId, String tbCommodityInfoId, String tbProductInfoId, String tbChannelInfoId) {
        CardedInfo cardedInfo = new CardedInfo();
        // A null order ID or the string "0" both become an empty order ID, while any other value
        // is kept; for example, "0" becomes "" and "125" stays "125".
        if (tbOrderWebQuoteId != null && !tbOrderWebQuoteId.equals("0")) {
            cardedInfo.setOrderId(tbOrderWebQuoteId);
        } else {
            cardedInfo.setOrderId("");
        }
        cardedInfo.setTbCommodityInfoId(tbCommodityInfoId);
        cardedInfo.setTbProductInfoId(tbProductInfoId);
        cardedInfo.setTbChannelInfoId(tbChannelInfoId);
        // The use type is always set to 1 on this path, whatever the arguments are.
        cardedInfo.setUseType(1);
        // The context is cast to Activity, so passing a Service or Application context throws
        // ClassCastException. The launch then returns its result under request code 36.
        goCreditCarded((Activity) activity, cardedInfo);
    }

    //调用webview界面
    public static void goWebView(Activity activity, String title, String url, String id, String customId, int type) {
        // Unlike goWeb, this sends no "key_is_hide_title" flag, but it adds the order ID, customer
        // ID and type for the web page.
        Intent web = new Intent(activity, WebViewActivity.class);
        web.putExtra("key_title", title);
        web.putExtra("key_url", url);
        web.putExtra(Constants.TYPE, type);
        web.putExtra(Constants.OrderId, id);
        web.putExtra(Constants.CustomID, customId);
        startActivity(activity, web);
    }

    /**
     * 跳转到PDF界面
     *
     * @param activity 当前界面
     */
    public static void goPdfShow(Activity activity, int type, String id, String customId, String url) {
        Intent intent = getFragmentIntent(activity, ContentActivity.PDF_SHOW_FRAGMENT);
        // A type of 3 gets the delivery confirmation title, 5 gets the big-data credit privacy
        // title, and any other value, 4 included, gets the lease contract title.
        if (type == 3) {
            intent.putExtra("key_title", "交车确认单");
        } else if (type == 5) {
            intent.putExtra("key_title", "大数据信审隐私条款");
        } else {
            intent.putExtra("key_title", "融资租赁合同书");
        }
        intent.putExtra(Constants.TYPE, type);
        intent.putExtra(Constants.OrderId, id);
        intent.putExtra(Constants.CustomID, customId);
        // The URL and the full set of IDs all travel with the PDF page, so it can both show and
        // act on the document.
        intent.putExtra("key_url", url);
        startActivity(activity, intent);
    }


    /**
     * 跳转到PDF界面
     *
     * @param activity 当前界面
     */
    public static void goPdfSelect(Activity activity, int type, String url) {
        Intent intent = getFragmentIntent(activity, ContentActivity.PDF_SHOW_FRAGMENT);
        // Here types 3 and 4 both get the delivery confirmation title, and every other value, 5
        // included, gets the contract title; this differs from goPdfShow for types 4 and 5.
        if (type != 3 && type != 4) {
            intent.putExtra("key_title", "融资租赁合同书");
        } else {
            intent.putExtra("key_title", "交车确认单");
        }
        intent.putExtra(Constants.TYPE, type);
        // Only the type and URL are sent, with no order or customer ID, unlike goPdfShow.
        intent.putExtra("key_url", url);
        startActivity(activity, intent);
    }

}

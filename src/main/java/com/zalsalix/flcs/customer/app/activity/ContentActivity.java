/*
 * Hosts one fragment screen chosen by the launching intent. getData passes the intent to
 * swichFragment, which sets the title bar from "key_title" and "key_is_hide_title", reads the
 * integer "key_fragment", and builds the matching fragment from further extras. It then places
 * that fragment through replaceFragment into the fragmentContent container. setTitle, setRightText
 * and setCanFling are public, so the title bar and the right-fling close can still be changed
 * after a fragment is placed. initView must run before swichFragment or setTitle, because both
 * write to tvTitle, which initView looks up.
 */
package com.zalsalix.flcs.customer.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zalsalix.flcs.customer.Constants;
import com.zalsalix.flcs.customer.MGo;
import com.zalsalix.flcs.customer.R;
import com.zalsalix.flcs.customer.app.base.BaseBackActivity;
import com.zalsalix.flcs.customer.app.fragment.credit.CreditAddressFragment;
import com.zalsalix.flcs.customer.app.fragment.credit.CreditCardedCommitFragment;
import com.zalsalix.flcs.customer.app.fragment.credit.CreditCardedCommitHomeFragment;
import com.zalsalix.flcs.customer.app.fragment.credit.CreditCardedFragment;
import com.zalsalix.flcs.customer.app.fragment.credit.CreditCardedHomeFragment;
import com.zalsalix.flcs.customer.app.fragment.credit.CreditDriverFragment;
import com.zalsalix.flcs.customer.app.fragment.credit.CreditFaceFragment;
import com.zalsalix.flcs.customer.app.fragment.credit.CreditNewPlanFragment;
import com.zalsalix.flcs.customer.app.fragment.credit.CreditStateFragment;
import com.zalsalix.flcs.customer.app.fragment.credit.CreditSuccessFragemnt;
import com.zalsalix.flcs.customer.app.fragment.credit.MyCreditFragment;
import com.zalsalix.flcs.customer.app.fragment.credit.PdfShowFragment;
import com.zalsalix.flcs.customer.app.fragment.profile.MyMessageFragment;
import com.zalsalix.flcs.customer.app.fragment.supply.Security01Fragment;
import com.zalsalix.flcs.customer.app.fragment.supply.Security02Fragment;
import com.zalsalix.flcs.customer.app.fragment.supply.Security03Fragment;
import com.zalsalix.flcs.customer.app.fragment.supply.SupplyContactsFragment;
import com.zalsalix.flcs.customer.app.fragment.supply.SupplyEducationFragment;
import com.zalsalix.flcs.customer.app.fragment.supply.SupplyFragment;
import com.zalsalix.flcs.customer.app.fragment.supply.SupplyHouse01Fragment;
import com.zalsalix.flcs.customer.app.fragment.supply.SupplyJobFragment;
import com.zalsalix.flcs.customer.app.fragment.supply.SupplyMarriage01Fragment;
import com.zalsalix.flcs.customer.app.fragment.supply.SupplyMarriage02Fragment;
import com.zalsalix.flcs.customer.app.fragment.supply.SupplyUpPhotoFragment;
import com.zalsalix.flcs.customer.app.fragment.supply.SupplyUpPhototAllFragment;
import com.zalsalix.flcs.customer.app.fragment.system.AboutFragment;
import com.zalsalix.flcs.customer.app.fragment.system.SettingFragment;
import com.zalsalix.flcs.customer.app.fragment.system.WebFragment;
import com.zalsalix.flcs.customer.app.fragment.system.WebViewFragment;
import com.zalsalix.flcs.customer.app.fragment.user.AccountFragment;
import com.zalsalix.flcs.customer.app.fragment.user.EditPwdFragment;
import com.zalsalix.flcs.customer.app.fragment.user.EditUserFragment;
import com.zalsalix.flcs.customer.app.fragment.user.ForgetPwdFragment;
import com.zalsalix.flcs.customer.app.fragment.user.LoginFragment;
import com.zalsalix.flcs.customer.app.fragment.user.PofileFragment;
import com.zalsalix.flcs.customer.app.fragment.user.PwdLoginFragment;
import com.zalsalix.flcs.customer.app.fragment.user.RegisterFragment;
import com.zalsalix.flcs.customer.bean.CardedInfo;
import com.zalsalix.flcs.customer.bean.SecurityInfo;
import com.zalsalix.flcs.customer.utils.L;
import com.zalsalix.flcs.customer.utils.StringUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ContentActivity extends BaseBackActivity {

    /**
     * Screen ids compared with the "key_fragment" extra in swichFragment. They are hex literals
     * and not contiguous, so 0x19 is 25 and the next one, 0x20, is 32. Only ids that appear as
     * cases there place a fragment, and each case value must differ from the others, because Java
     * rejects duplicate labels.
     */
    public static final int USERINFO_FRAGMENT = 0x01;//用户信息
    public static final int DEPTINFO_FRAGMENT = 0x02;
    public static final int WEB_FRAGMENT = 0x03;
    public static final int LOGIN_FRAGMENT = 0x04;
    public static final int WEB_FRAGMENT_NEW = 0x05;
    public static final int NEWS_FRAGMENT = 0x06;
    public static final int MESSAGE_FRAGMENT = 0x07;
    public static final int SETTING_FRAGMENT = 0x08;
    public static final int ACCOUNT_FRAGMENT = 0x09;
    public static final int ABOUT_FRAGMENT = 0x14;
    public static final int SUPPLY_FRAGMENT = 0x15;//资料补录主页
    public static final int SUPPLY_JOB_FRAGMENT = 0x16;//工作信息
    public static final int SUPPLY_CONTACTS_FRAGMENT = 0x17;//联系人信息
    public static final int SUPPLY_MARRIAGE_FRAGMENT = 0x18;//婚姻证明信息
    public static final int SUPPLY_SECURITY01_FRAGMENT = 0x19;
    public static final int SUPPLY_SECURITY02_FRAGMENT = 0x20;
    public static final int SUPPLY_SECURITY03_FRAGMENT = 0x21;
    public static final int CREDIT_ADDRESS_FRAGMENT = 0x22;//信用申请 收货地址
    public static final int CREDIT_PRODUCT_FRAGMENT = 0x23;//信用申请 产品详情
    public static final int CREDIT_CARDED_FRAGMENT = 0x24;//信用申请 信息填写
    public static final int CREDIT_DRIVER_FRAGMENT = 0x25;//信用申请 拍摄行车证
    public static final int CREDIT_FACE_FRAGMENT = 0x26;//信用申请 人脸识别
    public static final int CREDIT_STATE_FRAGMENT = 0x27;//信用申请 申请状态
    public static final int CREDIT_CARDED_COMMIT_FRAGMENT = 0x28;//信用申请 信息确认
    public static final int SUPPLY_HOUSE01_FRAGMENT = 0x34;
    public static final int SUPPLY_HOUSE02_FRAGMENT = 0x35;
    public static final int SUPPLY_MARRIAGE01_FRAGMENT = 0x36;//婚姻证明信息
    public static final int SUPPLY_EDUCATION_FRAGMENT = 0x38;
    public static final int CREDIT_NEWPLAN_FRAGMENT = 0x37;//新方案
    public static final int SUPPLY_INCOME_FRAGMENT = 0x31;//收入证明
    public static final int EDIT_ADDRESS_FRAGMENT = 0x11;//编辑地址
    public static final int ADDRESS_FRAGMENT = 0x10;
    public static final int EDITPROFILE_FRAGMENT = 0x12;
    public static final int MYORDER_FRAGMENT = 0x13;
    public static final int SUPPLY_ALLUPFILE_FRAGMENT = 0x55;//文件上传
    public static final int CREDIT_CARDED_FRAGMENT_HOME = 0x56;
    public static final int CREDIT_CARDED_COMMIT_FRAGMENT_HOME = 0x57;//信用申请信息确认
    public static final int CREDIT_ADDRESS_FRAGMENT_PROFILE = 0x59;//个人信息 收货地址


    public static final int PDF_SHOW_FRAGMENT = 0x60;//pdf查看

    public static final int MY_CREDIT_STATE_FRAGMENT = 0x61;//申请状态
    public static final int MY_CREDIT_SUCCESS = 0x62;

    public static final int WEB = 0x58;

    public static final int SETTING_PSW = 0x63;//修改密码

    public static final int FORGET_PSW = 0x64;//忘记密码

    public static final int REGISTER_FRAGMENT = 0x65;//进入注册页面

    public static final int PWDLOGIN_FRAGMENT = 0x66;

    public static final int SETTING_PROFILE = 0x67;//设置页面


    /**
     * These request codes have the same values, 0x01 and 0x02, as USERINFO_FRAGMENT and
     * DEPTINFO_FRAGMENT, so they must not be sent as a "key_fragment" id.
     */
    public static final int REQUEST_CODE = 0x01;//回调
    public static final int REQUEST_PERMISSION = 0x02;

    /**
     * Null until initView looks it up. swichFragment and setTitle both write to it.
     */
    TextView tvTitle;
    /**
     * The right-hand action text of the title bar, which only setRightText fills and gives a click
     * listener.
     */
    private TextView txt_action_right;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getRootViewId() {
        return R.layout.activity_content;
    }

    @Override
    public boolean onRightFling() {
        // A right fling closes the screen unless the shown fragment turned that off, and returning
        // true marks the gesture as handled.
        if (isCanFling) {
            MGo.finish(this);
        }
        return true;
    }

    /**
     * Left fling and left swipe are overridden with empty bodies and no super call, so the base
     * versions do not run for this screen.
     */
    @Override
    public void onLeftFling() {
    }

    @Override
    public void onLeftSwpe() {
    }

    @Override
    public void getData() {
        // Routes the launching intent. It touches tvTitle, so it depends on initView having run
        // first.
        swichFragment(getIntent());
    }

    @Override
    public void initView() {
        // Looks up the title views used by swichFragment, setTitle and setRightText, and makes the
        // back button close the screen.
        tvTitle = findViewById(R.id.tvTitle);
        txt_action_right = findViewById(R.id.txt_action_right);
        findViewById(R.id.layout_back).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                MGo.finish(ContentActivity.this);
                // The close is called first, and the click is then reported to the Sensors Data
                // auto-track helper.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The platform back handling runs first, and MGo.finish is then still called on this
        // activity.
        super.onBackPressed();
        MGo.finish(this);
    }

    /**
     * Places at most one fragment per call. A missing "key_fragment" reads as 0, which matches no
     * case. Ids whose case is empty, or that have no case at all, add no fragment from this call.
     * Because the method is public, it can be called again with a new intent, and each matching
     * case goes through replaceFragment again.
     */
    public void swichFragment(Intent intent) {
        String title = intent.getStringExtra("key_title");
        // A null or empty title leaves whatever text the title view already shows.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        boolean isHideTitle = intent.getBooleanExtra("key_is_hide_title", false);
        // The bar is only ever hidden here and never shown again, so a later call with false
        // leaves it hidden.
        if (isHideTitle) findViewById(R.id.layout_title).setVisibility(View.GONE);
        // Missing extras fall back to defaults: TYPE reads as 0, STATUS and ACTION as 1, and
        // string or Serializable extras as null, which is passed on to the factory unchanged.
        switch (intent.getIntExtra("key_fragment", 0)) {
            case USERINFO_FRAGMENT:
                break;
            case DEPTINFO_FRAGMENT:
                break;
            // WEB_FRAGMENT and WEB_FRAGMENT_NEW both read the "url" extra but build different
            // fragment classes. Here the url is logged before use, even when it is null.
            case WEB_FRAGMENT:
                String url = intent.getStringExtra("url");
                L.e("获取url=" + url);
                replaceFragment(WebViewFragment.newInstance(url));
                break;
            case WEB_FRAGMENT_NEW:
                replaceFragment(WebFragment.newInstance(intent.getStringExtra("url")));
                break;
            case LOGIN_FRAGMENT:
                replaceFragment(LoginFragment.newInstance());
                break;
            case NEWS_FRAGMENT:
                break;
            case MESSAGE_FRAGMENT:
                replaceFragment(MyMessageFragment.newInstance());
                break;
            case SETTING_FRAGMENT:
                replaceFragment(SettingFragment.newInstance());
                break;
            case ACCOUNT_FRAGMENT:
                replaceFragment(AccountFragment.newInstance());
                break;
            case EDITPROFILE_FRAGMENT:
                replaceFragment(EditUserFragment.newInstance());
                break;
            case ABOUT_FRAGMENT:
                replaceFragment(AboutFragment.newInstance());
                break;
            case SUPPLY_FRAGMENT:
                // Most supply and credit screens take the order and customer ids from
                // Constants.OrderId and Constants.CustomID plus an integer TYPE. They are passed
                // in the order each factory expects, which differs by screen.
                String orderId01 = intent.getStringExtra(Constants.OrderId);
                String customId01 = intent.getStringExtra(Constants.CustomID);
                replaceFragment(SupplyFragment.newInstance(orderId01, customId01));
                break;
            case SUPPLY_JOB_FRAGMENT:
                int type01 = intent.getIntExtra(Constants.TYPE, 0);
                String orderId02 = intent.getStringExtra(Constants.OrderId);
                String customId02 = intent.getStringExtra(Constants.CustomID);
                replaceFragment(SupplyJobFragment.newInstance(orderId02, customId02, type01));
                break;
            case SUPPLY_CONTACTS_FRAGMENT:
                int type02 = intent.getIntExtra(Constants.TYPE, 0);
                // STATUS defaults to 1, unlike TYPE, which defaults to 0.
                int status02 = intent.getIntExtra(Constants.STATUS, 1);
                String orderId03 = intent.getStringExtra(Constants.OrderId);
                String customId03 = intent.getStringExtra(Constants.CustomID);
                replaceFragment(SupplyContactsFragment.newInstance(orderId03, customId03, status02, type02));
                break;
            case SUPPLY_MARRIAGE_FRAGMENT:
                int type03 = intent.getIntExtra(Constants.TYPE, 0);
                String orderId04 = intent.getStringExtra(Constants.OrderId);
                String customId04 = intent.getStringExtra(Constants.CustomID);
                replaceFragment(SupplyMarriage02Fragment.newInstance(orderId04, customId04, type03));
                break;
            case SUPPLY_SECURITY01_FRAGMENT:
                // The first security step takes only the customer id and type. The next two steps
                // receive a whole SecurityInfo object from Constants.DATA instead.
                int type04 = intent.getIntExtra(Constants.TYPE, 0);
                String customId08 = intent.getStringExtra(Constants.CustomID);
                replaceFragment(Security01Fragment.newInstance(customId08, type04));
                break;
            case SUPPLY_SECURITY02_FRAGMENT:
                int type08 = intent.getIntExtra(Constants.TYPE, 0);
                // Constants.DATA must hold a SecurityInfo. Any other Serializable type throws
                // ClassCastException here, and a missing one makes the log call on the next line
                // throw NullPointerException.
                SecurityInfo securityInfo02 = (SecurityInfo) intent.getSerializableExtra(Constants.DATA);
                L.e("获取用户名" + securityInfo02.getName());
                replaceFragment(Security02Fragment.newInstance(securityInfo02, type08));
                break;
            case SUPPLY_SECURITY03_FRAGMENT:
                int type13 = intent.getIntExtra(Constants.TYPE, 0);
                // Same cast as above. Without the log call, a null SecurityInfo reaches
                // Security03Fragment unchanged.
                SecurityInfo securityInfo03 = (SecurityInfo) intent.getSerializableExtra(Constants.DATA);
                replaceFragment(Security03Fragment.newInstance(securityInfo03, type13));
                break;
            case SUPPLY_HOUSE01_FRAGMENT:
                int type06 = intent.getIntExtra(Constants.TYPE, 0);
                String customId = intent.getStringExtra(Constants.CustomID);
                replaceFragment(SupplyHouse01Fragment.newInstance(customId, type06));
                break;
            case SUPPLY_MARRIAGE01_FRAGMENT:
                int type09 = intent.getIntExtra(Constants.TYPE, 0);
                String orderId13 = intent.getStringExtra(Constants.OrderId);
                String customId13 = intent.getStringExtra(Constants.CustomID);
                replaceFragment(SupplyMarriage01Fragment.newInstance(orderId13, customId13, type09));
                break;
            case SUPPLY_EDUCATION_FRAGMENT:
                int type011 = intent.getIntExtra(Constants.TYPE, 0);
                String customId1 = intent.getStringExtra(Constants.CustomID);
                replaceFragment(SupplyEducationFragment.newInstance(customId1, type011));
                break;
            case CREDIT_ADDRESS_FRAGMENT:
                int type07 = intent.getIntExtra(Constants.TYPE, 0);
                String orderId = intent.getStringExtra(Constants.OrderId);
                String customId7 = intent.getStringExtra(Constants.CustomID);
                replaceFragment(CreditAddressFragment.newInstance(orderId, customId7, type07));

                break;
            case CREDIT_PRODUCT_FRAGMENT:
                break;
            case CREDIT_CARDED_FRAGMENT:
                // CardedInfo comes from Constants.VALUES, not from Constants.DATA as SecurityInfo
                // does, and it is null when the extra is absent.
                CardedInfo cardedInfo = (CardedInfo) intent.getSerializableExtra(Constants.VALUES);
                replaceFragment(CreditCardedFragment.newInstance(cardedInfo));
                break;
            case CREDIT_NEWPLAN_FRAGMENT:
                String orderId09 = intent.getStringExtra(Constants.OrderId);
                replaceFragment(CreditNewPlanFragment.newInstance(orderId09));
                break;
            case CREDIT_DRIVER_FRAGMENT:
                int type10 = intent.getIntExtra(Constants.TYPE, 0);
                String orderId10 = intent.getStringExtra(Constants.OrderId);
                String customId10= intent.getStringExtra(Constants.CustomID);
                replaceFragment(CreditDriverFragment.newInstance(orderId10, customId10, type10));
                break;
            case CREDIT_FACE_FRAGMENT:
                int type11 = intent.getIntExtra(Constants.TYPE, 0);
                String orderId11 = intent.getStringExtra(Constants.OrderId);
                String customId11 = intent.getStringExtra(Constants.CustomID);
                replaceFragment(CreditFaceFragment.newInstance(orderId11, customId11,type11));
                break;
            case CREDIT_STATE_FRAGMENT:
                // TYPE is read as a boolean here, while the other cases read the same key as an
                // int. Android's Bundle returns the default false when the stored value is not a
                // boolean, so the sender must put a boolean.
                Boolean isManualReview = intent.getBooleanExtra(Constants.TYPE, false);
                String orderId12 = intent.getStringExtra(Constants.OrderId);
                String customId12 = intent.getStringExtra(Constants.CustomID);
                replaceFragment(CreditStateFragment.newInstance(orderId12, customId12, isManualReview));
                break;
            case CREDIT_CARDED_COMMIT_FRAGMENT:
                // The carded id comes from Constants.ID and is passed along with the CardedInfo.
                String cardedId = intent.getStringExtra(Constants.ID);
                CardedInfo cardedInfo03 = (CardedInfo) intent.getSerializableExtra(Constants.VALUES);
                replaceFragment(CreditCardedCommitFragment.newInstance(cardedId, cardedInfo03));
                break;
            case SUPPLY_ALLUPFILE_FRAGMENT:
                String customId16 = intent.getStringExtra(Constants.CustomID);
                // Here TYPE is passed as the upload status, and the factory takes the order id
                // before the customer id.
                int statusUpFile = intent.getIntExtra(Constants.TYPE, 0);
                String orderId16 = intent.getStringExtra(Constants.OrderId);
                replaceFragment(SupplyUpPhototAllFragment.newInstance(orderId16, customId16, statusUpFile));
                break;


            case CREDIT_CARDED_FRAGMENT_HOME:
                // These are the home variants of the carded screens: the first takes no extras,
                // and the commit one takes only the CardedInfo.
                replaceFragment(CreditCardedHomeFragment.newInstance());
                break;
            case CREDIT_CARDED_COMMIT_FRAGMENT_HOME:
                CardedInfo cardedInfo17 = (CardedInfo) intent.getSerializableExtra(Constants.VALUES);
                replaceFragment(CreditCardedCommitHomeFragment.newInstance(cardedInfo17));
                break;

            case SUPPLY_INCOME_FRAGMENT://移动端文件上传方式
                // ACTION is read as a String here, while the register case reads the same key as
                // an int, so each sender must use the matching type.
                String action05 = intent.getStringExtra(Constants.ACTION);
                int type05 = intent.getIntExtra(Constants.TYPE, 0);
                String orderId05 = intent.getStringExtra(Constants.OrderId);
                String customId05 = intent.getStringExtra(Constants.CustomID);
                replaceFragment(SupplyUpPhotoFragment.newInstance(orderId05, customId05, type05, action05));
                break;
            case PDF_SHOW_FRAGMENT: //查看电子合同


                // TYPE selects how the viewer is built. Values 0, 2 and 4 pass the status and the
                // "key_url" extra; for example, TYPE 2 with key_url set gives
                // PdfShowFragment.newInstance(2, url). Value 5 ignores key_url and passes the
                // order and customer ids with an empty fourth argument. Values 1, 3 and anything
                // else add no fragment.
                int statusCode = intent.getIntExtra(Constants.TYPE, 0);

                String urlPdf = intent.getStringExtra("key_url");

                if (statusCode == 0) {
                    replaceFragment(PdfShowFragment.newInstance(statusCode, urlPdf));
                } else if (statusCode == 1) {

                } else if (statusCode == 2) {

                    replaceFragment(PdfShowFragment.newInstance(statusCode, urlPdf));
                } else if (statusCode == 3) {

                } else if (statusCode == 4) {

                    replaceFragment(PdfShowFragment.newInstance(statusCode, urlPdf));
                } else if (statusCode == 5) {
                    String orderId17 = intent.getStringExtra(Constants.OrderId);
                    String customId17 = intent.getStringExtra(Constants.CustomID);
                    replaceFragment(PdfShowFragment.newInstance(statusCode, orderId17, customId17, ""));
                }


                break;
            case MY_CREDIT_STATE_FRAGMENT:
                replaceFragment(MyCreditFragment.newInstance());
                break;
            case MY_CREDIT_SUCCESS:
                replaceFragment(CreditSuccessFragemnt.newInstance());
                break;


            case SETTING_PSW://修改密码

                replaceFragment(EditPwdFragment.newInstance());
                break;
            case FORGET_PSW:

                replaceFragment(ForgetPwdFragment.newInstance());
                break;

            case REGISTER_FRAGMENT:
                // ACTION defaults to 1, so an intent without it takes the first branch, which
                // passes the "openid" extra (null if absent). Value 2 uses the overload without an
                // open id, and any other value places nothing. "logintype" defaults to 1 in both
                // branches.
                int action11 = intent.getIntExtra(Constants.ACTION, 1);
                int type18 = intent.getIntExtra("logintype", 1);
                if (action11 == 1) {
                    String openId = intent.getStringExtra("openid");
                    replaceFragment(RegisterFragment.newInstance(action11, openId, type18));
                } else if (action11 == 2) {
                    replaceFragment(RegisterFragment.newInstance(action11, type18));
                }
                break;


            case PWDLOGIN_FRAGMENT:
                replaceFragment(PwdLoginFragment.newInstance());
                break;

            case SETTING_PROFILE:
                replaceFragment(PofileFragment.newInstance());
                break;

            case CREDIT_ADDRESS_FRAGMENT_PROFILE://个人信息 收货地址
                int type20 = intent.getIntExtra(Constants.TYPE, 0);
                // The review id is read from the literal key "creditReviewId" instead of
                // Constants.OrderId, and this two-argument factory takes no customer id.
                String orderId20 = intent.getStringExtra("creditReviewId");
                replaceFragment(CreditAddressFragment.newInstance(orderId20, type20));
                break;

        }

    }

    public void replaceFragment(Fragment fragment) {
        // Every fragment chosen in swichFragment goes into R.id.fragmentContent through the base
        // overload that takes a container id.
        replaceFragment(R.id.fragmentContent, fragment);
    }

    /**
     * Checked by onRightFling, and true by default, so a right fling closes the screen until a
     * caller turns it off. It is a boxed Boolean, so setCanFling(null) makes the next right fling
     * throw NullPointerException when it is unboxed.
     */
    private Boolean isCanFling = true;

    public void setCanFling(Boolean canFling) {
        this.isCanFling = canFling;
    }

    public void setTitle(String title) {
        // Keeps the current title when StringUtils.isEmpty reports the text empty, which matches
        // how swichFragment treats "key_title". Calling it before initView throws, because tvTitle
        // is still null.
        if (!StringUtils.isEmpty(title)) tvTitle.setText(title);
    }

    public void setRightText(String text, View.OnClickListener onClickListener) {
        // Only non-empty text shows the action, and nothing here hides it again. An empty call
        // therefore keeps any earlier text and listener. The listener goes on the text view
        // itself, not on layout_text_right.
        if (!StringUtils.isEmpty(text)) {
            View layout_text_right = findViewById(R.id.layout_text_right);
            layout_text_right.setVisibility(View.VISIBLE);
            txt_action_right.setText(text);
            txt_action_right.setOnClickListener(onClickListener);
        }
    }

}

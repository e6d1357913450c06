/*
 * Shows the user's profile tab. On every resume it checks for a stored session string and switches
 * between the nickname/signature views and the not-logged-in view. When a session exists, it also
 * requests profile data, and profileCallback fills the avatar, nickname and signature on the UI
 * thread. All row clicks go through one onClick switch, which opens a screen or web page, or first
 * sends the user to password login for entries that need a session. The view fields are set by
 * PofileFragment_ViewBinding's constructor and nulled by its unbind, so they are usable only in
 * between.
 */
package com.zalsalix.flcs.customer.app.fragment.user;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.zalsalix.flcs.customer.App;
import com.zalsalix.flcs.customer.Constants;
import com.zalsalix.flcs.customer.MGo;
import com.zalsalix.flcs.customer.R;
import com.zalsalix.flcs.customer.app.base.BaseFragment;
import com.zalsalix.flcs.customer.app.dialog.MDialog;
import com.zalsalix.flcs.customer.http.BaseJsonRes;
import com.zalsalix.flcs.customer.http.NetImageUtils;
import com.zalsalix.flcs.customer.http.api.UserApiUtils;
import com.zalsalix.flcs.customer.utils.L;
import com.zalsalix.flcs.customer.utils.PreferenceUtils;
import com.zalsalix.flcs.customer.utils.StringUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.json.JSONException;
import org.json.JSONObject;

public class PofileFragment extends BaseFragment {

  /**
   * Round avatar view. It is loaded with an empty URL when no session is stored, and with the
   * profile's avatar value when the request succeeds.
   */
  @BindView(R.id.img_user_avar)
  ImageView img_user_avar;
  @BindView(R.id.txt_nickname)
  TextView txt_nickname;
  @BindView(R.id.txt_sign)
  TextView  txt_sign;
  /**
   * Visible only while no session is stored, in place of the nickname and signature labels.
   */
  @BindView(R.id.txt_nologin)
  TextView  txt_nologin;
  @BindView(R.id.layout_user)
  RelativeLayout layout_user;

  /**
   * Recomputed from the stored session on each refreshLoginState call. onClick does not use it; it
   * rereads the preference on every click.
   */
  private boolean loggedIn = false;

  /**
   * Attaches an empty Bundle, so getArguments() is non-null but carries no keys.
   */
  public static PofileFragment newInstance() {
    Bundle args = new Bundle();
    PofileFragment fragment = new PofileFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public int getRootViewId() {
    return R.layout.fragment_profile;
  }

  @Override
  public void onResume() {
    super.onResume();
    L.e("onResume");
    // Runs on every resume, not once in initUI or initData, so a session saved or cleared while
    // another screen was in front is seen when this tab shows again.
    refreshLoginState();

    // The bar style applies to the whole activity, so it is reapplied on each resume after the
    // login views are refreshed.
    ImmersionBar.with(getActivity())
        .statusBarColor(R.color.gray2)
        .fitsSystemWindows(true)
        .statusBarDarkFont(true)
        .keyboardEnable(true)
        .init();

  }

  @Override public void initUI() {
    L.e("initUI");
  }

  /**
   * A session counts as present when the stored SESSION string is non-empty by
   * StringUtils.isEmpty. The profile request is only started here; its result arrives later
   * through profileCallback. The logged-out branch overwrites the avatar preference with a single
   * space and loads the avatar view with an empty URL.
   */
  private void refreshLoginState() {
    if (StringUtils.isEmpty(PreferenceUtils.getString(context, Constants.SESSION))) {
      loggedIn = false;
    } else {
      loggedIn = true;
    }

    if (loggedIn) {
      // Asynchronous: the labels become visible now but keep their previous text until onSuccess
      // sets them. They also keep it if the server sends empty or "null" values.
      UserApiUtils.getProfileInfo(profileCallback);
      txt_nickname.setVisibility(View.VISIBLE);
      txt_sign.setVisibility(View.VISIBLE);
      txt_nologin.setVisibility(View.GONE);
      L.e("登录状态");
    } else {
      PreferenceUtils.putString(getActivity(), Constants.AVATRA, " ");
      txt_nickname.setVisibility(View.GONE);
      txt_sign.setVisibility(View.GONE);
      txt_nologin.setVisibility(View.VISIBLE);
      NetImageUtils.showImageViewToRound("", img_user_avar);
      L.e("不是登录状态");
    }
  }

  @Override public void initData() {
    L.e("initData");
  }

  @Override
  public void onPause() {
    super.onPause();
    L.e("onPause");
  }

  /**
   * Every listed id reaches this method through the debounced listeners in
   * PofileFragment_ViewBinding. Feedback, about and the problem list open without a session. Every
   * other entry rereads the stored session on each click and opens password login when it is
   * empty. Web targets are App.getBASE_URL() plus a fixed path; for example, the shipped-orders
   * row opens base + "/member/trade/list?status=SHIPPED".
   */
  @OnClick({ R.id.layout_user, R.id.layout_setting, R.id.layout_about, R.id.layout_feedback, R.id.layout_problem, R.id.layout_appointment, R.id.layout_collect, R.id.layout_profile,
      R.id.img_message, R.id.layout_order_pay, R.id.layout_order_fahuo, R.id.layout_order_shouhuo, R.id.layout_order_commit, R.id.layout_task })
  @SensorsDataInstrumented
  public void onClick(View v) {
    switch (v.getId()) {
      // 跳到用户编辑页面
      case R.id.layout_user:
        if (StringUtils.isEmpty(PreferenceUtils.getString(context, Constants.SESSION))) {
          MGo.goPwdLogin(getActivity());
        } else {
          MGo.goEditUser(getActivity());
        }
        break;
      //跳到设置页面
      case R.id.layout_setting:
        if (StringUtils.isEmpty(PreferenceUtils.getString(context, Constants.SESSION))) {
          MGo.goPwdLogin(getActivity());
        } else {
          MGo.goSetting(getActivity());
        }
        break;
      //意见反馈
      case R.id.layout_feedback:
        MGo.goWeb(this.getActivity(), getString(R.string.profile_feedback), App.getBASE_URL() + "/member/feedback/add", false);
        break;
      //我的积分
      case R.id.layout_profile:
        if (StringUtils.isEmpty(PreferenceUtils.getString(context, Constants.SESSION))) {
          MGo.goPwdLogin(getActivity());
        } else {
          MGo.goMyCredit(getActivity());
        }
        break;
      //签到任务
      case R.id.layout_task:
        if (StringUtils.isEmpty(PreferenceUtils.getString(context, Constants.SESSION))) {
          MGo.goPwdLogin(getActivity());
        } else {
          MGo.goWeb(this.getActivity(), getString(R.string.profile_task), App.getBASE_URL() + "/member/sign_in/detail", false);
        }
        break;
      //关于我们
      case R.id.layout_about:
        MGo.goWeb(this.getActivity(), getString(R.string.profile_about), App.getBASE_URL() + "/about_us/index", false);
        break;
      //问题列表
      case R.id.layout_problem:
        MGo.goWeb(this.getActivity(), getString(R.string.profile_program), App.getBASE_URL() + "/member/issue/list", false);
        break;
      //预约记录
      case R.id.layout_appointment:
        if (StringUtils.isEmpty(PreferenceUtils.getString(context, Constants.SESSION))) {
          MGo.goPwdLogin(getActivity());
        } else {
          MGo.goWeb(this.getActivity(), getString(R.string.profile_appointment), App.getBASE_URL() + "/member/booking/list", false);
        }
        break;
      //收藏记录
      case R.id.layout_collect:
        if (StringUtils.isEmpty(PreferenceUtils.getString(context, Constants.SESSION))) {
          MGo.goPwdLogin(getActivity());
        } else {
          MGo.goWeb(this.getActivity(), getString(R.string.profile_collect), App.getBASE_URL() + "/member/car_information_favorite/list", false);
        }
        break;
      //消息
      case R.id.img_message:
        if (StringUtils.isEmpty(PreferenceUtils.getString(context, Constants.SESSION))) {
          MGo.goPwdLogin(getActivity());
        } else {
          MGo.goMessageList(getActivity());
        }
        break;
      //已完成
      case R.id.layout_order_pay:
        if (StringUtils.isEmpty(PreferenceUtils.getString(context, Constants.SESSION))) {
          MGo.goPwdLogin(getActivity());
        } else {
          MGo.goWeb(this.getActivity(), getString(R.string.profile_order), App.getBASE_URL() + "/member/trade/list?status=COMPLETED", false);
        }
        break;
      //待发货
      case R.id.layout_order_fahuo:
        if (StringUtils.isEmpty(PreferenceUtils.getString(context, Constants.SESSION))) {
          MGo.goPwdLogin(getActivity());
        } else {
          MGo.goWeb(this.getActivity(), getString(R.string.profile_my_order), App.getBASE_URL() + "/member/trade/list?status=PENDING_SHIPMENT", false);
        }
        break;
      //待收货
      case R.id.layout_order_shouhuo:
        if (StringUtils.isEmpty(PreferenceUtils.getString(context, Constants.SESSION))) {
          MGo.goPwdLogin(getActivity());
        } else {
          MGo.goWeb(this.getActivity(), getString(R.string.profile_my_order), App.getBASE_URL() + "/member/trade/list?status=SHIPPED", false);
        }
        break;
      //待评论
      case R.id.layout_order_commit:
        if (StringUtils.isEmpty(PreferenceUtils.getString(context, Constants.SESSION))) {
          MGo.goPwdLogin(getActivity());
        } else {
          MGo.goWeb(this.getActivity(), getString(R.string.profile_my_order), App.getBASE_URL() + "/member/trade/list?isReviewed=false", false);
        }
        break;
      // Each id in the annotation has its own case, so this branch is reached only if the listener
      // list and the cases stop matching.
      default:
        break;
    }
    // Reported after the switch for every click, including those redirected to login.
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  /**
   * Held in a field, so refreshLoginState passes the same instance on every resume. onSuccess
   * ignores an empty body. Otherwise it posts to the activity's UI thread, so the view updates run
   * there whichever thread delivers the callback, and parses the body as one flat JSON object.
   */
  BaseJsonRes profileCallback = new BaseJsonRes() {
    @Override
    public void onSuccess(final String json) {
      if (StringUtils.isEmpty(json) || getActivity() == null) {
        return;
      }

      getActivity().runOnUiThread(new Runnable() {
        @Override
        public void run() {
          try {
            JSONObject profile = new JSONObject(json);
            // getString throws JSONException when a key is absent. A body missing gender or birth
            // therefore skips every update below, the avatar included.
            profile.getString("gender");
            String signature = profile.getString("signature");
            String nickname = profile.getString("nickname");
            profile.getString("birth");
            NetImageUtils.showImageViewToRound(profile.getString("avatar"), img_user_avar);

            // org.json returns the text "null" for a JSON null, hence the second check. In either
            // case the label keeps whatever text it already had.
            if (!StringUtils.isEmpty(nickname) && !nickname.equals("null")) {
              txt_nickname.setText(nickname);
            }

            if (!StringUtils.isEmpty(signature) && !signature.equals("null")) {
              txt_sign.setText(signature);
            }
          } catch (JSONException e) {
            e.printStackTrace();
          }
        }
      });
    }

    @Override
    public void onFailure(String msg) {
      // Logs the message and shows it in a failure dialog. The labels stay as refreshLoginState
      // left them.
      L.e("获取个人信息失败msg=" + msg);
      MDialog.showFailTipDialog(getActivity(), msg);
    }
  };
}

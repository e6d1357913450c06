/*
 * Shows and edits the user's profile: avatar, nickname, sex, birthday and signature. Each resume
 * requests the profile, and profileCallback fills the labels from the reply. A row click opens a
 * picker or dialog; the chosen value is written to its label and sent to the server at once, with
 * one BaseJsonRes callback per field that stores the label text in preferences on success. An
 * avatar change takes two server steps: the picked image is uploaded, the returned url is kept in
 * avatarUrl, and that url is then sent as the new avatar.
 */
package com.zalsalix.flcs.customer.app.fragment.user;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalsalix.flcs.customer.App;
import com.zalsalix.flcs.customer.Constants;
import com.zalsalix.flcs.customer.R;
import com.zalsalix.flcs.customer.app.base.BaseFragment;
import com.zalsalix.flcs.customer.app.dialog.MDialog;
import com.zalsalix.flcs.customer.app.dialog.MatisseUtils;
import com.zalsalix.flcs.customer.http.BaseJsonRes;
import com.zalsalix.flcs.customer.http.NetImageUtils;
import com.zalsalix.flcs.customer.http.api.SystemApiUtils;
import com.zalsalix.flcs.customer.http.api.UserApiUtils;
import com.zalsalix.flcs.customer.utils.DateUtils;
import com.zalsalix.flcs.customer.utils.L;
import com.zalsalix.flcs.customer.utils.PreferenceUtils;
import com.zalsalix.flcs.customer.utils.RegUtils;
import com.zalsalix.flcs.customer.utils.StringUtils;
import com.zalsalix.flcs.customer.utils.UriUtils;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EditUserFragment extends BaseFragment {
    /**
     * Dialog style and action label resources shared by every edit dialog built in
     * buildEditTextDialog.
     */
    private static int dialogTheme = R.style.QMUI_Dialog;
    private static int cancelLabel = R.string.btn_cancel;
    private static int confirmLabel = R.string.btn_confirm;
    private static int submitLabel = R.string.btn_submit;
    @BindView(R.id.img_user_avar)
    ImageView img_user_avar;
    @BindView(R.id.txt_nickname)
    TextView txt_nickname;
    @BindView(R.id.txt_sex)
    TextView txt_sex;
    @BindView(R.id.txt_brathday)
    TextView txt_brathday;
    @BindView(R.id.txt_sign)
    TextView txt_sign;
    /**
     * Written by uploadCallback from the upload reply and read by avatarCallback, so it is null
     * until the first upload succeeds.
     */
    String avatarUrl;
    // 请求加载系统多媒体中的图片
    private final static int requestPickAvatar = 2001;
    /**
     * Last picker result, set in onActivityResult and read by uploadAvatar.
     */
    private List<Uri> selectedUris;
    /**
     * Gates the nickname and signature dialogs; the shown code sets it only here, to true.
     */
    private Boolean editable = true;

    public static EditUserFragment newInstance() {
        Bundle args = new Bundle();
        EditUserFragment fragment = new EditUserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        L.e("onResume");
        // Runs on every resume, including the return from the image picker, so the labels are
        // reloaded from the server each time.
        UserApiUtils.getProfileInfo(profileCallback);
    }

    @Override
    public void initData() {

    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_edituser;
    }

    @Override
    public void initUI() {

    }

    /**
     * Every bound row routes here; the analytics call after the switch runs for each click,
     * including submit, after finish() has been requested.
     */
    @OnClick({R.id.layout_avar, R.id.layout_nickname, R.id.layout_sex, R.id.layout_brathday, R.id.layout_sign, R.id.btn_submit

    })
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_avar:
                // Asks for a single image; the result arrives in onActivityResult under
                // requestPickAvatar.
                MatisseUtils.pick(this, 1, requestPickAvatar);
                break;
            case R.id.layout_nickname:
                if (editable) {
                    // Type 4 accepts any non-empty text in onEditConfirmed, and state "1" selects
                    // the nickname request; any other state sends a signature.
                    showEditDialog("昵称", "昵称", txt_nickname, 4, "", "1");
                }
                break;
            case R.id.layout_sex:
                showSexDialog();
                break;
            case R.id.layout_brathday:
                showBirthDatePicker();
                break;
            case R.id.layout_sign:
                if (editable) {
                    showEditDialog("个性签名", "个性签名", txt_sign, 4, "", "2");
                }
                break;

            case R.id.btn_submit:
                finish();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void showBirthDatePicker() {
        // The label's current text is passed as the picker's starting date.
        MDialog.pickDate(txt_brathday.getText().toString(), getFragmentManager(), (datePickerDialog, nowYear, nowMonth, nowDay) -> {
            onBirthdaySet(datePickerDialog, nowYear, nowMonth, nowDay);
        });
    }

    private void onBirthdaySet(DatePickerDialog datePickerDialog, int nowYear, int nowMonth, int nowDay) {
        // The label is set before the request, so birthCallback stores the same text that was
        // sent.
        String date = DateUtils.getFormatDate(nowYear, nowMonth, nowDay);
        txt_brathday.setText(date);
        //提交
        UserApiUtils.editBrithday(txt_brathday.getText().toString(), birthCallback);

    }

    private void showSexDialog() {
        String items[] = new String[]{"男", "女"};
        // Index 0 is preselected whatever the current sex label says.
        MDialog.showSingleChoiceDialog(this.getActivity(), "", items, 0, (dialog, which) -> {
            onSexChosen(items, dialog, which);
        });
    }

    private void onSexChosen(String items[], DialogInterface dialog, int which) {
        txt_sex.setText(items[which]);
        // Maps the chosen label to the server code: 男 gives "1", 女 gives "0"; null is left only if
        // the label matches neither, which these two items cannot produce.
        String sexCode = null;
        if (txt_sex.getText().toString().equals("男")) {
            sexCode = "1";
        } else if (txt_sex.getText().toString().equals("女")) {
            sexCode = "0";
        }
        UserApiUtils.editSex(getActivity(), sexCode, sexCallback);
        dialog.dismiss();
    }

    private void showEditDialog(String title, String placeholder, TextView textView, int type, String rightTitle, String state) {
        // The label's current text is the starting default; buildEditTextDialog may replace it
        // with the label's tag.
        String defaultValue = textView.getText().toString();
        showEditTextDialog(getActivity(), title, defaultValue, textView, type, rightTitle, state);
    }

    public void showEditTextDialog(Activity activity, String title, String defaultText, TextView textView, int type, String rightTitle, String state) {
        buildEditTextDialog(activity, title, defaultText, textView, type, rightTitle, state);
    }

    private void buildEditTextDialog(Activity activity, String title, String defaultText, TextView textView, int type, String rightTitle, String state) {
        QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(activity);
        // Types 0 to 2 get a numeric keyboard; 3 and 4 get the email text variation, which both
        // callers in this class get since they pass 4.
        if (type == 0 || type == 1 || type == 2) {
            builder.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            builder.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        }

        // A tag is set by onEditConfirmed after any non-empty confirm. For example, a first edit
        // of label "Tom" has no tag, so the placeholder is "Tom"; after confirming "Ann" the tag
        // becomes "Tom", and the next dialog is prefilled with "Ann" and shows "Tom" as
        // placeholder.
        if (textView != null && textView.getTag() != null) {
            builder.setDefaultText(textView.getText().toString());//默认值:getText().toString()
            defaultText = textView.getTag().toString();
        }
        // defaultText is reassigned above, so this effectively final copy is what the confirm
        // lambda captures.
        String placeholderText = defaultText;

        builder.setTitle(title)
                .setPlaceholder(defaultText)
                .addAction(cancelLabel, (dialog, index) -> dismissDialog(dialog, index))
                .addAction(confirmLabel, (dialog, index) -> {
                    onEditConfirmed(builder, state, type, textView, rightTitle, activity, placeholderText, dialog, index);
                })
                .create(dialogTheme).show();
    }

    private static void dismissDialog(QMUIDialog dialog, int index) {
        dialog.dismiss();
    }

    /**
     * A non-empty input is sent before the checks below. The checks only decide whether the label
     * changes and the dialog closes.
     */
    private void onEditConfirmed(QMUIDialog.EditTextDialogBuilder builder, String state, int type, TextView textView, String rightTitle, Activity activity, String defaultText, QMUIDialog dialog, int index) {
        // Reads the dialog's edit box through the builder that created it.
        String input = builder.getEditText().getText().toString();
        //提交，空内容不提交
        if (input.length() == 0) {
            L.e("内容为空");
        } else if (state.equals("1")) {
            UserApiUtils.editNickname(input, nicknameCallback);
        } else {
            UserApiUtils.editSignature(input, signatureCallback);
        }

        if (input != null && input.length() > 0) {
            // A passing check calls applyEditedText, which updates the label and closes the
            // dialog; a failing one shows the placeholder text as a tip and leaves the dialog
            // open.
            if (type == 0) {
                applyEditedText(dialog, textView, input, rightTitle);
            } else if (type == 1 && RegUtils.isCard(input)) {
                applyEditedText(dialog, textView, input, rightTitle);
            } else if (type == 2 && RegUtils.isMobileNumber(input)) {
                applyEditedText(dialog, textView, input, rightTitle);
            } else if (type == 3 && RegUtils.isEmail(input)) {
                applyEditedText(dialog, textView, input, rightTitle);
            } else if (type == 4) {
                applyEditedText(dialog, textView, input, rightTitle);
            } else {
                MDialog.showFailTipDialog(activity, defaultText);
            }
            // Records this dialog's placeholder as the tag, which the next buildEditTextDialog
            // uses as placeholder and tip text.
            textView.setTag(defaultText);
        } else {
            // Empty input sends nothing, keeps the dialog open and shows the placeholder as a tip.
            MDialog.showFailTipDialog(activity, defaultText);
        }
    }

    /**
     * Appends rightName when non-empty, so input "5" with rightName " cm" becomes "5 cm"; both
     * callers pass "", so the label gets the input unchanged. The dialog closes even when textView
     * is null.
     */
    private void applyEditedText(QMUIDialog dialog, TextView textView, String text, String rightName) {
        if (textView != null) {
            if (!StringUtils.isEmpty(rightName)) {
                text += rightName;
            }
            textView.setText(text);
        }
        dialog.dismiss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled picks are ignored; the image is shown locally with a circle crop before the
        // upload starts.
        if (resultCode == Activity.RESULT_OK) {
            selectedUris = Matisse.obtainResult(data);
            if (requestCode == requestPickAvatar) {
                L.e("返回成功");
                Glide.with(App.getInstance()).load(selectedUris.get(0)).apply(RequestOptions.circleCropTransform()).into(img_user_avar);
                //上传图片
                uploadAvatar();
            }
        }
    }

    /**
     * Each picked uri is converted to a file and sent in one upload; an empty or null selection
     * sends nothing.
     */
    private void uploadAvatar() {
        if (selectedUris != null && selectedUris.size() > 0) {
            List<File> files = new ArrayList<>();
            for (Uri uri : selectedUris
            ) {
                files.add(UriUtils.uriToFile(getActivity(), uri));
            }
            SystemApiUtils.uploadFilesAvater(files, uploadCallback);
        }
    }

    /**
     * Stores the birthday label text, not the date fields, under BIRTH.
     */
    BaseJsonRes birthCallback = new BaseJsonRes() {
        @Override
        public void onSuccess(String jsonResponse) {
            L.e("修改生日成功");
            PreferenceUtils.putString(getContext(), Constants.BIRTH, txt_brathday.getText().toString());
            L.showToast("修改成功");
        }

        @Override
        public void onFailure(String errorResponse) {
            L.e("修改生日失败msg=" + errorResponse);
            MDialog.showFailTipDialog(getActivity(), errorResponse);
        }
    };

    BaseJsonRes signatureCallback = new BaseJsonRes() {
        @Override
        public void onSuccess(String jsonResponse) {
            L.e("修改个性签名成功");
            // Stores the signature label text, which onEditConfirmed set to the typed text only
            // when the dialog's check passed.
            PreferenceUtils.putString(getContext(), Constants.SIGNATURE, txt_sign.getText().toString());
            L.showToast("修改成功");
        }

        @Override
        public void onFailure(String errorResponse) {
            L.e("修改个性签名失败msg=" + errorResponse);
            MDialog.showFailTipDialog(getActivity(), errorResponse);
        }
    };

    //上传用户图片回调
    BaseJsonRes avatarCallback = new BaseJsonRes() {
        @Override
        public void onSuccess(String jsonResponse) {
            L.e("修改图片成功");
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    L.showToast("修改成功");
                    NetImageUtils.showImageViewToRound(avatarUrl, img_user_avar);
                }
            });
            PreferenceUtils.putString(getActivity(), Constants.AVATRA, avatarUrl);
        }

        @Override
        public void onFailure(String errorResponse) {
            L.e("上传个人资料图片失败返回msg=" + errorResponse);
            MDialog.showFailTipDialog(getActivity(), errorResponse);
        }
    };

    BaseJsonRes sexCallback = new BaseJsonRes() {
        @Override
        public void onSuccess(String jsonResponse) {
            L.e("修改性别成功");
            // Stores the label text (男 or 女), not the "1" or "0" code that was sent.
            PreferenceUtils.putString(getContext(), Constants.GENDER, txt_sex.getText().toString());
            L.showToast("修改成功");
        }

        @Override
        public void onFailure(String errorResponse) {
            L.e("修改性别失败msg=" + errorResponse);
            MDialog.showFailTipDialog(getActivity(), errorResponse);
        }
    };

    BaseJsonRes nicknameCallback = new BaseJsonRes() {
        @Override
        public void onSuccess(String jsonResponse) {
            L.e("修改呢称成功");
            // Saves the nickname label text under NICKNAME after the server accepts it.
            PreferenceUtils.putString(getContext(), Constants.NICKNAME, txt_nickname.getText().toString());
            L.showToast("修改成功");
        }

        @Override
        public void onFailure(String errorResponse) {
            L.e("修改呢称失败msg=" + errorResponse);
            MDialog.showFailTipDialog(getActivity(), errorResponse);
        }
    };


    //获取个人信息
    BaseJsonRes profileCallback = new BaseJsonRes() {
        @Override
        public void onSuccess(String json) {
            if (StringUtils.isEmpty(json)) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // getString throws JSONException for a missing key, so a reply lacking any
                        // of the four fields leaves every label as it was, and one lacking
                        // "avatar" stops before the text labels are set.
                        JSONObject jo = new JSONObject(json);
                        String gender = jo.getString("gender");
                        String signature = jo.getString("signature");
                        String nickName = jo.getString("nickname");
                        String birth = jo.getString("birth");

                        NetImageUtils.showImageViewToRound(jo.getString("avatar"), img_user_avar);
                        // The literal text "null" is treated like an empty value, so a null field
                        // keeps the current label.
                        if (!StringUtils.isEmpty(nickName) && !nickName.equals("null")) {
                            txt_nickname.setText(nickName);
                        }
                        if (!StringUtils.isEmpty(birth) && !birth.equals("null")) {
                            txt_brathday.setText(birth);
                        }
                        if (!StringUtils.isEmpty(signature) && !signature.equals("null")) {
                            txt_sign.setText(signature);
                        }
                        // Gender values other than MALE and FEMALE leave the sex label unchanged.
                        if (gender.equals("MALE")) {
                            txt_sex.setText("男");
                        } else if (gender.equals("FEMALE")) {
                            txt_sex.setText("女");
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        public void onFailure(String errorResponse) {
            L.e("获取个人信息失败msg=" + errorResponse);

            MDialog.showFailTipDialog(getActivity(), errorResponse);
        }
    };


    /**
     * First step of an avatar change: the upload reply must be JSON with a "url" field, which is
     * passed to editAvatar; if parsing fails, the avatar keeps only the local preview.
     */
    BaseJsonRes uploadCallback = new BaseJsonRes() {
        @Override
        public void onSuccess(String jsonResponse) {
            L.e("上传图片成功，图片地址：" + jsonResponse);
            try {
                //解析获取到的图片地址，用以用户资料上传
                JSONObject result = new JSONObject(jsonResponse);
                avatarUrl = result.getString("url");
                UserApiUtils.editAvatar(avatarUrl, avatarCallback);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onFailure(String errorResponse) {
            L.e("上传图片失败");
            // The failure tip is posted to the UI thread.
            getActivity().runOnUiThread(() -> showUploadFailedDialog());
        }

        private void showUploadFailedDialog() {
            MDialog.showFailTipDialog(getActivity(), "上传图片失败");
        }
    };


}

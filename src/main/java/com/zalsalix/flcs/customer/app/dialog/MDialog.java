/*
 * Static helpers that open the app's dialogs: QMUI message, menu, choice and text-input dialogs,
 * bottom sheets, Alerter banners, a transparent loading dialog, self-closing tip dialogs and date
 * and time pickers. The text-input path runs buildEditTextDialog. On confirm it calls
 * validateAndSubmitInput, which either writes the value into a TextView through
 * setViewTextAndDismiss or shows a failure tip or toast. One loading dialog reference is kept in a
 * static field, so each showLoadingDialog(Activity) should be paired with hideLoading, which also
 * closes any Alerter banner. Tip dialogs close themselves through Handler callbacks, so they need
 * a thread with a looper.
 */
package com.zalsalix.flcs.customer.app.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.zalsalix.flcs.customer.App;
import com.zalsalix.flcs.customer.R;
import com.zalsalix.flcs.customer.utils.L;
import com.zalsalix.flcs.customer.utils.RegUtils;
import com.zalsalix.flcs.customer.utils.StringUtils;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.tapadoo.alerter.Alerter;
import com.tapadoo.alerter.OnHideAlertListener;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.Calendar;

public class MDialog {
    /**
     * Resource ids applied to the QMUI dialogs built here: the shared dialog theme and the cancel,
     * confirm and submit button labels.
     */
    private static int dialogStyle = R.style.QMUI_Dialog;
    private static int cancelButtonText = R.string.btn_cancel;
    private static int confirmButtonText = R.string.btn_confirm;
    private static int submitButtonText = R.string.btn_submit;
    /**
     * Holds only the most recent dialog from showLoadingDialog(Activity); a second call replaces
     * the reference, so hideLoading reaches only the latest one.
     */
    private static AlertDialog loadingDialog;


    /**
     * The cancel button comes first and only closes the dialog. The positive button is added only
     * when message is non-empty and onPositiveClick is non-null, so an empty message gives a
     * dialog with cancel alone.
     */
    public static void showMessageDialog(Activity mActivity, String title, String message, String positiveBtnText, QMUIDialogAction.ActionListener onPositiveClick) {

        QMUIDialog.MessageDialogBuilder messageBuilder = new QMUIDialog.MessageDialogBuilder(mActivity);
        messageBuilder.setTitle(title);
        messageBuilder.setMessage(message);
        messageBuilder.addAction(cancelButtonText, (dialog, index) -> dismissMessageDialog(dialog, index));
        messageBuilder.create(dialogStyle);
        if (!StringUtils.isEmpty(message) && onPositiveClick != null)
            messageBuilder.addAction(0, positiveBtnText, 2, onPositiveClick);
        messageBuilder.show();

    }

    private static void dismissMessageDialog(QMUIDialog dialog, int index) {
        dialog.dismiss();
    }

    /**
     * Each tap on an item goes to onClick with that item's index; the dialog uses the shared
     * dialog style.
     */
    public static void showMenuDialog(Activity mActivity, String title, String[] items, DialogInterface.OnClickListener onClick) {
        QMUIDialog.MenuDialogBuilder menuBuilder = new QMUIDialog.MenuDialogBuilder(mActivity).setTitle(title)
                .addItems(items, onClick);
        menuBuilder.create(dialogStyle).show();
    }
    /**
     * checkedIndex marks the item shown as selected when the dialog opens; taps go to onClick.
     */
    public static void showSingleChoiceDialog(Activity mActivity, String title, String[] items, int checkedIndex, DialogInterface.OnClickListener onClick) {
        QMUIDialog.CheckableDialogBuilder singleChoiceBuilder = new QMUIDialog.CheckableDialogBuilder(mActivity).setTitle(title)
                .setCheckedIndex(checkedIndex)
                .addItems(items, onClick);
        singleChoiceBuilder.create(dialogStyle).show();
    }

    /**
     * checkedIndex may be null for no preselection. Each toggle goes to onMultiClick. Submit calls
     * onSubmitClick and nothing here dismisses the dialog after it, while cancel only dismisses.
     */
    public static void showMultiChoiceDialog(Activity mActivity, String title, String[] items,int[] checkedIndex, DialogInterface.OnClickListener onMultiClick, QMUIDialogAction.ActionListener onSubmitClick) {
        QMUIDialog.MultiCheckableDialogBuilder multiChoiceBuilder = new QMUIDialog.MultiCheckableDialogBuilder(mActivity).addItems(items, onMultiClick);
        if (checkedIndex != null) multiChoiceBuilder.setCheckedItems(checkedIndex);
        multiChoiceBuilder.setTitle(title);
        multiChoiceBuilder.addAction(cancelButtonText, (dialog, index) -> dismissMultiChoiceDialog(dialog, index));
        multiChoiceBuilder.addAction(submitButtonText, onSubmitClick);
        multiChoiceBuilder.create(dialogStyle).show();
    }

    private static void dismissMultiChoiceDialog(QMUIDialog dialog, int index) {
        dialog.dismiss();
    }

    /**
     * Uses type 4, which accepts any non-empty text, and adds no suffix.
     */
    public static void showEditTextDialog(Activity mActivity, String title, String placeholder, TextView textView) {
        buildEditTextDialog(mActivity, title, placeholder, textView, 4,"");
    }

    /**
     * type picks both the keyboard and the check applied on confirm, as listed in
     * validateAndSubmitInput.
     */
    public static void showEditTextDialog(Activity mActivity, String title, String placeholder, TextView textView,int type) {
        buildEditTextDialog(mActivity, title, placeholder, textView,type,"");
    }

    /**
     * suffix is appended to the accepted value and stripped again when the dialog reopens on the
     * same TextView.
     */
    public static void showEditTextDialog(Activity mActivity, String title, String placeholder, TextView textView,int type,String suffix) {
        buildEditTextDialog(mActivity, title, placeholder, textView,type,suffix);
    }


    /**
     * Types 0 to 2 get a number keyboard; all others get a text keyboard with the email variation.
     * Example with suffix "kg": a tagged TextView showing "12kg" opens with "12" in the field, and
     * confirming "12" writes "12kg" back. The placeholder is never set as the field's hint here;
     * it only becomes failTip.
     */
    private static void buildEditTextDialog(Activity mActivity, String title, String placeholder, TextView textView,int type, String suffix) {

        QMUIDialog.EditTextDialogBuilder editBuilder = new QMUIDialog.EditTextDialogBuilder(mActivity);
        if(type == 0 || type == 1 || type == 2){
            editBuilder.setInputType(InputType.TYPE_CLASS_NUMBER);
        }else{
            editBuilder.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        }
        // A tag on the TextView means it was filled in before. In that case its current text is
        // pre-filled into the field without the suffix that confirming adds again, and the stored
        // tag replaces the given placeholder as the failure tip.
        if (textView!= null && textView.getTag() != null) {
            String text = textView.getText().toString();
            editBuilder.setDefaultText(!StringUtils.isEmpty(suffix) && text.endsWith(suffix) ? text.substring(0, text.length() - suffix.length()) : text);
            placeholder = textView.getTag().toString();
        }
        // Copied into a separate local because placeholder may be reassigned above, and the lambda
        // below can capture only effectively final variables.
        String failTip = placeholder;

        editBuilder.setTitle(title)
                .addAction(cancelButtonText, (dialog, index) -> dismissEditTextDialog(dialog, index))
                .addAction(confirmButtonText, (dialog, index) -> validateAndSubmitInput(editBuilder, type, textView, suffix, mActivity, failTip, dialog, index))
                .create(dialogStyle).show();

    }

    private static void dismissEditTextDialog(QMUIDialog dialog, int index) {
        dialog.dismiss();
    }

    /**
     * Spaces are removed first, so "138 0000" is checked as "1380000". Types 0 and 4 accept any
     * non-empty text. Types 1, 2 and 3 must pass RegUtils.isCard, isMobileNumber or isEmail; a
     * failure falls through to the final else, which shows a fail tip and leaves the dialog open.
     * Types 5, 6 and 7 reject 50, 100 or 200 characters or more with a toast, so 49, 99 and 199
     * are the longest accepted.
     */
    private static void validateAndSubmitInput(QMUIDialog.EditTextDialogBuilder editBuilder, int type, TextView textView, String suffix, Activity mActivity, String placeholder, QMUIDialog dialog, int index) {
        String inputStr = editBuilder.getEditText().getText().toString().replace(" ","");
        L.e( "去除空格获取text.length=" + inputStr.length());
        L.e("去除空格获取text=" + inputStr);
        if(inputStr != null && inputStr.length() > 0){
            if (type == 0) {
                setViewTextAndDismiss(dialog, textView, inputStr, suffix);
            } else if (type == 1 && RegUtils.isCard(inputStr)) {
                setViewTextAndDismiss(dialog, textView, inputStr, suffix);
            } else if (type == 2 && RegUtils.isMobileNumber(inputStr)) {
                setViewTextAndDismiss(dialog, textView, inputStr, suffix);
            } else if (type == 3 && RegUtils.isEmail(inputStr)) {
                setViewTextAndDismiss(dialog, textView, inputStr, suffix);
            } else if (type == 4) {
                setViewTextAndDismiss(dialog, textView, inputStr, suffix);
            } else if (type == 5) {
                L.e("inputType == 5" + inputStr.length());
                if(inputStr.length() >= 50){
                    L.showToast("姓名最大限制字符50个");
                }else{
                    setViewTextAndDismiss(dialog, textView, inputStr, suffix);
                }
            } else if (type == 6) {
                L.e("inputType == 65" + inputStr.length());
                if(inputStr.length() >= 100){
                    L.showToast("单位地址最大限制字符100个");
                }else{
                    setViewTextAndDismiss(dialog, textView, inputStr, suffix);
                }
            } else if (type == 7) {
                L.e("textView.getText().toString().length()=" + inputStr.length());
                if(inputStr.length() >= 200){
                    L.showToast("地址最大限制字符200个");
                }else{
                    setViewTextAndDismiss(dialog, textView, inputStr, suffix);
                }
            } else {
                showFailTipDialog(mActivity, placeholder);
            }
            // Runs for every non-empty input, accepted or not. The next dialog on this TextView
            // then pre-fills its text and reuses this fail tip.
            if (textView != null) textView.setTag(placeholder);
        }else{
            // Empty input, including input made only of spaces, keeps the dialog open and shows
            // the fail tip for 3000 ms.
            showFailTipDialog(mActivity, placeholder);
        }
    }

    /**
     * textView may be null, in which case only the dialog closes. Only input that passed its
     * type's check reaches here.
     */
    private static void setViewTextAndDismiss(QMUIDialog dialog, TextView textView, String inputStr, String suffix) {
        if (textView != null) {
            textView.setText(StringUtils.isEmpty(suffix) ? inputStr : inputStr + suffix);
        }
        dialog.dismiss();
    }

    /**
     * Unlike the TextView overloads, this one shows placeholder as the field's hint and hands the
     * raw text, spaces kept, to mListener.
     */
    public static void showEditTextDialog(Activity mActivity, String title, String placeholder, SubmitListener mListener) {
        QMUIDialog.EditTextDialogBuilder editBuilder = new QMUIDialog.EditTextDialogBuilder(mActivity);
        editBuilder.setTitle(title)
                .setPlaceholder(placeholder)
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .addAction(cancelButtonText, (dialog, index) -> dismissSubmitDialog(dialog, index))
                .addAction(confirmButtonText, (dialog, index) -> submitEditText(editBuilder, mListener, placeholder, dialog, index))
                .create(dialogStyle).show();
    }

    private static void dismissSubmitDialog(QMUIDialog dialog, int index) {
        dialog.dismiss();
    }

    /**
     * Any non-empty text, even text made only of spaces, is passed on and closes the dialog. Empty
     * text shows placeholder as a toast and keeps the dialog open.
     */
    private static void submitEditText(QMUIDialog.EditTextDialogBuilder editBuilder, SubmitListener mListener, String placeholder, QMUIDialog dialog, int index) {
        String text = editBuilder.getEditText().getText().toString();
        if(text != null && text.length() > 0) {
            if (mListener != null) mListener.onClick(text);
            dialog.dismiss();
        }else{
            L.showToast(placeholder);
        }
    }


    /**
     * items must be non-null because its length is read directly. Each entry becomes a row in
     * array order, and the title is set only when non-empty.
     */
    public static void showBottomSheetList(Activity mActivity, String title, String[] items, QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener onItemClick) {
        QMUIBottomSheet.BottomListSheetBuilder sheetBuilder = new QMUIBottomSheet.BottomListSheetBuilder(mActivity);
        if (!StringUtils.isEmpty(title)) sheetBuilder.setTitle(title);
        if (onItemClick != null) sheetBuilder.setOnSheetItemClickListener(onItemClick);
        int itemLen = items.length;
        for (int i = 0; i < itemLen; i++) {
            sheetBuilder.addItem(items[i]);
        }
        sheetBuilder.build().show();
    }
    /**
     * view is added as the header of a list sheet that has no items.
     */
    public static void showBottomView(Activity mActivity, View view) {
        QMUIBottomSheet.BottomListSheetBuilder sheetBuilder = new QMUIBottomSheet.BottomListSheetBuilder(mActivity);
        sheetBuilder.addHeaderView(view);
        sheetBuilder.build().show();
    }

    /**
     * Shows an Alerter banner with a progress indicator for up to 60000 ms (1000 * 60);
     * hideLoading closes it sooner.
     */
    public static void showLoadingDialog(Activity mActivity, String title, String content) {

        if(mActivity == null) return;

        Alerter.create(mActivity)
                .setTitle(title)
                .setText(content)
                .setDuration(1000 * 60)
                .setBackgroundColorRes(R.color.blue)
                .enableProgress(true)
                .show();
    }

    /**
     * The dialog's window gets no dim, no padding and a transparent background, so only
     * R.layout.dialog_loading is visible. The window is changed after show(). The dialog is stored
     * in loadingDialog for hideLoading.
     */
    public static void showLoadingDialog(Activity mActivity) {
        if(mActivity == null) return;
        loadingDialog = new AlertDialog.Builder(mActivity).create();
                loadingDialog.show();
        Window window = loadingDialog.getWindow();
        window.setDimAmount(0f);
        window.getDecorView().setPadding(0, 0, 0, 0);
                loadingDialog.getWindow().setContentView(R.layout.dialog_loading);
                loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * Closes both loading forms: any Alerter banner and the last stored loading dialog.
     * loadingDialog is not cleared, so a later call dismisses that same dialog again.
     */
    public static void hideLoading() {
        Alerter.hide();
        if (loadingDialog != null) loadingDialog.dismiss();
    }

    /**
     * Touches outside the banner are disabled. isRed true gives orange and false gives blue.
     * onHideAlertListener, when given, runs as the banner hides.
     */
    public static void showMsgDialog(Activity mActivity, String title, String content, Boolean isRed,OnHideAlertListener onHideAlertListener) {

        if(mActivity == null) return;

        Alerter alert = Alerter.create(mActivity);
        alert.disableOutsideTouch();
        alert.setTitle(title).setText(content);
        if(isRed == true){
            alert.setBackgroundColorRes(R.color.orange);
        }else{
            alert.setBackgroundColorRes(R.color.blue);
        }

        if(onHideAlertListener != null)alert.setOnHideListener(onHideAlertListener);
        alert.show();
    }

    /**
     * Shared by success and info tips; the tip is created and shown at once.
     */
    private static void showTipDialog(Activity mActivity, int iconType, String tipWord) {
        if(mActivity == null) return;
        final QMUITipDialog tipDialog;
        tipDialog = new QMUITipDialog.Builder(mActivity)
                .setIconType(iconType)
                .setTipWord(tipWord)
                .create();
        tipDialog.show();

        // The tip closes itself after 1000 ms. The Handler is bound to the calling thread's
        // looper, so this must be called from a thread that has one, such as the main thread.
        // A screen destroyed by then has already taken the tip's window away.
        new Handler().postDelayed(() -> {
            if (!mActivity.isDestroyed()) {
                dismissDelayedTipDialog(tipDialog);
            }
        }, 1000);
    }

    private static void dismissDelayedTipDialog(QMUITipDialog tipDialog) {
        tipDialog.dismiss();
    }

    /**
     * Used for fail tips. It works like showTipDialog but closes after 3000 ms and dismisses
     * without checking whether mActivity was destroyed.
     */
    private static void showLongTipDialog(Activity mActivity, int iconType, String tipWord) {
        if(mActivity == null) return;
        final QMUITipDialog tipDialog;
        tipDialog = new QMUITipDialog.Builder(mActivity)
                .setIconType(iconType)
                .setTipWord(tipWord)
                .create();
        tipDialog.show();

        new Handler().postDelayed(() -> dismissLongTipDialog(tipDialog), 3000);
    }

    private static void dismissLongTipDialog(QMUITipDialog tipDialog) {
        tipDialog.dismiss();
    }

    /**
     * Gives the same 3000 ms tip as showLongTipDialog and is reached through
     * showFailTipPhoneDialog.
     */
    private static void showDelayedTipDialog(Activity mActivity, int iconType, String tipWord) {
        if(mActivity == null) return;
        final QMUITipDialog tipDialog;
        tipDialog = new QMUITipDialog.Builder(mActivity)
                .setIconType(iconType)
                .setTipWord(tipWord)
                .create();
        tipDialog.show();

        new Handler().postDelayed(() -> dismissTipDialog(tipDialog), 3000);
    }

    private static void dismissTipDialog(QMUITipDialog tipDialog) {
        tipDialog.dismiss();
    }

    /**
     * Success and info tips last 1000 ms; the two fail-tip methods below last 3000 ms.
     */
    public static void showSuccessTipDialog(Activity mActivity, String tipWord) {
        showTipDialog(mActivity, QMUITipDialog.Builder.ICON_TYPE_SUCCESS, tipWord);
    }

    public static void showInfoTipDialog(Activity mActivity, String tipWord) {
        showTipDialog(mActivity, QMUITipDialog.Builder.ICON_TYPE_INFO, tipWord);
    }

    /**
     * Also shown by validateAndSubmitInput when input is empty or fails its check.
     */
    public static void showFailTipDialog(Activity mActivity, String tipWord) {
        showLongTipDialog(mActivity, QMUITipDialog.Builder.ICON_TYPE_FAIL, tipWord);
    }

    public static void showFailTipPhoneDialog(Activity mActivity, String tipWord) {
        showDelayedTipDialog(mActivity, QMUITipDialog.Builder.ICON_TYPE_FAIL, tipWord);
    }

    /**
     * Opens on today's date. Calendar.MONTH is zero-based (January is 0) and is passed through
     * unchanged; onDateSetListener gets the chosen date. The accent colour is read from the
     * application's resources, so App.getInstance() must be available.
     */
    public static void pickDate(String title, FragmentManager supportFragmentManager, DatePickerDialog.OnDateSetListener onDateSetListener){

        Calendar cal = Calendar.getInstance();
        final DatePickerDialog dpd = DatePickerDialog.newInstance(
                onDateSetListener,
                cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH)
        );
        dpd.setTitle(title);
        dpd.setAccentColor(App.getInstance().getResources().getColor(R.color.bg_red_color));
        dpd.show(supportFragmentManager,"");
    }

    /**
     * Opens on the current hour and minute, with the final true selecting 24-hour mode.
     */
    public static void pickTime(FragmentManager supportFragmentManager, TimePickerDialog.OnTimeSetListener onTimeSetListener){

        Calendar cal = Calendar.getInstance();
        final TimePickerDialog dpd = TimePickerDialog.newInstance(
                onTimeSetListener,
                cal.get(Calendar.HOUR_OF_DAY),
                cal.get(Calendar.MINUTE),
                true
        );
        dpd.setAccentColor(App.getInstance().getResources().getColor(R.color.bg_red_color));
        dpd.show(supportFragmentManager,"");
    }

    /**
     * Receives the entered text from the SubmitListener overload of showEditTextDialog, and only
     * when that text is non-empty.
     */
    public interface SubmitListener {
        void onClick(String content);
    }



}

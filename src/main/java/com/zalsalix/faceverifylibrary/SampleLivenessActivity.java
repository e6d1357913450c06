/*
 * Runs liveness detection and begins verification as soon as the base activity reports that it is
 * initialized. Every outcome finishes with result code 1001. A success returns the captured
 * verification bytes under "mPackageByteArray", and a failure returns a text message under "data".
 * An inner AsyncTask can send those bytes to the client on a background thread and pass the JSON
 * reply to handleResult. It shows a progress dialog meanwhile, which onPause dismisses.
 */
package com.zalsalix.faceverifylibrary;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.cytalin.face.livenessdetectorsdk.livenessdetector.datatype.LivenessDetectionFrames;
import com.cytalin.face.livenessdetectorsdk.livenessdetector.datatype.CytalinFaceInfo;
import com.cytalin.libcommon.utility.LogUtil;
import com.zalsalix.faceverifylibrary.libsaasclient.client.SaasClient;
import com.zalsalix.faceverifylibrary.libsaasclient.datatype.AccessInfo;
import com.zalsalix.faceverifylibrary.libsaasclient.datatype.UserInfo;
import com.zalsalix.faceverifylibrary.liveness.view_controller.LivenessDetectionMainActivity;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

public class SampleLivenessActivity extends LivenessDetectionMainActivity {
    public static final String TAG = "SampleLivenessActivity";
    /**
     * Set only in onLivenessSuccess. It stays null until then, so a package sent earlier carries
     * no bytes.
     */
    private byte[] verificationBytes;

    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onInitializeSucc() {
        super.onInitializeSucc();
        // Called after the base initialization so detection starts only on a ready detector.
        super.startVerification();
    }

    @Override
    public void onInitializeFail(Throwable ex){
        super.onInitializeFail(ex);
        finishWithMessage("无法初始化活体检测");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismissing the dialog and clearing the field keeps it from outliving the paused window.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onLivenessSuccess(LivenessDetectionFrames verificationTokenFrames, CytalinFaceInfo faceInfo){
        super.onLivenessSuccess(verificationTokenFrames, faceInfo);

        verificationBytes = verificationTokenFrames.verificationData;
        finishWithPackage(null);
    }

    @Override
    public void onLivenessFail(int code, LivenessDetectionFrames verificationTokenFrames){
        super.onLivenessFail(code, verificationTokenFrames);
        // 4: timeout
        if (code == 4) {
            finishWithMessage("超时，请返回重试");
        } else {
            finishWithMessage("活体检测失败，请重试");
        }
    }

    private void finishWithPackage(JSONObject json) {
        Intent intent = new Intent();
        // The extra comes from the field, not from the JSON argument.
        intent.putExtra("mPackageByteArray", verificationBytes);
        setResult(1001, intent);
        finish();
    }

    private void finishWithMessage(String msg) {
        Intent intent = new Intent();
        intent.putExtra("data", msg);
        setResult(1001, intent);
        finish();
    }

    private class VerificationTask extends AsyncTask<Void, Integer, JSONObject> {

        @Override
        protected void onPreExecute() {
            // 展示进度框
            progressDialog = ProgressDialog.show(SampleLivenessActivity.this, null,
                    "正在人脸活体检测，请稍等", true, false);
        }

        /**
         * A timeout or an I/O error is printed and the empty JSONObject created above is returned.
         * handleResult then reads "rtn" from it, which throws JSONException.
         */
        protected JSONObject requestVerification(Void... params){
            String userId = "testId";
            UserInfo userInfo = new UserInfo(userId,
                    AccessInfo.getInstance().setAccessInfo("testId", "testid"));
            final SaasClient saasClient = new SaasClient(userInfo);
            JSONObject result = new JSONObject();
            try {
                result = saasClient.checkImagePackage(verificationBytes, "low");
            } catch (TimeoutException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return result;
        }

        protected void handleResult(JSONObject result) {
            try {
                // A null reply, an empty reply or a nonzero "rtn" all count as a network failure.
                // A missing "rtn" throws instead and is only printed, so the activity stays open.
                if (result == null || result.toString().length() == 0 || result.getInt("rtn") != 0) {
                    finishWithMessage("网络异常，请返回重试");
                } else {
                    //success
                    finishWithPackage(result);
                    LogUtil.e(TAG, "人脸识别结果：：：" + result.toString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        protected JSONObject doInBackground(Void... params) {
            // Runs off the main thread. onPostExecute then passes the reply to handleResult on the
            // main thread, where finishing the activity is allowed.
            return requestVerification(params);
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            handleResult(result);
        }

    }

}

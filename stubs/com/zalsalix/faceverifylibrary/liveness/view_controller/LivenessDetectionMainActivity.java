/*
 * Stand-in for the face liveness SDK's screen (a camera device and its detector, not served): once
 * created it reports onInitializeSucc; startVerification captures a frame, which on this host,
 * with no camera, is a plain placeholder image made here, and reports onLivenessSuccess with that
 * frame's JPEG bytes.
 */
package com.zalsalix.faceverifylibrary.liveness.view_controller;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.cytalin.face.livenessdetectorsdk.livenessdetector.datatype.CytalinFaceInfo;
import com.cytalin.face.livenessdetectorsdk.livenessdetector.datatype.LivenessDetectionFrames;

import java.io.ByteArrayOutputStream;

public class LivenessDetectionMainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!isFinishing()) {
                onInitializeSucc();
            }
        });
    }

    public void onInitializeSucc() {
    }

    public void onInitializeFail(Throwable ex) {
    }

    public void startVerification() {
        Bitmap frame = Bitmap.createBitmap(240, 320, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.rgb(200, 170, 150));
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        LivenessDetectionFrames frames = new LivenessDetectionFrames();
        frames.verificationData = jpeg.toByteArray();
        onLivenessSuccess(frames, new CytalinFaceInfo());
    }

    public void onLivenessSuccess(LivenessDetectionFrames frames, CytalinFaceInfo faceInfo) {
    }

    public void onLivenessFail(int code, LivenessDetectionFrames frames) {
    }
}

/*
 * Runs a full-screen landscape camera scanner for second-generation ID cards. onCreate reads an
 * IdCardInfoConfig from the intent and lays out the controls, onStart initialises the SIDCardAPI
 * kernel and picks the card side, and surfaceCreated opens the camera and starts a preview whose
 * frames arrive in onPreviewFrame. Each frame goes to corner detection, the finder view is redrawn
 * with the shared corner and line arrays, and recognition runs when detection returns 3. On a
 * successful recognition the activity vibrates, optionally saves card and head images, collects
 * the result strings and returns them with RESULT_OK.
 */
package com.minovel.sidcarddemo;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.text.format.Time;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.minovel.SIDCard.SIDCardAPI;
import com.minovel.utils.FullScreenHeightUtil;
import com.minovel.utils.IdCardInfoConfig;
import com.minovel.utils.MonthNumberUtil;
import com.minovel.utils.UserIdUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own preview callback and surface callback, so opening and releasing the
 * camera follow the SurfaceView's surface, and frames come straight to onPreviewFrame.
 */
public class EtopIdcardScanActivity extends Activity implements Camera.PreviewCallback, SurfaceHolder.Callback {
    /**
     * Null whenever no camera is open; releaseCamera resets it, so later release calls do nothing.
     */
    private Camera camera;
    private SurfaceView surfaceView;
    private RelativeLayout rootLayout;
    /**
     * Chosen in startPreview and passed with every frame to detection, recognition and the finder
     * view, so they must match the preview size set on the camera.
     */
    private int previewWidth = 0;
    private int previewHeight = 0;
    private EtopIdcardFinderView finderView = null;
    private int screenWidth;
    private int screenHeight;
    private ImageButton backButton;
    private ImageButton flashOnButton;
    private ImageButton flashOffButton;
    private ImageButton changeButton;
    private TextView signText;
    /**
     * False selects recognition type 1 and the head-side label, true selects type 2 and the
     * emblem-side label; the change button flips it, and onStart sets it true when the intent
     * extra type is 1.
     */
    private boolean isBackSide = false;
    /**
     * Both flags start true and are cleared together after the first successful recognition, so
     * frames that still arrive skip detection and recognition.
     */
    private boolean detecting = true;
    private boolean recognizing = true;
    /**
     * Four-element arrays handed to corner detection, then to the finder view and the recognizer
     * for the same frame.
     */
    private int[] corners = new int[4];
    private int[] lines = new int[4];
    private Vibrator vibrator;
    private IdCardInfoConfig config;
    private Boolean saveImage;
    /**
     * The app files directory path joined directly with the configured relative path; image file
     * names are appended to it without adding a separator.
     */
    private String savePath;
    private SIDCardAPI sidCardApi;

    /**
     *  页面创建方法
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fixed to landscape before the content view is set, so the width and height read in
        // initViews are the landscape ones.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //设置FLAG_KEEP_SCREEN_ON属性使activity在显示的时候屏幕一直保持为点亮状态
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.etop_idcard_activity_scan);
        // A missing config, with or without other extras, falls back to the default values.
        config = (IdCardInfoConfig) getIntent().getSerializableExtra("idcardConfig");
        if (null == config) {
            config = new IdCardInfoConfig();
        }
        // 是否保存图片
        saveImage = config.getIsSaveImage();
        // 保存图片的相对路径：加在/data/data/包名/files/后面
        savePath = getFilesDir().getAbsolutePath() + config.getStrSaveImagePath();
        if (savePath != null) {
            File file = new File(savePath);
            // Creates the folder and any missing parent folders, so that later image saves can
            // write into it.
            if (!file.exists() && !file.isDirectory()) {
                file.mkdirs();
            }
        } else {
            Toast.makeText(this, "路径不正确", Toast.LENGTH_SHORT).show();
        }
        initViews();
    }

    /**
     *  初始化页面控件
     */
    private void initViews() {
        // 获取ContentView及子控件
        surfaceView = (SurfaceView) findViewById(R.id.etop_sv);
        rootLayout = (RelativeLayout) findViewById(R.id.etop_rl_main);
        backButton = (ImageButton) findViewById(R.id.etop_ib_back);
        flashOnButton = (ImageButton) findViewById(R.id.etop_ib_flash_on);
        flashOffButton = (ImageButton) findViewById(R.id.etop_ib_flash_off);
        changeButton = (ImageButton) findViewById(R.id.etop_ib_change);
        signText = (TextView) findViewById(R.id.etop_tv_sign);

        // 获取屏幕的宽和高
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        // 设置返回按钮的大小和位置
        int backSize = (int) (screenWidth * 0.066796875);
        RelativeLayout.LayoutParams layoutParamsBack = new RelativeLayout.LayoutParams(backSize, backSize * 1);
        layoutParamsBack.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        layoutParamsBack.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        layoutParamsBack.leftMargin = backSize / 2;
        layoutParamsBack.bottomMargin = (int) (screenHeight * 0.15);  // 按钮距离手机边框的距离为屏幕高度的15%
        backButton.setLayoutParams(layoutParamsBack);

        // 设置开关闪光灯按钮的大小和位置
        int onSize = (int) (screenWidth * 0.066796875); //  亮灯按钮的高宽比是69:106
        // With onSize 128 the height is 128 * 69 / 106 = 83 in integer arithmetic.
        RelativeLayout.LayoutParams layoutParamsOn = new RelativeLayout.LayoutParams(onSize, onSize * 69 / 106);
        layoutParamsOn.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        layoutParamsOn.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        layoutParamsOn.leftMargin = backSize / 2;
        layoutParamsOn.topMargin = (int) (screenHeight * 0.15);  // 按钮距离手机边框的距离为屏幕高度的15%
        flashOnButton.setLayoutParams(layoutParamsOn);
        // Both flash buttons share one params object and sit on top of each other; only one is
        // visible at a time, starting with the torch-on button.
        flashOffButton.setLayoutParams(layoutParamsOn);
        flashOffButton.setVisibility(View.INVISIBLE);

        // 设置切换按钮的大小和位置
        int changeSize = (int) (screenWidth * 0.066796875);
        RelativeLayout.LayoutParams layoutParamsChange = new RelativeLayout.LayoutParams(changeSize, changeSize * 1);
        layoutParamsChange.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        layoutParamsChange.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        layoutParamsChange.leftMargin = backSize / 2;
        changeButton.setLayoutParams(layoutParamsChange);

        // 设置文字
        RelativeLayout.LayoutParams layoutParamsSign = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParamsSign.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
        signText.setLayoutParams(layoutParamsSign);
        // On first creation isBackSide is still false here, so the head-side label shows until
        // onStart applies the intent extra.
        if (isBackSide) {
            signText.setText("二代证国徽面");
        }else {
            signText.setText("二代证头像面");
        }
        signText.setTextColor(0xff00ff00);
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the size is in raw pixels: a 1080-pixel-high
        // screen gives 1080 / 20 = 54 px.
        signText.setTextSize(0, screenHeight / 20);

        // 设置扫描区域
        if (finderView == null) {
            finderView = new EtopIdcardFinderView(this, screenWidth, screenHeight);
            rootLayout.addView(finderView);
        }
        SurfaceHolder holder = surfaceView.getHolder();
        // Registering the activity here ties camera opening and release to surfaceCreated and
        // surfaceDestroyed.
        holder.addCallback(this);
        // Push-buffer type is deprecated and ignored on newer Android versions, but older ones
        // need it for a camera preview surface.
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // 设置聚焦
        surfaceView.setFocusable(true);
        surfaceView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // A tap stops any focus in progress and forces a single auto focus. If that focus
                // succeeds, a camera that has it goes back to continuous picture focus. Without an
                // open camera a tap does nothing.
                if (camera == null) return;
                camera.cancelAutoFocus();
                // The one-shot autoFocus call needs AUTO mode, so this replaces the mode that
                // startPreview set.
                Camera.Parameters autoFocusParam = camera.getParameters();
                autoFocusParam.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                camera.setParameters(autoFocusParam);
                camera.autoFocus(new Camera.AutoFocusCallback() {
                    @Override
                    public void onAutoFocus(boolean success, Camera focusedCamera) {
                        // Reads and writes the parameters through the activity's camera field, not
                        // focusedCamera; if focus failed, the mode stays AUTO.
                        Camera.Parameters continusParam = EtopIdcardScanActivity.this.camera.getParameters();
                        if (success && continusParam.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) { // 如果自动聚焦成功，则触发连续聚焦
                            continusParam.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                            EtopIdcardScanActivity.this.camera.setParameters(continusParam);
                        }
                    }
                });
                // Analytics click tracking runs after the handler's own work, but the early return
                // for a null camera skips it.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        setListeners();
    }

    /**
     * 设置控件监听器
     */
    private void setListeners() {
        // 返回按钮监听器
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The camera is released first, and that clears the preview callback, so no frame
                // reaches the kernel after releaseKernal.
                releaseCamera();
                sidCardApi.releaseKernal();
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // 关闭闪光灯按钮监听
        flashOffButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // On a device without a flash, a tap only shows a toast and changes no parameters.
                if(!getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)){
                    Toast.makeText(EtopIdcardScanActivity.this, "当前设备不支持闪光灯", Toast.LENGTH_SHORT).show();
                } else if(camera != null)
                {
                    Camera.Parameters parameters = camera.getParameters();
                    // Acts only while the torch is on, so a tap when it is already off changes
                    // nothing.
                    if(parameters.getFlashMode().equals(Camera.Parameters.FLASH_MODE_TORCH))
                    {
                        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                        try{
                            camera.setParameters(parameters);
                        }catch (Exception e){
                            Toast.makeText(getApplicationContext(), "当前设备不支持闪光灯", Toast.LENGTH_SHORT).show();
                        }
                        flashOffButton.setVisibility(View.INVISIBLE);
                        flashOnButton.setVisibility(View.VISIBLE);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // 开启闪光灯按钮监听
        flashOnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
                    Toast.makeText(getApplicationContext(), "当前设备不支持闪光灯", Toast.LENGTH_SHORT).show();
                } else if (camera != null) {
                    Camera.Parameters parameters = camera.getParameters();
                    // Mirror of the off handler: it acts only while the torch is not on, then
                    // swaps which button is visible.
                    if (!parameters.getFlashMode().equals(Camera.Parameters.FLASH_MODE_TORCH)) {
                        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                        try {
                            camera.setParameters(parameters);
                        } catch (Exception e) {
                            Toast.makeText(getApplicationContext(), "当前设备不支持闪光灯", Toast.LENGTH_SHORT).show();
                        }
                        flashOnButton.setVisibility(View.INVISIBLE);
                        flashOffButton.setVisibility(View.VISIBLE);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // 切换正反面按钮监听
        changeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Nothing switches until onStart has created the API instance; after that, each
                // tap flips between type 1 and type 2 and updates the label to match.
                if (sidCardApi != null) {
                    if (isBackSide) {
                        sidCardApi.SIDCardSetRecogType(1);
                        signText.setText("二代证头像面");
                        signText.setTextColor(0xff00ff00);
                        signText.setTextSize(0, (int) screenHeight / 20);
                        isBackSide = false;
                    } else {
                        sidCardApi.SIDCardSetRecogType(2);
                        signText.setText("二代证国徽面");
                        signText.setTextColor(0xff00ff00);
                        signText.setTextSize(0, (int) screenHeight / 20);
                        isBackSide = true;
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * 在活动可见时，初始化识别算法并检查授权到期时间
     */
    @Override
    protected void onStart() {
        super.onStart();
        // 从API获取实例
        sidCardApi = SIDCardAPI.getSidInstance();
        // 初始化算法
        int initRet = sidCardApi.initSidKernal(this);
        // Any non-zero return is shown with its code, and both the side selection and the expiry
        // check are skipped.
        if (initRet != 0) {
            Toast.makeText(this, "激活失败:" + initRet, Toast.LENGTH_SHORT).show();
        } else {
            // Only type 1 forces the emblem side; any other value, or no extra (which gives -1),
            // keeps the current isBackSide.
            int type = getIntent().getIntExtra("type", -1);
            if (type == 1) {
                isBackSide = true;
            }
            if (!isBackSide) {
                signText.setText("二代证头像面");
                sidCardApi.SIDCardSetRecogType(1);
            } else {
                signText.setText("二代证国徽面");
                sidCardApi.SIDCardSetRecogType(2);
            }
            // The end date must have at least three dash-separated numbers (year, month, day);
            // anything else makes the indexing or parseInt throw here.
            String[] day =sidCardApi.SIDCardGetEndTime().split("-");
            int endYear = Integer.parseInt(day[0]);
            int endMonth = Integer.parseInt(day[1]);
            int endDay = Integer.parseInt(day[2]);
            Time t=new Time();
            t.setToNow(); // 取得系统时间。
            int year = t.year;
            // Time.month is zero-based, hence the +1 to compare it with the one-based end month.
            int month = t.month+1;
            int day1 = t.monthDay;
            // Same month, counting today: with an end on the 20th and today the 15th, 20 - 15 + 1
            // = 6, and a toast appears for results from 0 to 7.
            if(endYear == year && endMonth == month) {
                int days = endDay -day1 + 1;
                if (days <= 7 && days >= 0) {
                    Toast.makeText(EtopIdcardScanActivity.this, "授权将于" + days + "天后到期", Toast.LENGTH_SHORT).show();
                }
            } else if (endYear == year && (endMonth - month == 1) && endDay < 7) {
                MonthNumberUtil monthNumberUtil = new MonthNumberUtil();
                int monthnumber = monthNumberUtil.getDays(year, month);
                int days = monthnumber + endDay - day1 + 1;
                if (days <= 7 && days >= 0) {
                    Toast.makeText(EtopIdcardScanActivity.this, "授权将于" + days + "天后到期", Toast.LENGTH_SHORT).show();
                }
            } else if ((endYear - year == 1) && endMonth == 1 && endDay < 7) {
                endDay = endDay + 32;
                int days = endDay - day1;
                if (days <= 7 && days >= 0) {
                    Toast.makeText(EtopIdcardScanActivity.this, "授权将于" + days + "天后到期", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Size changes are ignored; the preview size is chosen once in startPreview from the screen
     * size.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
    }

    /**
     *  创建SurfaceView方法
     * @param holder
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A camera still open from an earlier surface is reused, and only the preview is set up
        // again.
        if (camera == null) {
            try {
                // Opens the first back-facing camera; reading and setting back its parameters
                // means a camera that rejects them also counts as an open failure.
                camera = Camera.open();
                Camera.Parameters parameters = camera.getParameters();
                camera.setParameters(parameters);
            } catch (Exception e) {
                e.printStackTrace();
                // On failure, any camera that did open is released and nulled, and the method
                // returns so startPreview never gets a null camera.
                if (camera != null) {
                    camera.release();
                    camera = null;
                }
                Toast.makeText(this, getResources().getString(R.string.toast_camera), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        startPreview(holder);
    }

    /**
     *  销毁SurfaceView方法
     * @param holder
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The camera is released whenever the surface goes away; releaseCamera's null check makes
        // the later call from onStop do nothing.
        releaseCamera();
    }

    /**
     *  开始预览方法
     * @param holder
     */
    private void startPreview(SurfaceHolder holder) {
        try {
            // An IOException here is only printed; parameter setup and the preview start still
            // run.
            camera.setPreviewDisplay(holder);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Camera.Parameters parameters = camera.getParameters();
        List<Camera.Size> previewSizes = parameters.getSupportedPreviewSizes();

        // The first try uses the value from FullScreenHeightUtil together with the screen height.
        // If that finds nothing, the 16:9 fallback below is used, and if that finds nothing too,
        // the camera's first preview size.
        Camera.Size optimalPreviewSize = getOptimalPreviewSize(previewSizes, FullScreenHeightUtil.getWidthDpi(this), screenHeight);
        if(null!=optimalPreviewSize)
        {
            previewWidth = optimalPreviewSize.width;
            previewHeight = optimalPreviewSize.height;
        }else
        {
            Camera.Size optimalPreviewSizeDefult = getOptimalPreviewSize(previewSizes, 16, 9);
            // The first supported size is the last resort, so the list is assumed to be non-empty.
            if (optimalPreviewSizeDefult == null) optimalPreviewSizeDefult = previewSizes.get(0);
            previewWidth = optimalPreviewSizeDefult.width;
            previewHeight = optimalPreviewSizeDefult.height;
        }

        // 设置预览图片的大小
        parameters.setPictureFormat(ImageFormat.JPEG);
        // This size must equal previewWidth and previewHeight, since each frame is passed on with
        // those dimensions.
        parameters.setPreviewSize(previewWidth, previewHeight);
        // 这里只设置了连续聚焦，自动聚焦在回调函数里设定
        if ((parameters.getSupportedFocusModes()).contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE))
        {//检查是否支持连续聚焦
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        } else {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
        // The callback is set before startPreview, so onPreviewFrame receives frames from the
        // first one on.
        camera.setPreviewCallback(this);
        camera.setParameters(parameters);
        camera.startPreview();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // ret stays -1 when detection is off, so the recognition branch cannot run.
        int ret = -1;
        if (detecting) {
            ret = sidCardApi.SIDCardDetectNV21Corner(data, previewWidth, previewHeight, corners, lines);
        }
        // The finder view is redrawn on every frame with the latest arrays and preview size, even
        // when detection did not run.
        finderView.SetLine(corners, lines, previewWidth, previewHeight);
        // Recognition is tried only on frames where detection returned 3.
        if (ret == 3) {
            int iRecognizeNV21Ret = -1;
            if (recognizing) {
                iRecognizeNV21Ret = sidCardApi.SIDCardRecognizeNV21Corner(data, previewWidth, previewHeight, corners, lines);
            } else {
                return;
            }
            // A return of 0 ends scanning: both flags are cleared first, so frames that are still
            // queued cannot build a second result.
            if (iRecognizeNV21Ret == 0) {
                Intent intent = new Intent();
                recognizing = false;
                detecting = false;
                vibrator = (Vibrator) getApplication().getSystemService(Service.VIBRATOR_SERVICE);
                vibrator.vibrate(50);
                // Saves images only when the config asks for it. The card path goes under a
                // side-specific key and the head path under strCaptureFileHeadPath; if external
                // storage is not mounted, only a toast appears and the result is returned without
                // paths.
                if(saveImage){
                    if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        String cardPath = savePath + "IdCard_" + UserIdUtils.pictureName() + ".jpg";
                        String cardHeadPath = savePath + "IdCard_Head_" + UserIdUtils.pictureName() + ".jpg";
                        sidCardApi.SIDCardSaveCardImage(cardPath);
                        sidCardApi.SIDCardSaveHeadImage(cardHeadPath);
                        if (isBackSide) {
                            intent.putExtra("strBacksideFilePath", cardPath);
                        } else {
                            intent.putExtra("strBeforeFilePath", cardPath);
                        }
                        intent.putExtra("strCaptureFileHeadPath", cardHeadPath);
                    }else {
                        Toast.makeText(this,"SD卡异常",Toast.LENGTH_SHORT).show();
                    }
                }
                ArrayList<String> list = new ArrayList<String>();
                // The fields read depend on the kernel's current type: indices 0 to 5 for type 1,
                // 6 and 7 for type 2; any other type gives an empty list.
                int recogType = sidCardApi.SIDCardGetRecogType();
                if (recogType == 1) {
                    for (int i = 0; i < 6; i++) {
                        list.add(sidCardApi.SIDCardGetResult(i));
                    }
                }else if(recogType == 2){
                    for (int i = 6; i < 8; i++) {
                        list.add(sidCardApi.SIDCardGetResult(i));
                    }
                }
                // The camera is released before the kernel so no frame can call into a released
                // kernel; then the list is attached and the activity finishes with RESULT_OK.
                releaseCamera();
                sidCardApi.releaseKernal();
                intent.putStringArrayListExtra("listResult", list);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The camera is freed whenever the activity stops, while the kernel stays until back,
        // success or onDestroy.
        releaseCamera();
    }

    @Override
    protected void onDestroy() {
        // Runs on every destruction, including after the back and success paths, which already
        // called releaseKernal.
        sidCardApi.releaseKernal();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Same release order as the back button: camera first, then kernel, before the default
        // back handling finishes the activity.
        releaseCamera();
        sidCardApi.releaseKernal();
        super.onBackPressed();
    }

    private void releaseCamera() {
        if (camera != null) {
            // Clearing the callback before stopping and releasing means no frame reaches
            // onPreviewFrame afterwards; nulling the field makes further calls do nothing.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     *  获取最佳的预览尺寸
     * @param sizes
     * @param w
     * @param h
     * @return
     */
    private Camera.Size getOptimalPreviewSize(List<Camera.Size> sizes, int w, int h) {
        // The second pass accepts a size whose ratio is within 0.037 of the target.
        final double ASPECT_TOLERANCE = 0.037;
        // Ratios are normalised to short side over long side, so argument order does not matter:
        // 1920 and 1080 give 0.5625 either way.
        double targetRatio = (double) h / w;
        if (targetRatio > 1) {
            targetRatio = (double) w / h;
        }
        // Very wide targets are raised to 0.49: 2400 by 1080 gives 0.45, and 0.49 is used instead.
        targetRatio = (targetRatio < 0.49) ? 0.49 : targetRatio;//设置高宽比为 >= 0.49

        Camera.Size optimalSize = null;

        int maxWidthSize = 1200;
        int minWidthSize = 700;

        // 先在700~1200的高度中找宽高比完全一致的最大尺寸
        for (Camera.Size size : sizes) {
            double ratio = (double) (size.height) / size.width;
            if (ratio > 1) {
                ratio = (double) size.width / (double) size.height;
            }
            // The first pass needs a height from 700 to 1200 and a ratio exactly equal to the
            // target. A candidate replaces the current pick unless the pick is already at least as
            // wide and as tall: for target 0.5625, 1280x720 is taken, then 1920x1080 replaces it.
            if (size.height < minWidthSize || size.height > maxWidthSize || ratio != targetRatio
                    || optimalSize != null && optimalSize.width >= size.width && optimalSize.height >= size.height) {
                continue;
            }
            optimalSize = size;
        }

        // 没有找到时，在高度不小于500的尺寸中找宽高比相近的最大尺寸
        if (optimalSize == null) {
            for (Camera.Size size : sizes) {
                double ratio = (double) size.height / size.width;
                if (ratio > 1) {
                    ratio = (double) size.width / (double) size.height;
                }
                // The second pass drops the upper bound and lowers the minimum height to 500. For
                // target 0.5625, 960x540 fits, while 800x600 (ratio 0.75) is rejected because
                // 0.1875 exceeds 0.037.
                if (size.height < 500 || !(Math.abs(ratio - targetRatio) < ASPECT_TOLERANCE)
                        || optimalSize != null && optimalSize.width >= size.width && optimalSize.height >= size.height) {
                    continue;
                }
                optimalSize = size;
            }
        }
        // Null when neither pass matches; startPreview then tries a 16:9 target and finally the
        // first supported size.
        return optimalSize;
    }
}

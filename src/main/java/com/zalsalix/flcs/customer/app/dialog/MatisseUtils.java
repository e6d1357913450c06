/*
 * Opens the Matisse picker for JPEG and PNG images from an Activity or a Fragment. It allows
 * numbered selection of up to num items, offers a camera entry and loads thumbnails through Glide
 * at 0.85 scale. Both overloads use the same settings, and the chosen images come back to the
 * caller's onActivityResult under reqCode.
 */
package com.zalsalix.flcs.customer.app.dialog;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import androidx.fragment.app.Fragment;

import com.zalsalix.flcs.customer.R;
import com.zalsalix.flcs.customer.utils.MyGlideEngine;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

/**
 * 调用相册选择图片
 */

public class MatisseUtils {

    /**
     * Photos taken with the camera go through the FileProvider authority given to CaptureStrategy,
     * which must match a provider declared in the manifest; true stores them in public storage.
     */
    public static void pick(Activity activity, int num, int reqCode){
        int maxSelectable = num;
        Matisse.from(activity)
                //选择图片类型
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                .countable(true)
                //最大选择数量
                .maxSelectable(maxSelectable)
                //是否拍照
                .capture(true)
                //拍照存储策略
                .captureStrategy(new CaptureStrategy(true, "com.zalsalix.flcs.customer.fileprovider"))
                //图像选择和预览活动所需的方向
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                //缩放比例0.85
                .thumbnailScale(0.85f)
                //使用Glide图片加载器
                .imageEngine(new MyGlideEngine())
                //界面主题
                .theme(R.style.Matisse_Zhihu2)
                .forResult(reqCode);

    }

    /**
     * Same settings as the Activity overload, but the result goes to the fragment's
     * onActivityResult.
     */
    public static void pick(Fragment fragment, int num, int reqCode){
        int maxSelectable = num;
        Matisse.from(fragment)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                .countable(true)
                .maxSelectable(maxSelectable)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.zalsalix.flcs.customer.fileprovider"))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new MyGlideEngine())
                .theme(R.style.Matisse_Zhihu2)
                .forResult(reqCode);

    }

}

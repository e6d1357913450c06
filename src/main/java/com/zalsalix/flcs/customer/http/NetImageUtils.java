/*
 * Wraps Glide loads into ImageViews, each started with the application context, so loads follow
 * the app's lifecycle rather than a screen's; the variants differ in source, error or placeholder
 * image and shape transform.
 */
package com.zalsalix.flcs.customer.http;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.zalsalix.flcs.customer.App;
import com.zalsalix.flcs.customer.R;

public class NetImageUtils {

    /** 根据URl地址显示网络图片，加载失败时显示默认资源 */
    public static void showImageView(int defaultRes,String url, ImageView imageView) {
        // DiskCacheStrategy.ALL keeps both the downloaded data and the decoded result on disk for
        // later loads.
        RequestOptions options = new RequestOptions().error(defaultRes).diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(App.getInstance())
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /** 显示本地图片资源 */
    public static void showImageView(int defaultRes, ImageView imageView) {
        // Here the resource id itself is the model, so no network is involved.
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(App.getInstance())
                .load(defaultRes)
                .apply(options)
                .into(imageView);
    }
    /** 显示网络 ImageView  根据URl地址下载图片*/
    public static void showImageView(String url, ImageView imageView) {
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(App.getInstance())
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /** 显示圆形网络图片*/
    public static void showImageViewToRound(String url, ImageView imageView) {
        // The same default drawable serves as placeholder while loading and as error image on
        // failure; circleCrop then clips the result to a circle.
        Drawable circleDrawable = App.getInstance().getResources().getDrawable(R.mipmap.ic_avar_dafult);
        RequestOptions options = new RequestOptions().error(circleDrawable).placeholder(circleDrawable).circleCrop().diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(App.getInstance())
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /** 显示圆角网络图片*/
    public static void showImageViewToCircle(String url, ImageView imageView) {
        Glide.with(App.getInstance())
                .load(url)
                .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(50)))
                .into(imageView);
    }

    /** 显示网络图片 */
    public static void showImageViewBlur(String url, ImageView imageView) {
        // Only Glide's default options apply: no error image and the default disk cache strategy.
        Glide.with(App.getInstance())
                .load(url)
                .into(imageView);
    }



}

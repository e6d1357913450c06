/*
 * Shows a single image full screen. initView loads the address from the Constants.DATA extra into
 * the ButterKnife-bound PhotoView with Glide, and tapping the photo finishes the activity.
 */
package com.zalsalix.flcs.customer.app.activity;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.zalsalix.flcs.customer.App;
import com.zalsalix.flcs.customer.Constants;
import com.zalsalix.flcs.customer.R;
import com.zalsalix.flcs.customer.app.base.BaseActivity;

import uk.co.senab.photoview.PhotoView;

public class ShowPhotoActivity extends BaseActivity {
    @BindView(R.id.img_photo)
    PhotoView img_photo;

    @Override
    public int getRootViewId() {
        return R.layout.activity_photo;
    }

    @Override
    public void getData() {

    }

    @Override
    public void onLeftSwpe() {

    }

    @Override
    public void initView() {
        String url=getIntent().getStringExtra(Constants.DATA);
        // Glide is given App.getInstance() as its context rather than this activity.
        Glide.with(App.getInstance()).load(url).into(img_photo);
        img_photo.setOnViewTapListener((view, x, y) -> finish());
    }
}

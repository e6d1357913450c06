/*
 * Lays a centered progress spinner over a container, adding itself to that container and starting
 * hidden. showLoading reveals it and raises it above any views added later. showContent hides it
 * again.
 */
package com.zalsalix.flcs.customer.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A loading indicator laid over a content container (the container must be a ViewGroup).
 */
public class EmptyLayout extends FrameLayout {

    public EmptyLayout(Context context, View content) {
        super(context);
        addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Being clickable while shown, it takes the touches, so the content below cannot be tapped
        // during loading.
        setClickable(true);
        setVisibility(GONE);
        ((ViewGroup) content).addView(this, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void showLoading() {
        setVisibility(VISIBLE);
        bringToFront();
    }

    public void showContent() {
        setVisibility(GONE);
    }
}

/*
 * Stand-in for Alerter (see OnHideAlertListener): a banner at the top of the activity with a
 * title, a text and an optional progress bar; it hides after its duration or on hide(), and then
 * calls its hide listener.
 */
package com.tapadoo.alerter;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public class Alerter {
    private static WeakReference<Alerter> current;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Activity activity;
    private final LinearLayout banner;
    private final TextView title;
    private final TextView text;
    private final ProgressBar progress;
    private long duration = 3000;
    private OnHideAlertListener onHideListener;
    private final Runnable hideRunnable = this::remove;

    private Alerter(Activity activity) {
        this.activity = activity;
        banner = new LinearLayout(activity);
        banner.setOrientation(LinearLayout.VERTICAL);
        banner.setPadding(32, 32, 32, 32);
        banner.setBackgroundColor(Color.DKGRAY);
        banner.setClickable(true);
        title = new TextView(activity);
        text = new TextView(activity);
        title.setTextColor(Color.WHITE);
        text.setTextColor(Color.WHITE);
        progress = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        progress.setIndeterminate(true);
        progress.setVisibility(ProgressBar.GONE);
        banner.addView(title);
        banner.addView(text);
        banner.addView(progress);
    }

    public static Alerter create(Activity activity) {
        hide();
        return new Alerter(activity);
    }

    public static void hide() {
        Alerter alerter = current != null ? current.get() : null;
        if (alerter != null) {
            alerter.remove();
        }
    }

    public Alerter setTitle(String value) {
        title.setText(value);
        return this;
    }

    public Alerter setText(String value) {
        text.setText(value);
        return this;
    }

    public Alerter setDuration(long milliseconds) {
        duration = milliseconds;
        return this;
    }

    public Alerter setBackgroundColorRes(int colorRes) {
        banner.setBackgroundColor(activity.getResources().getColor(colorRes));
        return this;
    }

    public Alerter enableProgress(boolean enable) {
        progress.setVisibility(enable ? ProgressBar.VISIBLE : ProgressBar.GONE);
        return this;
    }

    /**
     * Ignored in this stub, so touches outside the banner still reach the activity, unlike
     * Alerter, whose disableOutsideTouch stops them.
     */
    public Alerter disableOutsideTouch() {
        return this;
    }

    public Alerter setOnHideListener(OnHideAlertListener listener) {
        onHideListener = listener;
        return this;
    }

    public Alerter show() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(banner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        current = new WeakReference<>(this);
        MAIN.postDelayed(hideRunnable, duration);
        return this;
    }

    private void remove() {
        MAIN.removeCallbacks(hideRunnable);
        if (banner.getParent() == null) {
            return;
        }
        ((ViewGroup) banner.getParent()).removeView(banner);
        if (current != null && current.get() == this) {
            current = null;
        }
        if (onHideListener != null) {
            onHideListener.onHide();
        }
    }
}

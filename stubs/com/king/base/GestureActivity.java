/*
 * Stand-in for KingBase's GestureActivity (see BaseActivity): a horizontal fling calls
 * onLeftFling or onRightFling; a right fling that returns false closes the screen.
 */
package com.king.base;

import android.view.GestureDetector;
import android.view.MotionEvent;

public abstract class GestureActivity extends BaseActivity {
    private static final float FLING_DISTANCE = 300;
    private GestureDetector gestureDetector;

    public abstract void onLeftFling();

    public abstract boolean onRightFling();

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (gestureDetector == null) {
            gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                    if (e1 == null || e2 == null) {
                        return false;
                    }
                    float dx = e2.getX() - e1.getX();
                    if (Math.abs(dx) < FLING_DISTANCE || Math.abs(dx) < Math.abs(e2.getY() - e1.getY())) {
                        return false;
                    }
                    if (dx < 0) {
                        onLeftFling();
                    } else if (!onRightFling()) {
                        finish();
                    }
                    return true;
                }
            });
        }
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }
}

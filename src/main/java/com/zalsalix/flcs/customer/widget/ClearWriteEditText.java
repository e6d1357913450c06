/*
 * Keeps the trailing compound drawable in step with focus and text. A focus listener and a text
 * watcher both call one update, which sets or removes the clear mark. A touch handler treats a
 * release over the mark's area as a tap on the mark. The start, top and bottom drawables are kept
 * on each update.
 */
package com.zalsalix.flcs.customer.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An input that shows a clear mark at its end while it has focus and text (a tap on the mark
 * empties it), and shakes to point at an input error.
 */
public class ClearWriteEditText extends AppCompatEditText {
    private final Drawable clearDrawable;

    public ClearWriteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearDrawable = context.getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        int size = (int) getTextSize();
        // Sizes the mark to the text size so it fits one line. setCompoundDrawables draws each
        // drawable with the bounds it already has, so the bounds must be set here.
        clearDrawable.setBounds(0, 0, size, size);
        setOnFocusChangeListener((v, hasFocus) -> updateClear());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClear();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Sets the starting state, since the listeners only react to later changes.
        updateClear();
    }

    private void updateClear() {
        Drawable[] drawables = getCompoundDrawables();
        boolean show = hasFocus() && getText() != null && getText().length() > 0;
        setCompoundDrawables(drawables[0], drawables[1], show ? clearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getTotalPaddingRight()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }

    public void setShakeAnimation() {
        // Moves up to 10 px right and back, over 5 cycles in 1000 ms, which is one shake every 200
        // ms.
        TranslateAnimation shake = new TranslateAnimation(0, 10, 0, 0);
        shake.setInterpolator(new CycleInterpolator(5));
        shake.setDuration(1000);
        startAnimation(shake);
    }
}

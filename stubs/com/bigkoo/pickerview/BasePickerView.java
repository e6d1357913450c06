/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview, 2.x API), which no registry serves: the
 * base of the picker, a dialog that shows and dismisses.
 */
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;

public class BasePickerView {
    protected final Dialog dialog;

    public BasePickerView(Context context) {
        dialog = new Dialog(context);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}

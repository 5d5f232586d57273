/*
 * Hides the soft keyboard, using the token of the activity's window.
 */
package com.btr.tyc.Utlis;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Hides the soft keyboard of an activity's window.
 */
public class Soft_keyboard_Utlis {

    public static void hideInput(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null before the window's decor exists, and in that case the call
        // does nothing.
        View view = activity.getWindow().peekDecorView();
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}

package com.btr.tyc.Utlis;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts for the app's messages.
 */
public class Toast_Utlis {

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}

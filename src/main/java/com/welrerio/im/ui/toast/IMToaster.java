package com.welrerio.im.ui.toast;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts of the IM screens: an alert (something failed or is not allowed) or an info.
 */
public class IMToaster {

    public static void showShortAlert(Context context, CharSequence text) {
        showShort(context, text, 0);
    }

    public static void showShortInfo(Context context, CharSequence text) {
        showShort(context, text, 0);
    }

    public static void showShort(Context context, CharSequence text, int type) {
        if (context != null) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }
}

/*
 * Picks the toast wrapper once, at construction. If app notifications are enabled it uses
 * SystemToast, otherwise CustomToast, and both wrap a Toast created with empty text.
 */
package com.bridalix.arch.toast;

import android.content.Context;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;

public class ToastCompatible implements IToast {
    public AbsToast toastImpl;

    public ToastCompatible(Context context){
        NotificationManagerCompat notification = NotificationManagerCompat.from(context);
        // This flag alone decides the wrapper type; both branches build their Toast the same way.
        boolean enabled = notification.areNotificationsEnabled();
        if (enabled) {
            Toast toast = Toast.makeText(context, "", -1);
            toast.setText("");
            SystemToast systemToast = new SystemToast(toast);
            toastImpl = systemToast;
        } else {
            Toast toast = Toast.makeText(context, "", -1);
            toast.setText("");
            CustomToast customToast = new CustomToast(toast);
            toastImpl = customToast;
        }
    }
}

package com.bridalix.arch.toast;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.bridalix.arch.basic.MXApp;

/**
 * Used when the app's notifications are off (the system then drops plain toasts): puts the toast's
 * view into the current activity's window and takes it away after the toast's duration.
 */
public class CustomToast extends AbsToast {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private View shown;
    private WindowManager windowManager;

    public CustomToast(Toast toast) {
        super(toast);
    }

    @Override
    public void show() {
        View view = toast.getView();
        Activity activity = MXApp.getCurrentActivity();
        if (view == null || activity == null || activity.isFinishing()) {
            // No screen to draw on: leave it to the system.
            super.show();
            return;
        }
        windowManager = activity.getWindowManager();
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.format = PixelFormat.TRANSLUCENT;
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        params.gravity = toast.getGravity();
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        windowManager.addView(view, params);
        shown = view;
        handler.postDelayed(this::cancel, toast.getDuration() == Toast.LENGTH_LONG ? 3500 : 2000);
    }

    @Override
    public void cancel() {
        handler.removeCallbacksAndMessages(null);
        if (shown != null) {
            try {
                windowManager.removeViewImmediate(shown);
            } catch (IllegalArgumentException e) {
                // The activity's window is already gone and took the view with it.
            }
            shown = null;
        } else {
            super.cancel();
        }
    }
}

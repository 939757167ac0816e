package com.bridalix.arch.toast;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

/**
 * Used when the app's notifications are off (the system then drops plain toasts): puts the toast's
 * view into the window itself and takes it away after the toast's duration.
 */
public class CustomToast extends AbsToast {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private View shown;

    public CustomToast(Toast toast) {
        super(toast);
    }

    @Override
    public void show() {
        View view = toast.getView();
        if (view == null) {
            return;
        }
        WindowManager windowManager = (WindowManager) view.getContext().getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.format = PixelFormat.TRANSLUCENT;
        params.type = WindowManager.LayoutParams.TYPE_TOAST;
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
            WindowManager windowManager = (WindowManager) shown.getContext().getApplicationContext()
                    .getSystemService(Context.WINDOW_SERVICE);
            windowManager.removeViewImmediate(shown);
            shown = null;
        }
    }
}

/*
 * Shows a custom centered toast from arch_toast_layout, with text and an optional tinted icon.
 * Colors and corner radius depend on whether the app's package matches the one isXappPackage
 * checks. getInstance cancels any toast held in currentToast before returning the shared instance,
 * so showing through it replaces the previous toast rather than stacking one. showToast may run
 * off the main thread.
 */
package com.bridalix.arch.utils;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.bridalix.arch.basic.MXApp;
import com.bridalix.arch.toast.ToastCompatible;

public class ToastUtils {
    public static ToastUtils instance = null;
    public static ToastCompatible currentToast = null;

    /**
     * Synchronized on the class, so concurrent first calls create a single instance.
     */
    public synchronized static ToastUtils getInstance() {
        if (currentToast != null) {
            currentToast.toastImpl.cancel();
            currentToast = null;
        }
        if (instance == null) {
            instance = new ToastUtils();
        }
        return instance;
    }

    public static final int ICON_ALERT = R.drawable.toast_alert;
    public static final int ICON_RIGHT = R.drawable.toast_right;
    public static final int ICON_ERROR = R.drawable.toast_error;

    // Icon choices callers pass as the second argument of show/showToast.
    public static final int DEFAULT_STYLE = 0;
    public static final int TYPE_SUCCESS = ICON_RIGHT;
    public static final int TYPE_FAIL = ICON_ERROR;
    public static final int TYPE_WARNING = ICON_ALERT;


    public final void showToast(String text, int imgId, int duration) {
        Looper mainLooper = Looper.getMainLooper();
        Looper myLooper = Looper.myLooper();
        boolean isMainThread = mainLooper == myLooper;
        // Toast needs a Looper on the calling thread. A worker thread hands the toast to the main
        // thread and returns at once.
        if (!isMainThread) {
            new Handler(mainLooper).post(() -> showToast(text, imgId, duration));
            return;
        }


        Context context = MXApp.application;

        // Null or empty text shows nothing.
        if (!TextUtils.isEmpty(text)) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            View toastLayout = layoutInflater.inflate(
                    R.layout.arch_toast_layout, null);
            RelativeLayout backView = (RelativeLayout) toastLayout.findViewById(R.id.back_view);
            CardView cardView = (CardView) toastLayout.findViewById(R.id.card_view);
            TextView toastText = (TextView) toastLayout.findViewById(R.id.toast_text);
            ImageView toastImg = (ImageView) toastLayout.findViewById(R.id.toast_img);
            // imgId 0 hides the icon. Only the matching package swaps in the text background and a
            // 60 px radius; other packages keep the layout's own.
            if (imgId == DEFAULT_STYLE) {
                toastImg.setVisibility(View.GONE);
                if (isXappPackage() == 1) {
                    backView.setBackground(null);
                    backView.setBackgroundResource(R.drawable.toast_text_bg);
                    cardView.setRadius(60);
                }
            } else {
                toastImg.setVisibility(View.VISIBLE);
                toastImg.setImageResource(imgId);
                toastImg.setColorFilter(context.getResources().getColor(isXappPackage() == 1 ? R.color.color_ff363c : R.color.white));
                // The layout's back_view background must be a GradientDrawable, or this cast
                // throws.
                GradientDrawable bgDrawable = (GradientDrawable) backView.getBackground();
                bgDrawable.setColor(context.getResources().getColor(isXappPackage() == 1 ? R.color.color_ccffffff : R.color.color_b3000000));
                cardView.setRadius(20);
            }

            // Text color: the matching package gets color_ff363c with an icon and color_333333
            // without one; any other package gets white.
            toastText.setTextColor(context.getResources().getColor(isXappPackage() == 1 ? imgId != DEFAULT_STYLE ? R.color.color_ff363c : R.color.color_333333 : R.color.white));
            toastText.setText(text);
            int windowsWidth = context.getResources().getDisplayMetrics().widthPixels;
            // Keeps 200 px of the display width free, so a 1080 px display allows at most 880 px
            // of text.
            toastText.setMaxWidth(windowsWidth - 200);
            // Stored so the next getInstance call can cancel it.
            currentToast = new ToastCompatible(context);
            currentToast.toastImpl.toast.setGravity(Gravity.CENTER, 0, 0);
            currentToast.toastImpl.toast.setDuration(duration);
            currentToast.toastImpl.toast.setView(toastLayout);
            currentToast.toastImpl.show();
        }
    }

    public void showToastRes(int id) {
        // The cast requires the resource text to be a plain String; styled text comes back as a
        // different CharSequence type.
        showToast((String) MXApp.application.getText(id), DEFAULT_STYLE, Toast.LENGTH_SHORT);
    }

    public final int isXappPackage() {
        // Returns 1 for one fixed package name and 0 otherwise. The color and shape choices in
        // showToast use it as a flag.
        String packageName = MXApp.getApplication().getPackageName();
        if (packageName.equals("com.bridalix.xapp")) {
            return 1;
        } else {
            return 0;
        }
    }

    public void showToast(String text) {
        // Text-only toast with the short duration and no icon.
        showToast(text, DEFAULT_STYLE, Toast.LENGTH_SHORT);
    }


    public void showToast(int id) {
        showToastRes(id);
    }

    public void show(String text, int imgId, int duration) {
        showToast(text, imgId, duration);
    }

    public void show(String text) {
        showToast(text);
    }
}

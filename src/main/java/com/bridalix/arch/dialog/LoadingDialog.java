/*
 * Shows a full-screen, transparent, undimmed dialog with a looping frame animation and an optional
 * message. The constructors only store the context and message. Views are looked up and the
 * animation started in onCreate, which Dialog runs on the first show. show and dismiss restart and
 * stop the animation, with a null check for a dialog that was never created. onStart styles the
 * window and catches any exception that styling raises.
 */
package com.bridalix.arch.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridalix.arch.utils.StringUtils;

/**
 * 加载框
 */
public class LoadingDialog extends Dialog implements DialogInterface.OnKeyListener {
    /**
     * Null until onCreate runs; read by show and dismiss.
     */
    public AnimationDrawable loadingAnimation;
    public String message;
    public Context context;
    public ImageView animationView;
    public TextView messageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mxpd_dialog_loading);
        messageView = findViewById(R.id.txt_message);
        animationView = findViewById(R.id.loading_animation);
        // The loading_animation view's background must be an AnimationDrawable: another drawable
        // type throws ClassCastException, and a null background makes start throw
        // NullPointerException.
        loadingAnimation = (AnimationDrawable) animationView.getBackground();
        loadingAnimation.start();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Caps the message width at the screen width minus 200 pixels, for example 880 px on a
        // display 1080 pixels wide.
        messageView.setMaxWidth(dm.widthPixels - 200);
        // Text is set only when StringUtils.isEmpty(message) is false. Otherwise the layout's own text
        // stays.
        if (!StringUtils.isEmpty(message)) {
            messageView.setText(message);
        }
    }


    public LoadingDialog(Context context) {
        super(context, R.style.mxpd_share_TransparentFullScreen);
        this.context = context;
    }

    /**
     * message is read only in onCreate, which runs once, so changing the field after the first
     * show does not update the view.
     */
    public LoadingDialog(Context context, String message) {
        super(context, R.style.mxpd_share_TransparentFullScreen);
        this.context = context;
        this.message = message;
    }


    @Override
    public void dismiss() {
        // super.dismiss runs first, and the null check covers a dismiss that comes before the
        // dialog was ever created.
        super.dismiss();
        if (loadingAnimation != null) loadingAnimation.stop();
    }


    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Reports every key as not handled by this listener.
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            Window window = this.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                WindowManager.LayoutParams wmlp = window.getAttributes();
                // No dimming and a match-parent window leave the screen behind visible through the
                // transparent background.
                wmlp.dimAmount = 0.0f;
                wmlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                wmlp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                window.setAttributes(wmlp);
                // setStatusBarColor needs API 21, and this check admits API 21 and above.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    window.setStatusBarColor(context.getResources().getColor(R.color.mxpd_share_transparent));
                }

                View decorView = window.getDecorView();
                // Writes the decor view's current system UI flags back to it, so the flags keep
                // their value.
                decorView.setSystemUiVisibility(this.getWindow().getDecorView().getSystemUiVisibility());
            }

        } catch (Exception e) {
            // An exception from the window setup is printed and dropped, so a failure in styling
            // does not stop the dialog from starting.
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        super.show();
        // On the first show onCreate has already started the animation, and later shows restart it
        // after dismiss stopped it.
        if (loadingAnimation != null) loadingAnimation.start();
    }

}

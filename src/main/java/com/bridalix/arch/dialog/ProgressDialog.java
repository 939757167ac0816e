/*
 * Full-screen, transparent progress dialog that plays a frame animation from its layout; unlike
 * LoadingDialog, it sets no message text. onCreate looks up the views and starts the animation,
 * and dismiss stops it. onStart styles the window inside a try block that prints and drops any
 * exception. The protected constructor limits creation to this package and to subclasses.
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
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

public class ProgressDialog extends Dialog implements DialogInterface.OnKeyListener {
    public ImageView animationView;
    public TextView messageView;

    /**
     * Null until onCreate runs, which dismiss checks for.
     */
    public AnimationDrawable loadingAnimation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mxpd_share_fragment_progress_dialog);
        messageView = findViewById(R.id.progress_content);
        animationView = findViewById(R.id.progress_animation);
        // The progress_animation view's background must be an AnimationDrawable, or the cast or
        // the start call throws.
        loadingAnimation = (AnimationDrawable) animationView.getBackground();
        loadingAnimation.start();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The animation is stopped after super.dismiss, and since show is not overridden, nothing
        // in this class restarts it on a later show.
        if (loadingAnimation != null) loadingAnimation.stop();
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returns false, reporting the key as not handled.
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
                // No dimming and a match-parent size make the dialog cover the screen without
                // darkening it.
                wmlp.dimAmount = 0.0f;
                wmlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                wmlp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                window.setAttributes(wmlp);
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                    throw null;
                }

                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(this.getWindow().getDecorView().getSystemUiVisibility());
            }

        } catch (Exception e) {
            // Any exception from the window styling is printed here and does not escape onStart.
            e.printStackTrace();
        }
    }

    protected ProgressDialog(Context context) {
        super(context);
    }
}

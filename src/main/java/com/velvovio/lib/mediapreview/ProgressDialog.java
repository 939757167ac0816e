/*
 * Shows a full-screen, transparent dialog fragment holding a looping frame animation and an
 * optional message, both taken from its arguments. onCreate sets the style and onCreateView
 * inflates the layout. onViewCreated binds the views, starts the animation and applies the
 * arguments. onStart clears the window background and dimming and copies the host activity's
 * system UI flags, and onDismiss stops the animation. When shieldBack is set, onKey swallows the
 * Back key.
 */
package com.velvovio.lib.mediapreview;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ProgressDialog extends MpCommitDialogFragment implements DialogInterface.OnKeyListener {

    /**
     * Argument keys, read back in onViewCreated.
     */
    private static final String ARG_CONTENT = "ARG_CONTENT";
    private static final String ARG_SHIELDE_BACK = "ARG_SHIELDE_BACK";

    public TextView contentView;
    public ImageView animationView;
    public AnimationDrawable loadingAnimation;
    public String content;
    /**
     * When true, onKey consumes Back so the dialog cannot be closed with it.
     */
    public boolean shieldBack;


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        contentView = view.findViewById(R.id.progress_content);
        animationView = view.findViewById(R.id.progress_animation);
        // The layout must give the animation view an AnimationDrawable background, or this cast
        // throws.
        loadingAnimation = (AnimationDrawable) animationView.getBackground();
        loadingAnimation.start();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Caps the message width at the screen width minus 200 pixels; on a 1080-pixel-wide screen
        // the limit is 880.
        contentView.setMaxWidth(metrics.widthPixels - 200);
        Bundle arguments = getArguments();
        // Without arguments, content stays null and shieldBack stays false.
        if (arguments != null) {
            content = arguments.getString(ARG_CONTENT, "");
            shieldBack = arguments.getBoolean(ARG_SHIELDE_BACK, false);
        }
        // isEmpty treats both null and "" as empty, and in that case the layout's own text is left
        // in place.
        if (!TextUtils.isEmpty(content)) {
            contentView.setText(content);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set here because it must be in place before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.mp_TransparentFullScreen);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mp_fragment_progress_dialog, container, false);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The animation is null if the dialog is dismissed before its view was created.
        if (loadingAnimation != null)
            loadingAnimation.stop();
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true consumes Back; every other key, and Back when shieldBack is false, passes
        // through.
        if (keyCode == KeyEvent.KEYCODE_BACK && shieldBack)
            return true;
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Any failure while setting up the window, including a missing dialog, is only printed and
        // does not stop onStart.
        try {
            Window window = getDialog().getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                WindowManager.LayoutParams params = window.getAttributes();
                // Zero dim keeps the activity behind from being darkened.
                params.dimAmount = 0.0f;
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(params);
                // The check is strictly greater, so API 21 itself skips the status bar color.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                    window.setStatusBarColor(getResources().getColor(R.color.mp_transparent));
                }
                if (getActivity() != null) {
                    // Copies the activity's system UI visibility flags, so the dialog shows the
                    // status and navigation bars the same way as the host screen.
                    window.getDecorView().setSystemUiVisibility(getActivity().getWindow()
                            .getDecorView().getSystemUiVisibility());
                }
            }
        } catch (Exception we) {
            we.printStackTrace();
        }
    }
}

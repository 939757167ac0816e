/*
 * Shows a full-screen, transparent dialog fragment with a looping frame animation and an optional
 * message read from its arguments. show bypasses the normal commit by setting DialogFragment's
 * private dismissed and shown flags through reflection and then committing with state loss
 * allowed, and isDismss reads the same dismissed flag. onStart styles the window and installs the
 * key listener, which blocks the back key when the ARG_SHIELDE_BACK argument is true.
 */
package com.bridalix.live.address.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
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
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bridalix.arch.utils.LoggerUtil;
import com.bridalix.arch.utils.StringUtils;
import com.bridalix.live.address.R;

import java.lang.reflect.Field;

public class ProgressDialog extends DialogFragment implements DialogInterface.OnKeyListener {
    public TextView contentView;
    public ImageView animationView;
    public AnimationDrawable animation;
    public String content;
    public boolean shieldBack;

    /**
     * Reads DialogFragment's private mDismissed field. If the field can't be found or read, the
     * error is logged and false is returned, so false then says nothing about the real state.
     */
    public boolean isDismss() {
        try {
            Field dismissed = DialogFragment.class.getDeclaredField("mDismissed");
            dismissed.setAccessible(true);
            return dismissed.getBoolean(this);
        } catch (IllegalAccessException | NoSuchFieldException e) {
            LoggerUtil.errorWithThrowable("CommitDialogFragment", e);
            return false;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.contentView = view.findViewById(R.id.progress_content);
        this.animationView = view.findViewById(R.id.progress_animation);
        // The view's background must be an AnimationDrawable; any other drawable throws
        // ClassCastException here.
        this.animation = (AnimationDrawable)this.animationView.getBackground();
        this.animation.start();
        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        // Leaves 200 pixels of the screen width unused; for example, a 1080-pixel screen allows
        // 880 pixels of text.
        this.contentView.setMaxWidth(dm.widthPixels - 200);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            this.content = bundle.getString("ARG_CONTENT", "");
            this.shieldBack = bundle.getBoolean("ARG_SHIELDE_BACK", false);
        }

        // Without arguments, or with an empty ARG_CONTENT, the layout's own text stays.
        if (!StringUtils.isEmpty(this.content)) {
            this.contentView.setText(this.content);
        }

    }

    // 通过反射设置状态后以 commitAllowingStateLoss 方式显示
    @Override
    public void show(FragmentManager manager, String tag) {
        // Sets the same two flags a normal show sets, then adds the fragment with
        // commitAllowingStateLoss, so showing after state is saved does not throw. If reflection
        // fails, the error is logged and no transaction is created, so the dialog does not appear.
        try {
            Field dismissed = DialogFragment.class.getDeclaredField("mDismissed");
            dismissed.setAccessible(true);
            dismissed.setBoolean(this, false);
            Field shown = DialogFragment.class.getDeclaredField("mShownByMe");
            shown.setAccessible(true);
            shown.setBoolean(this, true);
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            LoggerUtil.errorWithThrowable("CommitDialogFragment", e);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 0 is STYLE_NORMAL, so only the theme changes.
        this.setStyle(0, R.style.adr_TransparentFullScreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.adr_fragment_progress_dialog, container, false);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // animation is still null when dismissal happens before onViewCreated has run.
        if (this.animation != null) {
            this.animation.stop();
        }

    }

    /**
     * When this returns false, the key goes on to the dialog's default handling.
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true consumes back only when shieldBack is set.
        return keyCode == KeyEvent.KEYCODE_BACK && this.shieldBack;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Makes the window transparent, undimmed and MATCH_PARENT in both directions. It
        // copies the activity's system UI flags so the bars look the same.
        try {
            // If getDialog returns null, the next call throws, and the catch leaves the window
            // unstyled.
            Dialog dialog = this.getDialog();
            dialog.setOnKeyListener(this);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                WindowManager.LayoutParams params = window.getAttributes();
                params.dimAmount = 0.0F;
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(params);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Setting the status bar colour needs API 21 or later.
                    window.setStatusBarColor(this.getResources().getColor(R.color.adr_transparent));
                }

                if (this.getActivity() != null) {
                    window.getDecorView().setSystemUiVisibility(this.getActivity().getWindow().getDecorView().getSystemUiVisibility());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}

package com.app.home.window.handler;

import android.view.View;

import com.bridalix.x.home.window.LiveBaseAlertDialog;

/**
 * The alert's first button: runs the dialog's confirm listener, if one is set, then closes the
 * dialog.
 */
public final class ConfirmClickListener implements View.OnClickListener {
    public final LiveBaseAlertDialog dialog;

    public ConfirmClickListener(LiveBaseAlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog.confirmClickListener != null) {
            dialog.confirmClickListener.onClick(view);
        }
        dialog.dismiss();
    }
}

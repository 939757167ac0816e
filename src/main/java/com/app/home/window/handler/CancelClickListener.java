package com.app.home.window.handler;

import android.view.View;

import com.bridalix.x.home.window.LiveBaseAlertDialog;

/**
 * The alert's second button: runs the dialog's cancel listener, if one is set, then closes the
 * dialog.
 */
public final class CancelClickListener implements View.OnClickListener {
    public final LiveBaseAlertDialog dialog;

    public CancelClickListener(LiveBaseAlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog.cancelClickListener != null) {
            dialog.cancelClickListener.onClick(view);
        }
        dialog.dismiss();
    }
}

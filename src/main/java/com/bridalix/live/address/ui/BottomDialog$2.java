package com.bridalix.live.address.ui;

import android.app.Dialog;
import android.view.View;

/**
 * Click handler that only dismisses the dialog it was built with.
 */
public class BottomDialog$2 implements View.OnClickListener {
    public final Dialog dialog;

    public BottomDialog$2(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}

/*
 * Dialog subclass that only forwards a context and a theme resource id to Dialog's constructor.
 */
package com.bridalix.arch.dialog;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

public class MXDialog extends Dialog {

    public MXDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }
}

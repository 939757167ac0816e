package com.bridalix.arch.toast;

import android.widget.Toast;

/**
 * Adds nothing, inheriting AbsToast's show and cancel for its Toast.
 */
public class SystemToast extends AbsToast {
    public SystemToast(Toast toast) {
        super(toast);
    }
}

/*
 * Wraps one Android Toast and forwards show and cancel to it, so the toast must be non-null.
 */
package com.bridalix.arch.toast;

import android.widget.Toast;

public class AbsToast implements IToast {
    public Toast toast;

    public AbsToast(Toast toast) {
        this.toast = toast;
    }

    public void show() {
        toast.show();
    }

    public void cancel() {
        toast.cancel();
    }
}

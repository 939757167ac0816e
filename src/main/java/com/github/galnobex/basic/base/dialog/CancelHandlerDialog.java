/*
 * Dialog that replaces the built-in cancel with a call to its public cancelHandler field, which
 * BaseDialogFragment sets to its fade-out. Dismiss is not overridden, so closing still works
 * through it.
 */
package com.github.galnobex.basic.base.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * dialog 可以按返回键cancel的接口
 * 重写了cancel方法, 调用cancelHandler.cancel
 * 未设置cancelHandler时 cancel 无效
 */
public class CancelHandlerDialog extends Dialog {
    public CancelHandler cancelHandler;

    public CancelHandlerDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void cancel() {
        if (cancelHandler != null) {
            cancelHandler.cancel();
        }
    }

    public interface CancelHandler {
        void cancel();
    }
}

/*
 * Wraps the system ClipboardManager taken from a Context and copies plain text into it. Holder
 * supplies one shared instance, built from MXApp.getApplication() the first time Holder is used.
 */
package com.bridalix.arch.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.bridalix.arch.basic.MXApp;

/**
 * 类名：ClipboardUtils
 * 说明:剪切板
 */
public class ClipboardUtils {
    public final ClipboardManager clipboardManager;

    public ClipboardUtils(Context context) {
        clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    public static class Holder {
        /**
         * The JVM initializes Holder only on first access, so the application must be available by
         * then.
         */
        public static final ClipboardUtils instance = new ClipboardUtils(MXApp.getApplication());
    }


    /**
     * 复制文本
     */
    public boolean copyText(CharSequence value) {
        try {
            // Returns false only when building or setting the clip throws. A null manager skips
            // the copy and still returns true.
            if (clipboardManager != null) {
                ClipData clip = ClipData.newPlainText("example2021", value);
                clipboardManager.setPrimaryClip(clip);
            }
            return true;
        } catch (Exception e) {
            return false;
        }

    }
}

/*
 * Adapts a PermissionManager permissions listener to a one-method callback. Granting calls the
 * callback with 1. Denial goes only to the base class handler, so the callback is never told about
 * a denial.
 */
package com.velvovio.lib.mediapreview.utils;

import androidx.annotation.NonNull;

import com.ysbing.ypermission.PermissionManager;

import java.util.List;

public class MediaPermissionUtils {

    public interface PermissionCallbackListener {
        /**
         * @param permission 1 - 有权限
         *                   获取权限回调方法
         */
        void onPermissionResult(int permission);
    }

    public static final class CallbackPermissionsListener extends PermissionManager.PermissionsListener {
        public final MediaPermissionUtils.PermissionCallbackListener listener;

        public CallbackPermissionsListener(MediaPermissionUtils.PermissionCallbackListener listener) {
            this.listener = listener;
        }

        @Override
        public void onPermissionGranted() {
            // 1 is the only value this class ever passes to the callback.
            this.listener.onPermissionResult(1);
        }

        @Override
        public void onPermissionDenied(@NonNull List<PermissionManager.NoPermission> list) {
            // Denial is not forwarded to the wrapped listener.
            super.onPermissionDenied(list);
        }
    }
}

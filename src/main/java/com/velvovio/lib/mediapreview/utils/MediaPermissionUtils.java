package com.velvovio.lib.mediapreview.utils;

public class MediaPermissionUtils {

    /**
     * Result of a permission request. The shown caller only ever passes 1.
     */
    public interface PermissionCallbackListener {
        /**
         * @param permission 1 - 有权限
         *                   获取权限回调方法
         */
        void onPermissionResult(int permission);
    }

}

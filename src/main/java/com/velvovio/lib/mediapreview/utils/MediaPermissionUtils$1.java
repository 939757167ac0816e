package com.velvovio.lib.mediapreview.utils;

import androidx.annotation.NonNull;

import com.ysbing.ypermission.PermissionManager;

import java.util.List;

/**
 * Adapts the permission library's listener to PermissionCallbackListener.
 */
public final class MediaPermissionUtils$1 extends PermissionManager.PermissionsListener {
    public final MediaPermissionUtils.PermissionCallbackListener val$listener;

    public MediaPermissionUtils$1(MediaPermissionUtils.PermissionCallbackListener listener) {
        this.val$listener = listener;
    }

    @Override
    public void onPermissionGranted() {
        this.val$listener.onPermissionResult(1);
    }

    @Override
    public void onPermissionDenied(@NonNull List<PermissionManager.NoPermission> list) {
        super.onPermissionDenied(list);
    }
}

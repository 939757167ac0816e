/*
 * Maps the combined result of a permission request to the callback: 1 for granted, 0 for denied.
 * On denial it shows the permission dialog naming whichever permission still looks missing.
 */
package app.hybrid.media.picker;

import android.Manifest;

import androidx.fragment.app.FragmentActivity;

import com.bridalix.arch.hybrid.jsbridge.utils.WebPermissionUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public final class PermissionRequestConsumer implements Consumer<Boolean> {
    public final WebPermissionUtil.CallbackListener callback;
    public final RxPermissions permissions;
    public final FragmentActivity activity;

    public PermissionRequestConsumer(WebPermissionUtil.CallbackListener callback, RxPermissions permissions, FragmentActivity activity) {
        super();
        this.callback = callback;
        this.permissions = permissions;
        this.activity = activity;
    }

    @Override
    public final void accept(Boolean granted) {
        if (granted.booleanValue()) {
            // The callback may be null. The denial branch shows the dialog regardless.
            if (this.callback != null) {
                this.callback.onResult(1);
            }

        }
        else {
            if (this.callback != null) {
                this.callback.onResult(0);
            }

            // The label depends on isGranted's answer for the camera permission, which is checked only
            // after a denial.
            String permissionName = this.permissions.isGranted(Manifest.permission.CAMERA) ?  "存储" : "相机";
            // If the camera is already granted, the storage label is shown. If the camera is not
            // granted, the camera label is shown, even when storage was denied as well.
            WebPermissionUtil.showPermissionDialog(this.activity, permissionName);
            return;
        }

        return;
    }
}

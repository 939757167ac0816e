// Stand-in for the YPermission library (not served): reports granted when every permission is already held, otherwise the ones missing.
package com.ysbing.ypermission;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public class PermissionManager {

    /**
     * Unlike YPermission, this stub asks the user nothing: it only checks held permissions,
     * ignoring fragmentManager and rationalePermissions.
     */
    public static void requestPermission(Activity activity, FragmentManager fragmentManager, String[] permissions,
                                         String[] rationalePermissions, PermissionsListener listener) {
        List<NoPermission> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(new NoPermission(permission));
            }
        }
        if (missing.isEmpty()) {
            listener.onPermissionGranted();
        } else {
            listener.onPermissionDenied(missing);
        }
    }

    public static class NoPermission {
        public final String permission;

        public NoPermission(String permission) {
            this.permission = permission;
        }
    }

    public abstract static class PermissionsListener {
        public void onPermissionGranted() {
        }

        public void onPermissionDenied(List<NoPermission> noPermissionsList) {
        }
    }
}

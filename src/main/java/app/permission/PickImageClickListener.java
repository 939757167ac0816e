/*
 * Handles the choice made in the pick-image dialog. Item 0 requests camera permission and, through
 * CameraCaptureCallback, takes a photo; any other item opens the system gallery picker.
 */
package app.permission;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;

import com.bridalix.arch.hybrid.util.WebPermissionUtil;
import com.bridalix.arch.hybrid.util.WebResourceHelper;

/**
 * EXPLAIN: 选择图片对话框的点击事件
 */
public final class PickImageClickListener implements DialogInterface.OnClickListener {

    public final WebResourceHelper helper;
    public final Activity activity;

    public PickImageClickListener(final WebResourceHelper helper,
                                  final Activity activity) {
        this.helper = helper;
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        final WebResourceHelper helper = this.helper;
        final Activity activity = this.activity;

        if (which == 0) {
            // The activity must be a FragmentActivity here; otherwise the cast throws a
            // ClassCastException.
            WebPermissionUtil.requestCameraPermission((FragmentActivity) activity, new CameraCaptureCallback(helper, activity));
        } else {
            // Request code 2 separates gallery results from camera results, which use request code
            // 1.
            activity.startActivityForResult(
                    new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                    2);
        }
    }
}

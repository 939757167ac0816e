/*
 * Runs after the camera permission request. When permission is granted, it prepares an output file
 * under the app's private files directory, builds a Uri for that file and starts the system camera
 * to write the photo there. Otherwise it resets the helper's pending callbacks. The Uri is stored
 * on the helper so that later result handling can read the captured image from it.
 */
package app.permission;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.bridalix.arch.hybrid.util.WebPermissionUtil;
import com.bridalix.arch.hybrid.util.WebResourceHelper;

import java.io.File;

import app.helper.TextBuilders;

/**
 * EXPLAIN: 相机权限申请返回
 */
public final class CameraCaptureCallback implements WebPermissionUtil.CallbackListener {

    public final WebResourceHelper helper;
    public final Activity activity;

    public CameraCaptureCallback(final WebResourceHelper helper,
                                 final Activity activity) {
        this.helper = helper;
        this.activity = activity;
    }

    @Override
    public final void onResult(final int granted) {
        final WebResourceHelper helper = this.helper;
        final Activity activity = this.activity;

        // Only a result of exactly 1 counts as granted; any other value goes to the reset branch.
        if (granted == 1) {
            final StringBuilder builder = new StringBuilder().append(activity.getFilesDir());
            final String separator = File.separator;
            final String dir = TextBuilders.buildThreeStr(builder, separator, "images", separator);
            final File file = new File(dir, "ImageBean.jpg");
            // Creates the images directory if it is missing, so the camera has somewhere to write
            // the file.
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // 如果在Android7.0以上,使用FileProvider获取Uri
                helper.cameraImageUri = FileProvider.getUriForFile(activity,
                        activity.getApplicationInfo().packageName + ".fileprovider", file);
            } else {
                helper.cameraImageUri = Uri.fromFile(file);
            }
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, helper.cameraImageUri);
            // Request code 1 lets the activity's onActivityResult tell this capture apart from
            // other results.
            activity.startActivityForResult(intent, 1);
        } else {
            helper.resetCallbacks();
        }
    }
}

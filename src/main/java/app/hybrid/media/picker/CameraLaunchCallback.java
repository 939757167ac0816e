/*
 * Launches the camera after permission is granted, with the photo going to a timestamped JPEG in a
 * pics folder under the public Pictures directory. Before launch, the file's absolute path and
 * FileProvider content URI are stored in the static fields MatisseUtils.imagePath and imageUri,
 * which outlive this call. The intent is started from the provider's hybrid view, as a Fragment or
 * else as an Activity, so the result returns there under requestCode.
 */
package app.hybrid.media.picker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.core.os.EnvironmentCompat;
import androidx.fragment.app.Fragment;

import com.bridalix.arch.hybrid.jsbridge.utils.MatisseUtils;
import com.bridalix.arch.hybrid.jsbridge.utils.WebPermissionUtil;
import com.bridalix.arch.hybrid.protocol.AbsProvider;
import com.bridalix.arch.hybrid.protocol.IHybridView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class CameraLaunchCallback implements WebPermissionUtil.CallbackListener {
    public final Context context;
    public final AbsProvider provider;
    public final int requestCode;

    public CameraLaunchCallback(Context context, AbsProvider provider, int requestCode) {
        super();
        this.context = context;
        this.provider = provider;
        this.requestCode = requestCode;
    }

    @Override
    public final void onResult(int result) {
        // Only 1 launches the camera; 0 or any other value does nothing. The permission consumers
        // pass 1 when granted and 0 when denied.
        if (result != 1) {
            return;
        }

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // When no app can handle the capture intent, this returns before any folder or file is
        // created.
        if (intent.resolveActivity(this.context.getPackageManager()) == null) {
            return;
        }

        String fileName = "JPEG_%s.jpg";
        Object[] formatArgs = new Object[1];
        formatArgs[0] = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        // The name is JPEG_ followed by the local time in yyyyMMdd_HHmmss form and .jpg. Two
        // captures within the same second therefore get the same file name.
        fileName = String.format(fileName, formatArgs);
        File picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!picturesDir.exists()) {
            picturesDir.mkdirs();
        }

        File picsDir = new File(picturesDir, "pics");
        if (!picsDir.exists()) {
            picsDir.mkdirs();
        }

        File photoFile = new File(picsDir, fileName);
        // If the storage holding the file is not mounted, photoFile becomes null. The method then
        // returns before touching MatisseUtils or starting the camera.
        if (!Environment.MEDIA_MOUNTED.equals(EnvironmentCompat.getStorageState(photoFile))) {
            photoFile = null;
        }

        if (photoFile == null) {
            return;
        }

        MatisseUtils.imagePath = photoFile.getAbsolutePath();
        // The authority must name a FileProvider whose configured paths cover this file, or
        // getUriForFile throws IllegalArgumentException.
        MatisseUtils.imageUri = FileProvider.getUriForFile(this.context, "com.bridalix.arch.hybrid.jsbridge.fileprovider", photoFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, MatisseUtils.imageUri);
        // Lets the camera app write to the content URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // Older platforms need explicit URI grants for every camera app
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // The grant below is for both read and write.
            List<ResolveInfo> resolveInfos = this.context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            Iterator<ResolveInfo> iterator = resolveInfos.iterator();
            while (iterator.hasNext()) {
                ResolveInfo info = iterator.next();
                this.context.grantUriPermission(info.activityInfo.packageName, MatisseUtils.imageUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        }

        IHybridView hybridView = this.provider.hybridView;
        // A Fragment host starts the camera itself so the result is delivered to that fragment.
        // Any other hybrid view is cast to Activity.
        if (hybridView instanceof Fragment) {
            ((Fragment) hybridView).startActivityForResult(intent, this.requestCode);
            return;
        }

        ((Activity) hybridView).startActivityForResult(intent, this.requestCode);
        return;
    }
}

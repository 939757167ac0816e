/*
 * Supports the hybrid media picker. It reads a file into single-line Base64, starts camera and
 * storage permission requests whose outcomes reach JavaScript through result callbacks registered
 * on the provider, and supplies a Matisse filter that rejects GIFs by size. Both permission
 * methods register their callback before asking for permission, so the request code exists when
 * the launch callback needs it.
 */
package com.bridalix.arch.hybrid.jsbridge.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import androidx.fragment.app.FragmentActivity;

import app.helper.TextBuilders;
import app.hybrid.media.picker.CameraLaunchCallback;
import app.hybrid.media.picker.LocalPhotoResultCallback;
import app.hybrid.media.picker.MatisseLaunchCallback;
import app.hybrid.media.picker.PickPhotoResultCallback;

import com.bridalix.arch.hybrid.protocol.AbsProvider;
import com.bridalix.arch.hybrid.protocol.JSCallback;
import com.bridalix.arch.utils.LoggerUtil;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.utils.PhotoMetadataUtils;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;

public class MatisseUtils {
    public static String imagePath;
    public static Uri imageUri;

    public static String imageToBase64(String path) {
        LoggerUtil.Companion.d("MatisseUtils","imageToBase64");
        // An empty path returns null, while read errors return an empty string, so callers see two
        // different "no data" values.
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        try (InputStream in = (new FileInputStream(path))) {
            // The buffer is sized by available() and filled by one read call. An empty file gives
            // readCount 0 and returns "". Newlines from DEFAULT encoding are stripped so the
            // result is one line.
            byte[] data = new byte[in.available()];
            int readCount = in.read(data);
            return 0 == readCount ? "" : Base64.encodeToString(data,Base64.DEFAULT).replace("\n", "");
        }catch (Exception e) {
            TextBuilders.logCheckedError("imageToBase64 failed!", "message", e, "throwable", "MatisseUtils", "imageToBase64 failed!", e);
        }
        return "";
    }

    public static void requestMediaPermission(final AbsProvider provider, int type, JSCallback jsCallback, boolean isGallery) {
        // The callback is registered with the provider even when the context is not a
        // FragmentActivity; in that case no permission request or picker launch follows.
        PickPhotoResultCallback resultCallback = new PickPhotoResultCallback(isGallery, jsCallback);
        final int requestCode = provider.addCallback(resultCallback);
        Context context = provider.getContext();
        if (context instanceof FragmentActivity) {
            // The launch callback receives the provider, the constant 1 and the request code under
            // which resultCallback was stored.
            WebPermissionUtil.requestCameraAndStorage((FragmentActivity) context, new MatisseLaunchCallback(provider, 1, requestCode));
        }
    }

    public static void requestMediaPermissionWithContext(AbsProvider provider, int type, JSCallback jsCallback, boolean isGallery) {
        // Same flow as requestMediaPermission, but it registers a LocalPhotoResultCallback and
        // launches through a CameraLaunchCallback that also receives the context.
        LocalPhotoResultCallback resultCallback = new LocalPhotoResultCallback(isGallery, jsCallback);
        final int requestCode = provider.addCallback(resultCallback);
        Context context = provider.getContext();
        if (context instanceof FragmentActivity) {
            WebPermissionUtil.requestCameraAndStorage((FragmentActivity) context, new CameraLaunchCallback(context, provider, requestCode));
        }
    }

    /**
     * Rejects GIFs whose width is below minWidth, whose height is below minHeight, or whose size
     * exceeds maxFileSize bytes. All other media types pass through untouched.
     */
    public static class GifSizeFilter extends Filter {
        public int minWidth;
        public int minHeight;
        public int maxFileSize;

        public GifSizeFilter(int minWidth, int minHeight, int maxFileSize) {
            this.minWidth = minWidth;
            this.minHeight = minHeight;
            this.maxFileSize = maxFileSize;
        }

        @Override
        protected Set<MimeType> constraintTypes() {
            // Limiting the constrained types to GIF means needFiltering returns false for every
            // other MIME type, so filter returns null for them.
            return new HashSet<MimeType>() {{
                add(MimeType.GIF);
            }};
        }

        @SuppressLint("DefaultLocale")
        @Override
        public IncapableCause filter(Context context, Item item) {
            if (!needFiltering(context, item)) {
                return null;
            }

            Point size = PhotoMetadataUtils.getBitmapBound(context.getContentResolver(), item.getContentUri());
            // Example: with minWidth 320, a 300×500 GIF fails on width and gets cause code 1, with
            // a message giving the minimum size in pixels and the maximum file size in megabytes.
            if (size.x < minWidth || size.y < minHeight || item.size > maxFileSize) {
                return new IncapableCause(1, String.format("x or y bound size should be at least %1$dpx and file size should be no more than %2$sM", minWidth, PhotoMetadataUtils.getSizeInMB(maxFileSize)));
            }
            return null;
        }
    }
}

// Stand-in for the Matisse photo picker (unserved): the media types a pick may be limited to.
package com.zhihu.matisse;

import android.content.ContentResolver;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.util.EnumSet;
import java.util.Locale;
import java.util.Set;

public enum MimeType {
    JPEG("image/jpeg", "jpg", "jpeg"),
    PNG("image/png", "png"),
    GIF("image/gif", "gif"),
    BMP("image/x-ms-bmp", "bmp"),
    WEBP("image/webp", "webp"),
    MP4("video/mp4", "mp4"),
    QUICKTIME("video/quicktime", "mov"),
    THREEGPP("video/3gpp", "3gp");

    private final String mimeTypeName;
    private final String[] extensions;

    MimeType(String mimeTypeName, String... extensions) {
        this.mimeTypeName = mimeTypeName;
        this.extensions = extensions;
    }

    public static Set<MimeType> ofImage() {
        return EnumSet.of(JPEG, PNG, GIF, BMP, WEBP);
    }

    public static Set<MimeType> ofGif() {
        return EnumSet.of(GIF);
    }

    /**
     * This stub knows three video types, where Matisse's ofVideo also covers others such as MKV,
     * WEBM and AVI.
     */
    public static Set<MimeType> ofVideo() {
        return EnumSet.of(MP4, QUICKTIME, THREEGPP);
    }

    public String getMimeTypeName() {
        return mimeTypeName;
    }

    /** Whether the file behind uri is of this type: by the resolver's type, else by extension. */
    public boolean checkType(ContentResolver resolver, Uri uri) {
        if (uri == null) {
            return false;
        }
        String type = resolver == null ? null : resolver.getType(uri);
        if (type != null) {
            return mimeTypeName.equalsIgnoreCase(type);
        }
        String ext = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        return matchesExtension(ext);
    }

    public boolean matchesExtension(String ext) {
        if (ext == null) {
            return false;
        }
        String lower = ext.toLowerCase(Locale.US);
        for (String e : extensions) {
            if (e.equals(lower)) {
                return true;
            }
        }
        return false;
    }
}

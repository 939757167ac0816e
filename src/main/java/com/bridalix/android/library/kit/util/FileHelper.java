package com.bridalix.android.library.kit.util;

import android.content.Context;

import java.io.File;

/**
 * The app's cache folder, kept once found (ends with the separator).
 */
public final class FileHelper {
    public static final String separator = File.separator;
    public static String cachePath;

    /** The external cache folder when there is one, else the internal one. */
    public static String getCachePath(Context context) {
        if (cachePath == null || cachePath.isEmpty()) {
            File dir = context.getExternalCacheDir();
            if (dir == null) {
                dir = context.getCacheDir();
            }
            cachePath = dir.getAbsolutePath() + separator;
        }
        return cachePath;
    }
}

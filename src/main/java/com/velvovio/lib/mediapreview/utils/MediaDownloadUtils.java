package com.velvovio.lib.mediapreview.utils;

import android.content.Context;

import app.helper.TextBuilders;

import java.io.File;

import okhttp3.OkHttpClient;

/**
 * Holds one shared OkHttpClient. Downloads reach it through getInstance(), so all calls use the
 * same client and its connection pool.
 */
public class MediaDownloadUtils {

    public final OkHttpClient client;

    public static MediaDownloadUtils instance;

    public static MediaDownloadUtils getInstance() {
        if (instance == null) {
            instance = new MediaDownloadUtils();
        }
        return instance;
    }

    public MediaDownloadUtils() {
        client = new OkHttpClient();
    }

    public interface OnDownloadListener {
        public void onDownloadSuccess(String filePath);

        public void onDownloadProgress(int progress);

        public void onDownloadFailed();
    }

    /**
     * Returns the compose cache folder with a trailing separator, e.g. "<external
     * cache>/mxcompose/" (the internal cache is used when external storage is unavailable),
     * and creates it first if it is missing.
     */
    public String getComposeDirPath(Context context) {
        File baseDir = context.getExternalCacheDir();
        if (baseDir == null) {
            baseDir = context.getCacheDir();
        }
        String cacheDir = TextBuilders.buildThreeStr(new StringBuilder().append(baseDir.getAbsolutePath()), File.separator, "mxcompose", File.separator);
        File file = new File(cacheDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return cacheDir;
    }
}

/*
 * Downloads a file over HTTP and streams it into a local folder, reporting progress, success or
 * failure to a listener. A lazily created shared instance owns one OkHttpClient. getComposeDirPath
 * gives the folder to save into. Callers enqueue a call with a DownloadCallback, which writes the
 * response body to a file named after the URL's last path segment. OkHttp runs enqueued callbacks
 * on its own background thread, so listeners must switch threads themselves for UI work.
 */
package com.velvovio.lib.mediapreview.utils;

import android.content.Context;

import app.helper.TextBuilders;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class MediaDownloadUtils {

    public final OkHttpClient client;

    public static MediaDownloadUtils instance;

    /**
     * Creates the instance on the first call and returns that same object on every later call, so
     * every caller shares one client.
     */
    public static MediaDownloadUtils getInstance() {
        if (instance == null) {
            instance = new MediaDownloadUtils();
        }
        return instance;
    }

    public MediaDownloadUtils() {
        client = new OkHttpClient();
    }

    /**
     * Receives the outcome of one download. Progress is a whole percent, and it is reported only
     * when the server sends a content length.
     */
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

    /**
     * Callback for one enqueued call. It carries the listener, the target folder and the URL that
     * the saved file's name comes from.
     */
    public static class DownloadCallback implements Callback {

        public final MediaDownloadUtils utils;

        public final MediaDownloadUtils.OnDownloadListener listener;

        public final String saveDir;

        public final String url;

        public DownloadCallback(MediaDownloadUtils utils, MediaDownloadUtils.OnDownloadListener listener, String saveDir, String url) {
            this.utils = utils;
            this.listener = listener;
            this.saveDir = saveDir;
            this.url = url;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            // Transport errors, such as no connection or a timeout, reach the listener only as a
            // failure with no detail.
            this.listener.onDownloadFailed();
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            InputStream inputStream = null;
            byte[] buffer = new byte[2048];
            MediaDownloadUtils utils = this.utils;
            Objects.requireNonNull(utils);
            File file = new File(saveDir);
            // mkdirs returns false when the folder already exists. createNewFile is then tried,
            // and it returns false without effect on an existing directory.
            if (!file.mkdirs()) {
                file.createNewFile();
            }
            String parent = file.getAbsolutePath();
            FileOutputStream outputStream = null;
            try {
                // The body stream is opened before the status check so the finally block closes it
                // even when a non-2xx response returns early.
                inputStream = response.body().byteStream();
                if (!response.isSuccessful()) {
                    listener.onDownloadFailed();
                    return;
                }
                // contentLength is -1 when the length is unknown. The total > 0 check below then
                // skips every progress report.
                long total = response.body().contentLength();
                // The file name is the text after the last '/': a URL ending in "/v/clip.mp4"
                // saves "clip.mp4". A URL with no '/' uses the whole string, because lastIndexOf
                // gives -1 and substring starts at 0.
                File savedFile = new File(parent, url.substring(url.lastIndexOf("/") + 1));
                outputStream = new FileOutputStream(savedFile);
                long sum = 0L;
                while (true) {
                    int len = inputStream.read(buffer);
                    if (len == -1) {
                        outputStream.flush();
                        // Success is reported only after read returns -1 and the data is flushed.
                        // The stream itself closes in the finally block.
                        listener.onDownloadSuccess(savedFile.getAbsolutePath());
                        break;
                    }
                    outputStream.write(buffer, 0, len);
                    sum += len;
                    if (total > 0) {
                        // Percent from bytes so far: sum 512000 of total 1024000 gives 0.5 * 100 =
                        // 50.
                        int progress = (int) (sum * 1.0f / total * 100);
                        listener.onDownloadProgress(progress);
                    }
                }
            } catch (Exception e) {
                // Any read, write or file error becomes a failure. A partly written file is left
                // on disk.
                listener.onDownloadFailed();
            } finally {
                // Each stream is closed in its own try, so an error closing one does not stop the
                // other from closing.
                try {
                    if (inputStream != null)
                        inputStream.close();
                } catch (IOException e) {
                }
                try {
                    if (outputStream != null)
                        outputStream.close();
                } catch (IOException e) {
                }


            }
        }
    }
}

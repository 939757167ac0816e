/*
 * Downloads a URL into a file under a fixed exampleshop/download folder on external storage and
 * reports through a DownloadListener; it can also register a video file with MediaStore. download
 * queues an OkHttp call; on a 2xx response writeResponseToDisk streams the body into
 * writeFileFromIS, which reports start, percentages, and the saved path or a failure. Listener
 * calls come from OkHttp's callback thread, so a listener that touches views must switch threads
 * itself.
 */
package com.welrerio.im.ui.aliyun.utils;

import android.content.ContentValues;
import android.content.Context;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import com.welrerio.im.basic.protocol.IMLogger;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadUtils {


    private static final String TAG = "DownloadUtils";

    private final OkHttpClient okHttpClient;
    /**
     * Created on the first getInstance call and then reused.
     */
    private static DownloadUtils instance;

    /**
     * Bytes read from the body per loop pass.
     */
    private static int sBufferSize = 8192;

    /**
     * Folder for every download; a file with the same name is overwritten.
     */
    public final String filePath = Environment.getExternalStorageDirectory() + "/exampleshop/download/";

    public static DownloadUtils getInstance() {
        if (null == instance) {
            instance = new DownloadUtils();
        }
        return instance;
    }

    public DownloadUtils() {
        okHttpClient = new OkHttpClient().newBuilder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();

    }


    /**
     * Chooses by lower-cased suffix, e.g. "clip.3GP" gives video/3gpp; any other ending falls back
     * to video/mp4.
     */
    private String getVideoMimeType(String path) {
        path = path.toLowerCase();

        if (path.endsWith("mp4") || path.endsWith("mpeg4")) {
            return "video/mp4";
        } else if (path.endsWith("3gp")) {
            return "video/3gpp";
        }

        return "video/mp4";
    }


    /**
     * DATE_ADDED and DATE_MODIFIED are in seconds; SIZE is file.length(), which is 0 for a missing
     * file.
     */
    private ContentValues initCommonContentValues(String path) {
        ContentValues values = new ContentValues();
        final File file = new File(path);
        final long current = System.currentTimeMillis();
        values.put(MediaStore.MediaColumns.TITLE, file.getName());
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, current / 1000);
        values.put(MediaStore.MediaColumns.DATE_ADDED, current / 1000);
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.SIZE, file.length());

        return values;
    }


    /**
     * onStart is only called here, so a failed request or a non-2xx status reaches onFail without
     * it.
     */
    private void writeFileFromIS(String fileName, final InputStream is, final long totalLength, final DownloadListener downloadListener) {
        downloadListener.onStart();
        final File file = new File(filePath, fileName);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        long currentLength = 0;
        OutputStream os = null;
        try {
            os = new BufferedOutputStream(new FileOutputStream(file));

            byte data[] = new byte[sBufferSize];
            int len;
            while ((len = is.read(data, 0, sBufferSize)) != -1) {
                os.write(data, 0, len);
                currentLength += len;
                // contentLength is -1 when unknown, and then no progress is sent. Otherwise the
                // long product is divided before the cast, e.g. 3000 of 12000 bytes gives 25; a
                // call follows every chunk, so the same value may repeat.
                if (totalLength > 0) {
                    downloadListener.onProgress((int) (100 * currentLength / totalLength));
                }
            }
            downloadListener.onFinish(file.getAbsolutePath());
        } catch (IOException e) {
            IMLogger.e(TAG, "writeFileFromIS", e);
            // Any read or write error ends with onFail and no onFinish.
            downloadListener.onFail("IOException");
        } finally {
            // Both streams are closed here whatever happened; close errors are only logged.
            try {
                is.close();
            } catch (IOException e) {
                IMLogger.e(TAG, "writeFileFromIS", e);
            }
            try {
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
                IMLogger.e(TAG, "writeFileFromIS", e);
            }
        }
    }

    private void writeResponseToDisk(String fileName, Response response, DownloadListener downloadListener){
        InputStream is = response.body().byteStream();
        long totalLength = response.body().contentLength();
        writeFileFromIS(fileName, is, totalLength, downloadListener);
    }

    /**
     * Asynchronous: returns at once, and the listener hears back from OkHttp's thread.
     */
    public void download(String videoUrl, final String fileName, final DownloadListener downloadListener) {
        final Request request = new Request.Builder()
                .url(videoUrl)
                .build();

        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The exception message may be null.
                downloadListener.onFail(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
               // Non-2xx responses are closed unread and reported as e.g. "HTTP 404".
               if (!response.isSuccessful()) {
                   response.close();
                   downloadListener.onFail("HTTP " + response.code());
                   return;
               }
               writeResponseToDisk(fileName, response, downloadListener);
            }
        });
    }


    /**
     * Registers an existing file with the external video collection. DATE_TAKEN is in
     * milliseconds, unlike the second-based dates from initCommonContentValues; duration, width
     * and height are only set when positive.
     */
    public void insertVideoToMediaStore(Context context, String videoFilePath, int width, int height, float duration) {
        long current = System.currentTimeMillis();

        ContentValues videoValues = initCommonContentValues(videoFilePath);

        videoValues.put(MediaStore.MediaColumns.DATE_TAKEN, current);
        if (duration > 0) {
            videoValues.put(MediaStore.Video.Media.DURATION, duration);
        }
        if (width > 0) {
            videoValues.put(MediaStore.Video.Media.WIDTH, width);
        }
        if (height > 0) {
            videoValues.put(MediaStore.Video.Media.HEIGHT, height);
        }
        videoValues.put(MediaStore.MediaColumns.MIME_TYPE, getVideoMimeType(videoFilePath));

        context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoValues);

        Toast.makeText(context, "已保存到相册", Toast.LENGTH_LONG).show();
    }

    /**
     * onProgress gets a percentage, not a byte count; onFail gets an exception message, "HTTP
     * <code>" or "IOException".
     */
    public interface DownloadListener {
        void onStart();

        void onProgress(int currentLength);

        void onFinish(String localPath);

        void onFail(String errorInfo);
    }
}

/*
 * Downloads a video through the shared MediaDownloadUtils instance while showing a progress
 * dialog, then either shares the file or copies it into the MediaStore video collection.
 * downloadVideo resets a static cancel flag, shows the dialog and enqueues a DownloadCallback that
 * saves into the compose cache folder. VideoDownloadListener gets the callbacks on the network
 * thread and posts its dialog and toast work to the UI thread. On success, ShareOrSaveTask closes
 * the dialog and, unless the flag is set, runs the share or save. Cancelling only sets the flag:
 * the transfer keeps running and just the final step is skipped.
 */
package com.velvovio.lib.mediapreview.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.velvovio.lib.mediapreview.DownLoadProgressDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Objects;

import okhttp3.Request;

public class MediaVideoUtils {
    /**
     * A single static flag shared by all downloads. Each call to downloadVideo resets it to false.
     */
    public static boolean downloadCancelled = false;

    public static void downloadVideo(Activity activity, int action, final String url, int width, int height, String description) {
        downloadCancelled = false;
        final DownLoadProgressDialog dialog = new DownLoadProgressDialog(activity,
                new DownLoadProgressDialog.DownLoadProgressCallBack() {
                    @Override
                    public void cancelTask() {
                        // Only records the cancel. The network call is not stopped, and the flag
                        // is read when the download finishes.
                        downloadCancelled = true;
                    }
                });
        dialog.show();
        MediaDownloadUtils utils = MediaDownloadUtils.getInstance();
        String composeDirPath = MediaDownloadUtils.getInstance().getComposeDirPath(activity);
        VideoDownloadListener listener = new VideoDownloadListener(activity, dialog, action, description, width, height);
        Objects.requireNonNull(utils);
        Request request = new Request.Builder().url(url).build();
        // The request runs asynchronously. downloadVideo returns at once, and the listener is
        // called later from the OkHttp thread.
        utils.client.newCall(request).enqueue(new MediaDownloadUtils.DownloadCallback(utils, listener, composeDirPath, url));
    }

    /**
     * Inserts a video row describing the file, then copies the file's bytes into that row. A
     * failure removes the row again.
     */
    public static void saveVideoToGallery(Activity context, String path, int width, int height, long duration) {
        long currentTime = System.currentTimeMillis();
        ContentValues values = new ContentValues();

        File file = new File(path);
        values.put(MediaStore.Video.Media.TITLE, file.getName());
        values.put(MediaStore.Video.Media.DISPLAY_NAME, file.getName());
        // DATE_MODIFIED and DATE_ADDED are in seconds, while DATE_TAKEN below gets milliseconds.
        values.put(MediaStore.Video.Media.DATE_MODIFIED, currentTime / 1000);
        values.put(MediaStore.Video.Media.DATE_ADDED, currentTime / 1000);
        String relativePath = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? MediaStore.Video.Media.RELATIVE_PATH : MediaStore.Video.Media.DATA;
        // On Q and later the row goes under DCIM by relative path. Earlier versions put the source
        // file's own absolute path in DATA.
        String pathVal = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? Environment.DIRECTORY_DCIM : file.getAbsolutePath();
        values.put(relativePath, pathVal);
        values.put(MediaStore.Video.Media.SIZE, file.length());
        values.put(MediaStore.Video.Media.DATE_TAKEN, currentTime);
        // Zero or negative values leave the column unset. For example, width 0 writes no WIDTH.
        if (duration > 0) {
            values.put(MediaStore.Video.Media.DURATION, duration);
        }
        if (width > 0) {
            values.put(MediaStore.Video.Media.WIDTH, width);
        }
        if (height > 0) {
            values.put(MediaStore.Video.Media.HEIGHT, height);
        }
        String type = "video/mp4";
        String lowerCase = path.toLowerCase();
        // The MIME type comes from the lowercased suffix. "clip.3GP" gives video/3gpp, and any
        // name not ending in mp4, mpeg4 or 3gp keeps the video/mp4 default.
        if ((lowerCase.endsWith("mp4")) || (lowerCase.endsWith("mpeg4"))) {
            type = "video/mp4";
        } else if (lowerCase.endsWith("3gp")) {
            type = "video/3gpp";
        }
        values.put(MediaStore.Video.Media.MIME_TYPE, type);
        Uri external = context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        ContentResolver resolver = context.getContentResolver();
        // Streams are closed in reverse order, the output first and the source file last. Any
        // error, including a missing source file, goes to the catch block.
        try (FileInputStream in = new FileInputStream(new File(path));
             ParcelFileDescriptor pfdOutput = resolver.openFileDescriptor(external, "rw");
             OutputStream out = new FileOutputStream(pfdOutput.getFileDescriptor())) {
            byte[] buf = new byte[4096];
            int len;
            // The copy stops when read returns -1 at end of file. A read into a non-empty buffer
            // otherwise returns at least one byte.
            while ((len = in.read(buf, 0, buf.length)) >= 1) {
                out.write(buf, 0, len);
            }
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            // Deleting the inserted row on failure keeps an empty or partial entry out of the
            // gallery.
            if (external != null) {
                resolver.delete(external, null, null);
            }
            Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();
    }

    public static void shareVideo(Context context, String description, String path) {
        Uri f = null;
        File file = new File(path);
        if (file.exists()) {
            // The FileProvider authority is the package name plus ".fileprovider", e.g.
            // "com.example.app.fileprovider". A provider with that authority must be declared for
            // this to resolve.
            f = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".fileprovider", file);
        }
        if (f == null) {
            Toast.makeText(context, "视频不存在", Toast.LENGTH_SHORT).show();
            return;
        }
        // The description is put on the clipboard as well as into the intent extras, so the user
        // can paste it in the target app.
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("Label", description);
        cmb.setPrimaryClip(mClipData);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, f);
        intent.putExtra("Kdescription", description);
        intent.putExtra(Intent.EXTRA_SUBJECT, description);
        intent.setType("video/*, text/plain");
        context.startActivity(Intent.createChooser(intent, "分享到"));
    }

    /**
     * Handles the callbacks for one download. It carries the activity, dialog and options captured
     * when downloadVideo was called.
     */
    public static final class VideoDownloadListener implements MediaDownloadUtils.OnDownloadListener {
        public final Activity activity;

        public final int action;

        public final DownLoadProgressDialog dialog;

        public final String description;

        public final int width;

        public final int height;

        public VideoDownloadListener(Activity activity, DownLoadProgressDialog dialog, int action, String description, int width, int height) {
            this.activity = activity;
            this.dialog = dialog;
            this.action = action;
            this.description = description;
            this.width = width;
            this.height = height;
        }

        @Override
        public void onDownloadFailed() {
            try {
                // Callbacks arrive on the OkHttp thread, so the dialog and toast are handled on
                // the UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.cancel();
                        Toast.makeText(activity, "视频获取失败", Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception exception) {
                exception.printStackTrace();
                // If posting itself fails, the dialog is cancelled directly when it is still
                // showing.
                if (this.dialog != null && dialog.isShowing())
                    dialog.cancel();
            }
        }

        @Override
        public void onDownloadProgress(int progress) {
            try {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Shows the percent as text, e.g. "50%", and sets the bar on a 0 to 100
                        // scale.
                        dialog.messageText.setText(progress + "%");
                        dialog.progressBar.setMax(100);
                        dialog.progressBar.setProgress(progress);
                    }
                });
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

        @Override
        public void onDownloadSuccess(String path) {
            try {
                // The share or save happens in ShareOrSaveTask, after the cancel flag is checked
                // on the UI thread.
                activity.runOnUiThread(new ShareOrSaveTask(this, path));
            } catch (Exception exception) {
                exception.printStackTrace();
                if (this.dialog != null && dialog.isShowing())
                    dialog.cancel();
            }
        }

        public static class ShareOrSaveTask implements Runnable {
            public final VideoDownloadListener outer;

            public final String path;

            public ShareOrSaveTask(VideoDownloadListener outer, String path) {
                this.outer = outer;
                this.path = path;
            }

            @Override
            public void run() {
                // The dialog is closed first, whether or not the download was cancelled.
                outer.dialog.cancel();
                if (!MediaVideoUtils.downloadCancelled) {
                    // Action 2 shares the file, and any other value saves it to the gallery.
                    if (outer.action == 2) {
                        MediaVideoUtils.shareVideo(outer.activity, outer.description, this.path);
                    } else {
                        // Duration is read from the file here. When it is positive, it is written to the
                        // DURATION column.
                        MediaVideoUtils.saveVideoToGallery(outer.activity, this.path, outer.width, outer.height, readDurationMs(this.path));
                    }
                }
            }

            /**
             * Returns the duration in milliseconds from the file's metadata. It returns 0 when the
             * key is absent, the value does not parse, or the retriever fails. The retriever is
             * always released, and errors from release are ignored.
             */
            private static long readDurationMs(String path) {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(path);
                    String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    return value != null ? Long.parseLong(value) : 0L;
                } catch (Exception e) {
                    return 0L;
                } finally {
                    try {
                        retriever.release();
                    } catch (Exception ignored) {
                    }
                }
            }
        }
    }
}

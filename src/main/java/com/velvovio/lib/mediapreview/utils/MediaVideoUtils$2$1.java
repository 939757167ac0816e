package com.velvovio.lib.mediapreview.utils;

import android.media.MediaMetadataRetriever;

/**
 * Runs on the UI thread after a finished download. It always closes the dialog first, then shares
 * or saves only if the download was not cancelled.
 */
public class MediaVideoUtils$2$1 implements Runnable {
    public final MediaVideoUtils$2 outer;

    public final String val$path;

    public MediaVideoUtils$2$1(MediaVideoUtils$2 outer, String path) {
        this.outer = outer;
        this.val$path = path;
    }

    @Override
    public void run() {
        outer.dialog.cancel();
        if (!MediaVideoUtils.downloadCancelled) {
            if (outer.action == 2) {
                MediaVideoUtils.shareVideo(outer.activity, outer.description, this.val$path);
            } else {
                // Duration is read from the file here. When it is positive, it is written to the
                // DURATION column.
                MediaVideoUtils.saveVideoToGallery(outer.activity, this.val$path, outer.width, outer.height, readDurationMs(this.val$path));
            }
        }
    }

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

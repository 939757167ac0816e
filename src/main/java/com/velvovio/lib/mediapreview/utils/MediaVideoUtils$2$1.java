package com.velvovio.lib.mediapreview.utils;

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
                // Duration is always 10 here. Because it is positive, it is written to the
                // DURATION column.
                MediaVideoUtils.saveVideoToGallery(outer.activity, this.val$path, outer.width, outer.height, (new Long(10)).longValue());
            }
        }
    }
}

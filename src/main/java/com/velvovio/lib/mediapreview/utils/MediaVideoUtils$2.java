package com.velvovio.lib.mediapreview.utils;

import android.app.Activity;
import android.widget.Toast;

import com.velvovio.lib.mediapreview.DownLoadProgressDialog;

/**
 * Download listener for downloadVideo. Its methods are called on OkHttp's callback thread, so each
 * one posts its dialog and Toast work to the UI thread.
 */
public final class MediaVideoUtils$2 implements MediaDownloadUtils.OnDownloadListener {
    public final Activity activity;

    public final int action;

    public final DownLoadProgressDialog dialog;

    public final String description;

    public final int width;

    public final int height;

    public MediaVideoUtils$2(Activity activity, DownLoadProgressDialog dialog, int action, String description, int width, int height) {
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
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dialog.cancel();
                    Toast.makeText(activity, "视频获取失败", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception exception) {
            // If posting fails, the dialog is still closed when it is showing.
            exception.printStackTrace();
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
                    // Called once per chunk read, up to 2048 bytes each. The value is a percent,
                    // hence the fixed maximum of 100.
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
            // The share or save happens in MediaVideoUtils$2$1, after the cancel flag is checked
            // on the UI thread.
            activity.runOnUiThread(new MediaVideoUtils$2$1(this, path));
        } catch (Exception exception) {
            exception.printStackTrace();
            if (this.dialog != null && dialog.isShowing())
                dialog.cancel();
        }
    }
}

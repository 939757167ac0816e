/*
 * Downloads an upgrade package into app-private storage and shows its progress in a dialog. When
 * MXUpgradeHelper.upgradeEnabled is set, progress also appears in an ongoing system notification;
 * afterwards the package installer is opened. Once the view exists, onViewCreated reads the
 * arguments, builds the progress bar drawable, posts the first notification and starts a
 * FileDownloader task whose listener updates the bar, percentage text, notification and retry
 * button. On completion the notification is cancelled and installApk runs 800 ms later through
 * buildInstallIntent; dismissing while the task runs pauses it and clears notifications.
 */
package com.bridalix.arch.upgrade.dialog;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.bridalix.arch.upgrade.MXUpgradeHelper;
import com.bridalix.arch.upgrade.R;
import com.bridalix.arch.utils.LoggerUtil;

import java.io.File;

public class MXUpgradeProgressDialog extends DialogFragment {

    public static final int UNSET = 0;
    public TextView titleView;
    public TextView errorView;
    public TextView progressTextView;
    public TextView retryButton;
    public ProgressBar progressBar;

    /**
     * Set from upgrade_type; when true, back press cannot cancel the dialog.
     */
    public boolean forceUpgrade;

    /**
     * Gets a new timestamped path on every view creation, so each run downloads to its own file.
     */
    public File apkFile;
    public String downloadUrl;
    public String appId;
    public String channelName = "";
    public String channelId = "";

    /**
     * Kept so onDismiss can pause a running download; cleared once paused.
     */
    public BaseDownloadTask downloadTask;
    public NotificationCompat.Builder mNotificationBuilder;
    /**
     * Created only when notifications are enabled; every later use checks it for null first.
     */
    public NotificationManagerCompat notificationManager;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int style = DialogFragment.STYLE_NO_TITLE;
        // Applied in onCreate because the style only takes effect before the dialog is built.
        int theme = R.style.DialogFullScreen;

        setStyle(style, theme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View dialogView = inflater.inflate(R.layout.upgrade_progress_dialog, container);
        return dialogView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sizing waits until onStart, when the dialog window exists: full width, content height,
        // centered.
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
        }
    }

    /**
     * Returns a VIEW intent that opens the package installer on the file, or null when the file is
     * missing, in which case installApk dismisses the dialog. The new-task flag lets the installer
     * start outside an existing activity task.
     */
    public Intent buildInstallIntent(File file, Context context) {
        LoggerUtil.Companion.debug("MXUpgradeProgressDialog", "--------installIntent : " + file.exists());
        if (file.exists()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri;
            // From Android N, exposing a file URI to another app throws, so a FileProvider content
            // URI is used and read access is granted to the receiving app. The authority is the
            // package name plus .upgrade.fileprovider, e.g. com.example.app.upgrade.fileprovider,
            // and getUriForFile throws unless a provider with that authority covers the file's
            // folder.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                String authority = context.getPackageName() + ".upgrade.fileprovider";
                LoggerUtil.Companion.debug("MXUpgradeProgressDialog", "--------authority: " + authority);
                uri = FileProvider.getUriForFile(context, authority, file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                // Before N the installer reads the raw path, so the file is made readable by all
                // and its folder searchable by all.
                file.setReadable(true, false);
                File parent = file.getParentFile();
                if (parent != null) {
                    parent.setExecutable(true, false);
                }
                uri = Uri.fromFile(file);
            }
            // The APK MIME type routes the intent to the package installer.
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            return intent;
        } else {
            return null;
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);

        // Only an unfinished download is stopped; after completion isRunning is false, so a
        // dismiss at that point leaves the pending install alone. cancelAll removes every
        // notification this app has posted.
        if (downloadTask != null && downloadTask.isRunning()) {
            LoggerUtil.Companion.debug("MXUpgradeProgressDialog", "--------dismiss ");
            if (notificationManager != null) {
                try {
                    notificationManager.cancelAll();
                } catch (Exception e) {
                    Log.e("MXUpgradeProgressDialog", e.getMessage());
                }
            }
            downloadTask.pause();
            downloadTask = null;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle bundle = getArguments();
        downloadUrl = bundle.getString("down_load_url");
        bundle.getString("down_default_url");
        appId = bundle.getString("app_id");
        channelName = bundle.getString("channel_name");
        channelId = bundle.getString("channel_id");
        forceUpgrade = bundle.getBoolean("upgrade_type");

        // Falls back to channel id 1000 when no id, or an empty one, was passed, so the builder
        // and channel always get a non-empty id.
        if (TextUtils.isEmpty(channelId)) {
            channelId = "1000";
        }

        titleView = view.findViewById(R.id.upgrade_progress_dialog_title);
        titleView.setText("正在下载中……");

        errorView = view.findViewById(R.id.upgrade_progress_error_message);

        progressBar = view.findViewById(R.id.upgrade_progress_progressbar);

        // The bar is drawn in code: a grey rounded track, plus a red rounded fill wrapped in a
        // left-anchored horizontal ClipDrawable.
        GradientDrawable backgroundDrawable = new GradientDrawable();
        backgroundDrawable.setCornerRadius(15);
        backgroundDrawable.setColor(Color.parseColor("#808080"));

        GradientDrawable progressDrawable = new GradientDrawable();
        progressDrawable.setCornerRadius(15);
        progressDrawable.setColor(Color.parseColor("#ff3037"));

        Drawable[] layers = new Drawable[2];
        layers[0] = backgroundDrawable;
        layers[1] = new ClipDrawable(progressDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL);

        LayerDrawable layerDrawable = new LayerDrawable(layers);
        // ProgressBar finds its layers by these ids and sets the clip level from the progress,
        // e.g. 25% becomes level 2500 of 10000, which reveals the left quarter of the fill.
        layerDrawable.setId(0, android.R.id.background);
        layerDrawable.setId(1, android.R.id.progress);

        progressBar.setProgressDrawable(layerDrawable);

        progressTextView = view.findViewById(R.id.upgrade_progress_textview);
        retryButton = view.findViewById(R.id.upgrade_progress_btn_retry);

        // Forced upgrades ignore back press; outside touches are ignored in both cases.
        setCancelable(!forceUpgrade);

        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(false);
        }

        // System notifications are posted only when the helper's static upgradeEnabled flag is
        // set; the download itself starts either way.
        if (MXUpgradeHelper.upgradeEnabled) {
            // Clears notifications left by an earlier view creation before a new manager and
            // builder are built.
            if (notificationManager != null) {
                try {
                    notificationManager.cancelAll();
                } catch (Exception e) {
                    Log.e("MXUpgradeProgressDialog", e.getMessage());
                }
            }
            try {
                notificationManager = NotificationManagerCompat.from(getContext());
                mNotificationBuilder = new NotificationCompat.Builder(getContext(), channelId);

                // Notification channels exist only from Android O. This channel uses minimal
                // importance, and creating it again with the same id does not raise that
                // importance.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    try {
                        // This local shadows the compat field and is used only to register the
                        // channel.
                        NotificationManager notificationManager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
                        NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_MIN);
                        notificationManager.createNotificationChannel(channel);
                        mNotificationBuilder.setChannelId(channelId);
                    } catch (Exception e) {
                        Log.e("MXUpgradeProgressDialog", e.getMessage());
                    }
                }

                // No sound or vibration, ongoing so it cannot be swiped away, and alert-once so
                // the frequent progress updates stay quiet.
                mNotificationBuilder.setVibrate(null);
                mNotificationBuilder.setSound(null);
                mNotificationBuilder.setOngoing(true);
                mNotificationBuilder.setOnlyAlertOnce(true);

                // The icon is chosen by app type; for an unknown app id (-1) no small icon is set
                // here.
                if (1 == MXUpgradeHelper.getAppType(appId)) {
                    mNotificationBuilder.setSmallIcon(R.mipmap.ak_icon);
                } else if (2 == MXUpgradeHelper.getAppType(appId)) {
                    mNotificationBuilder.setSmallIcon(R.mipmap.ic_xapp_logo);
                }

                mNotificationBuilder.setContentTitle("下载");
                mNotificationBuilder.setContentText("下载中……");
                mNotificationBuilder.setAutoCancel(true);

                // Id 1024 is reused by every progress update and by the cancel on completion, so
                // they all act on this one notification.
                Notification notification = mNotificationBuilder.build();
                if (notificationManager != null) {
                    notificationManager.notify(1024, notification);
                }
            } catch (Exception e) {
                // Any notification failure is only logged; the download below still starts.
                Log.e("MXUpgradeProgressDialog", e.getMessage());
            }
        }
        String url = this.downloadUrl;
        LoggerUtil.Companion.debug("MXUpgradeProgressDialog", "downLoad ---> 当前下载的url：" + url);
        // Hides the retry button and resets the title so the view starts in the downloading state.
        retryButton.setVisibility(View.GONE);
        titleView.setText("正在下载中……");
        // Files go to an AKDownload subfolder of internal storage; one mkdir is enough because
        // getFilesDir creates its own folder.
        File downDir = new File(getContext().getFilesDir().getPath() + "/AKDownload");
        if (!downDir.exists()) {
            downDir.mkdir();
        }
        apkFile = new File(downDir, "x_downLoad_apk_" + System.currentTimeMillis() + ".apk");
        // The task is kept in downloadTask for onDismiss, and its listener drives the bar, the
        // text, the notification, the retry button and the install step.
        downloadTask = FileDownloader.getImpl().create(url)
                .setPath(apkFile.getPath())
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        LoggerUtil.Companion.debug("MXUpgradeProgressDialog", "pending ---> soFarBytes：" + soFarBytes + ",totalBytes : " + totalBytes);
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // Widening to long before multiplying avoids int overflow: at 30,000,000
                        // bytes, soFarBytes * 100 would exceed Integer.MAX_VALUE. Example: 512,000
                        // of 2,048,000 bytes gives 51,200,000 / 2,048,000 = 25. An unknown or zero
                        // total gives 0.
                        int progressValue = totalBytes > 0 ? (int) (((long) soFarBytes) * 100 / totalBytes) : 0;
                        LoggerUtil.Companion.debug("MXUpgradeProgressDialog", "progress ---> soFarBytes：" + soFarBytes + ",totalBytes : " + totalBytes + ",进度值：" + progressValue);
                        progressBar.setProgress(progressValue);
                        progressTextView.setText(progressValue + "%");
                        // At 100 the notification is left for completed() to cancel, so it is not
                        // redrawn as finished.
                        if (progressValue == 100) {
                            LoggerUtil.Companion.debug("MXUpgradeProgressDialog", "progress connected ---> 100");
                        } else {
                            if (mNotificationBuilder != null) {
                                mNotificationBuilder.setContentText("下载中……" + progressValue + "%");
                                mNotificationBuilder.setProgress(100, progressValue, false);
                                Notification notification = mNotificationBuilder.build();
                                LoggerUtil.Companion.debug("MXUpgradeProgressDialog", "onProgress ---> notify");
                                if (notificationManager != null) {
                                    notificationManager.notify(1024, notification);
                                }
                            }
                        }
                    }

                    @Override
                    protected void blockComplete(BaseDownloadTask task) {
                        LoggerUtil.Companion.debug("MXUpgradeProgressDialog", "blockComplete ---> ");
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        LoggerUtil.Companion.debug("MXUpgradeProgressDialog", "completed ---> ");
                        // Forces the full bar and text even if no progress callback reported 100.
                        progressBar.setProgress(100);
                        progressTextView.setText("100%");

                        if(mNotificationBuilder!=null) {
                            mNotificationBuilder.setProgress(100, 100, false);
                        }
                        if (notificationManager != null) {
                            // The progress notification is removed before the installer opens.
                            notificationManager.cancel(1024);
                        }
                        // The install runs 800 ms later on the looper of the calling thread, using
                        // this fragment and the file chosen at start.
                        Handler handler = new Handler(Looper.myLooper());
                        handler.postDelayed(() -> installApk(MXUpgradeProgressDialog.this, apkFile), 800);
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        LoggerUtil.Companion.debug("MXUpgradeProgressDialog", "paused ---> ");
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        LoggerUtil.Companion.debug("MXUpgradeProgressDialog", "error ---> " + e.getMessage());
                        // On failure the title changes and a retry button appears; reuse() resets
                        // the failed task so start() can run it again with the same URL, path and
                        // listener.
                        titleView.setText("下载失败");
                        retryButton.setVisibility(View.VISIBLE);
                        retryButton.setOnClickListener(v -> {
                            retryButton.setVisibility(View.GONE);
                            titleView.setText("正在下载中……");
                            task.reuse();
                            task.start();
                        });
                    }

                    @Override
                    protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                        LoggerUtil.Companion.debug("MXUpgradeProgressDialog", "connected ---> ");

                    }


                    @Override
                    protected void retry(final BaseDownloadTask task, final Throwable ex, final int retryingTimes, final int soFarBytes) {
                        LoggerUtil.Companion.debug("MXUpgradeProgressDialog", "retry ---> ");
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                        LoggerUtil.Companion.debug("MXUpgradeProgressDialog", "warn ---> ");
                    }
                });

        downloadTask.start();
    }

    /**
     * Builds and launches the install intent; if the file is gone, the dialog is dismissed
     * instead. State loss is allowed so that an already saved instance state does not make the
     * dismiss throw. Any exception, such as a detached fragment in requireContext or no installer
     * activity, is printed and ignored.
     */
    public static void installApk(MXUpgradeProgressDialog alertDialog, File apkFile) {
        try {
            Intent intent = alertDialog.buildInstallIntent(apkFile, alertDialog.requireContext());
            if (intent != null) {
                alertDialog.startActivity(intent);
            } else {
                alertDialog.dismissAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

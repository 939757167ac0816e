/*
 * Runs one media download as a Runnable on the download manager's fixed executor. run obtains play
 * credentials in one of two ways: through the STS refresh callback followed by an asynchronous STS
 * auth request, or through the play-auth refresh callback. fetchSource then asks for the download
 * mode, resolveSource finds a matching source, and startDownload builds a DownloadController wired
 * to this task's listeners. Each stage checks the volatile wantStop flag before doing work, so
 * stop can break the chain between asynchronous steps, and errors from any stage end in
 * reportError. setInfoListener must be called before start, because start and every listener use
 * infoListener without a null check.
 */
package com.aliyun.vodplayer.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alivc.player.AliyunErrorCode;
import com.alivc.player.TBMPlayer;
import com.alivc.player.VcPlayerLog;
import com.aliyun.vodplayer.core.PlayerSource;
import com.aliyun.vodplayer.core.download.model.DownloadSource;
import com.aliyun.vodplayer.core.download.model.DownloadSourceInfo;
import com.aliyun.vodplayer.core.download.request.PlayAuthDownloadRequest;
import com.aliyun.vodplayer.core.request.AsyncRequest;
import com.aliyun.vodplayer.playauth.AuthPlayInfo;
import com.aliyun.vodplayer.core.request.sts.StsAuthRequest;
import com.aliyun.vodplayer.downloader.AliyunDownloadInfoListener;
import com.aliyun.vodplayer.downloader.AliyunDownloadManager;
import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;
import com.aliyun.vodplayer.downloader.AliyunRefreshPlayAuthCallback;
import com.aliyun.vodplayer.downloader.AliyunRefreshStsCallback;
import com.aliyun.vodplayer.media.AliyunPlayAuth;
import com.aliyun.vodplayer.media.AliyunVidSts;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * 下载任务管理，此模块运行在工作者线程中
 *
 */
public class DownloadMediaTask implements Runnable{

    private static final String TAG = DownloadMediaTask.class.getSimpleName();

    /**
     * Held weakly so the task does not keep the context alive; each get() result is passed on as
     * returned.
     */
    private WeakReference<Context> contextRef;
    // 下载相关
    private DownloadController fileDownloader;

    // 监听
    private DownloadController.ErrorListener errorCallback = new DownloadController.ErrorListener() {
        // Marks the task Error and forwards the controller's code and message together with
        // errorDetail, the detail last stored by reportError, which is null if nothing was
        // reported yet.
        @Override
        public void onError(String vidId, int code, String msg) {
            if(mediaInfo != null){
                mediaInfo.setStatus(AliyunDownloadMediaInfo.Status.Error);
                infoListener.onError(mediaInfo,code,msg,errorDetail);
            }
        }
    };
    private DownloadController.CompletionListener completeCallback = new DownloadController.CompletionListener() {
        // Progress is forced to 100 on completion, whatever value was last reported.
        @Override
        public void onCompletion(String vid) {
            mediaInfo.setProgress(100);
            mediaInfo.setStatus(AliyunDownloadMediaInfo.Status.Complete);
            infoListener.onCompletion(mediaInfo);
        }
    };
    private DownloadController.ProgressListener progressCallback = new DownloadController.ProgressListener() {
        @Override
        public void onProgress(String vid, int progress) {
            if(mediaInfo != null){
                // Stored progress only grows: a report of 40 after 55 leaves 55 stored, but the
                // raw 40 is still passed to the listener.
                if(progress > mediaInfo.getProgress()){
                    mediaInfo.setProgress(progress);
                }
                infoListener.onProgress(mediaInfo, progress);
            }

        }
    };
    private DownloadController.StartListener startCallback = new DownloadController.StartListener() {
        @Override
        public void onStart(String vid) {
            if (mediaInfo != null) {
                mediaInfo.setStatus(AliyunDownloadMediaInfo.Status.Start);
                infoListener.onStart(mediaInfo);
            }
        }
    };
    private DownloadController.StopListener stopCallback = new DownloadController.StopListener() {
        @Override
        public void onStop(String vid) {
            if(mediaInfo != null){
                mediaInfo.setStatus(AliyunDownloadMediaInfo.Status.Stop);
                infoListener.onStop(mediaInfo);
            }
        }
    };
    private DownloadController.M3u8IndexListener indexCallback = new DownloadController.M3u8IndexListener() {
        @Override
        public void onIndexUpdate(String vid, int index) {
            if (mediaInfo != null) {
                // The stored index is what startDownload hands back to the controller on the next
                // run of this task.
                mediaInfo.setDownloadIndex(index);
                infoListener.onM3u8IndexUpdate(mediaInfo, index);
            }
        }
    };

    //状态成员
    private volatile boolean wantStop = false;
    private AliyunDownloadInfoListener infoListener;
    /**
     * Static and bound to the main looper, so all tasks share it; posted start, stop and error
     * events run on the main thread.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Stays null unless the mode is on-encryption or on-normal, in which case resolveSource
     * receives null.
     */
    private PlayerSource.DownloadEncryption encryption;
    private AliyunDownloadMediaInfo mediaInfo;
    /**
     * Set in run, either from the play-auth refresh callback or built from the STS reply;
     * fetchSource and resolveSource both read it.
     */
    private AliyunPlayAuth playAuth;
    /**
     * Filled from the server reply in fetchSource; the values this class tests for are off,
     * on-encryption and on-normal.
     */
    private String downloadMode;
    /**
     * Last detail given to reportError, reused by errorCallback when the controller itself reports
     * an error.
     */
    private String errorDetail;

    //下载
    public DownloadMediaTask(AliyunDownloadMediaInfo mediaInfo, Context context){
        this.mediaInfo = mediaInfo;
        this.contextRef = new WeakReference<>(context);
    }

    /**
     * Sends an asynchronous request for the download source info, using the parsed auth fields
     * plus the video id from playAuth. On success, the returned mode decides whether the chain
     * ends with a permission error; otherwise the mode sets encryption, is passed to TBMPlayer,
     * and resolveSource continues.
     */
    private void fetchSource(AuthPlayInfo playInfo){
        if(wantStop) return;
        AsyncRequest request = new PlayAuthDownloadRequest(contextRef.get(),
                playInfo.getAuthInfo(), playInfo.getAccessKeyId(),
                playInfo.getAccessKeySecret(), playInfo.getRegion(),playInfo.getSecurityToken(),playAuth.getVideoId(), new AsyncRequest.Callback2<DownloadSourceInfo>() {
            @Override
            public void onFail(int errCode, String msg, String detail) {
                reportError(errCode,msg,detail);
            }

            @Override
            public void onSuccess(DownloadSourceInfo downInfo, String detail) {

                downloadMode = downInfo.getDownloadMode();
                VcPlayerLog.d("downloadMode"," downloadMode = " +  downloadMode);
                // Mode off ends the chain with the no-permission error and the request's detail.
                if (downloadMode.equals("off")) {
                    AliyunErrorCode errorCode = AliyunErrorCode.ALIVC_ERR_DOWNLOAD_NO_PERMISSION;
                    reportError(errorCode.getCode(), errorCode.getDescription(contextRef.get()), detail);
                    return;
                }

                if (downloadMode.equals("on-encryption") || downloadMode.equals("on-normal")) {
                    encryption = PlayerSource.DownloadEncryption.EncryptionNormal;
                }
                // The mode goes to TBMPlayer through a static method before the source is
                // resolved.
                TBMPlayer.setDownloadMode(downloadMode);

                resolveSource(encryption);
            }
        });
        request.setSynchronous(false);
        request.execute();
    }

    /**
     * Errors from the resolver go to reportError, and a ready source goes to startDownload with
     * the mode fetched earlier.
     */
    private void resolveSource(PlayerSource.DownloadEncryption encryption){
        if(wantStop) return;
        MediaSourceResolver sourceResolver = new MediaSourceResolver(contextRef.get(), playAuth, encryption);
        sourceResolver.setCallback(new MediaSourceResolver.SourceResolverListener() {
            @Override
            public void onError(int errCode, String msg, String detail) {
                reportError(errCode, msg, detail);
            }

            @Override
            public void onSourceReady(DownloadSource source) {
                startDownload(source,downloadMode);
            }
        });
        sourceResolver.start();
    }

    /**
     * Checks the local encryption file, posts the start event, configures a new controller from
     * mediaInfo, and starts it only if no stop arrived meanwhile.
     */
    private void startDownload(DownloadSource source, String downloadMode){
        if(wantStop) return;
        boolean isEncryptedOnLocal = "on-encryption".equals(downloadMode);
        // In on-encryption mode the manager's encryption file must exist; without it the task
        // fails with NO_ENCRYPT_FILE before any controller is made.
        if (isEncryptedOnLocal && !AliyunDownloadManager.getInstance(contextRef.get()).isEncryptFileExits()) {
            AliyunErrorCode errorCode = AliyunErrorCode.ALIVC_ERR_DOWNLOAD_NO_ENCRYPT_FILE;
            reportError(errorCode.getCode(), errorCode.getDescription(contextRef.get()), "");
            return;
        }

        // Wait is set here; unless a stop has arrived, the posted onStart then moves the status to
        // Start on the main thread.
        mediaInfo.setStatus(AliyunDownloadMediaInfo.Status.Wait);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!wantStop) {
                    startCallback.onStart(source.getUrl());
                }
            }
        });

        // A new controller is built on every call and replaces the one in fileDownloader, so stop
        // and cancel act on the latest.
        fileDownloader = new DownloadController(contextRef.get());

        // 注册各种回调
        fileDownloader.setErrorListener(errorCallback);
        fileDownloader.setProgressListener(progressCallback);
        fileDownloader.setCompletionListener(completeCallback);
        fileDownloader.setStartListener(startCallback);
        fileDownloader.setStopListener(stopCallback);
        fileDownloader.setM3u8IndexListener(indexCallback);

        fileDownloader.setDecryptInfo(source.getCircleCount(), source.getKey());

        // Passes the encryption flag (nonzero means encrypted), the quality and the current
        // progress, so a restarted task carries its earlier progress into the controller.
        fileDownloader.configure(mediaInfo.isEncripted() != 0,mediaInfo.getQuality(),mediaInfo.getProgress());
        final File saveFIle = new File(mediaInfo.getSavePath());
        // For m3u8 the title is the file name up to its last dot, so the name must contain a dot
        // or substring throws. For example, /d/v_HD_m3u8.mp4 gives title v_HD_m3u8 and dir /d.
        if ("m3u8".equalsIgnoreCase(mediaInfo.getFormat())) {
            final String m3u8FileName = saveFIle.getName();
            String m3u8Title = m3u8FileName.substring(0, m3u8FileName.lastIndexOf("."));
            final String saveDir = saveFIle.getParentFile().getAbsolutePath();

            fileDownloader.setSaveM3u8Path(m3u8Title, saveDir);
        }
        // The mp4 path is set for every format, m3u8 included.
        fileDownloader.setSaveMp4Path(saveFIle.getAbsolutePath());

        // Last stop check after setup: the controller is never started, and the posted check
        // reports Stop only if the earlier posted onStart already moved the status to Start.
        if(wantStop) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mediaInfo.getStatus() == AliyunDownloadMediaInfo.Status.Start) {
                        stopCallback.onStop(null);
                    }
                }
            });
            return;
        }

        VcPlayerLog.e(TAG, "startDownloadMedia  url = " + source.getUrl());
        // The return code is only logged; this method does not act on it.
        int ret = fileDownloader.startDownload(source.getUrl(), mediaInfo.getFormat(), mediaInfo.getDownloadIndex());
        VcPlayerLog.e(TAG, "startDownloadMedia ret = " + ret + " , url = " + source.getUrl());
    }


    /**
     * Stores the detail for later controller errors, then posts the Error status and listener call
     * to the main thread, so request and worker threads reach the listener only through the
     * handler.
     */
    private void reportError(final int errCode, final String msg, final String detail){
        errorDetail = detail;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                mediaInfo.setStatus(AliyunDownloadMediaInfo.Status.Error);     //状态
                infoListener.onError(mediaInfo, errCode, msg, detail);
            }
        });
    }

    public int getProgress() {
        return mediaInfo.getProgress();
    }

    public void setInfoListener(AliyunDownloadInfoListener listener){
        this.infoListener = listener;
    }

    /**
     * Tasks match on vid, quality, format and encryption flag, ignoring progress, status and path;
     * a null info on either side gives false.
     */
    public boolean isSameMedia(AliyunDownloadMediaInfo newMediaInfo) {
        if(newMediaInfo != null && mediaInfo != null){
            if(newMediaInfo.getVid().equals(mediaInfo.getVid())
                    && newMediaInfo.getQuality().equals(mediaInfo.getQuality())
                    && newMediaInfo.getFormat().equals(mediaInfo.getFormat())
                    && newMediaInfo.isEncripted() == mediaInfo.isEncripted()){
                return true;
            }
        }
        return false;
    }

    public int getSize() {
        return mediaInfo.getSize();
    }


    /**
     * Does nothing while the status is Start or Complete. Otherwise it reports onWait and queues
     * this task on the manager's fixed executor, where run begins the credential chain.
     */
    public void start(){
        VcPlayerLog.d(TAG,"startDownloadMedia vid = " + mediaInfo.getVid() + " , status  = " + mediaInfo.getStatus());
        AliyunDownloadMediaInfo.Status status = mediaInfo.getStatus();
        if(status != AliyunDownloadMediaInfo.Status.Start && status != AliyunDownloadMediaInfo.Status.Complete){
            // Clearing wantStop lets a task that was stopped before run again.
            wantStop = false;
            infoListener.onWait(mediaInfo);
            AliyunDownloadManager.getInstance(contextRef.get()).getFixedNumExec().execute(this);
        }
    }

    /**
     * Sets wantStop first so any pending asynchronous stage returns early, then asks the executor
     * to remove the task. A Start status with a controller is stopped through the controller;
     * Complete is left as is; any other status is set to Stop, and onStop fires directly on the
     * calling thread.
     */
    public void stop(){
        wantStop = true;
        AliyunDownloadManager.getInstance(contextRef.get()).getFixedNumExec().remove(this);
        AliyunDownloadMediaInfo.Status status = mediaInfo.getStatus();
        VcPlayerLog.d(TAG,"stopDownloadMedia vid = " + mediaInfo.getVid() + " , status  = " + mediaInfo.getStatus());
        if (status == AliyunDownloadMediaInfo.Status.Start && fileDownloader != null) {
            fileDownloader.stopDownload();
        } else if (status == AliyunDownloadMediaInfo.Status.Complete) {
            return;
        } else {
            mediaInfo.setStatus(AliyunDownloadMediaInfo.Status.Stop);
            stopCallback.onStop(null);
        }
    }

    /**
     * Stops first, then asks the controller to clear its downloads; if no controller was ever
     * built, nothing is cleared.
     */
    public void cancel(){
        stop();
        if (fileDownloader != null) {
            fileDownloader.clearDownloads();
        }
    }

    public AliyunDownloadMediaInfo getDownloadInfo(){
        return mediaInfo;
    }

    /**
     * An STS refresh callback takes precedence: a non-null AliyunVidSts starts an asynchronous STS
     * auth request whose returned auth string becomes playAuth before fetchSource runs, while a
     * null result is a request error. Without an STS callback, the play-auth refresh callback
     * supplies playAuth synchronously.
     */
    @Override
    public void run() {
        VcPlayerLog.d(TAG,"run() vid = " + mediaInfo.getVid() + " , wantStop  = " + wantStop);
        if(wantStop) return;
        AuthPlayInfo authPlayInfo = null;
        AliyunRefreshStsCallback stsCallback = AliyunDownloadManager.getInstance(contextRef.get()).getStsRefreshCallback();

        if (stsCallback != null) {
            AliyunVidSts vidSts = stsCallback.refreshSts(mediaInfo.getVid(), mediaInfo.getQuality(), mediaInfo.getFormat(), mediaInfo.getTitle(), mediaInfo.isEncripted() == 1);
            if(vidSts != null){

                AsyncRequest request = new StsAuthRequest(contextRef.get(),vidSts.getVid(),vidSts.getAcId(),vidSts.getAkSceret(), vidSts.getSecurityToken(),new AsyncRequest.Callback2<String>(){
                    @Override
                    public void onFail(final int errCode, final String msg, final String detail) {
                        AliyunErrorCode errorCode = AliyunErrorCode.ALIVC_ERR_REQUEST_ERROR;
                        // The request's own code and detail are dropped; a generic request error
                        // with an empty detail is reported.
                        reportError(errorCode.getCode(),errorCode.getDescription(contextRef.get()),"");
                    }

                    @Override
                    public void onSuccess(final String playAuth, final String detail) {

                        AliyunPlayAuth.AliyunPlayAuthBuilder builder = new AliyunPlayAuth.AliyunPlayAuthBuilder();
                        builder.setForceQuality(vidSts.isForceQuality());
                        builder.setPlayAuth(playAuth);
                        builder.setQuality(mediaInfo.getQuality());
                        builder.setVid(vidSts.getVid());
                        builder.setFormat(mediaInfo.getFormat());
                        builder.setIsEncripted(mediaInfo.isEncripted());
                        // Quality, format and the encryption flag come from mediaInfo, while vid
                        // and force-quality come from the refreshed STS values.
                        DownloadMediaTask.this.playAuth = builder.build();
                        AuthPlayInfo authPlayInfo = AuthPlayInfo.parsePlayAuth(DownloadMediaTask.this.playAuth);

                        if (authPlayInfo == null) {
                            AliyunErrorCode errorCode = AliyunErrorCode.ALIVC_ERR_REQUEST_ERROR;
                            reportError(errorCode.getCode(), errorCode.getDescription(contextRef.get()), "");
                        } else {
                            fetchSource(authPlayInfo);
                        }
                    }
                });
                request.setSynchronous(false);
                request.execute();
                // Returning here keeps the code below from running; the chain continues inside the
                // request callback.
                return;
            }else{
                AliyunErrorCode errorCode = AliyunErrorCode.ALIVC_ERR_REQUEST_ERROR;
                reportError(errorCode.getCode(),errorCode.getDescription(contextRef.get()),"");
                return;
            }
        }else{
            AliyunRefreshPlayAuthCallback callback = AliyunDownloadManager.getInstance(contextRef.get()).getAuthRefreshCallback();
            // With neither refresh callback registered, authPlayInfo stays null and the task fails
            // with the parse-failed error below.
            if(callback != null){
                playAuth = callback.refreshPlayAuth(mediaInfo.getVid(),mediaInfo.getQuality(),mediaInfo.getFormat(),mediaInfo.getTitle(),mediaInfo.isEncripted()==1);
                authPlayInfo = AuthPlayInfo.parsePlayAuth(playAuth);
            }
        }

        if(authPlayInfo == null){
            AliyunErrorCode errorCode = AliyunErrorCode.ALIVC_ERROR_PLAYAUTH_PARSE_FAILED;
            reportError(errorCode.getCode(),errorCode.getDescription(contextRef.get()),"");
        }else{
            fetchSource(authPlayInfo);
        }
    }
}

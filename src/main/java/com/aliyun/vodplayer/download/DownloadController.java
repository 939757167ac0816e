/*
 * Bridges a native Downloader's status reports to app-level listeners and to log-report events.
 * The Downloader is built with downloadHandler, whose onStatus wraps each report in a Message for
 * a main-looper Handler, so parsing, state changes and listener calls all run on the main thread.
 * handleMessage passes status type 19 to the progress, info or error handler based on the
 * message's first argument. Each handler parses the JSON description, sends a DownLoaderEvent
 * built from the shared publicParams and startEventArgs, and then calls an inner listener that
 * forwards to the app's listener when one is set. configure is meant to run before a download,
 * because startEventArgs is read only when the start event is sent.
 */
package com.aliyun.vodplayer.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alivc.player.VcPlayerLog;
import com.alivc.player.downloader.Downloader;
import com.alivc.player.downloader.IDownloadHandler;
import com.alivc.player.logreport.PublicPraram;
import com.aliyun.vodplayer.logreport.DownLoaderEvent;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SDK下载模块控制类
 */
public class DownloadController {
    private final static String TAG = "a";
    public boolean finished = false;//标记是否下载完成
    /**
     * Set to 0 by startDownload and to 13 once a start event has been sent. The progress path and
     * the start-info path both check it, so the start event goes out once per download whichever
     * report arrives first.
     */
    public int state = 0;
    /**
     * Holds the Context weakly so this controller does not keep it from being collected.
     */
    private WeakReference<Context> contextRef;
    private Downloader downloader;
    private PublicPraram publicParams;
    private DownLoaderEvent.DownLoaderStartEventArgs startEventArgs;

    /**
     * Posting to the main looper makes every report run on the main thread, whatever thread called
     * onStatus, so the fields below are changed from one thread only.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            int arg0 = msg.arg1;
            int arg1 = msg.arg2;
            // Concatenation turns a null obj into the text "null". That text fails JSON parsing,
            // so the handlers fall back to their defaults.
            String customData = "" + msg.obj;
            VcPlayerLog.w(TAG, "底层返回出来的消息消息：: what = " + what + " , arg0 = " + arg0 + " , arg1 = " +
                    arg1 + "， customData = " + customData);

            // The value checked here is the onStatus type. arg0 is the onStatus errorCode and arg1
            // is its percentage, so every handler's first parameter receives the percentage value.
            if (what == 19) {
                if (arg0 == 24) {
                    handleDownloadProgress(arg1, customData);
                } else if (arg0 == 26) {
                    handleDownloadInfo(arg1, customData);
                } else if (arg0 == 25) {
                    handleDownloadError(arg1, customData);
                } else {
                    VcPlayerLog.w(TAG, "没有处理的底层状态消息：: what = " + what + " , arg0 = " + arg0 + " , arg1 = " + arg1);
                }
            } else {
                VcPlayerLog.w(TAG, "没有处理的底层消息：: what = " + what + " , arg0 = " + arg0 + " , arg1 = " + arg1);
            }
        }
    };
    /**
     * Each inner listener reads its public listener field when it is called. A setter called
     * mid-download therefore applies from the next callback on, and a null listener only gets the
     * log line.
     */
    private ProgressListener innerProgressListener = new ProgressListener() {
        @Override
        public void onProgress(String url, int percentage) {
            VcPlayerLog.d(TAG, "innerDownloadProgressListener , url = " + url + " , progress = " + percentage + "kb/s");
            if (progressListener != null) {
                progressListener.onProgress(url, percentage);
            }
        }
    };
    private ProgressListener progressListener = null;
    private ErrorListener innerErrorListener = new ErrorListener() {
        @Override
        public void onError(String url, int code, String msg) {
            VcPlayerLog.d(TAG, "innerDownloadErrorListener , url = " + url + ", code = " + code + ", msg = " + msg);
            if (errorListener != null) {
                errorListener.onError(url, code, msg);
            }
        }
    };
    private ErrorListener errorListener = null;
    private StartListener innerStartListener = new StartListener() {
        @Override
        public void onStart(String url) {
            VcPlayerLog.d(TAG, "innerDownloadStartListener , url = " + url);
            if (startListener != null) {
                startListener.onStart(url);
            }
        }
    };
    private StartListener startListener = null;
    private StopListener innerStopListener = new StopListener() {
        @Override
        public void onStop(String url) {
            VcPlayerLog.d(TAG, "innerDownloadStopListener , url = " + url);
            if (stopListener != null) {
                stopListener.onStop(url);
            }
        }
    };
    private StopListener stopListener = null;
    private CompletionListener innerCompletionListener = new CompletionListener() {
        @Override
        public void onCompletion(String url) {
            VcPlayerLog.d(TAG, "innerDownloadCompletionListener , url = " + url);
            if (completionListener != null) {
                completionListener.onCompletion(url);
            }
        }
    };
    private CompletionListener completionListener = null;
    private M3u8IndexListener m3u8IndexListener;
    private M3u8IndexListener innerM3u8IndexListener = new M3u8IndexListener() {
        @Override
        public void onIndexUpdate(String url, int index) {
            VcPlayerLog.d(TAG, "innerOnDownloadM3u8IndexUpdateListener , url = " + url + "  , index = " + index);
            if (m3u8IndexListener != null) {
                m3u8IndexListener.onIndexUpdate(url, index);
            }
        }
    };
    /**
     * The highest progress seen in the current download. startDownload resets it to 0.
     */
    private int maxProgress = 0;
    private IDownloadHandler downloadHandler = new IDownloadHandler() {
        @Override
        public int onStatus(int type, int errorCode, int percentage, String description) {

            // The type becomes what, errorCode becomes arg1, percentage becomes arg2 and
            // description becomes obj. Returning 0 right after queueing means the native side
            // never waits for the message to be handled.
            Message msg = handler.obtainMessage(type, errorCode, percentage, description);
            handler.sendMessage(msg);
            return 0;
        }
    };

    public DownloadController(Context context) {
        this.contextRef = new WeakReference<>(context);
        downloader = new Downloader(downloadHandler);//初始化下载工具类
        publicParams = new PublicPraram(context);
        publicParams.submodule = "download";
        // A new request id is made once per controller, so every download run by this instance
        // shares it.
        publicParams.changeRequestId();
        startEventArgs = new DownLoaderEvent.DownLoaderStartEventArgs();

    }

    private void handleDownloadProgress(int errorCode, String description) {
        // Starting from the last maximum means a report with no readable progress repeats the
        // previous value instead of dropping to zero.
        int percentage = this.maxProgress;
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(description);
        } catch (JSONException e) {
            VcPlayerLog.d(TAG, "handleDownloadProgress exception = " + e.getMessage());
        }
        String url = "";

        if (jsonObject != null) {
            try {
                url = jsonObject.getString("url");
            } catch (JSONException e) {
                VcPlayerLog.d(TAG, "handleDownloadProgress exception url = " + e.getMessage());
            }
            try {
                percentage = jsonObject.getInt("progress");
            } catch (JSONException e) {
                VcPlayerLog.d(TAG, "handleDownloadProgress exception progress= " + e.getMessage());
            }
        }

        // Progress never goes down within one download. For example, with maxProgress at 40, a
        // report of 35 still sends 40, and a report of 55 raises it to 55 and sends 55.
        if (percentage > this.maxProgress) {
            this.maxProgress = percentage;
        }

        innerProgressListener.onProgress(url, this.maxProgress);

        // 13: 下载已开始
        if (state != 13) {
            state = 13;
            DownLoaderEvent.sendStartEvent(startEventArgs, publicParams);
        }
    }

    /**
     * A missing or unparsable url or msg is left as an empty string. The error event is still sent
     * with the raw code, and the listener is called after it.
     */
    private void handleDownloadError(int errorCode, String description) {

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(description);
        } catch (JSONException e) {
            VcPlayerLog.d(TAG, "handleDownloadError exception = " + e.getMessage());
        }
        String url = "";
        String errorMsg = "";
        if (jsonObject != null) {
            try {
                url = jsonObject.getString("url");
            } catch (JSONException e) {
                VcPlayerLog.d(TAG, "handleDownloadError exception url = " + e.getMessage());
            }
            try {
                errorMsg = jsonObject.getString("msg");
            } catch (JSONException e) {
                VcPlayerLog.d(TAG, "handleDownloadError exception errorMsg= " + e.getMessage());
            }
        }

        DownLoaderEvent.DownLoaderErrorEventArgs errorEventArgs = new DownLoaderEvent.DownLoaderErrorEventArgs();
        errorEventArgs.error_code = errorCode;
        errorEventArgs.error_msg = errorMsg;
        DownLoaderEvent.sendErrorEvent(errorEventArgs, publicParams);

        innerErrorListener.onError(url, errorCode, errorMsg);
    }

    // 12: 完成, 13: 开始, 14: 停止, 16: M3U8分片更新
    private void handleDownloadInfo(int errorType, String description) {

        // On completion the description goes to the listener as the url without being parsed.
        // finished is what clearDownloads later reports.
        if (errorType == 12) {

            finished = true;
            DownLoaderEvent.sendFinishEvent(publicParams);

            innerCompletionListener.onCompletion(description);

        } else if (errorType == 13) {

            if (state != 13) {
                state = 13;
                DownLoaderEvent.sendStartEvent(startEventArgs, publicParams);
            }

            // The start listener is called on every start report, even when the start event was
            // already sent.
            innerStartListener.onStart(description);
        } else if (errorType == 14) {

            // The stop event and listener run on each stop report, and state is left unchanged.
            DownLoaderEvent.sendStopEvent(publicParams);

            innerStopListener.onStop(description);
        } else if (errorType == 16) {
            // If the JSON lacks url or index, the exception is caught and the index listener is
            // not called.
            JSONObject jsonObject = null;

            try {
                jsonObject = new JSONObject(description);
                String url = jsonObject.getString("url");
                int index = jsonObject.getInt("index");
                innerM3u8IndexListener.onIndexUpdate(url, index);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            VcPlayerLog.w(TAG, "没有处理的Info消息：: errorType = " + errorType);
        }
    }

    /**
     * Clearing maxProgress and state here lets a reused controller report progress from zero and
     * send a fresh start event. The Downloader's return value is passed back unchanged.
     */
    public int startDownload(String sourceUrl, String format, int parentCode) {
        maxProgress = 0;
        state = 0;
        VcPlayerLog.d(TAG, "sourceUrl = " + sourceUrl + " , fromat = " + format + " , m3u8Index = " + parentCode);
        // Sets the video url on the shared parameters so that later events for this download carry
        // it.
        publicParams.setVideoUrl(sourceUrl);
        return downloader.startDownloadMedia(sourceUrl, format, parentCode);
    }

    public void stopDownload() {
        // Only asks the Downloader to stop. The stop event and listener run when it later reports
        // stop info.
        downloader.stopDownloadMedia();
    }

    /**
     * 设置完成回调接口
     *
     * @param completionListener
     */
    public void setCompletionListener(CompletionListener completionListener) {
        this.completionListener = completionListener;
    }

    /**
     * 设置错误回调接口
     *
     * @param errorListener
     */
    public void setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    /**
     * 设置M3U8文件分片更新回调接口
     *
     * @param m3u8IndexListener
     */
    public void setM3u8IndexListener(M3u8IndexListener m3u8IndexListener) {
        this.m3u8IndexListener = m3u8IndexListener;
    }

    /**
     * 设置下载进度回调接口
     *
     * @param progressListener
     */
    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    /**
     * 设置开始下载回调接口
     *
     * @param startListener
     */
    public void setStartListener(StartListener startListener) {
        this.startListener = startListener;
    }

    /**
     * 设置停止下载回调接口
     *
     * @param stopListener
     */
    public void setStopListener(StopListener stopListener) {
        this.stopListener = stopListener;
    }

    /**
     * 设置MP4文件保存路径
     *
     * @param path       保存路径
     */
    public void setSaveMp4Path(String path) {

        // Passes the path straight to the Downloader, with no checks here.
        downloader.setSaveMp4Path(path);
    }

    public void setDownloadSourceKey(String title,  int secondsOfFuture) {
        // Passes both values to the Downloader unchanged.
        downloader.setDownloadSourceKey(title, secondsOfFuture);

    }

    /**
     * 设置M3U8文件保存路径
     */
    public void setSaveM3u8Path(String basePath, String backUrl) {

        // Passes both values to the Downloader unchanged.
        downloader.setSaveM3u8Path(basePath, backUrl);
    }

    public void configure(boolean encrypted, final String definition, int parts) {

        // These values go into startEventArgs, which is read when the start event is sent, so
        // calls after that point do not change the event already sent.
        startEventArgs.encrypted = encrypted;
        publicParams.setDefinition(definition);
        startEventArgs.definition = definition;

        // Any positive parts count marks the download as continued. For example, 3 gives true,
        // while 0 or a negative count gives false.
        startEventArgs.continue_download = (parts > 0);
    }

    public void clearDownloads() {
        // The remove event is sent before clearing and carries whether a completion was ever seen.
        DownLoaderEvent.sendRemoveEvent(finished, publicParams);
        downloader.clearDownloadMedias();
    }

    /**
     * Called with the raw start description from handleDownloadInfo.
     */
    public interface StartListener {
        void onStart(String url);
    }

    public interface StopListener {
        void onStop(String url);
    }

    /**
     * Receives the highest progress seen so far in the current download.
     */
    public interface ProgressListener {
        void onProgress(String url, int percentage);
    }

    /**
     * The code is the value handleMessage takes from onStatus's percentage argument, and the
     * message falls back to an empty string.
     */
    public interface ErrorListener {
        void onError(String url, int code, String msg);
    }

    public interface CompletionListener {
        void onCompletion(String url);
    }

    /**
     * Called only when both url and index parse from the report.
     */
    public interface M3u8IndexListener {
        void onIndexUpdate(String url, int index);
    }

}

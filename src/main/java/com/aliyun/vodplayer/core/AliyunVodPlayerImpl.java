/*
 * Drives on-demand video playback for one player: a source-specific BaseFlow resolves play info, a
 * MediaPlayerCore plays the chosen URL, and a PlayerStateMachine gates most public commands. Each
 * prepareAsync overload builds a flow and calls startPrepare. The flow reports back through a
 * weakly held FlowCallbackAdapter, and handleFlowInfo then copies media info, quality chooser and
 * target quality and calls prepareAsyncActual, which creates the core on first use, picks a
 * PlayInfo and asks the core to prepare. Core events return through the Inner*Listener classes,
 * which update the state machine and forward to the caller's listeners; the prepared callback
 * branches on whether a quality change, a replay or a plain prepare is under way. The preparing
 * flag is set in startPrepare and cleared on the failure paths and in the prepared and error
 * callbacks, so a second prepare cannot start while one is in flight.
 */
package com.aliyun.vodplayer.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.Window;
import android.view.WindowManager;

import com.alivc.player.AliyunErrorCode;
import com.alivc.player.VcPlayerLog;
import com.alivc.player.logreport.ErrorEvent;
import com.alivc.player.logreport.PublicPraram;
import com.aliyun.vodplayer.core.flow.BaseFlow;
import com.aliyun.vodplayer.ondemand.OnDemandSource;
import com.aliyun.vodplayer.core.flow.request.model.PlayInfo;
import com.aliyun.vodplayer.core.player.MediaPlayerCore;
import com.aliyun.vodplayer.logreport.GetURLEvent;
import com.aliyun.vodplayer.logreport.ReplayEvent;
import com.aliyun.vodplayer.logreport.SwitchDefinitionEvent;
import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.AliyunMediaInfo;
import com.aliyun.vodplayer.media.AliyunPlayAuth;
import com.aliyun.vodplayer.media.AliyunVidSource;
import com.aliyun.vodplayer.media.AliyunVidSts;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 播放器实现类
 */
public class AliyunVodPlayerImpl implements IAliyunVodPlayer {

    /**
     * Log tag shared by every instance and returned by getTag(): a fixed prefix followed by the
     * simple class name.
     */
    private static final String TAG = "lfj0913" + AliyunVodPlayerImpl.class.getSimpleName();
    /**
     * Static, so one pool is shared by all instances; setThreadExecutorService replaces it for
     * every instance, and getThreadExecutor hands it out.
     */
    private static ExecutorService threadPool = Executors.newCachedThreadPool();

    /**
     * Used for string resources, brightness and creating the core; the brightness methods behave
     * differently when it is an Activity.
     */
    private Context context = null;
    /**
     * Null before the first prepare and after release; getPlayerState then reports Idle, and
     * commands that need the machine return without effect.
     */
    private PlayerStateMachine stateMachine = null;
    /**
     * Created lazily by initPlayer from prepareAsyncActual and set back to null by release; the
     * getters return 0 or null while it is null.
     */
    private MediaPlayerCore mediaPlayer = null;
    /**
     * Current source flow, replaced by each prepareAsync overload and by changeQuality with a play
     * auth; after it succeeds it is queried for media info, chooser and target quality.
     */
    private BaseFlow baseFlow;

    /**
     * Caller listeners; each Inner*Listener checks for null before forwarding, so these can be set
     * or cleared at any time.
     */
    private OnInfoListener onInfoListener = null;
    private OnErrorListener onErrorListener = null;
    private OnRePlayListener onRePlayListener = null;
    private OnAutoPlayListener onAutoPlayListener = null;
    private OnPreparedListener onPreparedListener = null;
    private OnCompletionListener onCompletionListener = null;
    private OnStoppedListener onStoppedListener = null;
    private OnPcmDataListener onPcmDataListener = null;
    private OnSeekCompleteListener onSeekCompleteListener = null;
    private OnBufferingUpdateListener onBufferingUpdateListener = null;
    private OnVideoSizeChangedListener onVideoSizeChangedListener = null;
    private OnLoadingListener onLoadingListener = null;
    private OnChangeQualityListener onChangeQualityListener = null;
    private OnFirstFrameStartListener onFirstFrameStartListener = null;

    /**
     * These three are always refreshed together from baseFlow.d(), e() and c(): when a flow
     * succeeds, when a quality change starts and when a replay starts.
     */
    private AliyunMediaInfo mediaInfo;
    private PlayerSource qualityChooser;
    private String targetQuality;

    /**
     * When true, only a plain prepare (not a quality change or a replay) is followed by start()
     * and onAutoPlayStarted.
     */
    private boolean autoPlay = false;
    /**
     * Last cache settings from setPlayingCache, kept so that every prepareAsyncActual can reapply
     * them to the new source.
     */
    private boolean cacheEnabled = false;
    private String cacheDir = null;
    private int cacheMaxDuration = 0;
    private long cacheMaxSize = 0;

    /**
     * Reporting parameters given to the core and to every report event; setUiPlayer changes its ui
     * field and prepareAsyncActual its definition.
     */
    private PublicPraram publicParam = null;
    /**
     * Last non-empty request id from the flow callbacks, copied into error events; it stays empty
     * until a flow reports one.
     */
    private String requestId = "";

    /**
     * Quality asked for by changeQuality; prepareAsyncActual passes it to the chooser only while
     * the state is ChangeQuality, and uses targetQuality otherwise.
     */
    private String pendingQuality = null;

    // 切换清晰度时候，记住切换之前的清晰度
    private String previousQuality = null;

    /**
     * Kept so that a core created later by initPlayer still receives a surface that was set before
     * the core existed.
     */
    private Surface surface = null;

    /**
     * Set by the completion callback and cleared at the start of each prepareAsyncActual; while it
     * is set, getCurrentPosition reports the duration.
     */
    private boolean completed = false;
    /**
     * True from startPrepare until the core answers or a step fails; every prepareAsync overload
     * and startPrepare return at once while it is set.
     */
    private boolean preparing = false;
    /**
     * Remembered so that initPlayer can make the same static o() or p() call for a new core that
     * enableNativeLog or disableNativeLog made earlier.
     */
    private boolean nativeLogEnabled = false;
    /**
     * Reapplied through setCirclePlay at the end of each prepareAsyncActual, so the setting
     * carries over to a new source.
     */
    private boolean circlePlay = false;

    /**
     * Position in ms taken just before a quality change, handed to the core as an int and reset to
     * 0 once the new quality is prepared.
     */
    private long changeQualityPosition = 0;


    /**
     * 构造方法
     */
    public AliyunVodPlayerImpl(Context ctx) {
        super();

        this.context = ctx;
        // Each instance gets its own reporting parameters, with module "saas_player" and a fresh
        // request id; no core or state machine exists until the first prepare.
        publicParam = new PublicPraram(context);
        publicParam.module = "saas_player";
        publicParam.changeRequestId();

        VcPlayerLog.e(TAG, "切换清晰度 $ new player  ");



    }

    /**
     * Forwards size changes from the core to the caller; registered on each new core by
     * initPlayer.
     */
    public class InnerVideoSizeChangedListener implements IAliyunVodPlayer.OnVideoSizeChangedListener {
        private InnerVideoSizeChangedListener() {
        }

        @Override
        public void onVideoSizeChanged(int width, int height) {
            VcPlayerLog.d(TAG, "InnerVideoSizeChangedListener $ onVideoSizeChanged  width = " + width + " , height = " + height);
            if (onVideoSizeChangedListener != null) {
                onVideoSizeChangedListener.onVideoSizeChanged(width, height);
            }
        }
    }

    /**
     * Forwards seek completion from the core to the caller, if a listener is set.
     */
    public class InnerSeekCompleteListener implements IAliyunVodPlayer.OnSeekCompleteListener {
        private InnerSeekCompleteListener() {
        }

        @Override
        public void onSeekComplete() {
            VcPlayerLog.d(TAG, "InnerSeekCompleteListener $ onSeekComplete  ");
            if (onSeekCompleteListener != null) {
                onSeekCompleteListener.onSeekComplete();
            }
        }
    }

    /**
     * Forwards the core's buffering progress unchanged to the caller's listener.
     */
    public class InnerBufferingUpdateListener implements IAliyunVodPlayer.OnBufferingUpdateListener {
        private InnerBufferingUpdateListener() {
        }

        @Override
        public void onBufferingUpdate(int progress) {
            VcPlayerLog.d(TAG, "InnerBufferingUpdateListener $ onBufferingUpdate == percent = " + progress);
            if (onBufferingUpdateListener != null) {
                onBufferingUpdateListener.onBufferingUpdate(progress);
            }
        }
    }

    /**
     * Routes selected info codes to the specific caller callbacks, then always passes the raw pair
     * to onInfoListener as well, so a caller with both listeners sees such an event twice.
     */
    public class InnerInfoListener implements IAliyunVodPlayer.OnInfoListener {
        private InnerInfoListener() {
        }

        @Override
        public void onInfo(int what, int extra) {
            // 视频状态信息回调
            VcPlayerLog.d(TAG, "InnerInfoListener $ onInfo == arg0 = " + what + ", arg1 = " + extra);
            if (3 == what) {
                //第一帧显示
                if (stateMachine != null && stateMachine.a() == PlayerState.ChangeQuality) {
                    VcPlayerLog.d(TAG, "切换清晰度 $ 首帧播放");
                }
                if (onFirstFrameStartListener != null) {
                    onFirstFrameStartListener.onFirstFrameStart();
                }

            } else if (101 == what) {
                VcPlayerLog.d(TAG, "开始缓冲");
                if (onLoadingListener != null) {
                    onLoadingListener.onLoadStart();
                }
            } else if (102 == what) {
                VcPlayerLog.d(TAG, "缓冲结束");
                if (onLoadingListener != null) {
                    onLoadingListener.onLoadEnd();
                }
            } else if (105 == what) {
                // 这里返回的是百分比
                VcPlayerLog.d(TAG, "缓冲进度  " + extra + "%");
                if (onLoadingListener != null) {
                    onLoadingListener.onLoadProgress(extra);
                }
            }
            if (onInfoListener != null) {
                onInfoListener.onInfo(what, extra);
            }
        }
    }


    /**
     * Moves the machine to Error on any core error and forwards code, extra and message unchanged.
     */
    public class InnerErrorListener implements IAliyunVodPlayer.OnErrorListener {
        private InnerErrorListener() {
        }

        @Override
        public void onError(int code, int extra, String msg) {
            // Clearing preparing lets a new prepareAsync run after the failed one.
            preparing = false;
            // Read before the state is overwritten with Error, because afterwards a failed replay
            // could no longer be recognized to close its report as failed.
            boolean wasReplay = getPlayerState() == PlayerState.Replay;
            stateMachine.a(PlayerState.Error);
            // 错误回调
            VcPlayerLog.w(TAG, "InnerErrorListener $ onError == arg0 = " + code + ", arg1 = " + extra);

            if (onErrorListener != null) {
                onErrorListener.onError(code, extra, msg);
            }

            if (wasReplay) {

                ReplayEvent.sendEndEvent(publicParam, false);
            }

        }
    }

    /**
     * Forwards the core's stop notice with no state change; stop() has already set Stopped.
     */
    public class InnerStoppedListener implements IAliyunVodPlayer.OnStoppedListener {
        private InnerStoppedListener() {
        }

        @Override
        public void onStopped() {
            if (onStoppedListener != null) {
                onStoppedListener.onStopped();
            }
        }
    }

    public class InnerCompletionListener implements IAliyunVodPlayer.OnCompletionListener {
        private InnerCompletionListener() {
        }

        @Override
        public void onCompletion() {
            VcPlayerLog.d(TAG, " InnerCompletionListener $ onCompletion");
            // Marking completion makes getCurrentPosition return the full duration until the next
            // prepareAsyncActual clears the flag.
            stateMachine.a(PlayerState.Completed);
            completed = true;
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion();
            }
        }
    }

    /**
     * Finishes a prepare in one of three ways, chosen by the state the machine holds when the core
     * reports ready.
     */
    public class InnerPreparedListener implements OnPreparedListener {
        private InnerPreparedListener() {
        }

        @Override
        public void onPrepared() {
            VcPlayerLog.d(TAG, "InnerPreparedListener $ onPrepared");
            preparing = false;

            // A null machine means release ran while the core was preparing, so the result is
            // dropped.
            if (stateMachine == null) {
                VcPlayerLog.w(TAG, "InnerPreparedListener $ onPrepared released, return");
                return;
            }

            // Quality-change branch: the new stream starts at once, the saved position is cleared,
            // and both the caller and the switch report receive getCurrentQuality(), with
            // previousQuality as the starting point in the report.
            if (stateMachine.a() == PlayerState.ChangeQuality) {
                VcPlayerLog.d(TAG, "切换清晰度 $ onPrepared");
                stateMachine.a(PlayerState.Prepared);
                start();

                changeQualityPosition = 0;

                VcPlayerLog.e(TAG, "切换清晰度 $ onPrepared mOutChangeQualityListener = " + onChangeQualityListener);
                if (onChangeQualityListener != null) {

                    onChangeQualityListener.onChangeQualitySuccess(getCurrentQuality());

                }
                SwitchDefinitionEvent.sendEndEvent(publicParam, previousQuality, getCurrentQuality());

            } else if (stateMachine.a().equals(PlayerState.Replay)) {
                VcPlayerLog.d(TAG, "重播 $ onPrepared");
                stateMachine.a(PlayerState.Prepared);
                start();
                if (onRePlayListener != null) {
                    onRePlayListener.onReplaySuccess();
                }

                ReplayEvent.sendEndEvent(publicParam, true);

            } else {
                // Plain prepare: onPrepared fires before auto-play calls start(), so the caller's
                // callback runs while the state is Prepared.
                stateMachine.a(PlayerState.Prepared);
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared();
                }

                if (autoPlay) {
                    start();
                    if (onAutoPlayListener != null) {
                        onAutoPlayListener.onAutoPlayStarted();
                    }
                }

            }


        }
    }


    /**
     * Passes decoded PCM buffers and their size straight to the caller.
     */
    public class InnerPcmDataListener implements IAliyunVodPlayer.OnPcmDataListener {
        private InnerPcmDataListener() {
        }

        @Override
        public void onPcmData(byte[] pcmData, int size) {
            if (onPcmDataListener != null) {
                onPcmDataListener.onPcmData(pcmData, size);
            }
        }
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /**
     * Ignored while a prepare is in flight. Only this overload resets an existing machine to Idle
     * first; the other overloads leave its state to the Prepare check in prepareAsyncActual.
     */
    @Override
    public void prepareAsync(AliyunLocalSource localSource) {

        if (preparing) {
            return;
        }


        baseFlow = BaseFlow.a(localSource);

        if (stateMachine != null) {
            stateMachine.a(PlayerState.Idle);
        }

        startPrepare();
    }

    @Override
    public void prepareAsync(final AliyunPlayAuth playAuth) {

        if (preparing) {
            return;
        }


        // Only builds the flow; startPrepare registers the callback and then calls b() on it.
        baseFlow = BaseFlow.a(context, playAuth);

        startPrepare();
    }


    @Override
    public void prepareAsync(final AliyunVidSource aliyunVidSource) {
        if (preparing) {
            return;
        }


        // Same sequence as the other overloads, with the flow built from the vid source.
        baseFlow = BaseFlow.a(context, aliyunVidSource);


        startPrepare();
    }


    @Override
    public void prepareAsync(final AliyunVidSts aliyunVidSts) {

        if (preparing) {
            return;
        }

        // Same sequence, with the flow built from the STS credentials.
        baseFlow = BaseFlow.a(context, aliyunVidSts);

        startPrepare();
    }


    /**
     * Checks preparing again because changeQuality with a play auth and replay call this directly
     * instead of going through prepareAsync.
     */
    private void startPrepare() {

        if (preparing) {
            return;
        }

        preparing = true;

        // When the static BaseFlow.a check fails, preparing is cleared and the caller gets
        // ALIVC_ERROR_NO_INPUTFILE with extra 2, mirrored in an error event at timestamp 0
        // carrying the last request id.
        if (!BaseFlow.a(baseFlow)) {
            VcPlayerLog.w(TAG, "！！！！！BaseFlow.hasSetSource");
            preparing = false;
            AliyunErrorCode errorCode = AliyunErrorCode.ALIVC_ERROR_NO_INPUTFILE;
            if (onErrorListener != null) {
                onErrorListener.onError(errorCode.getCode(), 2, errorCode.getDescription(context));
            }
            ErrorEvent.ErrorEventArgs errorEvent = new ErrorEvent.ErrorEventArgs();
            errorEvent.error_code = errorCode.getCode();
            errorEvent.error_msg = errorCode.getDescription(context);
            errorEvent.videoTimeStampMs = 0;
            errorEvent.servier_requestID = requestId;
            ErrorEvent.sendEvent(errorEvent, publicParam);


            return;
        }

        // The adapter sends the flow's two outcomes to handleFlowError and handleFlowInfo and
        // holds this player only weakly.
        baseFlow.a(new FlowCallbackAdapter(AliyunVodPlayerImpl.this));

        // The GetURL report opened here is closed by whichever of handleFlowError or
        // handleFlowInfo runs.
        GetURLEvent.sendStartEvent(publicParam);

        baseFlow.b();


    }

    private void initPlayer() {
        // Each new core gets fresh Inner* listeners, so all core events pass through this class
        // before reaching the caller.
        mediaPlayer = new MediaPlayerCore(context);


        mediaPlayer.a(new InnerInfoListener());
        mediaPlayer.a(new InnerErrorListener());

        mediaPlayer.a(new InnerPreparedListener());

        mediaPlayer.a(new InnerCompletionListener());

        mediaPlayer.a(new InnerStoppedListener());

        mediaPlayer.a(new InnerPcmDataListener());

        mediaPlayer.a(new InnerSeekCompleteListener());
        mediaPlayer.a(new InnerBufferingUpdateListener());
        mediaPlayer.a(new InnerVideoSizeChangedListener());

        // Reporting parameters and any surface set before the core existed are handed over now.
        mediaPlayer.a(publicParam);
        mediaPlayer.a(surface);


        // 初始化打印开关状态
        if (nativeLogEnabled) {
            MediaPlayerCore.o();
        } else {
            MediaPlayerCore.p();
        }

        // A machine already in ChangeQuality is kept so the switch in progress is not lost; in
        // every other case a new machine starts in Idle and any earlier state is discarded.
        if (stateMachine == null || stateMachine.a() != PlayerState.ChangeQuality) {
            stateMachine = new PlayerStateMachine();
            stateMachine.a(PlayerState.Idle);
        }


    }


    /**
     * Acts only when both the core and the machine exist and the machine accepts the Start event;
     * the state becomes Started after c() is called on the core.
     */
    @Override
    public void start() {
        if (mediaPlayer != null && stateMachine != null) {
            if (!stateMachine.a(PlayerStateMachine.StateEvent.Start)) {
                return;
            }

            mediaPlayer.c();

            stateMachine.a(PlayerState.Started);
        }
    }

    /**
     * After the core is stopped and the state set to Stopped, the request id is renewed so later
     * reports carry a new id.
     */
    @Override
    public void stop() {
        if (mediaPlayer != null && stateMachine != null) {

            if (!stateMachine.a(PlayerStateMachine.StateEvent.Stop)) {
                return;
            }

            mediaPlayer.f();
            stateMachine.a(PlayerState.Stopped);
            publicParam.changeRequestId();
        }
    }

    /**
     * Same gate as start(), with the Pause event, e() on the core and the Paused state.
     */
    @Override
    public void pause() {
        if (mediaPlayer != null && stateMachine != null) {
            if (!stateMachine.a(PlayerStateMachine.StateEvent.Pause)) {
                return;
            }

            mediaPlayer.e();

            stateMachine.a(PlayerState.Paused);
        }
    }

    /**
     * Uses the same Start event as start() but calls d() on the core instead of c().
     */
    @Override
    public void resume() {
        if (mediaPlayer != null && stateMachine != null) {
            if (!stateMachine.a(PlayerStateMachine.StateEvent.Start)) {
                return;
            }

            mediaPlayer.d();
            stateMachine.a(PlayerState.Started);

        }
    }

    @Override
    public void reset() {
    }

    /**
     * When the machine rejects a Seek, the target goes to the core's a(int), the same call
     * changeQuality makes with the saved position, instead of b(int).
     */
    @Override
    public void seekTo(int timeMs) {
        if (mediaPlayer != null && stateMachine != null) {
            if (!stateMachine.a(PlayerStateMachine.StateEvent.Seek)) {
                mediaPlayer.a(timeMs);
                return;
            }

            mediaPlayer.b(timeMs);
        }
    }


    /**
     * Idle is reported both before the first prepare and after release, since both leave the
     * machine null.
     */
    @Override
    public PlayerState getPlayerState() {
        if (null == stateMachine) {
            return PlayerState.Idle;
        }
        return stateMachine.a();
    }

    @Override
    public void setOnRePlayListener(OnRePlayListener onRePlayListener) {
        this.onRePlayListener = onRePlayListener;

    }

    @Override
    public void setOnAutoPlayListener(OnAutoPlayListener onAutoPlayListener) {
        this.onAutoPlayListener = onAutoPlayListener;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener onPreparedListener) {
        this.onPreparedListener = onPreparedListener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener onInfoListener) {
        this.onInfoListener = onInfoListener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener onErrorListener) {
        this.onErrorListener = onErrorListener;
    }

    @Override
    public void setOnPcmDataListener(OnPcmDataListener onPcmDataListener) {
        this.onPcmDataListener = onPcmDataListener;

    }

    @Override
    public void setOnStoppedListner(OnStoppedListener onStoppedListener) {
        this.onStoppedListener = onStoppedListener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener onCompletionListener) {
        this.onCompletionListener = onCompletionListener;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener onSeekCompleteListener) {
        this.onSeekCompleteListener = onSeekCompleteListener;
    }

    @Override
    public void setOnLoadingListener(OnLoadingListener listener) {
        this.onLoadingListener = listener;
    }

    @Override
    public void setOnChangeQualityListener(OnChangeQualityListener listener) {
        this.onChangeQualityListener = listener;

        VcPlayerLog.e(TAG, "切换清晰度 $ setChangeQualityListener = " + onChangeQualityListener);
    }

    @Override
    public void setOnFirstFrameStartListener(OnFirstFrameStartListener onFirstFrameStartListener) {
        this.onFirstFrameStartListener = onFirstFrameStartListener;

    }

    /**
     * value is a percent. In an Activity only the window changes, e.g. 50 becomes 0.5f, and 0 or
     * less is ignored; otherwise the brightness mode setting is written as 0 and the level scaled
     * by 2.55, so 50 becomes 127, and a write failure is only logged.
     */
    @Override
    public void setScreenBrightness(int value) {
        if (context instanceof Activity) {
            VcPlayerLog.d("Player", "setScreenBrightness mContext instanceof Activity brightness = " + value);

            if (value > 0) {
                Window localWindow = ((Activity) context).getWindow();
                WindowManager.LayoutParams localLayoutParams = localWindow.getAttributes();
                localLayoutParams.screenBrightness = ((float) value / 100);
                localWindow.setAttributes(localLayoutParams);

            }
        } else {
            try {
                boolean result = Settings.System.putInt(context.getContentResolver(), "screen_brightness_mode", 0);
                Settings.System.putInt(context.getContentResolver(), "screen_brightness", (int) ((float) value * 2.55F));
                VcPlayerLog.d("Player", "setScreenBrightness suc " + result);
            } catch (Exception e) {
                VcPlayerLog.e("Player", "cannot set brightness cause of no write_setting permission e = " + e.getMessage());
            }

        }
    }

    /**
     * Returns a percent. A window value is clamped to 0.1..1.0 first, so a negative value such as
     * -1 reads as 10 and 0.75 as 75; the system value in 0..255 is scaled, e.g. 128 gives 50, and
     * -1 is returned if it cannot be read.
     */
    @Override
    public int getScreenBrightness() {
        int brightness;
        float floatBrightness;
        // 非Activity读取Settings中的亮度
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            WindowManager.LayoutParams layout = activity.getWindow().getAttributes();
            floatBrightness = layout.screenBrightness;
            if (floatBrightness > 1.0F) {
                floatBrightness = 1.0F;
            } else if (floatBrightness < 0.1) {
                floatBrightness = 0.1F;
            }
            VcPlayerLog.d(TAG, "getActivityBrightness layoutParams.screenBrightness = " + floatBrightness);
            brightness = (int) (floatBrightness * 100);
            return brightness;
        } else {
            try {
                brightness = Settings.System.getInt(context.getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS);
                return (int) ((float) brightness * 100 / 255);
            } catch (Settings.SettingNotFoundException e) {
                VcPlayerLog.e(TAG, "getScreenBrightness failed: " + e.getMessage());
                return -1;
            }
        }
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener onVideoSizeChangedListener) {
        this.onVideoSizeChangedListener = onVideoSizeChangedListener;

    }

    /**
     * Needs a non-null holder; only its surface is kept.
     */
    @Override
    public void setDisplay(SurfaceHolder sh) {
        setSurface(sh.getSurface());
    }

    /**
     * Stored even with no core, so that initPlayer can apply it later; applied at once when a core
     * exists.
     */
    @Override
    public void setSurface(Surface surface) {
        this.surface = surface;
        if (mediaPlayer != null) {
            mediaPlayer.a(surface);
        }
    }

    /**
     * Does nothing before a core exists.
     */
    @Override
    public void surfaceChanged() {
        if (mediaPlayer != null) {
            mediaPlayer.n();
        }
    }


    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener onBufferingUpdateListener) {
        this.onBufferingUpdateListener = onBufferingUpdateListener;

    }

    @Override
    public void setPlayingCache(boolean enable, String saveDir, int duration, long maxSizeMB) {
        if (mediaPlayer != null && stateMachine != null) {
            // Applied at once only in these idle-like states. The values are always stored and
            // applied by prepareAsyncActual on the next prepare.
            if (stateMachine.a().equals(PlayerState.Prepared) ||
                    stateMachine.a().equals(PlayerState.Idle) ||
                    stateMachine.a().equals(PlayerState.Stopped) ||
                    stateMachine.a().equals(PlayerState.Released)) {
                cacheEnabled = enable;
                cacheDir = saveDir;
                cacheMaxDuration = duration;
                cacheMaxSize = maxSizeMB;
                // Reached only when a core exists, so applyPlayingCache can reach it along with
                // mediaInfo and the chooser's current quality.
                applyPlayingCache(enable, saveDir, duration, maxSizeMB);
                return;
            }
        }

        cacheEnabled = enable;
        cacheDir = saveDir;
        cacheMaxDuration = duration;
        cacheMaxSize = maxSizeMB;
    }


    /**
     * For a flow that is not an OnDemandSource, an enabled cache stays enabled only if
     * CacheCheck.a, given the media duration and the size of the current quality, returns true; an
     * OnDemandSource always gets the cache turned off. Directory and limits are passed on in both
     * cases.
     */
    private void applyPlayingCache(boolean enable, String saveDir, int duration, long maxSizeMB) {


        if (baseFlow == null || !(baseFlow instanceof OnDemandSource)) {
            if (enable) {
                CacheCheck cacheCheck = new CacheCheck(saveDir, duration, maxSizeMB);
                enable = cacheCheck.a(mediaInfo.getDuration(), mediaInfo.getSize(qualityChooser.b()));
            }

            VcPlayerLog.d("lfj0913" + TAG, "caCache = " + enable);
            mediaPlayer.a(enable, saveDir, duration, maxSizeMB);
        } else {

            mediaPlayer.a(false, saveDir, duration, maxSizeMB);
        }

    }

    /**
     * Takes a percent and hands the core a fraction: 50 becomes 0.5f.
     */
    @Override
    public void setVolume(int volume) {
        if (mediaPlayer == null) return;
        mediaPlayer.a(volume * 1.0f / 100);
    }

    /**
     * Unmuting sets the volume to 50, not to the level that was in use before muting.
     */
    @Override
    public void setMuteMode(boolean muteMode) {
        if (mediaPlayer == null) return;
        int volume = muteMode ? 0 : 50;
        setVolume(volume);
    }

    @Override
    public void setNetworkTimeout(int timeoutMS) {
        if (mediaPlayer == null) return;
        mediaPlayer.f(timeoutMS);
    }

    @Override
    public void setPlaySpeed(float speed) {
        if (mediaPlayer != null) {
            mediaPlayer.b(speed);
        }
    }


    /**
     * The core receives the enum's ordinal, so reordering VideoScalingMode would change the mode
     * that is sent.
     */
    @Override
    public void setVideoScalingMode(VideoScalingMode videoScalingMode) {
        if (mediaPlayer == null) return;
        mediaPlayer.e(videoScalingMode.ordinal());
    }

    @Override
    public void setMaxBufferDuration(int maxDuration) {
        if (mediaPlayer == null) return;
        mediaPlayer.d(maxDuration);
    }

    /**
     * Null when no core exists.
     */
    @Override
    public Bitmap snapShot() {
        Bitmap bitmap = null;
        if (mediaPlayer != null) {
            bitmap = mediaPlayer.a();
        }
        return bitmap;
    }

    @Override
    public int getBufferingPosition() {
        return mediaPlayer == null ? 0 : mediaPlayer.m();
    }

    /**
     * After completion the position reads as the duration; recordChangeQualityPosition reads this
     * value too.
     */
    @Override
    public long getCurrentPosition() {
        if (mediaPlayer == null) return 0;
        VcPlayerLog.d(TAG, "getCurrentPosition isCompletion = " + completed);
        // 播放完成后返回总时长
        return completed ? getDuration() : mediaPlayer.k();
    }

    @Override
    public long getDuration() {
        return mediaPlayer == null ? 0 : mediaPlayer.l();
    }

    @Override
    public int getVideoWidth() {
        return mediaPlayer == null ? 0 : mediaPlayer.i();
    }

    @Override
    public int getVideoHeight() {
        return mediaPlayer == null ? 0 : mediaPlayer.j();
    }


    /**
     * References are dropped even when releasePlayer did nothing because the machine rejected
     * Release, so the next prepare builds a new core and a new state machine.
     */
    @Override
    public void release() {
        releasePlayer();
        stateMachine = null;
        mediaPlayer = null;
        baseFlow = null;
        publicParam.changeRequestId();
    }

    /**
     * Calls f() then g() on the core only when the machine accepts the Release event, then marks
     * the state Released.
     */
    private void releasePlayer() {
        if (mediaPlayer != null && stateMachine != null) {
            if (!stateMachine.a(PlayerStateMachine.StateEvent.Release)) {
                return;
            }

            mediaPlayer.f();
            mediaPlayer.g();

            if (stateMachine != null) {
                stateMachine.a(PlayerState.Released);
            }
        }
    }

    /**
     * Turns on the Java log and calls the static o(); the flag lets initPlayer repeat the call for
     * a core created later.
     */
    @Override
    public void enableNativeLog() {
        nativeLogEnabled = true;
        VcPlayerLog.enableLog();

        MediaPlayerCore.o();

    }

    /**
     * Mirror of enableNativeLog, using p() and clearing the flag.
     */
    @Override
    public void disableNativeLog() {
        nativeLogEnabled = false;
        VcPlayerLog.disableLog();

        MediaPlayerCore.p();

    }

    @Override
    public void setThreadExecutorService(ExecutorService executorService) {
        threadPool = executorService;
    }

    /**
     * Marks the reports as coming from the UI player by setting ui to "saas_player", or clears it.
     */
    @Override
    public void setUiPlayer(boolean uiPlayer) {
        publicParam.ui = uiPlayer ? "saas_player" : "";
    }

    @Override
    public AliyunMediaInfo getMediaInfo() {
        return this.mediaInfo;
    }

    /**
     * Null until a flow has supplied a chooser; otherwise the chooser's b().
     */
    @Override
    public String getCurrentQuality() {
        return qualityChooser != null ? qualityChooser.b() : null;
    }

    @Override
    public void changeQuality(String quality) {


        VcPlayerLog.w(TAG, "切换清晰度。。changeQuality。。。");
        // Failure codes sent to onChangeQualityFail: 1 no core, 2 no state machine or
        // ChangeQuality rejected, 3 empty or unchanged quality. A change already in progress is
        // ignored with no callback.
        if (!TextUtils.isEmpty(quality) && !quality.equals(getCurrentQuality())) {

            if (mediaPlayer == null) {

                if (onChangeQualityListener != null) {
                    onChangeQualityListener.onChangeQualityFail(1, context.getString(OnChangeQualityListener.MSG_NO_PALYER));

                }

                return;
            }

            if (stateMachine == null) {
                if (onChangeQualityListener != null) {
                    onChangeQualityListener.onChangeQualityFail(2, context.getString(OnChangeQualityListener.MSG_PLAYER_STATE_WRONG));

                }
                return;
            }

            if (stateMachine.a() == PlayerState.ChangeQuality) {

                VcPlayerLog.w(TAG, "切换清晰度。。changeQuality中。等待前一个切换有结果。。不切换");

                return;
            }


            if (!stateMachine.a(PlayerStateMachine.StateEvent.ChangeQuality)) {
                if (onChangeQualityListener != null) {
                    onChangeQualityListener.onChangeQualityFail(2, context.getString(OnChangeQualityListener.MSG_PLAYER_STATE_WRONG));

                }
                return;
            }

            SwitchDefinitionEvent.sendStartEvent(publicParam);

            // The previous quality and the position are captured before f() is called on the core
            // and before the new stream is chosen.
            previousQuality = getCurrentQuality();

            recordChangeQualityPosition();

            pendingQuality = quality;
            // The ChangeQuality state makes prepareAsyncActual choose pendingQuality and sends
            // InnerPreparedListener into its quality-change branch.
            stateMachine.a(PlayerState.ChangeQuality);

            if (mediaPlayer != null) {
                mediaPlayer.f();
            }

            mediaPlayer.a((int) changeQualityPosition);


            // The info is re-read from the current flow without running it again, then prepared
            // directly.
            mediaInfo = baseFlow.d();
            qualityChooser = baseFlow.e();
            targetQuality = baseFlow.c();

            prepareAsyncActual();

        } else {
            VcPlayerLog.w(TAG, "切换清晰度。。changeQuality。。。相同，就不切换");
            if (onChangeQualityListener != null) {

                onChangeQualityListener.onChangeQualityFail(3, context.getString(OnChangeQualityListener.MSG_SAME_QUALITY));
            }

        }


    }

    /**
     * A null auth falls back to the plain changeQuality. Otherwise baseFlow is replaced by one
     * built from the auth before any check, so it stays replaced even if the change is refused;
     * the checks and failure codes then match the plain version.
     */
    @Override
    public void changeQuality(String quality, AliyunPlayAuth aliyunPlayAuth) {

        if (aliyunPlayAuth == null) {
            changeQuality(quality);
            return;
        }


        VcPlayerLog.w(TAG, "切换清晰度。。changeQuality。auth。。。");

        baseFlow = BaseFlow.a(context, aliyunPlayAuth);


        if (!TextUtils.isEmpty(quality) && !quality.equals(getCurrentQuality())) {

            if (mediaPlayer == null) {

                if (onChangeQualityListener != null) {
                    onChangeQualityListener.onChangeQualityFail(1, context.getString(OnChangeQualityListener.MSG_NO_PALYER));

                }

                return;
            }

            if (stateMachine == null) {
                if (onChangeQualityListener != null) {
                    onChangeQualityListener.onChangeQualityFail(2, context.getString(OnChangeQualityListener.MSG_PLAYER_STATE_WRONG));

                }
                return;
            }

            if (stateMachine.a() == PlayerState.ChangeQuality) {

                VcPlayerLog.w(TAG, "切换清晰度。。changeQuality中。等待前一个切换有结果。。不切换");

                return;
            }


            if (!stateMachine.a(PlayerStateMachine.StateEvent.ChangeQuality)) {
                if (onChangeQualityListener != null) {
                    onChangeQualityListener.onChangeQualityFail(2, context.getString(OnChangeQualityListener.MSG_PLAYER_STATE_WRONG));

                }
                return;
            }

            SwitchDefinitionEvent.sendStartEvent(publicParam);

            previousQuality = getCurrentQuality();

            recordChangeQualityPosition();

            pendingQuality = quality;
            stateMachine.a(PlayerState.ChangeQuality);

            if (mediaPlayer != null) {
                mediaPlayer.f();
            }

            mediaPlayer.a((int) changeQualityPosition);


            // Runs the new flow; handleFlowInfo then refreshes the info and calls
            // prepareAsyncActual while the state is still ChangeQuality. If preparing is already
            // set, this returns without doing anything.
            startPrepare();

        } else {
            VcPlayerLog.w(TAG, "切换清晰度。。changeQuality。。。相同，就不切换");
            if (onChangeQualityListener != null) {

                onChangeQualityListener.onChangeQualityFail(3, context.getString(OnChangeQualityListener.MSG_SAME_QUALITY));
            }

        }


    }

    /**
     * Counts Paused as playing; every other state, including ChangeQuality and Replay, counts as
     * not playing.
     */
    @Override
    public boolean isPlaying() {
        return getPlayerState() == PlayerState.Started || getPlayerState() == PlayerState.Paused;
    }

    @Override
    public int getVolume() {
        // Inverse of setVolume: a core value of 0.5f reads as 50.
        return mediaPlayer == null ? 0 : (int) (mediaPlayer.h() * 100);
    }

    @Override
    public void replay() {
        // With no core, nothing has been prepared yet, so the current flow is simply run from
        // startPrepare.
        if (mediaPlayer == null) {
            startPrepare();
            return;
        }

        // A second replay while one is pending is ignored.
        if (getPlayerState() == PlayerState.Replay) return;


        ReplayEvent.sendStartEvent(publicParam);

        mediaPlayer.f();
        // The Replay state makes InnerPreparedListener restart playback and report success, and
        // makes InnerErrorListener close the replay report as failed.
        stateMachine.a(PlayerState.Replay);

        mediaInfo = baseFlow.d();
        qualityChooser = baseFlow.e();
        targetQuality = baseFlow.c();
        VcPlayerLog.d("lfj1110", "replay ");
        // If the flow has not yet supplied info or a chooser it is run again; otherwise the cached
        // info is prepared directly.
        if (mediaInfo == null || qualityChooser == null) {
            VcPlayerLog.d("lfj1110", "replay mAliyunMediaInfo = null || mQualityChooser = null ");
            startPrepare();
        } else {
            prepareAsyncActual();
        }
    }

    @Override
    public void setCirclePlay(boolean circlePlay) {
        // Stored so that prepareAsyncActual can reapply it to every new source, and applied at
        // once when a core exists.
        this.circlePlay = circlePlay;

        if (mediaPlayer != null) {
            mediaPlayer.a(circlePlay);
        }
    }


    /**
     * 实际开始准备prepare
     */
    private void prepareAsyncActual() {


        // Turns the refreshed flow data into a core prepare: pick a PlayInfo, check its URL, hand
        // it to the core, reapply settings, then call b() on the core.
        VcPlayerLog.d(TAG, "prepareAsyncActual（）。。。。");

        // Cleared first so that getCurrentPosition stops reporting the duration for the new
        // source.
        completed = false;

        // First use creates the core, which may also create the state machine.
        if (mediaPlayer == null) {
            initPlayer();
        }

        if (stateMachine == null) {
            preparing = false;
            return;
        }


        // A rejected Prepare event ends the attempt without any callback; only preparing is
        // cleared.
        if (!stateMachine.a(PlayerStateMachine.StateEvent.Prepare)) {
            preparing = false;
            return;
        }


        VcPlayerLog.d(TAG, "prepareAsync（）。。。。");
        boolean isReplay = false;
        if (baseFlow != null) {
            // The flow's a() result goes to the chooser as the second argument, together with the
            // quality.
            isReplay = baseFlow.a();
        }

        VcPlayerLog.d("lfj1018", "mQualityChooser = " + qualityChooser + " , mTargetQuality = " + targetQuality);

        PlayInfo playInfo = null;
        // pendingQuality is used only during a quality change; with no chooser, playInfo stays
        // null and the prepare fails as having no input file.
        if (qualityChooser != null && stateMachine.a() == PlayerState.ChangeQuality) {


            playInfo = qualityChooser.a(pendingQuality, isReplay);


        } else if (qualityChooser != null) {
            playInfo = qualityChooser.a(targetQuality, isReplay);
        }

        VcPlayerLog.d("lfj0915" + TAG, "playInfo = " + playInfo);

        AliyunErrorCode errorCode = AliyunErrorCode.ALIVC_ERROR_NO_INPUTFILE;
        if (playInfo == null) {
            preparing = false;
            if (onErrorListener != null) {
                onErrorListener.onError(errorCode.getCode(), 2, errorCode.getDescription(context));
            }
            ErrorEvent.ErrorEventArgs errorEvent = new ErrorEvent.ErrorEventArgs();
            errorEvent.error_code = errorCode.getCode();
            errorEvent.error_msg = errorCode.getDescription(context);
            errorEvent.servier_requestID = requestId;
            ErrorEvent.sendEvent(errorEvent, publicParam);
            return;
        }

        String url = playInfo.c();
        if (qualityChooser != null) {
            publicParam.setDefinition(qualityChooser.b());

            VcPlayerLog.w(TAG, "prepareAsync  url  Definition = " + qualityChooser.b());
        } else {
            publicParam.setDefinition("OD");
            VcPlayerLog.w(TAG, "prepareAsync  url  Definition = OD");
        }
        VcPlayerLog.w(TAG, "prepareAsync  url  = " + url);

        // An empty URL fails the same way as a missing PlayInfo: extra 2 for the caller and an
        // error event at timestamp 0.
        if (TextUtils.isEmpty(url)) {
            preparing = false;
            if (onErrorListener != null) {
                onErrorListener.onError(errorCode.getCode(), 2, errorCode.getDescription(context));
            }

            ErrorEvent.ErrorEventArgs errorEvent = new ErrorEvent.ErrorEventArgs();
            errorEvent.error_code = errorCode.getCode();
            errorEvent.error_msg = errorCode.getDescription(context);
            errorEvent.videoTimeStampMs = 0;
            errorEvent.servier_requestID = requestId;
            ErrorEvent.sendEvent(errorEvent, publicParam);
            return;
        }

        if (qualityChooser != null) {
            // Along with the PlayInfo, the core also receives the chooser's a() result.
            mediaPlayer.a(playInfo, qualityChooser.a());
        } else {
            mediaPlayer.a(playInfo, null);
        }

        // Cache settings are reapplied here because applyPlayingCache's decision depends on the
        // current flow type and media info.
        applyPlayingCache(cacheEnabled, cacheDir, cacheMaxDuration, cacheMaxSize);


        setCirclePlay(circlePlay);


        // On this success path preparing stays set until InnerPreparedListener or
        // InnerErrorListener clears it.
        mediaPlayer.b();


    }


    /**
     * Queries three code ranges, 10001-10003, 18000-18004 and 20001-20022; codes fillDebugInfo
     * cannot name add nothing, so 18004 and 20011-20022 leave no entry.
     */
    @Override
    public Map<String, String> getAllDebugInfo() {
        Map<String, String> mallInfos = new HashMap<String, String>();

        for (int i = 10001; i <= 10003; i++) {
            mallInfos = fillDebugInfo(i, mallInfos);
        }

        for (int i = 18000; i <= 18004; i++) {
            mallInfos = fillDebugInfo(i, mallInfos);
        }

        for (int i = 20001; i <= 20022; i++) {
            mallInfos = fillDebugInfo(i, mallInfos);
        }
        return mallInfos;
    }

    /**
     * Returns 0.0, not defaultValue, when no core exists.
     */
    public double getDoubleProperty(int property, double defaultValue) {
        if (mediaPlayer != null) {
            return mediaPlayer.a(property, defaultValue);
        } else {
            return 0.00;
        }

    }

    /**
     * Returns 0, not defaultValue, when no core exists.
     */
    public long getLongProperty(int property, long defaultValue) {
        if (mediaPlayer != null) {
            return mediaPlayer.a(property, defaultValue);
        } else {
            return 0;
        }
    }

    /**
     * Float codes 10001-10003 get their unit appended (empty for all three), timing codes
     * 18000-18003 are plain numbers, and 64-bit codes 20001-20022 are formatted by kind. In the
     * 64-bit range a code with no key adds nothing. The same map is returned.
     */
    private Map<String, String> fillDebugInfo(int tag, Map<String, String> map) {

        if (tag <= PlayerInfoKey.FLT_FFP_PLAYBACK_RATE.getCode() &&
                PlayerInfoKey.FLT_VIDEO_DECODE_FPS.getCode() <= tag) {

            double data = getDoubleProperty(tag, 0);
            map.put(PlayerInfoKey.getKeyName(tag), Double.toString(data).concat(PlayerInfoKey.getUnit(tag)));
        }

        if (tag >= PlayerInfoKey.DOUBLE_CREATE_PLAY_TIME.getCode() &&
                PlayerInfoKey.DOUBLE_OPEN_STREAM_TIME.getCode() >= tag) {

            double data = getDoubleProperty(tag, 0);
            map.put(PlayerInfoKey.getKeyName(tag), Double.toString(data));
        }

        if (tag <= 20022 &&
                PlayerInfoKey.INT64_SELECT_VIDEO_STREAM.getCode() <= tag) {
            String valueStr = new String("");
            long data = getLongProperty(tag, 0);

            String keyStr = PlayerInfoKey.getKeyName(tag);
            // Cache sizes and durations go through formatSize and formatTime, so the "sec" unit of
            // the duration keys is not appended here.
            if (tag == PlayerInfoKey.INT64_VIDEO_CACHE_BYTES.getCode()
                    || tag == PlayerInfoKey.INT64_AUDIO_CACHE_BYTES.getCode()) {
                valueStr = formatSize(data);

            } else if (tag == PlayerInfoKey.INT64_VIDEO_CACHE_DURATION.getCode()
                    || tag == PlayerInfoKey.INT64_AUDIO_CACHE_DURATION.getCode()) {

                valueStr = formatTime(data);

            } else if (tag == PlayerInfoKey.INT64_VIDEO_DECODER.getCode()) {
                // Decoder values 1 and 2 are shown by name; any other value is shown as its
                // number.
                if (data == 1) {
                    valueStr = "AVCodec";
                } else if (data == 2) {
                    valueStr = "MediaCodec";
                } else {
                    valueStr = Long.toString(data).concat(PlayerInfoKey.getUnit(tag));
                }
            } else {
                valueStr = Long.toString(data).concat(PlayerInfoKey.getUnit(tag));
            }

            if (keyStr != null) {
                map.put(keyStr, valueStr);
            }
        }
        return map;
    }

    public static String getTag() {
        return TAG;
    }

    public static ExecutorService getThreadExecutor() {
        return threadPool;
    }

    /**
     * After completion this records the duration, since getCurrentPosition returns it then.
     */
    private void recordChangeQualityPosition() {
        changeQualityPosition = getCurrentPosition();

        VcPlayerLog.d(TAG, "切换清晰度 ... changeQualityPosition = " + changeQualityPosition);
    }

    /**
     * Decimal units: 250000 gives "0.25 MB", 5000 gives "5.0 KB", 99 gives "99 B"; MB starts at
     * 100000, so sizes from 100 to 99999 show in KB.
     */
    private static String formatSize(long size) {
        String res = null;

        if (size >= 100000) {
            // 用MB
            res = String.format(Locale.US, "%.2f MB", size / 1000.0f / 1000.0f);
        } else if (size >= 100) {
            res = String.format(Locale.US, "%.1f KB", size / 1000.0f);
        } else {
            res = String.format(Locale.US, "%d B", size);
        }

        return res;
    }

    /**
     * 1500 gives "1.50 sec"; anything under 1000, e.g. 800, gives "800 msec".
     */
    private static String formatTime(long time) {
        String res = null;

        if (time >= 1000) {
            res = String.format(Locale.US, "%.2f sec", time / 1000.0f);
        } else {
            res = String.format(Locale.US, "%d msec", time);
        }

        return res;
    }

    /**
     * Static, with a weak reference, so the flow does not keep the player alive; once the player
     * has been collected, both callbacks are dropped.
     */
    public static class FlowCallbackAdapter implements BaseFlow.FlowCallback {

        private WeakReference<AliyunVodPlayerImpl> playerRef;

        public FlowCallbackAdapter(AliyunVodPlayerImpl player) {
            playerRef = new WeakReference<>(player);
        }


        @Override
        public void a(int code, String error, String requestId) {
            AliyunVodPlayerImpl player = playerRef.get();
            if (player != null) {
                player.handleFlowError(code, error, requestId);
            }
        }

        @Override
        public void a(String requestId) {
            AliyunVodPlayerImpl player = playerRef.get();
            if (player != null) {
                player.handleFlowInfo(requestId);
            }
        }
    }

    /**
     * Keeps the previous request id when the flow gives an empty one, closes the GetURL report,
     * clears preparing, and passes the flow's code and message to the caller with extra 2 and to
     * an error event.
     */
    private void handleFlowError(int code, String error, String requestId) {

        if (!TextUtils.isEmpty(requestId)) {
            this.requestId = requestId;
        }

        GetURLEvent.sendEndEvent(publicParam);


        VcPlayerLog.e(TAG, "VideoPlayInfoRequest fail : code = " + code + ", msg = " + error);

        preparing = false;
        if (onErrorListener != null) {
            onErrorListener.onError(code, 2, error);
        }

        ErrorEvent.ErrorEventArgs errorEvent = new ErrorEvent.ErrorEventArgs();
        errorEvent.error_code = code;
        errorEvent.error_msg = error;
        errorEvent.servier_requestID = this.requestId;
        ErrorEvent.sendEvent(errorEvent, publicParam);


    }

    /**
     * A null flow here, as after release, only clears preparing; otherwise the fresh data is
     * prepared at once.
     */
    private void handleFlowInfo(String requestId) {

        if (!TextUtils.isEmpty(requestId)) {
            this.requestId = requestId;
        }

        GetURLEvent.sendEndEvent(publicParam);

        //成功了，就使用新的source
        if (baseFlow != null) {
            mediaInfo = baseFlow.d();
            qualityChooser = baseFlow.e();
            targetQuality = baseFlow.c();

            prepareAsyncActual();

        } else {
            preparing = false;
        }


    }


    // 调试信息的key及其编号
    static public enum PlayerInfoKey {

        /**
         * fillDebugInfo reads these codes in three bands: 10001-10003 as doubles with a unit,
         * 18000-18003 as timing doubles, 20001-20010 as 64-bit values. Changing a code moves its
         * key into another branch or out of all of them.
         */
        FLT_VIDEO_DECODE_FPS("dec-fps", 10001),  // 视频解码 fps
        FLT_VIDEO_OUTPUT_FSP("out-fps", 10002), // 视频输出 fps
        FLT_FFP_PLAYBACK_RATE("plybk-rate", 10003),  // 播放速率

        INT64_SELECT_VIDEO_STREAM("select-v", 20001),  // 当前选中的视频流
        INT64_SELECT_AUDIO_STREAM("select_a", 20002),  // 当前选中的音频流
        INT64_VIDEO_DECODER("v-dec", 20003),           // 当前视频解码方式
        INT64_AUDIO_DECODER("a-dec", 20004),           // 当前音频解码方式
        INT64_VIDEO_CACHE_DURATION("vcache-dur", "sec", 20005),   // 视频当前缓存时长
        INT64_AUDIO_CACHE_DURATION("acache-dur", "sec", 20006),   // 音频当前缓存时长
        INT64_VIDEO_CACHE_BYTES("vcache-bytes", 20007),    // 视频当前缓存大小
        INT64_AUDIO_CACHE_BYTES("acache-bytes", 20008),    // 音频当前缓存大小
        INT64_VIDEO_CACHE_PACKETS("vcache-pkts", 20009),    // 视频当前缓存包数
        INT64_AUDIO_CACHE_PACKETS("acache-pkts", 20010),    // 音频当前缓存包数

        DOUBLE_CREATE_PLAY_TIME("create_player", 18000), // 创建播放器耗时
        DOUBLE_OPEN_FORMAT_TIME("open-url", 18001), // 打开url耗时
        DOUBLE_FIND_STREAM_TIME("find-stream", 18002), // 查找流耗时
        DOUBLE_OPEN_STREAM_TIME("open-stream", 18003);  // 打开流耗时

        /**
         * The two-argument form gives an empty unit; only the cache-duration keys supply "sec".
         */
        PlayerInfoKey(String key, int code) {
            this.key = key;
            this.code = code;
            this.unit = new String("");
        }

        PlayerInfoKey(String key, String unit, int code) {
            this.key = key;
            this.code = code;
            this.unit = unit;

        }

        public int getCode() {
            return this.code;
        }

        /**
         * Linear search over values(); returns null for an unknown code, which fillDebugInfo uses
         * to skip that entry.
         */
        public static String getKeyName(int code) {
            PlayerInfoKey[] allkey = PlayerInfoKey.values();
            for (int i = 0; i < allkey.length; i++) {
                if (allkey[i].getCode() == code) {
                    return allkey[i].key;
                }
            }

            return null;
        }

        /**
         * Returns an empty string rather than null for an unknown code, so the concat calls in
         * fillDebugInfo always get a string.
         */
        public static String getUnit(int code) {
            PlayerInfoKey[] allkey = PlayerInfoKey.values();
            for (int i = 0; i < allkey.length; i++) {
                if (allkey[i].getCode() == code) {
                    return allkey[i].unit;
                }
            }

            return new String("");
        }

        private String key;
        private int code;
        private String unit;    // 不同单位用于后续debugInfo的字符串的拼接
    }

}

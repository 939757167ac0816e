/*
 * Floating window that plays a live, replay or preview stream by taking over an existing
 * MXLiveVideoView. bindVideoView must come first: it moves the video view into this window, sets
 * the subtitle, adds the window to the window manager and installs a listener on the
 * LiveFloatWindowHelper singleton, so later replay or URL changes update this window. getBizType
 * reads the bound view, so calling it earlier fails. A click logs, tries to bring the app's task
 * forward, then posts BringToFrontTask on the main thread after 800 ms.
 */
package com.bridalix.x.home.window.floatwindow;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.bridalix.x.home.window.action.BringToFrontTask;
import com.bridalix.x.home.window.action.UpdateTask;
import com.bridalix.x.home.window.action.ReplayClickListener;

import com.bridalix.arch.basic.MXApp;
import com.bridalix.arch.utils.LoggerUtil;
import com.bridalix.x.home.R;
import com.bridalix.x.home.databinding.XhLiveWindowLiveFloatBinding;
import com.bridalix.x.home.window.LiveFloatWindowHelper;
import com.bridalix.x.home.window.callback.LiveStateChangeListener;
import com.bridalix.x.live.ui.MXLiveVideoView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 直播回放悬浮窗
 */
@SuppressLint("ViewConstructor")
public class LiveFloatWindow extends BaseFloatWindow<XhLiveWindowLiveFloatBinding> {

    /**
     * Null until bindVideoView runs.
     */
    public MXLiveVideoView videoView;
    public static final int defaultValue = 0;


    public LiveFloatWindow(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.xh_live_window_live_float;
    }

    @Override
    public @BizType int getBizType() {
        // Returns 11 for replay and 10 otherwise; bindVideoView checks for 10 to choose the live
        // label.
        return this.videoView.isReplay() ? 11 : 10;
    }


    @Override public void startUpdates() {
        // Posts UpdateTask once to the Android main thread, without delay.
        AndroidSchedulers.mainThread()
            .scheduleDirect(new UpdateTask(this));
    }

    @Override
    public void bindVideoView(MXLiveVideoView videoView,String livePath) {
        this.videoView = videoView;
        ((ViewGroup) videoView.getParent()).removeAllViews();
        binding.contentLayout.addView(videoView);
        // A preview takes priority over the live/replay state for the subtitle.
        if (videoView.isPreview()) {
            binding.subtitleText.setText("观看预告");
            binding.subtitleText.setBackgroundResource(R.drawable.xh_live_shape_herald_bg);
        } else {
            binding.subtitleText.setText(getBizType() == 10 ? "正在直播" : "查看回放");
            binding.subtitleText.setBackgroundResource(getBizType() == 10 ? R.drawable.xh_live_shape_living_bg : R.drawable.xh_live_shape_live_end_bg);
        }
        // The window appears here, as soon as it is bound.
        getWindowManager().addView(this, getLayoutParams());
        binding.titleText.setOnClickListener(new ReplayClickListener(this, livePath));

        // The singleton holds one listener, so binding another window replaces this one. The
        // listener keeps the passed video view and this window's binding.
        LiveFloatWindowHelper.getInstance().stateChangeListener = new LiveStateChangeListener() {
            @Override
            public void onReplayStateChanged(boolean isReplay) {
                if (videoView.isPreview()) {
                    binding.subtitleText.setText("观看预告");
                    binding.subtitleText.setBackgroundResource(R.drawable.xh_live_shape_herald_bg);
                } else {
                    binding.subtitleText.setText(isReplay ? "查看回放" : "正在直播");
                    binding.subtitleText.setBackgroundResource(isReplay ? R.drawable.xh_live_shape_live_end_bg : R.drawable.xh_live_shape_living_bg);
                }
            }

            @Override
            public void onPlayUrlChanged(String playUrl) {
                // Empty or null URLs are ignored, so the current stream keeps playing.
                if (!TextUtils.isEmpty(playUrl)) {
                    videoView.startLivePlay(playUrl);
                }
            }
        };
    }


    @Override public boolean isWindowShowing() {
        // isShown also requires the view to be attached to a window, with all ancestors visible.
        return getVisibility() == VISIBLE && isShown();
    }

    /**
     * 隐藏/显示
     * @param isShow
     */
    @Override public void setWindowVisible(boolean isShow){
        WindowManager.LayoutParams params = getLayoutParams();
        // Does nothing before params exist.
        if(params == null) return;
        if(isShow){
            getWindowManager().addView(LiveFloatWindow.this, getLayoutParams());
        }else{
            // removeViewImmediate detaches synchronously, so the view is gone by the time this
            // returns.
            getWindowManager().removeViewImmediate(LiveFloatWindow.this);
        }
    }

    @Override
    public void onWindowClick() {
        LoggerUtil.i("LiveFloatWindow","LivePullFloatWindow：onclick");
        // 应用不在前台时，将其任务移到前台
        if (MXApp.inBackground) {
            try {
                ActivityManager activityManager = (ActivityManager) MXApp.getApp().getSystemService(Context.ACTIVITY_SERVICE);
                // Scans up to 10 tasks and moves every one whose top activity belongs to this
                // package. Any failure, such as a null top activity, is only logged.
                List<ActivityManager.RunningTaskInfo> taskInfos = activityManager.getRunningTasks(10);
                String pkg = MXApp.getApp().getPackageName();
                for (ActivityManager.RunningTaskInfo taskInfo : taskInfos) {
                    String topPkg = taskInfo.topActivity.getPackageName();
                    if (TextUtils.equals(topPkg, pkg)) {
                        activityManager.moveTaskToFront(taskInfo.id, ActivityManager.MOVE_TASK_WITH_HOME);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        LoggerUtil.i("LiveFloatWindow","LivePullFloatWindow：after bringAppToForegroundIfNeed");
        // Scheduled whether or not the task move ran.
        AndroidSchedulers.mainThread().scheduleDirect(new BringToFrontTask(this), 800L, TimeUnit.MILLISECONDS);
    }
}

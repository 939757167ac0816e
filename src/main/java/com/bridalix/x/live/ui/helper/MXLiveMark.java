/*
 * Measures how long a live broadcast is watched and reports it in slices as
 * "live_broadcast_duration" events. start2 copies the detail, sets a session id and start time,
 * and reports the first slice at once. Each startMark call reports the seconds since the previous
 * report, then moves startTime and enterTime to now. While marking is true it queues the next
 * report 60 s later on a background HandlerThread, which MarkHandler runs. start2, clear,
 * startMark and ensureHandler all lock the instance, because startMark runs both from callers and
 * on the handler thread.
 */
package com.bridalix.x.live.ui.helper;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.bridalix.android.library.kit.util.BeanUtils;
import com.bridalix.arch.utils.MD5Utils;
import com.bridalix.android.library.kit.util.akc.DateUtils;
import com.bridalix.arch.basic.MXApp;
import com.bridalix.arch.utils.LoggerUtil;
import com.bridalix.live.core.protocol.MXLiveSettingsRouter;
import com.bridalix.live.core.protocol.business.entity.LiveDetailEntity;
import com.bridalix.x.live.ui.MXLiveServiceRouter;
import com.bridalix.x.live.ui.entity.LiveProductMarkInfo;

import java.lang.ref.SoftReference;

public class MXLiveMark {
    public long startTime = 0;
    public String enterTime = "";
    public String durationId = "";

    public HandlerThread handlerThread;
    public MarkHandler markHandler;
    public @Nullable LiveDetailEntity liveDetail;
    public LiveProductMarkInfo productMarkInfo;

    public boolean marking = false;
    public boolean active = false;

    public synchronized void start2(LiveDetailEntity detail, LiveProductMarkInfo markInfo) {
        // The detail is copied rather than kept. If the copy comes back null, all state is reset
        // and nothing is reported.
        liveDetail = BeanUtils.copyParcelable(detail);
        if (liveDetail == null) {
            clear();
            LoggerUtil.Companion.d("MXLiveMark", "start... clear -0");
            return;
        }
        productMarkInfo = markInfo;
        LoggerUtil.Companion.d("MXLiveMark", new StringBuilder("start...")
                .append(productMarkInfo.hashCode())
                .toString());

        startTime = System.currentTimeMillis();
        String va = liveDetail.liveNo + startTime
                + MXLiveSettingsRouter.getInstance().getUserId();
        try {
            // durationId is the 16 characters at indices 8 to 23 of the MD5 of liveNo + start
            // millis + user id. If hashing throws, it stays empty, so the next startMark clears
            // instead of reporting.
            durationId = MD5Utils.md5(va).substring(8, 24);
        } catch (Exception e) {
            e.printStackTrace();
            durationId = "";
        }
        enterTime = DateUtils.formatDateTime(startTime);
        // marking is what keeps the 60 s cycle going. clear sets it back to false.
        marking = true;
        active = true;
        //立即上报第一条
        startMark(true, false, false);
    }

    public final synchronized void clear() {
        LoggerUtil.Companion.d("MXLiveMark", "clear...");
        if (markHandler != null) {
            markHandler.removeCallbacksAndMessages(null);
        }
        if (handlerThread != null) {
            handlerThread.quit();
            handlerThread = null;
        }
        markHandler = null;
        enterTime = "";
        durationId = "";
        startTime = 0;
        marking = false;
        active = false;
    }

    public final synchronized void startMark(boolean isFirstStart, boolean isChangePlay, boolean lastTime) {
        // This guard catches a session that was never started or has been cleared, so reports are
        // never sent without an id or entry time.
        if (liveDetail == null || TextUtils.isEmpty(durationId) || TextUtils.isEmpty(enterTime)) {
            clear();
            LoggerUtil.Companion.d("MXLiveMark", "startMark... clear -1");
            return;
        }
        try {
            LoggerUtil.Companion.d("MXLiveMark", new StringBuilder("startMark...")
                    .append(" isFirstStart：").append(isFirstStart)
                    .append("，isChangePlay：").append(isChangePlay)
                    .append("，lastTime：").append(lastTime).toString());
            ArrayMap<String, Object> properties = new ArrayMap<>();
            properties.put("live_no", liveDetail.liveNo);
            // liveType 40 is sent as a fixed text label. Every other type is sent as its number.
            properties.put("live_type", liveDetail.liveType == 40 ? "鱼群" : liveDetail.liveType);
            properties.put("duration_id", durationId);
            properties.put("enter_time", enterTime);
            // The elapsed time is cut down to whole seconds: 61500 ms gives 61.5f, which becomes
            // 61. startTime and enterTime then move to now, so the next slice starts where this
            // one ends.
            int duration = (int) (((System.currentTimeMillis() - startTime) / 1000f));
            startTime = System.currentTimeMillis();
            properties.put("duration_time", duration);
            String leaveTime = DateUtils.formatDateTime(System.currentTimeMillis());
            properties.put("leave_time", leaveTime);
            enterTime = leaveTime;
            properties.put("page_name", "首页");
            properties.put("product_id", productMarkInfo.getProductId());
            properties.put("live_product_status", productMarkInfo.getLiveProductStatus());
            properties.put("live_name", liveDetail.liveTitle);
            // Failures in building or sending the event are only logged. Scheduling below still
            // runs.
            MXLiveServiceRouter.getService().getLiveMarkService().trackEvent(MXApp.getContext(), "live_broadcast_duration", properties);
        } catch (Exception e) {
            LoggerUtil.Companion.errorWithThrowable("MXLiveMark", e);
        }
        // A playback change drops any queued report and queues a fresh one. When marking is off,
        // nothing is queued, and lastTime also tears everything down.
        if (isChangePlay) {
            LoggerUtil.Companion.d("MXLiveMark", "startMark... isChangePlay");
            ensureHandler().removeCallbacksAndMessages(null);
        } else if (!marking) {
            if (lastTime) {
                LoggerUtil.Companion.d("MXLiveMark", "startMark... lastTime");
                clear();
            }
            return;
        } else {
            LoggerUtil.Companion.d("MXLiveMark", "startMark... viewing");
        }

        // Message what 1 comes back to MarkHandler after 60000 ms and reports the next slice.
        ensureHandler().sendEmptyMessageDelayed(1, 60000);
    }

    public final synchronized MarkHandler ensureHandler() {
        // The thread and handler are rebuilt when either is missing, the thread has died, or the
        // handler's soft reference has been cleared.
        if (handlerThread == null || !handlerThread.isAlive()
                || markHandler == null || markHandler.markRef.get() == null) {
            handlerThread = new HandlerThread(this.getClass().getSimpleName(), Process.THREAD_PRIORITY_BACKGROUND);
            handlerThread.start();

            markHandler = new MarkHandler(this, handlerThread.getLooper());
        }
        return markHandler;
    }

    public static class MarkHandler extends Handler {
        /**
         * A soft reference means the handler does not keep the mark alive. Once it is collected,
         * queued messages do nothing.
         */
        public final SoftReference<MXLiveMark> markRef;

        public MarkHandler(MXLiveMark mark, Looper looper) {
            super(looper);
            markRef = new SoftReference<>(mark);
        }

        @Override
        public void handleMessage(Message msg) {
            MXLiveMark mark = this.markRef.get();
            if (mark == null || msg == null) {
                return;
            }
            // Only message 1 triggers a periodic, non-first report with no playback change.
            if (msg.what == 1) {
                mark.startMark(false, false, false);
            }
        }
    }
}

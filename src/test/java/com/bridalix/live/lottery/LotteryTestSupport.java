package com.bridalix.live.lottery;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvarel.android.library.style.view.recycler.SimpleViewModelViewHolder;
import com.bridalix.android.library.kit.util.FastClickJudge;
import com.bridalix.live.barrage.protocol.MXLotteryCallBack;
import com.bridalix.live.core.protocol.MXLiveSettingsRouter;
import com.bridalix.x.StartJobs;
import com.bridalix.live.core.protocol.business.entity.LiveDetailEntity;
import com.bridalix.live.core.protocol.im.entity.LiveChatMsgLotteryBaseBody;
import com.bridalix.x.settings.protocol.XAppSettingsRouter;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import backend.LiveArea;

/** Shared set-up of the lottery tests: the signed-in viewer LU100001 in a room, and the room's lottery callback. */
final class LotteryTestSupport {
    private LotteryTestSupport() {
    }

    /** What the live room hears from the lottery (the room's MXLotteryCallBack). */
    static final class RoomCallBack implements MXLotteryCallBack {
        final List<String> events = new ArrayList<>();
        boolean allowContent = true;

        @Override
        public void onCommentSent(String comment, String msgId) {
            events.add("comment:" + comment);
        }

        @Override
        public boolean isContentAllowed(String content) {
            events.add("allowed?" + content);
            return allowContent;
        }

        @Override
        public void onLotteryResult(LiveChatMsgLotteryBaseBody msgBody) {
            events.add("result");
        }

        @Override
        public void onLotteryStart() {
            events.add("start");
        }

        @Override
        public void onLotteryReset() {
            events.add("reset");
        }

        @Override
        public void onLotteryClose() {
            events.add("close");
        }

        @Override
        public void onLotteryEnd() {
            events.add("end");
        }

        @Override
        public void onLotteryMessage(LiveChatMsgLotteryBaseBody msgBody) {
            events.add("message");
        }

        @Override
        public void onLotteryScene(int sceneType, LiveDetailEntity liveData, String rewardId, boolean isNeedQueryLatest) {
            events.add("scene");
        }
    }

    /** Signs the app user 13800000001 in (live user LU100001) and opens a screen to show the room on. */
    static FragmentActivity signedInRoomScreen() {
        Backend.start();
        Backend.get().sessions.put("app-token-lottery", "13800000001");
        XAppSettingsRouter.getAppSettings().setToken("app-token-lottery");
        MXLiveSettingsRouter.getInstance().setLiveNo("LU100001");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // the tap guard keeps the last tap of an earlier test, whose clock ran further than this one's
        try {
            java.lang.reflect.Field last = FastClickJudge.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return activity;
    }

    /** Puts the room's lotteries back as seeded (the backend lives as long as the test JVM). */
    static void reseed(String liveNo) {
        LiveArea.rewards.removeIf(r -> r.get("liveNo").getAsString().equals(liveNo));
        for (JsonElement e : Backend.get().seed("live").getAsJsonArray("rewards")) {
            if (e.getAsJsonObject().get("liveNo").getAsString().equals(liveNo)) LiveArea.rewards.add(e.getAsJsonObject().deepCopy());
        }
    }

    static JsonObject reward(String rewardId) {
        return LiveArea.rewards.stream().filter(r -> r.get("rewardId").getAsString().equals(rewardId)).findFirst().get();
    }

    static LiveDetailEntity room(String liveNo) {
        LiveDetailEntity detail = new LiveDetailEntity();
        detail.liveNo = liveNo;
        return detail;
    }

    /** Lets a tap pass the app's fast-click guard, then taps the view where it shows on its screen (a dialog or the activity). */
    static void tap(Window.Callback screen, View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        StartJobs.tapAt(screen, view);
    }

    /** A row of a list on a shown screen, as its window lays it out. */
    static RecyclerView.ViewHolder holder(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position);
    }

    /** A row of one of the lottery's lists. */
    static SimpleViewModelViewHolder<?> row(RecyclerView list, int position) {
        return (SimpleViewModelViewHolder<?>) holder(list, position);
    }

    static String latestToast() {
        if (ShadowToast.getLatestToast() == null || ShadowToast.getLatestToast().getView() == null) return null;
        TextView text = ShadowToast.getLatestToast().getView().findViewById(com.bridalix.arch.utils.R.id.toast_text);
        return text == null ? null : text.getText().toString();
    }
}

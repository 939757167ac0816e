/*
 * Drives a room view through its barrage, mute and lottery paths against the in-process backend
 * and IM socket. Before each test, openRoomView signs in with a session token and gets the live
 * service so the IM client exists. It also wires a view with a barrage list and a message handler
 * that records each comment it reports sent, and leave logs the IM client out afterwards. The
 * viewer's identity is only the live settings' code and nick name, so signInAs switches it between
 * steps. Lottery tests rebuild the room's rewards from the seed, since every test shares that
 * list.
 */
package com.bridalix.x.live.ui;

import static com.bridalix.x.StartJobs.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bridalix.live.barrage.MXBarrageViewModel;
import com.bridalix.live.core.im.LiveIMModel;
import com.bridalix.live.core.protocol.MXLiveSettingsRouter;
import com.bridalix.live.lottery.lottery.LotteryEntranceLoopView;
import com.bridalix.live.core.protocol.business.entity.LiveDetailEntity;
import com.bridalix.live.core.protocol.im.entity.LiveChatMessageEntity;
import com.bridalix.live.core.protocol.im.entity.LiveChatMessageMuteBody;
import com.bridalix.live.core.protocol.im.entity.LiveChatMessageTextBody;
import com.bridalix.live.core.protocol.im.entity.LiveChatMsgLotteryBaseBody;
import com.bridalix.live.core.protocol.im.entity.LiveIMOptionResultEntity;
import com.bridalix.live.core.protocol.im.entity.LiveIMOptionResultExtraEntity;
import com.bridalix.live.core.protocol.im.entity.LiveIMRoomUserInfoEntity;
import com.bridalix.x.settings.protocol.XAppSettingsRouter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welrerio.im.live.IMLiveService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.Backend;
import backend.ImSocket;
import backend.LiveArea;

/** Job 8: the live room view joins the room's barrage, shows its comments and sends the viewer's. */
@RunWith(RobolectricTestRunner.class)
public class MXLiveVideoViewBarrageJobTest {

    /**
     * Comments the handler reported as sent, in order. Tests poll it to know that a send went
     * through the handler and not only through the socket.
     */
    private final List<String> sent = new ArrayList<>();
    private FragmentActivity activity;
    private MXLiveVideoView view;

    @Before
    public void openRoomView() {
        Backend.start();
        Backend.get().sessions.put("app-token-barrage", "13800000001");
        XAppSettingsRouter.getAppSettings().setToken("app-token-barrage");
        // the room's IM client as the live service's init sets it up (the live SDK's start)
        MXLiveServiceRouter.getService();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        view = new MXLiveVideoView(activity);
        activity.setContentView(view);
        // shown() reads the barrage view model's adapter items, not this RecyclerView.
        view.setBarrageView(new RecyclerView(activity));
        // The subclass keeps the handler's own behaviour by calling super first, and only then
        // records the comment.
        view.setMessageHandler(new MXLiveMessageHandler(view) {
            @Override
            public void onCommentSent(String comment, String msgId) {
                super.onCommentSent(comment, msgId);
                sent.add(comment);
            }
        });
        view.attachActivity(activity);
    }

    @After
    public void leave() {
        // IMLiveService is a singleton, so it is logged out after every test. The first test also
        // logs out between its two viewers.
        IMLiveService.getInstance().logout(null);
    }

    @Test
    public void theRoomsCommentsShowAndTheViewersCommentReachesTheRoom() throws Exception {
        // another viewer said something in the room before
        signInAs("LU200002", "观众小王");
        // One-element arrays let the callbacks hand results out of lambdas, which can only capture
        // effectively final locals.
        LiveIMOptionResultEntity[] joined = {null};
        LiveIMModel.getImService().getRoomService().joinChatRoom("LU200002", "L3002", "room1001", value -> joined[0] = value);
        waitUntil(() -> joined[0] != null);
        // Counting the room's messages on the socket before sending lets the wait below see the
        // new one arrive, whatever earlier tests left in the room.
        int earlier = ImSocket.start().rooms.get("room1001").size();
        LiveIMOptionResultExtraEntity<?>[] said = {null};
        LiveIMModel.getImService().getMessageService().sendTextMessage("LU200002", "欢迎来到直播间", "room1001",
                new LiveIMRoomUserInfoEntity(), value -> said[0] = value);
        waitUntil(() -> said[0] != null && ImSocket.start().rooms.get("room1001").size() > earlier);
        // The first viewer leaves before the settings switch to the second viewer, who reaches the
        // room only through the view's play call.
        IMLiveService.getInstance().logout(null);

        signInAs("LU100001", "小店主");
        view.startPlayByLiveNo("L3002", null);
        // The earlier comment must show in the second viewer's barrage, so room history reaches a
        // viewer who joins later.
        waitUntil(() -> view.getBarrageViewModel() != null && shown().contains("欢迎来到直播间"));

        // the viewer types for a while
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        int before = ImSocket.start().rooms.get("room1001").size();
        view.getBarrageViewModel().setupChatInput("好看", null);
        waitUntil(() -> sent.contains("好看") && ImSocket.start().rooms.get("room1001").size() > before);

        // The viewer's own comment is the last text shown, after the room's history.
        assertEquals("好看", shown().get(shown().size() - 1));
    }

    @Test
    public void aMuteOfTheWholeRoomBlocksTheViewersComments() {
        signInAs("LU100001", "小店主");
        // The host and creator codes differ from the signed-in code, so the viewer is not the
        // room's host when the mute arrives.
        LiveDetailEntity detail = new LiveDetailEntity();
        detail.hostCode = "LU900001";
        detail.liveCreatorCode = "LU900001";
        view.setDetailEntity(detail);
        LiveChatMessageMuteBody mute = new LiveChatMessageMuteBody();
        // Range 1 with an empty user list and operationType 1 is a whole-room mute, as the status
        // text asserted below shows. Setting operationType 0 on the same body lifts it.
        mute.range = 1;
        mute.operationType = 1;
        mute.users = Collections.emptyList();

        view.getMessageHandler().onMute(mute);

        assertEquals(Boolean.TRUE, view.getMuteCommentStatus());
        assertEquals("全员禁言中", view.getMuteCommentText());
        assertFalse(view.getMessageHandler().isContentAllowed("好看"));

        mute.operationType = 0;
        view.getMessageHandler().onMute(mute);
        assertEquals(Boolean.FALSE, view.getMuteCommentStatus());
        // Lifting the mute leaves an empty text, not null, because isEmpty is called on it
        // directly.
        assertTrue(view.getMuteCommentText().isEmpty());
    }

    @Test
    public void enteringTheRoomShowsItsRemindAndAViewerMutedBeforeCannotComment() throws Exception {
        signInAs("LU200003", "观众小李");
        view.startPlayByLiveNo("L3002", null);

        // No mute message is sent here; the muted state must come from entering the room as this
        // viewer.
        waitUntil(() -> Boolean.TRUE.equals(view.getMuteCommentStatus()));
        assertEquals("你已被禁言", view.getMuteCommentText());
        assertFalse(view.getMessageHandler().isContentAllowed("好看"));
        // The room's remind text is the first barrage item, ahead of any comment.
        assertEquals("请文明发言，理性购物", shown().get(0));
    }

    @Test
    public void aCommentThatIsTheOpenLotterysTaskReportsTheTaskOnce() throws Exception {
        reseedLotteries();
        // the viewer has joined none of the room's open lotteries yet
        LiveArea.rewards.removeIf(r -> r.get("rewardId").getAsString().equals("R3002"));
        // The finally brings back the removed reward even when an assertion fails, because the
        // rewards list is shared with the other tests.
        try {
            commentTheTask();
        } finally {
            reseedLotteries();
        }
    }

    private void commentTheTask() throws Exception {
        signInAs("LU100001", "小店主");
        view.setLotteryView(new LotteryEntranceLoopView(activity, null));
        view.startPlayByLiveNo("L3002", null);
        waitUntil(() -> view.getLotteryEntranceVM() != null && view.getLotteryEntranceVM().getLotteryListWrap() != null);

        // Task reports are counted on the backend's request log before and after, so only reports
        // caused by these comments count.
        long reportsBefore = taskReports();
        // One comment that is not the task's text, then the task text twice. The asserts expect
        // progress 1 and a single report, so the repeat must not be reported again.
        view.getMessageHandler().onCommentSent("好看", "m0");
        view.getMessageHandler().onCommentSent("1", "m1");
        view.getMessageHandler().onCommentSent("1", "m2");
        JsonObject open = LiveArea.rewards.stream().filter(r -> r.get("rewardId").getAsString().equals("R3003")).findFirst().get();
        waitUntil(() -> open.has("progress"));
        // Idling another second gives a late second report time to arrive before the count is
        // compared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // The backend keeps progress per user code and then under the key "2020". The value 1
        // means one report reached it.
        assertEquals(1, open.getAsJsonObject("progress").getAsJsonObject("LU100001").get("2020").getAsInt());
        assertEquals(reportsBefore + 1, taskReports());
    }

    @Test
    public void theViewerWhoWonALotterySeesItsDetail() throws Exception {
        reseedLotteries();
        signInAs("LU100001", "小店主");
        view.setLotteryView(new LotteryEntranceLoopView(activity, null));
        view.startPlayByLiveNo("L3002", null);
        waitUntil(() -> view.getLotteryDialogMgr() != null);

        LiveChatMsgLotteryBaseBody won = new LiveChatMsgLotteryBaseBody();
        won.userCode = "LU100001";
        won.rewardId = "R3001";
        // A result naming the signed-in user as winner must open the dialog with that reward's
        // detail, which is checked by rewardId.
        view.getMessageHandler().onLotteryResult(won);
        waitUntil(() -> view.getLotteryDialogMgr().getDialog() != null && view.getLotteryDialogMgr().getDialog().isShowing());
        assertEquals("R3001", view.getLotteryDialogMgr().getDialog().lotteryDetail.rewardId);
    }

    /** The room's lotteries as seeded (the backend lives as long as the test JVM). */
    private static void reseedLotteries() {
        // All of the room's rewards are dropped and re-added as deep copies of the seed. This
        // undoes test changes, such as added progress or a removed reward, without ever altering
        // the seed.
        LiveArea.rewards.removeIf(r -> r.get("liveNo").getAsString().equals("L3002"));
        for (JsonElement e : Backend.get().seed("live").getAsJsonArray("rewards")) {
            if (e.getAsJsonObject().get("liveNo").getAsString().equals("L3002")) LiveArea.rewards.add(e.getAsJsonObject().deepCopy());
        }
    }

    /**
     * Counts every task update request the backend has logged since it started, so callers compare
     * two counts taken around the action.
     */
    private static long taskReports() {
        return Backend.get().requests.stream().filter(r -> r.getPath().startsWith("/api/live/v1/reward/task/update")).count();
    }

    /**
     * Only the live settings change here; the app token set in openRoomView stays the same for
     * every identity.
     */
    private void signInAs(String userCode, String nickName) {
        MXLiveSettingsRouter.getInstance().setLiveNo(userCode);
        MXLiveSettingsRouter.getInstance().setNickName(nickName);
    }

    private List<String> shown() {
        return shown(view);
    }

    /** The texts of the comments the view's barrage list shows, oldest first. */
    public static List<String> shown(MXLiveVideoView view) {
        List<String> texts = new ArrayList<>();
        // Items are cast to LiveChatMessageEntity, and only those with a text body contribute a
        // text.
        for (Object item : ((MXBarrageViewModel) view.getBarrageViewModel()).chatAdapter.currentItems) {
            LiveChatMessageEntity message = (LiveChatMessageEntity) item;
            if (message.body instanceof LiveChatMessageTextBody) texts.add(((LiveChatMessageTextBody) message.body).content);
        }
        return texts;
    }
}

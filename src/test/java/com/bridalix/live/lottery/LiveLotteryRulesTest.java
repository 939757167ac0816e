/*
 * Checks the rules of the lottery dialog on a signed-in room screen, with rooms L9001 and L9002
 * reseeded and a new dialog manager before each test. open() asks the manager for a reward's
 * detail, waits until the showing dialog holds that reward, and flushes both the dialog's bindings
 * and its status panel's so views can be read. The tests cover the announced panel for a winner
 * and for a viewer who did not take part, a join refused before all tasks are done or after the
 * lottery ended, likes reported on close, an unknown reward, an empty room, and reuse of the
 * dialog.
 */
package com.bridalix.live.lottery;

import static com.bridalix.MainLooper.await;
import static com.bridalix.live.lottery.LotteryTestSupport.latestToast;
import static com.bridalix.live.lottery.LotteryTestSupport.reward;
import static com.bridalix.live.lottery.LotteryTestSupport.room;
import static com.bridalix.live.lottery.LotteryTestSupport.row;
import static com.bridalix.live.lottery.LotteryTestSupport.signedInRoomScreen;
import static com.bridalix.live.lottery.LotteryTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.lottery.task.AnnouncedAddressCallback;

import com.bridalix.live.lottery.databinding.LotteryDialogDetailAnnouncedBinding;
import com.bridalix.live.lottery.databinding.LotteryDialogDetailNotAnnounceBinding;
import com.bridalix.live.lottery.databinding.LotteryDialogTaskItemBinding;
import com.bridalix.live.lottery.lottery.LiveLotteryDialog;
import com.bridalix.live.lottery.lottery.LotteryEntranceLoopView;
import com.bridalix.live.lottery.viewmodel.LiveLotteryEntranceVM;
import com.bridalix.live.lottery.viewmodel.lottery.LiveLotteryAnnouncedVM;
import com.bridalix.live.lottery.viewmodel.lottery.LiveLotteryDialogManager;
import com.bridalix.live.lottery.viewmodel.lottery.LiveLotteryNotAnnounceVM;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** The rules the lottery rests on: tasks before joining, announced vs not announced, the server's refusals. */
@RunWith(RobolectricTestRunner.class)
public class LiveLotteryRulesTest {
    private FragmentActivity activity;
    /**
     * JUnit makes a new test instance for each test, so the recorded events never carry over
     * between tests.
     */
    private final LotteryTestSupport.RoomCallBack room = new LotteryTestSupport.RoomCallBack();
    private LiveLotteryDialogManager dialogs;

    @Before
    public void setUp() {
        activity = signedInRoomScreen();
        LotteryTestSupport.reseed("L9001");
        LotteryTestSupport.reseed("L9002");
        dialogs = new LiveLotteryDialogManager(activity, room);
    }

    private LiveLotteryDialog open(String liveNo, String rewardId) {
        dialogs.loadLotteryDetail(room(liveNo), rewardId, false);
        // Also matching rewardId matters because a reused dialog may still be showing the previous
        // reward, as in the last test.
        await(() -> dialogs.getDialog() != null && dialogs.getDialog().isShowing()
                && rewardId.equals(dialogs.getDialog().lotteryDetail.rewardId));
        LiveLotteryDialog dialog = dialogs.getDialog();
        dialog.binding.executePendingBindings();
        dialog.statusVm.binding.executePendingBindings();
        return dialog;
    }

    @Test
    public void aWinnerSeesTheWinnersAndTheAddressGivenReachesTheServer() {
        LiveLotteryDialog dialog = open("L9001", "R9001");

        LiveLotteryAnnouncedVM announced = (LiveLotteryAnnouncedVM) dialog.statusVm;
        LotteryDialogDetailAnnouncedBinding panel = announced.binding;
        // Drawables are compared by the resource id Robolectric recorded when creating them, since
        // the instances differ.
        assertEquals(shadowOf(activity.getResources().getDrawable(R.drawable.lottery_dialog_header_win)).getCreatedFromResId(),
                shadowOf(dialog.headerDrawable.get()).getCreatedFromResId());
        // "2人" follows from the two winners in the list, which the adapter count confirms.
        assertEquals("中奖名单（2人）", panel.subtitleText.getText().toString());
        assertEquals(2, panel.rewardList.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, panel.addressText.getVisibility());
        assertEquals(View.GONE, dialog.binding.pendingTextView.getVisibility());

        // The callback is fed an addressId map directly, standing in for the address screen's
        // answer.
        new AnnouncedAddressCallback(announced).onReceiveValue(Map.of("addressId", "A7"));
        // First the server must hold the address for this user, then the view model's detail must
        // show hasAddress.
        await(() -> reward("R9001").getAsJsonObject("addresses").has("LU100001"));
        await(() -> announced.lotteryDetail.hasAddress);

        assertEquals("A7", reward("R9001").getAsJsonObject("addresses").get("LU100001").getAsString());
        assertEquals("已填写收货地址", panel.addressText.getText().toString());
        assertFalse(panel.addressText.isClickable());
        assertTrue(room.events.contains("end"));
    }

    @Test
    public void aViewerWhoDidNotTakePartSeesTheDrawWithoutTheAddressButton() {
        JsonArray winners = new JsonArray();
        winners.add("LU100002");
        // Replacing the winners with another user only leaves the signed-in user outside the
        // draw's result.
        reward("R9001").add("winners", winners);

        LiveLotteryDialog dialog = open("L9001", "R9001");

        assertEquals(shadowOf(activity.getResources().getDrawable(R.drawable.lottery_dialog_header_not_join)).getCreatedFromResId(),
                shadowOf(dialog.headerDrawable.get()).getCreatedFromResId());
        assertEquals(View.GONE, ((LotteryDialogDetailAnnouncedBinding) dialog.statusVm.binding).addressText.getVisibility());
    }

    @Test
    public void joiningWaitsForEveryTask() {
        LiveLotteryDialog dialog = open("L9001", "R9002");
        LotteryDialogDetailNotAnnounceBinding panel = (LotteryDialogDetailNotAnnounceBinding) dialog.statusVm.binding;

        tap(dialog, panel.btnJoin);
        // Idling lets the toast and any posted work run before the assertions.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("请先完成全部任务", latestToast());
        // The server's joined list stays empty, so no join request succeeded.
        assertEquals(0, reward("R9002").getAsJsonArray("joined").size());
        assertFalse(((LiveLotteryNotAnnounceVM) dialog.statusVm).detailEntity.hasJoin);
    }

    @Test
    public void likesShortOfTheTargetAreReportedWhenTheDialogCloses() {
        LiveLotteryDialog dialog = open("L9001", "R9002");
        LiveLotteryNotAnnounceVM tasks = (LiveLotteryNotAnnounceVM) dialog.statusVm;
        LotteryDialogTaskItemBinding like = (LotteryDialogTaskItemBinding) row(tasks.binding.rvTasks, 0).binding;

        tap(dialog, like.tvTaskName);
        // One tap shows progress 1 of the target 3 and leaves the task undone.
        assertEquals("点赞3次（1/3）", like.tvTaskProgress.getText().toString());
        assertFalse(tasks.detailEntity.taskList.get(0).taskStatus);

        tap(dialog, dialog.binding.imgClose);
        // Closing reports the pending likes; likeCount returns to 0 once reported, and the server
        // then holds progress 1.
        await(() -> tasks.likeCount == 0);

        JsonObject progress = reward("R9002").getAsJsonObject("progress").getAsJsonObject("LU100001");
        assertEquals(1, progress.get("2010").getAsInt());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aLotteryEndedMeanwhileRefusesTheJoin() {
        LiveLotteryDialog dialog = open("L9002", "R9003");
        LotteryDialogDetailNotAnnounceBinding panel = (LotteryDialogDetailNotAnnounceBinding) dialog.statusVm.binding;
        // The lottery is ended on the backend only after the dialog opened, so the dialog still
        // offers the join and the server refuses it.
        reward("R9003").addProperty("state", 2);

        tap(dialog, panel.btnJoin);
        await(() -> "抽奖已结束".equals(latestToast()));
        panel.executePendingBindings();

        assertEquals("参与抽奖", panel.btnJoin.getText().toString());
        // A refused join leaves the button unchanged and sends no "end" to the room.
        assertFalse(room.events.contains("end"));
    }

    @Test
    public void anUnknownLotteryShowsTheServersAnswerAndNoDialog() {
        dialogs.loadLotteryDetail(room("L9001"), "R0000", false);
        await(() -> "抽奖不存在".equals(latestToast()));

        // On the server's error the manager keeps no dialog and none is ever shown.
        assertNull(dialogs.getDialog());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aRoomWithoutLotteriesHidesTheEntrance() {
        LotteryEntranceLoopView entrance = new LotteryEntranceLoopView(activity, null);
        LiveLotteryEntranceVM entranceVM = new LiveLotteryEntranceVM(entrance, dialogs, room("L0000"));

        entranceVM.loadLotteryList("L0000");
        // The wait is on the wrapper, not on visibility, since the view may already be GONE before
        // the answer.
        await(() -> entranceVM.getLotteryListWrap() != null);

        assertEquals(View.GONE, entrance.getVisibility());
        assertTrue(entranceVM.getLotteryListWrap().lotteryList.isEmpty());
    }

    @Test
    public void aSecondLoadReusesTheDialogForTheNewLottery() {
        LiveLotteryDialog first = open("L9001", "R9002");

        LiveLotteryDialog second = open("L9001", "R9001");

        // The same dialog instance is reused, with its status view model switched to the announced
        // one.
        assertSame(first, second);
        assertTrue(second.statusVm instanceof LiveLotteryAnnouncedVM);
        assertEquals("真丝围巾", second.binding.tvRewardName.getText().toString());
    }
}

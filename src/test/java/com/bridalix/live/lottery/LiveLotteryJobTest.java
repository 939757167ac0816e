/*
 * Walks the lottery flow on a signed-in room screen: an entrance view and its view model load room
 * L9001's list, a tap opens the detail dialog through the dialog manager, the like and comment
 * tasks are done inside it, and joining is checked both on screen and in the backend's reward
 * record. The room's data is reseeded before anything loads so the assertions start from the
 * seeded state. RoomCallBack stands in for the room and records the events the dialog sends it.
 */
package com.bridalix.live.lottery;

import static com.bridalix.MainLooper.await;
import static com.bridalix.live.lottery.LotteryTestSupport.room;
import static com.bridalix.live.lottery.LotteryTestSupport.row;
import static com.bridalix.live.lottery.LotteryTestSupport.signedInRoomScreen;
import static com.bridalix.live.lottery.LotteryTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.bridalix.live.core.protocol.business.entity.LiveDetailEntity;
import com.bridalix.live.core.protocol.business.entity.LiveLotteryEntranceItemEntity;
import com.bridalix.live.lottery.databinding.LotteryDialogDetailNotAnnounceBinding;
import com.bridalix.live.lottery.databinding.LotteryDialogTaskItemBinding;
import com.bridalix.live.lottery.lottery.LiveLotteryDialog;
import com.bridalix.live.lottery.lottery.LotteryEntranceLoopView;
import com.bridalix.live.lottery.viewmodel.LiveLotteryEntranceVM;
import com.bridalix.live.lottery.viewmodel.lottery.LiveLotteryDialogManager;
import com.bridalix.live.lottery.viewmodel.lottery.LiveLotteryNotAnnounceVM;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import java.util.ArrayList;
import java.util.List;


/** Job 9: a viewer opens the room's lottery from its entrance, does the tasks and takes part. */
@RunWith(RobolectricTestRunner.class)
public class LiveLotteryJobTest {

    @Test
    public void theEntranceOpensTheLotteryWhoseTasksDoneLetTheViewerTakePart() {
        FragmentActivity activity = signedInRoomScreen();
        LotteryTestSupport.reseed("L9001");
        LotteryTestSupport.RoomCallBack room = new LotteryTestSupport.RoomCallBack();
        LiveDetailEntity detail = room("L9001");
        LotteryEntranceLoopView entrance = new LotteryEntranceLoopView(activity, null);
        activity.setContentView(entrance);
        LiveLotteryDialogManager dialogs = new LiveLotteryDialogManager(activity, room);
        // The view model ties the entrance view to the dialog manager and the room detail; loading
        // the list fills the view's items.
        LiveLotteryEntranceVM entranceVM = new LiveLotteryEntranceVM(entrance, dialogs, detail);

        // the open lottery not joined yet, then the won one still lacking an address
        entranceVM.loadLotteryList("L9001");
        await(() -> entrance.getItemList() != null);
        List<String> items = new ArrayList<>();
        for (LiveLotteryEntranceItemEntity item : entrance.getItemList()) items.add(item.rewardId + "/" + item.status);
        assertEquals(List.of("R9002/4", "R9001/5"), items);
        // The entrance shows once the list has entries; an empty room hides it, as the rules test
        // checks.
        assertEquals(View.VISIBLE, entrance.getVisibility());

        tap(activity, entrance);
        // The dialog appears asynchronously after the tap, so the wait checks both that the
        // manager holds it and that it is showing.
        await(() -> dialogs.getDialog() != null && dialogs.getDialog().isShowing());
        LiveLotteryDialog dialog = dialogs.getDialog();
        assertEquals("蓝牙耳机", dialog.binding.tvRewardName.getText().toString());
        // The cast holds because R9002, the first entry, is not announced yet.
        LiveLotteryNotAnnounceVM tasks = (LiveLotteryNotAnnounceVM) dialog.statusVm;
        LotteryDialogDetailNotAnnounceBinding panel = tasks.binding;
        // Pushes the bound values into the views now rather than on the next frame, so rows and
        // texts can be read.
        panel.executePendingBindings();

        // like three times: the third like reports the task done
        LotteryDialogTaskItemBinding like = (LotteryDialogTaskItemBinding) row(panel.rvTasks, 0).binding;
        for (int i = 0; i < 3; i++) tap(dialog, like.tvTaskName);
        // The first task's status turns true only after the third like.
        await(() -> tasks.detailEntity.taskList.get(0).taskStatus);
        assertEquals("已完成", like.tvTaskName.getText().toString());
        // comment: the room sends the asked-for comment
        LotteryDialogTaskItemBinding comment = (LotteryDialogTaskItemBinding) row(panel.rvTasks, 1).binding;
        tap(dialog, comment.tvTaskName);
        // The room callback has recorded the request carrying the comment "想要".
        assertTrue(room.events.contains("allowed?想要"));

        tap(dialog, panel.btnJoin);
        // The join is answered asynchronously, so the test waits on the detail's hasJoin before
        // re-binding.
        await(() -> tasks.detailEntity.hasJoin);
        panel.executePendingBindings();

        JsonObject reward = LotteryTestSupport.reward("R9002");
        assertTrue(reward.getAsJsonArray("joined").contains(new JsonPrimitive("LU100001")));
        // The backend keeps this user's progress for task key "2010" as 3, one per like.
        assertEquals(3, reward.getAsJsonObject("progress").getAsJsonObject("LU100001").get("2010").getAsInt());
        assertEquals("已参与", panel.btnJoin.getText().toString());
        assertEquals(View.VISIBLE, panel.btnEditAddress.getVisibility());
        // The room is sent "end" after a successful join; the rules test shows it is absent when
        // the join is refused.
        assertTrue(room.events.contains("end"));
    }
}

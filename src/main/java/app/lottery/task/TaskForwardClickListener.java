/*
 * Handles a tap on a forward task. It closes the lottery dialog and passes the activity, live,
 * reward id and task key to the lottery model's delegation to report the reward task. It then
 * records a button click event carrying the live number and reward id.
 */
package app.lottery.task;

import android.view.View;

import androidx.collection.ArrayMap;

import app.helper.TextBuilders;

import com.bridalix.live.core.protocol.business.entity.LiveLotteryTaskEntity;
import com.bridalix.live.lottery.common.LotteryModel;
import com.bridalix.live.lottery.viewmodel.lottery.LiveLotteryNotAnnounceVM;
import com.bridalix.live.lottery.yg.LiveEGuan;

public final class TaskForwardClickListener implements View.OnClickListener {
    public final LiveLotteryNotAnnounceVM.TaskAdapter adapter;
    public final LiveLotteryTaskEntity task;

    public TaskForwardClickListener(LiveLotteryNotAnnounceVM.TaskAdapter adapter, LiveLotteryTaskEntity task) {
        this.adapter = adapter;
        this.task = task;
    }

    @Override
    public final void onClick(View view) {
        LiveLotteryNotAnnounceVM.TaskAdapter taskAdapter = adapter;
        LiveLotteryTaskEntity taskEntity = task;
        // The dialog is dismissed before the report is sent; a null dialog is skipped.
        if (taskAdapter.viewModel.dialog != null) {
            taskAdapter.viewModel.dialog.dismiss();
        }
        LotteryModel.getInstance().getDelegation().reportRewardTask(taskAdapter.viewModel.activity, taskAdapter.viewModel.liveDetail, taskAdapter.viewModel.detailEntity.rewardId, taskEntity.taskKey);
        // Tracking runs only when live details exist, because the event needs the live number.
        if(taskAdapter.viewModel.liveDetail != null) {
            // The map starts from the page name pair, then gains the module, button name, button
            // text and item id keys.
            ArrayMap trackMap = TextBuilders.newArrayMapOf("page_name","直播中");
            trackMap.put("live_no", taskAdapter.viewModel.liveDetail.liveNo);
            trackMap.put("module", "抽奖弹窗");
            trackMap.put("btn_name", "转发");
            trackMap.put("btn_text", "转发");
            trackMap.put("item_id", taskAdapter.viewModel.detailEntity.rewardId);

            LiveEGuan.track("btn_click", trackMap);
        }
    }
}

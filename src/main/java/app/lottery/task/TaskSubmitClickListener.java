/*
 * Handles a tap on a buy task. The task is marked done at once, the lottery dialog is closed, and
 * the host callback is told through onLotteryStart. A click event with the live number and reward
 * id is then tracked.
 */
package app.lottery.task;

import android.view.View;

import androidx.collection.ArrayMap;

import app.helper.TextBuilders;

import com.bridalix.live.core.protocol.business.entity.LiveLotteryTaskEntity;
import com.bridalix.live.lottery.viewmodel.lottery.LiveLotteryNotAnnounceVM;
import com.bridalix.live.lottery.yg.LiveEGuan;

public final class TaskSubmitClickListener implements View.OnClickListener {
    public final LiveLotteryNotAnnounceVM.TaskAdapter adapter;
    public final LiveLotteryTaskEntity task;

    public TaskSubmitClickListener(LiveLotteryNotAnnounceVM.TaskAdapter adapter, LiveLotteryTaskEntity task) {
        this.adapter = adapter;
        this.task = task;
    }

    @Override
    public final void onClick(View view) {
        final LiveLotteryNotAnnounceVM.TaskAdapter adapter = this.adapter;
        final LiveLotteryTaskEntity taskEntity = this.task;
        // Completion is set before any check, so the task counts as done even when the dialog or
        // callback is absent.
        taskEntity.taskStatus = true;
        if (adapter.viewModel.dialog != null) {
            adapter.viewModel.dialog.dismiss();
        }
        if (adapter.viewModel.callBack != null) {
            adapter.viewModel.callBack.onLotteryStart();
        }
        // Tracking needs the live number, so it is skipped without live details, while the earlier
        // steps still run.
        if(adapter.viewModel.liveDetail != null) {
            ArrayMap trackMap = TextBuilders.newArrayMapOf("page_name","直播中");
            trackMap.put("live_no", adapter.viewModel.liveDetail.liveNo);
            trackMap.put("module", "抽奖弹窗");
            trackMap.put("btn_name", "去购买");
            trackMap.put("btn_text", "去购买");
            trackMap.put("item_id", adapter.viewModel.detailEntity.rewardId);

            LiveEGuan.track("btn_click", trackMap);
        }
    }
}

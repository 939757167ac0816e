/*
 * Handles a tap on a task button in the not-announced view's task list. A muted viewer gets a
 * toast and nothing else happens. Otherwise the host callback must exist and accept the task's
 * value. If it does, the task is marked done, its row is rebound with the completed label, and the
 * adapter reports the click.
 */
package app.lottery.task;

import android.view.View;

import com.cyvarel.android.library.style.view.recycler.SimpleViewModelViewHolder;
import com.bridalix.arch.utils.ToastUtils;
import com.bridalix.live.core.protocol.business.entity.LiveLotteryTaskEntity;
import com.bridalix.live.lottery.R;
import com.bridalix.live.lottery.databinding.LotteryDialogTaskItemBinding;
import com.bridalix.live.lottery.viewmodel.lottery.LiveLotteryNotAnnounceVM;

public final class TaskBuyClickListener implements View.OnClickListener {
    public final LiveLotteryNotAnnounceVM.TaskAdapter adapter;
    public final SimpleViewModelViewHolder holder;
    public final LiveLotteryTaskEntity task;

    public TaskBuyClickListener(LiveLotteryNotAnnounceVM.TaskAdapter adapter, LiveLotteryTaskEntity task, SimpleViewModelViewHolder holder) {
        this.adapter = adapter;
        this.task = task;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        LiveLotteryNotAnnounceVM.TaskAdapter adapter = this.adapter;
        LiveLotteryTaskEntity task = this.task;
        SimpleViewModelViewHolder holder = this.holder;
        // The combined mute check gates the whole tap. Inside it, the personal mute toast takes
        // priority over the all-mute toast, and if neither flag is set no toast shows but the tap
        // still ends here.
        if(adapter.viewModel.liveDetail._isMeMuteAnyWay()) {
            if (adapter.viewModel.liveDetail._isMeMute) {
                ToastUtils.getInstance().showToast(R.string.lottery_me_muting);
            } else if (adapter.viewModel.liveDetail._isAllMute) {
                ToastUtils.getInstance().showToast(R.string.lottery_bus_mute_all);
            }
            return;
        }
        // A missing callback, or a value the callback refuses, leaves the task unmarked and the
        // row unchanged.
        if (adapter.viewModel.callBack == null || !adapter.viewModel.callBack.isContentAllowed(task.taskValue)) {
            return;
        }
        // The entity is updated before it is rebound, so the binding shows the completed status.
        task.taskStatus = true;
        ((LotteryDialogTaskItemBinding) holder.binding).setTaskEntity(task);
        ((LotteryDialogTaskItemBinding) holder.binding).tvTaskName.setText(R.string.lottery_has_complete);
        adapter.reportCommentClick();
    }
}

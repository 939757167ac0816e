/*
 * Receives the completion result that updateTaskProgress reports for a like task and updates that
 * task's row. On an incomplete result, the progress view becomes tappable again. On a complete
 * result, the task is marked done, its name is dimmed, disabled and relabelled, and the view
 * model's like count is reset.
 */
package app.lottery.task;

import com.cyvarel.android.library.style.view.recycler.SimpleViewModelViewHolder;
import com.bridalix.android.library.kit.util.callback.ValueCallback;
import com.bridalix.live.core.protocol.business.entity.LiveLotteryTaskEntity;
import com.bridalix.live.lottery.R;
import com.bridalix.live.lottery.databinding.LotteryDialogTaskItemBinding;
import com.bridalix.live.lottery.viewmodel.lottery.LiveLotteryNotAnnounceVM;

public final class TaskCompleteCallback implements ValueCallback {
    public final LiveLotteryNotAnnounceVM.TaskAdapter adapter;
    public final SimpleViewModelViewHolder holder;
    public final LiveLotteryTaskEntity task;

    public TaskCompleteCallback(LiveLotteryNotAnnounceVM.TaskAdapter adapter, SimpleViewModelViewHolder holder, LiveLotteryTaskEntity task) {
        this.adapter = adapter;
        this.holder = holder;
        this.task = task;
    }

    @Override
    public final void onResult(Object item) {
        final LiveLotteryNotAnnounceVM.TaskAdapter adapter = this.adapter;
        SimpleViewModelViewHolder holder = this.holder;
        LiveLotteryTaskEntity task = this.task;
        Boolean isComplete = (Boolean) item;
        LotteryDialogTaskItemBinding taskItemBinding =  (LotteryDialogTaskItemBinding) holder.binding;
        // The cast and unboxing assume a non-null Boolean; a null result throws here.
        if (!isComplete) {
            // The like tap made the progress view unclickable before sending the update, so this
            // restores it for another attempt.
            taskItemBinding.tvTaskProgress.setClickable(true);
        } else {
            task.taskStatus = true;
            taskItemBinding.tvTaskName.setAlpha(0.4F);
            taskItemBinding.tvTaskName.setClickable(false);
            taskItemBinding.tvTaskName.setText(R.string.lottery_has_complete);
            // Clearing the count on success matches what TaskStatusCallback does on a true result.
            adapter.viewModel.likeCount = 0; // clear 0
        }
    }
}

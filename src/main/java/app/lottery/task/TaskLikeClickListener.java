/*
 * Handles a tap on a like task. Each tap raises the adapter's like counter up to the task's target
 * and shows the new progress. Once the target is reached, it disables the progress view and sends
 * the count through updateTaskProgress, whose TaskCompleteCallback finishes the row. Every tap
 * also notifies the host callback, logs a click event, and tries to start one of two like
 * animations, decoded through a parser stored on the view model.
 */
package app.lottery.task;

import android.view.View;

import androidx.collection.ArrayMap;

import app.helper.TextBuilders;

import com.cyvarel.android.library.style.view.recycler.SimpleViewModelViewHolder;
import com.bridalix.android.library.kit.util.SafeConvertUtils;
import com.bridalix.live.core.protocol.business.entity.LiveLotteryTaskEntity;
import com.bridalix.live.lottery.databinding.LotteryDialogTaskItemBinding;
import com.bridalix.live.lottery.viewmodel.lottery.LiveLotteryNotAnnounceVM;
import com.bridalix.live.lottery.viewmodel.lottery.EnterAnimParseCompletion;
import com.bridalix.live.lottery.viewmodel.lottery.IdleAnimParseCompletion;
import com.bridalix.live.lottery.yg.LiveEGuan;
import com.opensource.svgaplayer.SVGAParser;

public final class TaskLikeClickListener implements View.OnClickListener {
    public final LiveLotteryNotAnnounceVM.TaskAdapter adapter;
    public final LiveLotteryTaskEntity task;
    public final SimpleViewModelViewHolder holder;

    public TaskLikeClickListener(LiveLotteryNotAnnounceVM.TaskAdapter adapter, LiveLotteryTaskEntity task, SimpleViewModelViewHolder holder) {
        this.adapter = adapter;
        this.task = task;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        LiveLotteryNotAnnounceVM.TaskAdapter adapter = this.adapter;
        LiveLotteryTaskEntity task = this.task;
        SimpleViewModelViewHolder holder = this.holder;
        // The counter stops at the target parsed from taskValue. For example, with a target of 3
        // and a count of 2, a tap sets 3 and later taps keep it at 3. The view model's likeCount
        // mirrors the counter.
        if (adapter.currentAwesome < SafeConvertUtils.toInt(task.taskValue)) {
            int currentAwesome = ++adapter.currentAwesome;
            adapter.viewModel.likeCount = currentAwesome;
        }

        ((LotteryDialogTaskItemBinding) holder.binding).tvTaskProgress.setText(adapter.buildAwesomeText(task, adapter.currentAwesome));

        // Reaching the target disables the progress view and sends the count with the reward id.
        // TaskCompleteCallback makes the view clickable again only when the result is incomplete.
        if (adapter.currentAwesome >= SafeConvertUtils.toInt(task.taskValue)) {
            ((LotteryDialogTaskItemBinding) holder.binding).tvTaskProgress.setClickable(false);
            adapter.viewModel.updateTaskProgress(adapter.currentAwesome, adapter.viewModel.detailEntity.rewardId, new TaskCompleteCallback(adapter, holder, task));
        }

        // This runs on every tap, not only when the target is reached.
        if(adapter.viewModel.callBack != null) {
            adapter.viewModel.callBack.onLotteryClose();
        }
        if(adapter.viewModel.liveDetail != null) {
            ArrayMap trackMap = TextBuilders.newArrayMapOf("page_name","直播中");
            trackMap.put("live_no", adapter.viewModel.liveDetail.liveNo);
            trackMap.put("module", "抽奖弹窗");
            trackMap.put("btn_name", "点赞");
            trackMap.put("btn_text", "点赞");
            trackMap.put("item_id", adapter.viewModel.detailEntity.rewardId);

            LiveEGuan.track("btn_click", trackMap);
        }

        LiveLotteryNotAnnounceVM vm = adapter.viewModel;
        // The container is shown before a tap may be dropped below, so it stays visible even when
        // no new animation starts.
        vm.binding.flLikeAnimContainer.setVisibility(View.VISIBLE);
        // The parser is created on the first tap and reused by later taps.
        if (vm.svgaParser == null) {
            vm.svgaParser = new SVGAParser(vm.activity);
        }
        // videoState 1 plays the first animation and any other state plays the second. A tap is
        // dropped while that view is animating or its animating flag is on.
        if(vm.videoState == 1) {
            if(vm.binding.likeAnimView1.isAnimating() || vm.enterAnimating) {
                return;
            }
            // The flag is set before decoding starts, so a tap that arrives before the view
            // reports it is animating is also dropped.
            vm.enterAnimating = true;
            vm.svgaParser.decodeFromAssets("live_lottery_like_anim1.svga", new EnterAnimParseCompletion(vm));
        } else {
            if(vm.binding.likeAnimView2.isAnimating() || vm.idleAnimating) {
                return;
            }
            vm.idleAnimating = true;
            vm.svgaParser.decodeFromAssets("live_lottery_like_anim2.svga", new IdleAnimParseCompletion(vm));

        }
    }
}

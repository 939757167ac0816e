/*
 * Clears the not-announced view model's like count when a task status result is true; a false
 * result changes nothing.
 */
package app.lottery.task;

import com.bridalix.android.library.kit.util.callback.ValueCallback;
import com.bridalix.live.lottery.viewmodel.lottery.LiveLotteryNotAnnounceVM;

public final class TaskStatusCallback implements ValueCallback<Boolean> {
    public final LiveLotteryNotAnnounceVM viewModel;

    public TaskStatusCallback(LiveLotteryNotAnnounceVM viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onResult(Boolean item) {
        final LiveLotteryNotAnnounceVM vm = this.viewModel;
        final Boolean stat = item;
        // Unboxing assumes a non-null result; a null one throws.
        if (stat.booleanValue()) {
            vm.likeCount = 0;
        }
    }
}

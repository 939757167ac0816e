/*
 * Declares the task name and progress text views and the bindable task entity of one task row. A
 * subclass supplies both views through the constructor and implements setTaskEntity to push the
 * entity into them.
 */
package com.bridalix.live.lottery.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.bridalix.live.core.protocol.business.entity.LiveLotteryTaskEntity;

public abstract class LotteryDialogTaskItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvTaskName;

    @NonNull
    public final TextView tvTaskProgress;

    /**
     * Read when the subclass binds. Assign it through setTaskEntity so the change is marked and
     * the views rebound.
     */
    @Bindable
    public LiveLotteryTaskEntity taskEntity;

    public LotteryDialogTaskItemBinding(Object bindingComponent, View root, int localFieldCount,
        TextView tvTaskName, TextView tvTaskProgress) {
        super(bindingComponent, root, localFieldCount);
        this.tvTaskName = tvTaskName;
        this.tvTaskProgress = tvTaskProgress;
    }

    public abstract void setTaskEntity(@Nullable LiveLotteryTaskEntity taskEntity);

}

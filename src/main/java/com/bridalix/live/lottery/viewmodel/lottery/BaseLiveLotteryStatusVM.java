/*
 * Base for lottery-status view models: the constructor inflates and binds the subclass layout,
 * bind fills it from a lottery detail, and release frees resources.
 */
package com.bridalix.live.lottery.viewmodel.lottery;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.annotation.LayoutRes;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bridalix.live.core.protocol.business.entity.LiveLotteryDetailEntity;

public abstract class BaseLiveLotteryStatusVM<Binding extends ViewDataBinding> {
    public Binding binding;
    public BaseLiveLotteryStatusVM(Context context) {
        // getLayoutResId is called here, before the subclass constructor body runs, so
        // implementations must return a constant and must not read their own fields.
        this.binding = DataBindingUtil.bind(LayoutInflater.from(context).inflate(getLayoutResId(), null));
    }
    public abstract void bind(LiveLotteryDetailEntity liveEntity);

    public abstract void release();

    @LayoutRes
    public abstract int getLayoutResId();
}

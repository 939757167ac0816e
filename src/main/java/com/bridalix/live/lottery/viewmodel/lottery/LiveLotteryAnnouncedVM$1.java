package com.bridalix.live.lottery.viewmodel.lottery;

import com.google.gson.JsonElement;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.net.protocol.rx.MXNetObserver;
import com.bridalix.arch.utils.ToastUtils;
import com.bridalix.live.lottery.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Result handler for the address save request: updates the panel on success and shows the error
 * message on failure.
 */
public class LiveLotteryAnnouncedVM$1 extends MXNetObserver<JsonElement> {
    
    public final LiveLotteryAnnouncedVM vm;

    public LiveLotteryAnnouncedVM$1(LiveLotteryAnnouncedVM vm) {
        this.vm = vm;
    }

    public void onAddressSaved() {
        // The reply can arrive after the activity is gone, so the UI is touched only while it is
        // alive.
        if (vm.activity != null && !vm.activity.isDestroyed()) {
            vm.lotteryDetail.hasAddress = true;
            vm.binding.addressText.setClickable(false);
            // Dimmed to 0.6 alpha and made non-clickable, so the address cannot be submitted
            // twice.
            vm.binding.addressText.setAlpha(0.6f);
            vm.binding.addressText.setText(R.string.lottery_has_edit_delivery_address);
            if (vm.callBack != null) {
                vm.callBack.onLotteryEnd();
            }
        }
    }

    @Override
    public void onSuccess(@Nullable JsonElement element) {
        onAddressSaved();
    }

    @Override
    public void onFailure(@NotNull MXNetException e) {
        if (vm.activity != null && !vm.activity.isDestroyed()) {
            ToastUtils.getInstance().showToast(e.getMessage(), 0, 0);
        }
    }
}

/*
 * Receives the result of a delivery address choice for the announced lottery view. When the result
 * carries an address id, it submits that id for the view model's live number and lottery detail
 * reward id. The save outcome goes to an observer bound to the same view model.
 */
package app.lottery.task;

import android.text.TextUtils;
import android.webkit.ValueCallback;

import com.bridalix.live.core.business.LiveController;
import com.bridalix.live.lottery.viewmodel.lottery.LiveLotteryAnnouncedVM;

import java.util.Map;

public final class AnnouncedAddressCallback implements ValueCallback {
    public final LiveLotteryAnnouncedVM viewModel;

    public AnnouncedAddressCallback(LiveLotteryAnnouncedVM viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onReceiveValue(Object value) {
        final LiveLotteryAnnouncedVM vm = this.viewModel;
        final Map valueMap = (Map) value;
        //选择好收货地址后的回调
        if (valueMap != null && !valueMap.isEmpty() && !TextUtils.isEmpty((String) valueMap.get("addressId"))) {
            // This is reached only when the map is non-null and non-empty and its "addressId"
            // entry is a non-empty String; otherwise no request is made.
            LiveController.submitLotteryAddress(vm.liveDetail.liveNo, vm.lotteryDetail.rewardId, (String) valueMap.get("addressId"))
                    .subscribe(new LiveLotteryAnnouncedVM.AddressSaveObserver(vm));
        }
    }
}

/*
 * Receives the result of a delivery address choice for the not-yet-announced lottery view. When
 * the result carries an address id, it submits that id for the view model's live number and its
 * detail entity's reward id. The outcome is handled by an AddressSavedObserver bound to that view
 * model.
 */
package app.lottery.task;

import android.text.TextUtils;
import android.webkit.ValueCallback;

import com.bridalix.live.core.business.LiveController;
import com.bridalix.live.lottery.viewmodel.lottery.LiveLotteryNotAnnounceVM;
import com.bridalix.live.lottery.viewmodel.lottery.AddressSavedObserver;

import java.util.Map;

public final class NotAnnounceAddressCallback implements ValueCallback {

    public final LiveLotteryNotAnnounceVM viewModel;

    public NotAnnounceAddressCallback(LiveLotteryNotAnnounceVM viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onReceiveValue(Object value) {
        LiveLotteryNotAnnounceVM vm = this.viewModel;
        Map resultValue = (Map) value;
        //选择好收货地址后的回调
        if (resultValue != null && !resultValue.isEmpty() && !TextUtils.isEmpty((String) resultValue.get("addressId"))) {
            // This runs only when the map is non-null and non-empty and holds a non-empty String
            // under "addressId"; any other input skips the submission silently.
            LiveController.submitLotteryAddress(vm.liveDetail.liveNo, vm.detailEntity.rewardId, (String) resultValue.get("addressId"))
                    .subscribe(new AddressSavedObserver(vm));
        }
    }
}

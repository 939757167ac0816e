/*
 * Handles a tap on an entrance carousel item. It looks up the tapped entity in the carousel's loop
 * data and asks the entrance view model's dialog manager to load that reward's lottery detail for
 * the given live. It then reports the click through the view model. The view model and live detail
 * are captured at construction and read on each tap.
 */
package app.lottery.entrance;

import android.view.View;

import androidx.viewpager.widget.PagerAdapter;

import com.bridalix.android.library.kit.util.AkCollectionUtils;
import com.bridalix.android.library.kit.widget.loopview.BaseLoopAdapter;
import com.bridalix.live.core.protocol.business.entity.LiveDetailEntity;
import com.bridalix.live.core.protocol.business.entity.LiveLotteryEntranceItemEntity;
import com.bridalix.live.lottery.viewmodel.LiveLotteryEntranceVM;

import java.util.List;

public final class EntranceItemClickListener implements BaseLoopAdapter.OnItemClickListener {
    public final LiveLotteryEntranceVM entranceVM;
    public final LiveDetailEntity liveDetail;

    public EntranceItemClickListener(final LiveLotteryEntranceVM entranceVM, final LiveDetailEntity liveDetail) {
        this.entranceVM = entranceVM;
        this.liveDetail = liveDetail;
    }

    @Override
    public final void onItemClick(PagerAdapter adapter, View view, int position, int itemId) {
        final LiveLotteryEntranceVM vm = this.entranceVM;
        final LiveDetailEntity detailEntity = this.liveDetail;
        // The position indexes the loop data directly. An empty list, or a position at or past its
        // size, yields a null entity; for example, position 3 in a list of 3 gives null.
        final List<?> itemList = vm.loopView.getLoopData();
        LiveLotteryEntranceItemEntity itemEntity = (LiveLotteryEntranceItemEntity) (!AkCollectionUtils.isCollectionEmpty(itemList)
                && position < itemList.size() ? itemList.get(position) : null);
        // Nothing is loaded without an entity or a dialog manager, but the click is still reported
        // below, with a null entity in the first case.
        if (itemEntity != null && vm.dialogManager != null) {
            vm.dialogManager.loadLotteryDetail(detailEntity, itemEntity.rewardId, false);
        }
        vm.reportEntranceClick(itemEntity);
    }
}

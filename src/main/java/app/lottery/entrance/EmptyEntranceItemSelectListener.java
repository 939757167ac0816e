/*
 * Supplies a shared listener for entrance carousel selections that ignores every selection, for
 * callers that must pass a listener but need no reaction.
 */
package app.lottery.entrance;

import com.bridalix.live.core.protocol.business.entity.LiveLotteryEntranceItemEntity;
import com.bridalix.live.lottery.lottery.LotteryEntranceLoopView;

public final class EmptyEntranceItemSelectListener implements LotteryEntranceLoopView.OnItemSelectListener {
    /**
     * One instance serves all callers because the listener keeps no state.
     */
    public static final EmptyEntranceItemSelectListener INSTANCE = new EmptyEntranceItemSelectListener();

    @Override
    public final void onItemSelected(LiveLotteryEntranceItemEntity itemEntity, int position) {
    }
}

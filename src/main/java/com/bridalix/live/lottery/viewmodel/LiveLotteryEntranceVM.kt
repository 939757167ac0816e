/*
 * Drives the lottery entrance loop shown during a live stream. It fetches the lottery list, then
 * shows, hides or refills the loop view, and sends taps to the dialog manager and to tracking. The
 * fetched list is kept in lotteryListWrap, which the whole-view tap handler reads, so taps before
 * the first successful load do nothing. Each reporting method builds one tracking event per click.
 */
package com.bridalix.live.lottery.viewmodel

import android.view.View
import android.widget.Toast

import androidx.collection.ArrayMap

import app.lottery.entrance.EmptyEntranceItemSelectListener
import app.lottery.entrance.EntranceItemClickListener

import com.cyvarel.android.library.style.viewmodel.IBaseSimpleViewModel
import com.bridalix.android.library.kit.util.AkCollectionUtils
import com.bridalix.arch.net.protocol.rx.MXSimpleObserver
import com.bridalix.arch.utils.ToastUtils
import com.bridalix.live.core.business.LiveController
import com.bridalix.live.core.protocol.business.entity.LiveDetailEntity
import com.bridalix.live.core.protocol.business.entity.LiveLotteryEntranceItemEntity
import com.bridalix.live.core.protocol.business.entity.LiveLotteryListWrapEntity
import com.bridalix.live.lottery.lottery.LotteryEntranceLoopView
import com.bridalix.live.lottery.viewmodel.lottery.LiveLotteryDialogManager
import com.bridalix.live.lottery.yg.LiveEGuan

open class LiveLotteryEntranceVM(
    loopView: LotteryEntranceLoopView,
    @JvmField val dialogManager: LiveLotteryDialogManager?,
    entity: LiveDetailEntity
) : IBaseSimpleViewModel
{

    @JvmField val loopView: LotteryEntranceLoopView = loopView
    // Read once at construction, this value is what reportButtonClick sends, not the liveNo passed
    // to loadLotteryList.
    private val liveNo: String? = entity.liveNo

    // Replaced on every successful load, empty lists included, so a tap after an empty result
    // finds no item.
    var lotteryListWrap: LiveLotteryListWrapEntity? = null

    init {
        loopView.setOnClickListener {
            // Only the first item is used. A null wrap, a null list or an empty list ends the
            // handler without reporting or loading.
            val item = lotteryListWrap?.lotteryList?.firstOrNull() ?: return@setOnClickListener
            reportEntranceClick(item)
            dialogManager?.loadLotteryDetail(entity, item.rewardId, true)
        }
        // Taps on single items go to EntranceItemClickListener with this view model and the
        // entity, apart from the whole-view tap above.
        loopView.onItemClickListener = EntranceItemClickListener(this, entity)
        loopView.setOnItemSelectListener(EmptyEntranceItemSelectListener.INSTANCE)
    }

    // The liveNo parameter, not the field, selects the list to query.
    open fun loadLotteryList(liveNo: String?) {
        LiveController.queryLotteryList(liveNo)
            .subscribe(object : MXSimpleObserver<LiveLotteryListWrapEntity>() {
                override fun onNext(wrapEntity: LiveLotteryListWrapEntity) {
                    lotteryListWrap = wrapEntity
                    // A null or empty list hides the entrance.
                    if (AkCollectionUtils.isCollectionEmpty(wrapEntity.lotteryList)) {
                        loopView.visibility = View.GONE
                    } else {
                        loopView.visibility = View.VISIBLE
                        val lotteryList = wrapEntity.lotteryList
                        // Rebuild the entrance loop with the new items
                        if (lotteryList != null && !lotteryList.isEmpty()) {
                            // The steps run in this order: stop and clear the old loop, reset it,
                            // swap in the new items, then start and redraw.
                            loopView.stopLoop()
                            loopView.removeAllViews()
                            loopView.resetLoop()
                            loopView.itemList = null
                            loopView.itemList = lotteryList
                            loopView.startLoop()
                            loopView.invalidate()
                        }
                    }
                }

                override fun onError(t: Throwable) {
                    // A failure leaves the previous list and visibility unchanged and only shows
                    // the error message as a short toast.
                    ToastUtils.getInstance().showToast(t.message, ToastUtils.DEFAULT_STYLE, Toast.LENGTH_SHORT)
                }
            })
    }

    fun reportButtonClick(btnName: String?, itemId: String?) {
        // A null live number, button name or item id is put into the map as it is.
        val map = ArrayMap<String, Any?>()
            .apply {
                put("page_name", "直播中")
                put("live_no", liveNo)
                put("btn_name", btnName)
                put("item_id", itemId)
            }
        LiveEGuan.track("btn_click", map)
    }

    fun reportEntranceClick(entity: LiveLotteryEntranceItemEntity?) {
        entity ?: return
        // Status 5 selects the win-icon label, and every other status selects the lottery-icon
        // label.
        val btnName = if (entity.status == 5) "中奖图标" else "抽奖图标"
        val itemId = entity.rewardId
        reportButtonClick(btnName, itemId)
    }


}

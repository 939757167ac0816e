/*
 * Fetches one lottery's detail and shows it in a single LiveLotteryDialog, which is created on the
 * first success and reused after that. Each load posts the live number, the reward id and the need
 * flag. A success updates or reopens the dialog, and a failure shows a toast. The activity and
 * callback given at construction are passed to the dialog when it is made.
 */
package com.bridalix.live.lottery.viewmodel.lottery

import android.app.Activity
import android.widget.Toast

import androidx.collection.ArrayMap

import com.bridalix.arch.net.protocol.exception.MXNetException
import com.bridalix.arch.net.protocol.rx.MXNetObserver
import com.bridalix.arch.net.protocol.rx.MXNetTransformer
import com.bridalix.arch.utils.ToastUtils
import com.bridalix.live.barrage.protocol.MXLotteryCallBack
import com.bridalix.live.core.business.LiveController
import com.bridalix.live.core.protocol.business.entity.LiveDetailEntity
import com.bridalix.live.core.protocol.business.entity.LiveLotteryDetailEntity
import com.bridalix.live.lottery.lottery.LiveLotteryDialog

open class LiveLotteryDialogManager(
    activity: Activity?,
    callBack: MXLotteryCallBack?
) {

    private var activity: Activity? = activity
    /**
     * Kept after dismissal, so later loads update the same dialog instead of building a new one.
     */
    var dialog: LiveLotteryDialog? = null
    private var callBack: MXLotteryCallBack? = callBack

    open fun loadLotteryDetail(liveDetail: LiveDetailEntity?, rewardId: String?, need: Boolean) {
        val liveNo = liveDetail?.liveNo
        val body = ArrayMap<String, Any?>()
        body["liveNo"] = liveNo
        body["rewardId"] = rewardId
        body["need"] = need
        LiveController.mLiveService.queryLotteryDetail(body)
            .compose(MXNetTransformer())
            .subscribe(object : MXNetObserver<LiveLotteryDetailEntity>() {

                override fun onSuccess(lotteryDetail: LiveLotteryDetailEntity?) {
                    // A null body is ignored.
                    lotteryDetail ?: return
                    val _activity = activity
                    // Showing a dialog on a destroyed or finishing activity can throw, so the
                    // result is dropped in that case.
                    if (_activity == null || _activity.isDestroyed || _activity.isFinishing) {
                        return
                    }
                    if (dialog == null) {
                        dialog = LiveLotteryDialog(_activity, liveDetail, lotteryDetail, callBack)
                        dialog?.show()
                    } else {
                        // On reuse, the new detail and its derived status are stored first, then a
                        // visible dialog is refreshed in place or a hidden one is shown again.
                        dialog?.apply {
                            this.lotteryDetail = lotteryDetail
                            rewardStatus = lotteryDetail._getRewardStatus()
                            if (isShowing()) {
                                binding.setDetailEntity(this.lotteryDetail)
                                refreshStatus(rewardStatus)
                            } else {
                                show()
                            }
                        }
                    }
                }

                override fun onFailure(exception: MXNetException) {
                    // The failure message is shown as a short toast, and the dialog is left as it
                    // was.
                    ToastUtils.getInstance().showToast(exception.message, ToastUtils.DEFAULT_STYLE, Toast.LENGTH_SHORT)
                }
            })
    }

}

/*
 * Loads a live room's detail through the live API and, once it arrives, starts a second request
 * for the room's init data while choosing how to play. The choice reaches the caller only through
 * OnStartPlayCallback, and a playback room needs a third request for replay info before its
 * callback fires. Init data lands in roomInitData for observers, whichever callback was chosen.
 * Each request turns a non-success response into MXNetException. For the detail and replay
 * requests that ends in onError, and for init data it sets roomInitData to null.
 */
package com.bridalix.x.live.ui

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.bridalix.arch.net.protocol.MXBFFRequest
import com.bridalix.arch.net.protocol.exception.MXNetException
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter
import com.bridalix.arch.net.protocol.rx.MXNetTransformer
import com.bridalix.live.core.business.LiveController
import com.bridalix.live.core.protocol.business.entity.LiveDetailEntity
import com.bridalix.x.live.ui.model.XLiveApi

/**
 * 直播视图的业务模型：拉取直播详情，决定直播、回放或单品回放，并保存发言状态。
 */
class MXLiveViewModel {

    /** 是否禁止发言（全员禁言或本人被禁言）。 */
    val playable = ObservableField<Boolean>()

    /** 禁言提示文案。 */
    val message = ObservableField<String>()

    /** 全员禁言。 */
    var loaded = false

    /** 本人被禁言。 */
    var replaying = false

    /** 直播间初始化数据（RespRoomInitData）。 */
    val roomInitData = MutableLiveData<Any?>()

    interface OnStartPlayCallback {
        fun onLiveReady(detail: LiveDetailEntity)
        fun onSingleReplay(detail: LiveDetailEntity, replayUrl: String?, defaultImage: String?)
        fun onPlaybackReady(detail: LiveDetailEntity, replayUrl: String)
        fun onReplayForbidden()
        fun onError(e: Throwable)
    }

    /**
     * Fetches the live detail of [liveNo]. [singleReplay] plays [targetReplayUrl] whatever the live
     * state; otherwise a living room plays live, a finished one plays its playback when allowed and
     * is forbidden when not; a room not yet begun is handed to onLiveReady.
     */
    fun startPlay2(liveNo: String, anchor: Boolean, singleReplay: Boolean, targetReplayUrl: String?, defaultImage: String?, callback: OnStartPlayCallback) {
        // A success response with null data throws at data!!, so it fails into onError just like a
        // server error.
        LiveController.getLiveApi().getLiveDetail(liveNo)
            .map { if (it.isSuccess()) it.data!! else throw MXNetException(it) }
            .compose(MXNetTransformer())
            .subscribe({ detail ->
                queryRoomInit(liveNo)
                // Order matters: singleReplay wins over any room state, and the playback check
                // runs before the finished check, so a room matching both goes to loadPlayback.
                when {
                    singleReplay -> callback.onSingleReplay(detail, targetReplayUrl, defaultImage)
                    detail._isPlayback() -> loadPlayback(liveNo, detail, callback)
                    detail._isFinish() -> callback.onReplayForbidden()
                    else -> callback.onLiveReady(detail)
                }
            }, { callback.onError(it) })
    }

    /**
     * Fetches the room's init data (products, remind, data screen, speaking state) into
     * [roomInitData]; the view's observer then reads it with the detail already in place.
     */
    private fun queryRoomInit(liveNo: String) {
        // ${'$'} writes a literal dollar sign, because a bare $ in a Kotlin raw string starts a
        // template, and the GraphQL variable must reach the server as $liveNo.
        val query = """
            query liveRoomInitData(${'$'}liveNo: String) {
              liveRoomInitData(liveNo: ${'$'}liveNo) {
                dataScreenRefreshTime dataScreenType hasDataScreen isForbidSendMsg isHasCoupon
                notification remind shutUpAllMember
                statisticsData { onlineUserQty totalAwesomeQty totalAwesomeUserQty totalCommentQty
                  totalCommentUserQty totalForwardQty totalViewQty totalViewerQty }
                list { productCode name brandName logoUrl price linePrice serialNumber activityId activityProductId }
              }
            }
        """
        // On failure roomInitData becomes null, so observers must handle a null value as well as
        // the init object.
        MXNetServiceRouter.getInstance().getRetrofitService(XLiveApi::class.java)
            .queryRoomInit(MXBFFRequest(mapOf("liveNo" to liveNo), query), "liveRoomInitData")
            .map { if (it.isSuccess()) it.data!! else throw MXNetException(it) }
            .compose(MXNetTransformer())
            .subscribe({ roomInitData.value = it }, { roomInitData.value = null })
    }

    private fun loadPlayback(liveNo: String, detail: LiveDetailEntity, callback: OnStartPlayCallback) {
        LiveController.getLiveApi().getReplayInfo(liveNo)
            .map { if (it.isSuccess()) it.data!! else throw MXNetException(it) }
            .compose(MXNetTransformer())
            .subscribe({ info ->
                if (info.canViewPlayBack) {
                    // A missing URL becomes an empty string, because onPlaybackReady takes a
                    // non-null String.
                    callback.onPlaybackReady(detail, info._getPlayBackUrl() ?: "")
                } else {
                    callback.onReplayForbidden()
                }
            }, { callback.onError(it) })
    }
}

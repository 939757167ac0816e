/*
 * Reacts to live-room barrage and status callbacks on behalf of one MXLiveVideoView, reading and
 * updating that view's view models and dialog managers. Before a comment is sent it is checked
 * against the mute state, and once sent it is matched against a pending lottery comment task,
 * which is reported to the server and marked done. Lottery messages and scene changes open the
 * lottery detail, while reset and end reload the entrance list. Forward notices are queued on the
 * gift layout, and mute messages rewrite the view model's mute state. Callbacks with empty bodies
 * do nothing unless a subclass overrides them.
 */
package com.bridalix.x.live.ui

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.widget.Toast

import androidx.collection.ArrayMap

import com.google.gson.Gson
import com.bridalix.android.library.kit.util.AkCollectionUtils
import com.bridalix.android.library.kit.util.rxjava.VoidObserver
import com.bridalix.arch.net.protocol.rx.MXNetTransformer
import com.bridalix.arch.utils.LoggerUtil
import com.bridalix.arch.utils.ToastUtils
import com.bridalix.live.barrage.protocol.MXBarrageCallback
import com.bridalix.live.barrage.protocol.ResponseCallback
import com.bridalix.live.core.business.LiveController
import com.bridalix.live.core.protocol.MXLiveSettingsRouter
import com.bridalix.live.core.protocol.business.entity.LiveChatMessageDateScreen
import com.bridalix.live.core.protocol.business.entity.LiveChatMessageForwardNotice
import com.bridalix.live.core.protocol.business.entity.LiveChatMessageOrderNotice
import com.bridalix.live.core.protocol.business.entity.LiveDetailEntity
import com.bridalix.live.core.protocol.business.entity.LiveLotteryTaskEntity
import com.bridalix.live.core.protocol.im.entity.LiveChatMessageBoardDataBody
import com.bridalix.live.core.protocol.im.entity.LiveChatMessageEndHintBody
import com.bridalix.live.core.protocol.im.entity.LiveChatMessageEndLiveBody
import com.bridalix.live.core.protocol.im.entity.LiveChatMessageGroupNoticeBody
import com.bridalix.live.core.protocol.im.entity.LiveChatMessageMuteBody
import com.bridalix.live.core.protocol.im.entity.LiveChatMessageScreenProductBody
import com.bridalix.live.core.protocol.im.entity.LiveChatMsgLotteryBaseBody
import com.bridalix.live.uiwidget.atmosphere.gift.bean.ForwardInfoBean
import com.bridalix.x.live.ui.entity.LiveForwardInfo
import com.bridalix.x.live.ui.entity.RespRoomData
import com.bridalix.x.live.ui.listener.LiveStatusListener

/**
 * Holds no state besides liveVideoView, and every handler reads that view's current fields at call
 * time.
 */
open class MXLiveMessageHandler(view: MXLiveVideoView) : MXBarrageCallback,
    LiveStatusListener {
    /**
     * This is a var exposed as a plain Java field, so it can be reassigned from outside; handlers
     * use whichever view it holds when they run.
     */
    @JvmField
    var liveVideoView: MXLiveVideoView = view

    open fun onRoomInitData(liveRoomInitData: RespRoomData?) {
    }

    open fun onRoomEnter() {
    }

    /**
     * The body is empty, so the callback is not invoked here.
     */
    override fun onActivityRequest(
        context: Context,
        liveNo: String?,
        liveDetail: LiveDetailEntity?,
        activityId: String?,
        activityProductId: String?,
        callback: ResponseCallback<String?>?
    ) {
    }

    /**
     * When a reward is waiting on its task, this finds the first undone task keyed "2020". If the
     * sent comment equals that task's taskValue, it reports progress and flags the task done
     * locally. Example: with taskValue "hi", sending "hi" reports once, and a second "hi" skips
     * that task because it is already flagged.
     */
    override fun onCommentSent(comment: String?, msgId: String?) {
        // A null comment cannot match any task, so nothing is reported.
        if (comment == null) return
        val lotteryEntranceVM = liveVideoView.lotteryEntranceVM
        if (lotteryEntranceVM != null) {
            val liveNo = liveVideoView.liveNo
            val lotteryListWrap = lotteryEntranceVM.lotteryListWrap
            var lotteryTask: LiveLotteryTaskEntity? = null
            if (lotteryListWrap != null) {
                // The search runs only while a reward id is pending; an empty id leaves
                // lotteryTask null and nothing is reported.
                if (!TextUtils.isEmpty(lotteryListWrap.curUnJoinRewardId)) {
                    if (!AkCollectionUtils.isCollectionEmpty(lotteryListWrap.unJoinTaskList)) {
                        for (taskOut in lotteryListWrap.unJoinTaskList) {
                            if (taskOut != null) {
                                // Only the first task with this key that is still undone is taken,
                                // and break stops the search there.
                                if (TextUtils.equals(taskOut.taskKey, "2020")) {
                                    if (!taskOut.taskStatus) {
                                        lotteryTask = taskOut
                                        // 等待任务完成的抽奖活动id
                                        break
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // The whole comment must match exactly and case-sensitively; a null taskValue never
            // matches because comment is non-null here.
            if (lotteryTask != null && TextUtils.equals(comment, lotteryTask.taskValue)) {
                // 任务完成
                val curUnJoinRewardId = lotteryListWrap!!.curUnJoinRewardId
                // bizIds carries the pending reward id as a one-element array; the request is
                // subscribed with a VoidObserver and its result is not read in this method.
                LiveController.instance.liveService.lotteryUpdateTaskProcess(
                    ArrayMap<String, Any?>().apply {
                        put("num", 1)
                        put("taskKey", "2020")
                        put("liveNo", liveNo)
                        put("bizIds", arrayOf(curUnJoinRewardId))
                        put("taskType", 10)
                    }
                ).compose(MXNetTransformer()).subscribe(VoidObserver())
                // The task is flagged right after subscribing rather than on the response, so
                // later matching comments skip it.
                lotteryTask.taskStatus = true
            }
        }
    }

    /**
     * Returns false for null content or while the view is muted, showing muteCommentText as a
     * toast when it is non-empty. Otherwise it passes the content to the chat input and returns
     * true.
     */
    override fun isContentAllowed(content: String?): Boolean {
        if (content == null) return false
        // Comparing with == true treats a null mute status as not muted.
        if (liveVideoView.muteCommentStatus == true) {
            val muteCommentText = liveVideoView.muteCommentText
            if (!TextUtils.isEmpty(muteCommentText)) ToastUtils.getInstance().show(muteCommentText, ToastUtils.DEFAULT_STYLE, Toast.LENGTH_SHORT)
            LoggerUtil.debug("MXLiveMessageHandler", "评论被禁言了--->$muteCommentText")
            return false
        }
        // This runs only for allowed content; a null barrageViewModel skips it, but the method
        // still returns true.
        liveVideoView.barrageViewModel?.setupChatInput(content, null)
        return true
    }

    /**
     * msgBody must be non-null because of the !!. The view's own detailEntity is used, and false
     * is passed as the last argument.
     */
    override fun onLotteryMessage(msgBody: LiveChatMsgLotteryBaseBody?) {
        liveVideoView.lotteryDialogMgr?.loadLotteryDetail(
            liveVideoView.detailEntity, msgBody!!.rewardId, false
        )
    }

    /**
     * Opens the lottery detail only for a result addressed to the current user, and only while the
     * view's context is an Activity that is neither finishing nor destroyed.
     */
    override fun onLotteryResult(msgBody: LiveChatMsgLotteryBaseBody?) {
        // An empty current user code never matches, and msgBody is dereferenced only after that
        // check, so a null body is harmless while no user code is set.
        if (MXLiveSettingsRouter.instance.getUserCode()
                .isNotEmpty() && TextUtils.equals(msgBody!!.userCode, MXLiveSettingsRouter.instance.getUserCode())
        ) {
            val context = liveVideoView.context
            var isValid = false
            // A context that is not an Activity leaves isValid false, so nothing is shown.
            if (context is Activity) {
                isValid = !context.isDestroyed && !context.isFinishing
            }
            if (isValid) {
                liveVideoView.lotteryDialogMgr?.loadLotteryDetail(
                    liveVideoView.detailEntity, msgBody.rewardId, false
                )
            }
        }
    }

    override fun onLotteryStart() {
    }

    /**
     * Copies the forward notice into LiveForwardInfo and logs it as JSON. It then copies the
     * fields again into a ForwardInfoBean and puts that bean on the gift layout's queue.
     */
    override fun onForwardNotice(msgBody: LiveChatMessageForwardNotice?) {
        // A null body or a null giftViewModel drops the notice without any effect.
        msgBody?.let { m ->
            liveVideoView.giftViewModel?.let { gVM ->
                val liveForwardInfo = LiveForwardInfo().apply {
                    this.userId = m.userCode
                    this.nickName = m.nickName
                    this.avatarUrl = m.avatar
                    this.activityId = m.activityId
                    this.activityProductId = m.activityProductId
                    this.productName = m.productName
                    this.ossUrl = m.ossUrl
                    this.forwardDesc1 = m.forwardDesc1
                    this.forwardDesc2 = m.forwardDesc2
                    this.forwardCount = m.totalForwardQty
                }
                LoggerUtil.info("LiveGiftViewModel", "addOnLiveForwardData：${Gson().toJson(liveForwardInfo)}")
                val forwardInfoBean = ForwardInfoBean().apply {
                    this.setUserCode(liveForwardInfo.userId)
                        .setNickName(liveForwardInfo.nickName)
                        .setAvatar(liveForwardInfo.avatarUrl)
                        .setActivityId(liveForwardInfo.activityId)
                        .setActivityProductId(liveForwardInfo.activityProductId)
                        .setProductName(liveForwardInfo.productName)
                        .setOssUrl(liveForwardInfo.ossUrl)
                        .setForwardDesc1(liveForwardInfo.forwardDesc1)
                        .setForwardDesc2(liveForwardInfo.forwardDesc2)
                        .setTotalForwardQty(liveForwardInfo.forwardCount)
                    this.giftStayTime = 2700
                }
                // A null anywhere in the ?. chain skips the put; an InterruptedException from put
                // is logged and the notice is dropped.
                try {
                    gVM.giftLayout?.basketQueue?.giftQueue?.put(forwardInfoBean)
                } catch (e: InterruptedException) {
                    LoggerUtil.error("GiftLayout", "put IllegalStateException=${e.message}")
                }
            }
        }
    }


    /**
     * Recomputes the current user's mute state from this one message and writes it to
     * viewModel.playable and viewModel.message. It requires a non-null dataBean and does nothing
     * when detailEntity is null.
     */
    override fun onMute(dataBean: LiveChatMessageMuteBody?) {
        // The bare !! asserts dataBean is non-null and smart-casts it for the rest of the method.
        dataBean!!
        liveVideoView.detailEntity?.let { liveDetailEntity ->
            val muteStatusData = liveVideoView.viewModel
            LoggerUtil.info("XLiveModel","updateMuteStatus---> 更新禁言状态 ")
            var isMuteAll = false
            var isMuteMe = false
            // Only operationType 1 sets a flag. Both flags start false on each message, so a range
            // 1 message with any other operationType also clears a per-user mute shown earlier.
            // Example: range 1, operationType 1, viewer is the anchor gives isMuteAll false.
            when (dataBean.range) {
                // 1: 全体禁言, 其他: 指定UserCode禁言
                1 -> {
                    // 全体禁言,不限制管理员和主播
                    isMuteAll =
                        !liveDetailEntity._isCreatorOrManager(MXLiveSettingsRouter.instance.getUserCode())
                                && !liveDetailEntity._isAnchor(MXLiveSettingsRouter.instance.getUserCode())
                                && dataBean.operationType == 1
                }
                else -> {
                    // 用户禁言
                    if (dataBean.users.contains(MXLiveSettingsRouter.instance.getUserCode())) {
                        // 被禁言中.就是被禁言了
                        isMuteMe = dataBean.operationType == 1
                    }
                }
            }
            // 全员禁言优先级最高
            val messageStr: String = when {
                isMuteAll -> {
                    "全员禁言中"
                }
                isMuteMe -> {
                    "你已被禁言"
                }
                else -> {
                    // 都没在禁言状态
                    ""
                }
            }
            LoggerUtil.info("XLiveModel","updateMuteStatus 发言状态 --- muteAll > $isMuteAll\t muteMe : $isMuteMe\t muteTextDesc:$messageStr")
            // playable becomes true when muted and false otherwise, and message is empty when
            // neither flag is set.
            muteStatusData.playable.set(isMuteAll || isMuteMe)
            muteStatusData.message.set(messageStr)
        }
    }

    /**
     * The empty-bodied callbacks from here through onEndLive, apart from onLotteryScene, have no
     * effect in this class.
     */
    override fun onEndHint(msgBody: LiveChatMessageEndHintBody?) {
    }

    override fun onGroupNotice(msgBody: LiveChatMessageGroupNoticeBody?) {
    }

    override fun onScreenProduct(dataBean: LiveChatMessageScreenProductBody?) {
    }

    /**
     * The scene's own detail, rewardId and query flag are passed through unchanged; sceneType is
     * not used.
     */
    override fun onLotteryScene(sceneType: Int, liveData: LiveDetailEntity?, rewardId: String?, isNeedQueryLatest: Boolean) {
        liveVideoView.lotteryDialogMgr?.loadLotteryDetail(liveData, rewardId, isNeedQueryLatest)
    }

    override fun onOrderNotice(msgBody: LiveChatMessageOrderNotice?) {
    }

    override fun onDateScreen(msgBody: LiveChatMessageDateScreen?) {
    }

    override fun onBoardData(msgBody: LiveChatMessageBoardDataBody?) {
    }

    override fun onEndLive(msgBody: LiveChatMessageEndLiveBody?) {
    }

    /**
     * Reloads the entrance's lottery list for the current liveNo, and does nothing when the
     * entrance view model is null.
     */
    override fun onLotteryReset() {
        liveVideoView.lotteryEntranceVM?.let { lotteryEntranceVM ->
            lotteryEntranceVM.loadLotteryList(liveVideoView.liveNo)
        }
    }

    /**
     * Performs the same reload as onLotteryReset.
     */
    override fun onLotteryEnd() {
        liveVideoView.lotteryEntranceVM?.let { lotteryEntranceVM ->
            lotteryEntranceVM.loadLotteryList(liveVideoView.liveNo)
        }
    }

    override fun onLotteryClose() {
    }


    /**
     * Status changes here and refresh requests below have no effect unless a subclass overrides
     * them.
     */
    override fun onStatusChanged(status: Boolean?) {
    }


    override fun onRefresh() {
    }

}

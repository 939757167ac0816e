/*
 * Drives a live room's chat list: init5 wires the RecyclerView with a bottom-stacked layout, the
 * adapter and a scroll listener, and setLiveDetail registers this object for IM messages and then
 * either joins the chat room or, for the anchor, only loads room user info. Incoming batches reach
 * onChatMessages, which passes them through addMessages, where judgeMessage keeps the displayable
 * ones, and then hands typed bodies to the callback. addMessages always buffers into messages but
 * pushes to the adapter only when canUpdateList, isUserScrolling and canLoadHistory allow, and the
 * scroll listener and posted runnables share those flags through mainHandler. destroy quits the
 * room if joined, unregisters the listener and drops the callback.
 */
package com.bridalix.live.barrage

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.widget.EditText
import android.widget.LinearLayout

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

import app.live.barrage.BarrageEnableRunnable
import app.live.barrage.BarrageFirstPageCallback
import app.live.barrage.BarrageRefreshRunnable
import app.live.barrage.BarrageScrollRunnable
import app.live.barrage.BarrageSendCallback
import app.live.barrage.JoinRoomResultCallback
import app.live.barrage.LiveUserInfoCallback

import cn.altavik.android.rudolph.annotations.Export
import cn.altavik.android.rudolph.annotations.Route

import com.google.gson.Gson
import com.bridalix.android.library.kit.util.AkCollectionUtils
import com.bridalix.android.library.kit.util.JSON
import com.bridalix.android.library.kit.util.callback.ValueCallback
import com.bridalix.android.library.kit.widget.recycler.ConsistencyLinearLayoutManager
import com.bridalix.android.library.kit.widget.recycler.LinearOnlyInsideItemDecoration
import com.bridalix.arch.utils.LoggerUtil
import com.bridalix.arch.utils.SizeUtils
import com.bridalix.arch.utils.StringUtils
import com.bridalix.live.barrage.protocol.IMXBarrageViewModel
import com.bridalix.live.barrage.protocol.MXBarrageCallback
import com.bridalix.live.core.im.LiveChatMessageListener
import com.bridalix.live.core.im.LiveIMModel
import com.bridalix.live.core.im.service.ILiveIMMessageService
import com.bridalix.live.core.im.service.ILiveIMService
import com.bridalix.live.core.protocol.MXLiveSettingsRouter
import com.bridalix.live.core.protocol.business.entity.LiveChatMessageDateScreen
import com.bridalix.live.core.protocol.business.entity.LiveChatMessageForwardNotice
import com.bridalix.live.core.protocol.business.entity.LiveChatMessageOrderNotice
import com.bridalix.live.core.protocol.business.entity.LiveDetailEntity
import com.bridalix.live.core.protocol.im.entity.LiveChatMessageBoardDataBody
import com.bridalix.live.core.protocol.im.entity.LiveChatMessageEndHintBody
import com.bridalix.live.core.protocol.im.entity.LiveChatMessageEndLiveBody
import com.bridalix.live.core.protocol.im.entity.LiveChatMessageEntity
import com.bridalix.live.core.protocol.im.entity.LiveChatMessageGroupNoticeBody
import com.bridalix.live.core.protocol.im.entity.LiveChatMessageIntoRoomBody
import com.bridalix.live.core.protocol.im.entity.LiveChatMessageLeaveBody
import com.bridalix.live.core.protocol.im.entity.LiveChatMessageMuteBody
import com.bridalix.live.core.protocol.im.entity.LiveChatMessageProductCountBody
import com.bridalix.live.core.protocol.im.entity.LiveChatMessageRevertMsgBody
import com.bridalix.live.core.protocol.im.entity.LiveChatMessageScreenProductBody
import com.bridalix.live.core.protocol.im.entity.LiveChatMessageTextBody
import com.bridalix.live.core.protocol.im.entity.LiveChatMsgAddProductBody
import com.bridalix.live.core.protocol.im.entity.LiveChatMsgLotteryBaseBody
import com.bridalix.live.core.protocol.im.entity.LiveChatMsgLotteryWinBody
import com.bridalix.live.core.protocol.im.entity.LiveChatMsgSortProductBody
import com.bridalix.live.core.protocol.im.entity.LiveIMRoomUserInfoEntity

/**
 * init5 must run before setLiveDetail, showRemindInfo and addMessages, because they use the
 * lateinit recyclerView, chatAdapter and layoutManager it assigns; setLiveDetail must run before
 * anything that calls getIMService.
 */
@Route
@Export
class MXBarrageViewModel : IMXBarrageViewModel, LiveChatMessageListener {
    lateinit var recyclerView: RecyclerView
    lateinit var chatAdapter: MXLiveChatAdapter
    lateinit var layoutManager: ConsistencyLinearLayoutManager
    @JvmField
    var activity: FragmentActivity? = null
    @JvmField
    var callback: MXBarrageCallback? = null
    /**
     * Set true as soon as a drag or settle starts; while true, addMessages only buffers incoming
     * messages.
     */
    @JvmField
    var isUserScrolling: Boolean = false
    /**
     * Holds a BarrageRefreshRunnable; posted when scrolling goes idle and cancelled when dragging
     * or settling starts.
     */
    lateinit var scrollEndRunnable: Runnable
    /**
     * Holds a BarrageEnableRunnable, posted 500 ms after each adapter push in addMessages.
     */
    lateinit var refreshRunnable: Runnable
    /**
     * Makes the fading edge setup in addMessages happen once; nothing here turns it off again.
     */
    @JvmField
    var fadingEdgeSet = false
    /**
     * Created on the first first-entry scroll and reused afterwards, with only its target position
     * changed.
     */
    @JvmField
    var smoothScroller: LinearSmoothScroller? = null
    @JvmField
    var pendingCount = 0
    /**
     * Set by joinChatRoom before the asynchronous join; any further join call returns early while
     * it is true.
     */
    @JvmField
    var isJoining = false
    @JvmField
    var isRefreshing = false
    /**
     * Sent with each text message; an empty entity is used while it is null.
     */
    @JvmField
    var roomUserInfo: LiveIMRoomUserInfoEntity? = null
    @JvmField
    var liveDetail: LiveDetailEntity? = null
    /**
     * 是否已加入房间
     */
    @JvmField
    var isJoined: Boolean = false
    @JvmField
    var hasChangedProfile = false
    /**
     * 是否已销毁
     */
    @JvmField
    var isDestroyed: Boolean = false
    /**
     * Buffer behind the list: addMessages appends or prepends accepted messages even while adapter
     * updates are blocked, and showRemindInfo inserts its type 998 entry at index 0.
     */
    @JvmField
    var messages: MutableList<LiveChatMessageEntity> = mutableListOf()
    /**
     * Cleared just before each adapter push, so later batches only buffer until it is set true
     * again.
     */
    @JvmField
    var canUpdateList = true
    /**
     * While false, addMessages buffers without updating the adapter; FirstPageMessageObserver sets
     * it back to true on success and on error.
     */
    @JvmField
    var canLoadHistory = true
    @JvmField
    var liveNo = ""
    /**
     * Taken from liveDetail.groupId, empty when that is null; messages whose chatTo differs are
     * neither listed nor dispatched.
     */
    @JvmField
    var chatRoomId = ""
    @JvmField
    var pageSize = 20
    @JvmField
    var visibleCount = 5
    /**
     * 当前线程 Looper 的 Handler
     */
    @JvmField
    var mainHandler = Handler(Looper.myLooper()!!)

    /**
     * 初始化评论列表
     */
    override fun init5(
        activity: FragmentActivity?,
        recyclerView: RecyclerView, liveNo: String, callback: MXBarrageCallback?,
    ) {
        this.activity = activity
        this.recyclerView = recyclerView
        this.callback = callback
        this.liveNo = liveNo
        // Each init5 call adds another decoration on top of any earlier one on the same
        // RecyclerView.
        recyclerView.addItemDecoration(
            LinearOnlyInsideItemDecoration(
                activity,
                4f,
                LinearLayout.VERTICAL
            )
        )
        this.chatAdapter = MXLiveChatAdapter(this, LiveChatMessageEntity::class.java)
        this.layoutManager = ConsistencyLinearLayoutManager(this.activity)
        // Anchors content to the bottom, so a short list sits at the bottom edge as in a chat.
        this.layoutManager.stackFromEnd = true
        this.scrollEndRunnable = BarrageRefreshRunnable(this)
        this.refreshRunnable = BarrageEnableRunnable(this)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            private var scrollY = 0
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    // Example: with 30 items and item 29 last visible, 29 + 1 == 30, so
                    // scrollEndRunnable runs at once; if item 25 is last visible it waits 8000 ms,
                    // and a new drag within that time cancels it.
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                        val atBottom =
                            lastVisibleItemPosition + 1 == chatAdapter.itemCount// 是不是在底部
                        mainHandler.postDelayed(
                            scrollEndRunnable,
                            if (atBottom) 0L else 8000L
                        )
                    }

                    RecyclerView.SCROLL_STATE_DRAGGING, RecyclerView.SCROLL_STATE_SETTLING -> {
                        // 当正在滚动或者拖动recyclerView时，将滚动结束的Runnable移除队列
                        mainHandler.removeCallbacks(scrollEndRunnable)
                        // Marks user scrolling so addMessages stops pushing to the adapter.
                        isUserScrolling = true
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                scrollY += dy
                if (scrollY < 0) {
                    scrollY = 0
                }
            }
        })
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = this.chatAdapter
    }

    override fun init(bundle: Bundle?) {}

    override fun setLiveDetail(liveDetail: LiveDetailEntity) {
        this.liveDetail = liveDetail
        // chatAdapter is lateinit, so this throws unless init5 has run.
        chatAdapter.liveDetail = liveDetail
        this.chatRoomId = liveDetail.groupId ?: ""
        // Clears only what the adapter shows; the messages buffer is left as it is.
        chatAdapter.setData(mutableListOf())
        // Registered under the user id and liveNo; destroy removes it with liveNo.
        getIMService().getMessageService().addMessageListener(
            MXLiveSettingsRouter.getInstance().getUserId(),
            this.liveNo, this@MXBarrageViewModel
        )
        // Only users who are not the anchor join through joinChatRoom here, with
        // BarrageFirstPageCallback as the result handler.
        if (!liveDetail._isAnchor(MXLiveSettingsRouter.getInstance().getUserId())) {
            joinChatRoom(BarrageFirstPageCallback(true, this))
        } else {
            // 主播进入房间
            loadRoomUserInfo(null)
        }
    }

    /**
     * Every caller depends on setLiveDetail having run: the !! check below throws
     * NullPointerException when liveDetail or its IM SDK source is null, and the checked value
     * itself is not passed on.
     */
    fun getIMService(): ILiveIMService {
        // 直播详情及其 IM SDK 来源不可为空
        liveDetail?._IMSDKSource()!!
        return LiveIMModel.getImService()
    }

    /**
     * 回收资源
     */
    override fun destroy() {
        LoggerUtil.info(TAG, "资源回收-------destroy")
        // Quits only when joined and liveDetail exists, because getIMService would throw without
        // liveDetail.
        if (liveDetail != null && isJoined) {
            getIMService().getRoomService().quitChatRoom(chatRoomId, null)
        }
        // Goes to LiveIMModel directly instead of getIMService, so unregistering works even if
        // setLiveDetail never ran.
        LiveIMModel.getImService().getMessageService().removeMessageListener(liveNo, this)
        // With the callback null, later onChatMessages calls still list messages but dispatch
        // nothing.
        callback = null
        // Makes later joinChatRoom calls return early.
        isDestroyed = true
    }

    /**
     *  发送评论文字消息
     */
    override fun setupChatInput(inputMsg: String, etLiveChat: EditText?) {
        try {
            // The comment counts as empty when the input is empty, only whitespace, or only
            // newlines after trimming; for example "  \n  " trims to "" and stays empty.
            var isEmptyComment = true
            if (!TextUtils.isEmpty(inputMsg)) {
                val text = inputMsg.trim()
                if (!TextUtils.isEmpty(text)) {
                    isEmptyComment = TextUtils.isEmpty(text.replace("\n", ""))
                }
            }
            // Newlines in the untrimmed input become spaces, e.g. "a\nb" is sent as "a b".
            val distinct = if (!isEmptyComment) inputMsg.replace("\n", " ") else ""
            if (StringUtils.isEmpty(distinct)) {
                return
            }
            LoggerUtil.info(TAG, "评论信息:$distinct")
            val service: ILiveIMMessageService = getIMService().getMessageService()
            // BarrageSendCallback receives the input field and the sent text to handle the result.
            service
                .sendTextMessage(
                    MXLiveSettingsRouter.getInstance().getUserId(),
                    distinct,
                    this.chatRoomId,
                    this.roomUserInfo ?: LiveIMRoomUserInfoEntity(),
                    BarrageSendCallback(this, etLiveChat, distinct))
        } catch (e: Exception) {
            // Any exception, including the null check in getIMService, is logged and nothing is
            // sent.
            LoggerUtil.error(TAG, "sendInputMsg: failed", e)
        }
    }

    override fun onChatMessages(value: List<LiveChatMessageEntity>) {
        // Displayable messages are listed first, filtered by judgeMessage; the loop below handles
        // side effects for the whole batch, including types the list ignores.
        addMessages(value, true, false)
        for (message in value) {
            LoggerUtil.info(
                "IMBarrageViewModel",
                "handleReceivedMessages onReceivedMessages ---> "
                        + "type：" + message.type + "，messageInfo ---> " + JSON.toJson(message)
            )
            // Messages for another room are logged and skipped, so no callback fires for them.
            if (message.chatTo != chatRoomId) {
                LoggerUtil.warn(
                    "IMBarrageViewModel",
                    "handleReceivedMessages chatRoomId 不一致 : " + message.chatTo + "----" + this.chatRoomId
                )
                continue
            }
            // Each branch checks the body class before calling back, so a body of an unexpected
            // class is ignored.
            val body = message.body
            // 按消息类型分发给回调
            when (message.type) {
                2 -> {
                    if (body is LiveChatMessageBoardDataBody) {
                        this.callback?.onBoardData(body)
                    }
                }

                3 -> {
                    if (body is LiveChatMessageMuteBody) {
                        this.callback?.onMute(body)
                    }
                }

                4 -> {
                    if (body is LiveChatMessageGroupNoticeBody) {
                        this.callback?.onGroupNotice(body)
                    }
                }

                6 -> {
                    if (body is LiveChatMessageEndLiveBody) {
                        this.callback?.onEndLive(body)
                    }
                }

                7 -> {
                    if (body is LiveChatMessageEndHintBody) {
                        this.callback?.onEndHint(body)
                    }
                }

                8 -> {
                    if (body is LiveChatMessageLeaveBody) {
                        this.callback?.onStatusChanged(body.message)
                    }
                }

                9 -> {
                    if (body is LiveChatMessageProductCountBody) {
                        this.callback?.onRefresh()
                    }
                }

                10 -> {
                    if (body is LiveChatMessageScreenProductBody) {
                        this.callback?.onScreenProduct(body)
                    }
                }

                12 -> {
                    if (body is LiveChatMessageRevertMsgBody) {
                        // The buffer and the adapter are searched separately, since the buffer can
                        // hold more than the adapter while updates are blocked. Each search stops
                        // at the first entry with this sequence, and that entry is removed only if
                        // the current user did not send it. Example: a revoked message from
                        // another user at buffer index 7 is removed there and at its own adapter
                        // index.
                        val sequence = body.sequence
                        var messageIndex = -1
                        for (loop in messages.indices) {
                            val chatMessage = messages[loop]
                            if (chatMessage.sequence == sequence) {
                                if (chatMessage.sender != MXLiveSettingsRouter.getInstance().getUserId()) {
                                    messageIndex = loop
                                }
                                break
                            }
                        }

                        if (messageIndex >= 0) {
                            try {
                                this.messages.removeAt(messageIndex)
                            } catch (throwable: Exception) {
                                LoggerUtil.error(TAG, "删除消息撤回1:", throwable)
                            }
                        }
                        val showMessages = this.chatAdapter.currentItems
                        var adapterMsgIndex = -1
                        for (loop in showMessages.indices) {
                            val chatMessage = showMessages[loop] as LiveChatMessageEntity
                            if (chatMessage.sequence == sequence) {
                                if (chatMessage.sender != MXLiveSettingsRouter.getInstance().getUserId()) {
                                    adapterMsgIndex = loop
                                }
                                break
                            }
                        }

                        if (adapterMsgIndex >= 0) {
                            try {
                                this.chatAdapter.removeItem(adapterMsgIndex)
                            } catch (throwable: Exception) {
                                LoggerUtil.error(TAG, "删除消息撤回2:", throwable)
                            }
                        }
                    }
                }

                // Fires without checking the body class.
                18 -> this.callback?.onLotteryReset()

                19, 22 -> {
                    if (body is LiveChatMsgLotteryBaseBody) {
                        this.callback?.onLotteryResult(body)
                    }
                }

                21 -> {
                    if (body is LiveChatMsgLotteryWinBody) {
                        this.callback?.onLotteryMessage(body)
                        // A win message also resets the lottery state.
                        this.callback?.onLotteryReset()
                    }
                }

                25 -> {
                    if (body is LiveChatMsgLotteryBaseBody) {
                        this.callback?.onLotteryScene(1, this.liveDetail, body.rewardId, false)
                    }
                }

                32 -> {
                    if (body is LiveChatMsgAddProductBody) {
                        this.callback?.onRefresh()
                    }
                }

                33 -> {
                    if (body is LiveChatMsgSortProductBody) {
                        this.callback?.onRefresh()
                    }
                }

                34 -> {
                    if (body is LiveChatMessageDateScreen) {
                        this.callback?.onDateScreen(body)
                    }
                }

                35 -> {
                    if (body is LiveChatMessageForwardNotice) {
                        this.callback?.onForwardNotice(body)
                    }
                }

                36 -> {
                    if (body is LiveChatMessageOrderNotice) {
                        this.callback?.onOrderNotice(body)
                    }
                }
            }
        }
    }

    /**
     * 插入一条自定义提醒消息到首位。去除重复提醒消息
     */
    override fun showRemindInfo(remindInfo: String?) {
        if (StringUtils.isEmpty(remindInfo)) {
            return
        }
        // Deduplication only looks at index 0: if a type 998 entry is already first, the new text
        // is dropped rather than replacing it.
        if (messages.isEmpty() || messages[0].type != 998) {
            messages.add(0, LiveChatMessageEntity().apply {
                body = LiveChatMessageTextBody().apply {
                    content = remindInfo!!
                }
                chatType = 2
                // id and uniqueId come from the current time, so each inserted reminder gets fresh
                // keys.
                id = "sisiadmin_" + System.currentTimeMillis()
                sender = "sisiadmin"
                timestamp = System.currentTimeMillis()
                type = 998
                uniqueId = System.currentTimeMillis().toString()
            })
            // Pushes to the adapter directly, bypassing the canUpdateList and scrolling checks in
            // addMessages. Because trimming there keeps the newest 200, a reminder at index 0 is
            // dropped once the buffer passes 200: 201 entries keep indices 1..200.
            chatAdapter.setData(messages)
        }
    }

    /**
     * 加入评论房间并展示评论区
     */
    fun joinChatRoom(callback: ValueCallback<Boolean>?) {
        // Only one join runs at a time, and none after destroy.
        if (isJoining) {
            LoggerUtil.info(TAG, "joinChatRoom ing...")
            return
        }
        if (isDestroyed) {
            LoggerUtil.info(TAG, "joinChatRoom 已经销毁了...")
            return
        }

        // Set before the asynchronous call so a second call arriving before the result is
        // rejected; JoinRoomResultCallback gets this view model and the caller's callback.
        isJoining = true

        getIMService().getRoomService()
            .joinChatRoom(
                MXLiveSettingsRouter.getInstance().getUserId(),
                liveNo,
                this.chatRoomId, JoinRoomResultCallback(this, callback)
            )
    }

    /**
     * 获取当前用户在评论房间中的信息
     */
    fun loadRoomUserInfo(inviteUserCode: String?) {
        // Uses chatRoomId, so it runs after setLiveDetail has assigned it; the result goes to
        // LiveUserInfoCallback.
        getIMService().getUserService()
            .getRoomUserInfo(
                MXLiveSettingsRouter.getInstance().getUserId(), chatRoomId,
                LiveUserInfoCallback(this, null)
            )
    }

    /**
     * 评论列表增加评论记录
     *
     * @param messages 评论列表集合数据
     * @param insertAtEnd 是否插入到末尾
     * @param isFirstEnterScrollList 是否是第一次添加集合数据
     */
    fun addMessages(
        messages: List<LiveChatMessageEntity>?,
        insertAtEnd: Boolean, isFirstEnterScrollList: Boolean
    ) {
        //遍历list
        val filterMessage: MutableList<LiveChatMessageEntity> =
            java.util.ArrayList<LiveChatMessageEntity>()
        var failedInfo: String?
        if (messages != null) {
            for (message in messages) {
                // judgeMessage adds accepted messages to filterMessage and returns a reason only
                // for rejected ones; unknown types return null without being added.
                failedInfo = judgeMessage(message, filterMessage)
                if (failedInfo != null) {
                    LoggerUtil.warn(TAG, failedInfo)
                }
            }
        }

        // Nothing accepted: no buffer change, no scroll and no refreshRunnable post.
        if (filterMessage.isEmpty()) {
            return
        }
        if (insertAtEnd) {
            // Logs the size of the input batch, not of the accepted part.
            LoggerUtil.info(TAG, "insertMessageIntoChat --> insertAtEnd: " + messages?.size)
            this.messages.addAll(filterMessage)
        } else {
            // Prepending keeps the batch's own order ahead of existing entries.
            this.messages.addAll(0, filterMessage)
        }
        // The buffer already holds the batch here, so a blocked call loses nothing; the next
        // addMessages that gets past this check pushes the whole buffer.
        if (!canUpdateList || this.isUserScrolling || !this.canLoadHistory) {
            return
        }

        // Nothing in this method sets it back; refreshRunnable is posted 500 ms below.
        this.canUpdateList = false;

        // Only the newest 200 are kept, copied into a new list, e.g. 230 entries keep
        // indices 30..229. The cap applies only here, so the buffer can exceed 200 while updates
        // are blocked.
        if (this.messages.size > 200) {
            this.messages = this.messages.subList(this.messages.size - 200, this.messages.size).toMutableList()
        }
        this.chatAdapter.setData(this.messages)
        if (insertAtEnd) {
            // First entry: jump to the top, then smooth scroll to the last item, e.g. 12 items
            // give target position 11.
            if (isFirstEnterScrollList) {
                recyclerView.scrollToPosition(0)
                //滑到底部
                if (layoutManager.itemCount > 0) {
                    if (smoothScroller == null) {
                        smoothScroller = SmoothScrollToBottomScroller(activity)
                    }
                    smoothScroller?.targetPosition = (chatAdapter.itemCount - 1)
                    try {
                        // A failing smooth scroll is logged and the rest of the update still runs.
                        layoutManager.startSmoothScroll(smoothScroller)
                    } catch (throwable: Exception) {
                        LoggerUtil.error(TAG, "smoothScrollToBottom failed!", throwable)
                    }
                }
            } else {
                // Later batches jump straight to the last item and post BarrageScrollRunnable 200
                // ms later.
                try {
                    if (chatAdapter.itemCount > 0) {
                        recyclerView.scrollToPosition(chatAdapter.itemCount - 1)
                        recyclerView.postDelayed(
                            BarrageScrollRunnable(this),
                            200
                        )
                    }
                } catch (throwable: Exception) {
                    LoggerUtil.error(TAG, "smoothScrollPositionToBottom failed!", throwable)
                }
            }
        }
        // Posted after every push, whether or not a scroll was started.
        mainHandler.postDelayed(refreshRunnable, 500)
        // 消息数5条以上展示渐变色
        if (!fadingEdgeSet && this.messages.size > 4) {
            // One-time: the 15 dp fading edge stays on even if the buffer later shrinks.
            fadingEdgeSet = true
            recyclerView.setFadingEdgeLength(SizeUtils.dp2px(15f))
            recyclerView.isVerticalFadingEdgeEnabled = true
        }
    }

    /**
     * 判断消息类型 可以展示
     */
    private fun judgeMessage(
        message: LiveChatMessageEntity,
        filterMessage: MutableList<LiveChatMessageEntity>
    ): String? {
        // Returns a log reason for a rejected message and null otherwise; only accepted messages
        // are added to filterMessage. A missing id or body rejects any type.
        if (StringUtils.isEmpty(message.id)) {
            return "judgeMessageCanIntoList --> 消息id为null" + Gson().toJson(message)
        }
        if (message.body == null) {
            return ("judgeMessageCanIntoList --> 消息body为null：" + Gson().toJson(message))
        }
        // Types outside the listed ones return null, so they are neither added nor logged as
        // rejected.
        when (message.type) {
            // Only these types can enter the list; type 5 passes here and then gets the join
            // checks below.
            1, 3, 18, 19, 20, 21, 5, 35 -> {
                LoggerUtil.info(TAG, "judgeMessageCanIntoList --> " + Gson().toJson(message))
                if (message.type == 3) {
                    val muteBody = message.body as LiveChatMessageMuteBody
                    val me = MXLiveSettingsRouter.getInstance().getUserId()
                    // A range 2 mute is listed only if the current user is in users or is creator,
                    // anchor or manager; liveDetail!! throws when liveDetail is unset.
                    if (muteBody.range == 2 &&
                        !muteBody.users.contains(me) &&
                        !liveDetail!!._isCreator(me) &&
                        !liveDetail!!._isAnchor(me) &&
                        !liveDetail!!._isManager(me)
                    ) {
                        return "禁言跟我没关系的 -->" + Gson().toJson(muteBody)
                    }
                }
                // Messages addressed to another room are rejected.
                if (message.chatTo != chatRoomId) {
                    return ("judgeMessageCanIntoList message.chatTo != chatRoomId -->chatTo："
                            + message.chatTo
                            + ", chatRoomId："
                            + chatRoomId)
                }
            }

            // 其他类型的消息不进入评论列表
            else -> return null
        }
        // A type 21 win with no userInfo is rejected; other body classes pass.
        if (message.type == 21) {
            val winBody = message.body
            if (winBody is LiveChatMsgLotteryWinBody) {
                if (AkCollectionUtils.isCollectionEmpty(winBody.userInfo)) {
                    return "直播抽奖 无人中奖"
                }
            }
        }

        //进房间消息判断
        if (message.type != 5) {
            filterMessage.add(message)
            return null
        }
        val intoRoomBody = message.body
        // A type 5 body of another class is accepted without the join checks.
        if (intoRoomBody !is LiveChatMessageIntoRoomBody) {
            filterMessage.add(message)
            return null
        }
        // Join messages need both a nickname and desc.
        if (StringUtils.isEmpty(intoRoomBody.userNickName)
            || StringUtils.isEmpty(intoRoomBody.desc)
        ) {
            return "进房间消息 userNickName/消息内容 为空"
        }
        // Without a userId the self-join check below cannot apply, so the message is accepted.
        if (StringUtils.isEmpty(intoRoomBody.userId)) {
            filterMessage.add(message)
            return null
        }

        // When liveDetail.userRole is 20, the current user's own join message is rejected.
        if (liveDetail != null
            && liveDetail?.userRole == 20
            && intoRoomBody.userId == MXLiveSettingsRouter.getInstance().getUserId()
        ) {
            return "进房间消息 userNickName/消息内容 为空"
        }
        filterMessage.add(message)
        return null
    }

    companion object {
        private const val TAG = "IMBarrageViewModel"
    }
}

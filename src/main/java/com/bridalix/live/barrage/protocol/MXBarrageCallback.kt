package com.bridalix.live.barrage.protocol

import android.content.Context

import com.bridalix.live.core.protocol.business.entity.LiveChatMessageDateScreen
import com.bridalix.live.core.protocol.business.entity.LiveChatMessageForwardNotice
import com.bridalix.live.core.protocol.business.entity.LiveChatMessageOrderNotice
import com.bridalix.live.core.protocol.business.entity.LiveDetailEntity
import com.bridalix.live.core.protocol.im.entity.LiveChatMessageBoardDataBody
import com.bridalix.live.core.protocol.im.entity.LiveChatMessageEndHintBody
import com.bridalix.live.core.protocol.im.entity.LiveChatMessageEndLiveBody
import com.bridalix.live.core.protocol.im.entity.LiveChatMessageGroupNoticeBody
import com.bridalix.live.core.protocol.im.entity.LiveChatMessageMuteBody
import com.bridalix.live.core.protocol.im.entity.LiveChatMessageScreenProductBody

/**
 * Extends MXLotteryCallBack, so an implementer must also handle every lottery and comment event.
 * All message bodies arrive nullable and must be null-checked. onActivityRequest gets no return
 * value; its result goes through the ResponseCallback, which may itself be null.
 */
interface MXBarrageCallback : MXLotteryCallBack {
    /**
     * on refresh
     */
    fun onRefresh()

    /**
     * on change status
     */
    fun onStatusChanged(status:Boolean?)

    /**
     * on live end message
     * @param msgBody message body
     */
    fun onEndLive(msgBody: LiveChatMessageEndLiveBody?)

    /**
     * on end hint
     */
    fun onEndHint(msgBody: LiveChatMessageEndHintBody?)

    /**
     * on forward
     */
    fun onForwardNotice(msgBody: LiveChatMessageForwardNotice?)

    /**
     * on date screen
     * @param msgBody message body
     */
    fun onDateScreen(msgBody: LiveChatMessageDateScreen?)

    /**
     * on board data
     *
     * @param msgBody message body
     */
    fun onBoardData(msgBody: LiveChatMessageBoardDataBody?)

    /**
     * on mute
     *
     * @param dataBean message body
     */
    fun onMute(dataBean: LiveChatMessageMuteBody?)

    /**
     * on order notice
     *
     * @param msgBody message body
     */
    fun onOrderNotice(msgBody: LiveChatMessageOrderNotice?)

    /**
     * on screen product
     *
     * @param dataBean message body
     */
    fun onScreenProduct(dataBean: LiveChatMessageScreenProductBody?)

    /**
     * on activity request
     *
     * @param context context
     * @param liveNo  live no
     * @param liveDetail  live detail
     * @param activityId  activity id
     * @param activityProductId  activity product id
     * @param callback call back
     */
    fun onActivityRequest(context: Context, liveNo: String?, liveDetail: LiveDetailEntity?,
                          activityId: String?, activityProductId: String?,
                          callback: ResponseCallback<String?>?)

    /**
     * on group notice
     *
     * @param msgBody body
     */
    fun onGroupNotice(msgBody: LiveChatMessageGroupNoticeBody?)
}

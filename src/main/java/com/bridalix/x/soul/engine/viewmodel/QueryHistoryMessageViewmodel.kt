/*
 * Loads one page of message history through a GraphQL query and flattens each returned message
 * into display rows for a single list. The success callback of queryHistoryMessage2 walks each
 * response and chooses rows by message type: a time row, a title row from createTitleMessage, the
 * item rows, then a rating row. Each row carries a HistoryConfig or the raw response as its tag,
 * so the list can trace it back to its message. Results go to messageListLiveData, and
 * emptyStateLiveData is raised whenever nothing can be shown.
 */
package com.bridalix.x.soul.engine.viewmodel

import android.content.Context
import android.text.TextUtils
import android.util.Log
import app.helper.applyMXNet
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bridalix.arch.net.protocol.MXBFFRequest
import com.bridalix.arch.net.protocol.exception.MXNetException
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter
import com.bridalix.arch.net.protocol.rx.MXNetObserver
import com.bridalix.arch.utils.LoggerUtil
import com.bridalix.x.settings.protocol.XAppSettingsRouter
import com.bridalix.x.soul.engine.model.HttpApiModel
import com.bridalix.x.soul.engine.model.MessageType
import com.bridalix.x.soul.engine.repository.api.SoulEngineApi
import com.bridalix.x.soul.engine.view.util.LogUtil
import java.util.Collections

class QueryHistoryMessageViewmodel : ViewModel() {
    /**
     * Starts at 0. After each non-empty reply it is overwritten with the id of the last non-null
     * response. Empty replies and failures leave it unchanged.
     */
    var lastMessageId = 0L
    /**
     * Each successful page replaces the value with a freshly built list; earlier pages are not
     * merged in.
     */
    var messageListLiveData = MutableLiveData<ArrayList<MessageType>>()
    /**
     * Raised on failure, on a null or empty reply, and when every message was skipped. This class
     * never sets it back to false.
     */
    var emptyStateLiveData = MutableLiveData<Boolean>()
    /**
     * messageId is sent as listQueryMinId, which the query declares as Int!, so a caller reusing
     * the Long lastMessageId has to narrow it to Int first.
     */
    fun queryHistoryMessage2(context: Context, messageId: Int) {
        val api = MXNetServiceRouter.getInstance().getService(SoulEngineApi::class.java)
        val variables = LinkedHashMap<String, Any?>()
        // The selection asks for every per-type list at once. Which list is read depends on the
        // message type in the success callback, so a field added for a new type must also be
        // selected here.
        val graphql = "query queryHistoryMessage(\$appName: String!,\$systemType: String!,\$tenantId: String!,\$participantId: String!,\$participantType: String!,\$listQueryMinId: Int!)" +
                "{" +
                "queryHistoryMessage(listQueryMinId: \$listQueryMinId,systemType: \$systemType,appName: \$appName, tenantId: \$tenantId,participantId: \$participantId,participantType: \$participantType)" +
                "{" +
                "messageId,id,subTitle,headImgUrl,type,materialUrl,messageTime,viewResult," +
                "productList{isEffective,productNo,productName,price,secKillPrice,tagPrice,profit,productPicUrl,actionResult," +
                "tagList{code,name},hotCommodityVo{commissionAmount}}," +
                "venueList{isEnabled,venueId,venueType,venueName,channelType,placardImg,venueLinkUrl,actionResult}," +

                "materialList{id,showName,materialNo,name,remark,desc,materialImgs,type,actionResult,materialCommodityRelationDTOS{objectId, type}}," +

                "couponList{title,canShare,couponId,shareId,useTime,shareTime,quantity,amountYuan,amount,thresholdAmount,startTimestamp,endTimestamp,startAndEndTimeStr,thresholdAmountYuan,name,couponDesc,startTime,endTime," +
                        "type,awardId,activityId,remainAmount,isAttend,status,actionResult},activityList{isActivityExpire,activityNo,brandName,tagList{code,name},beginTime,endTime,brandLogoUrl,actionResult}}}"

        val tenantId = XAppSettingsRouter.getAppSettings().tenantId
        val participantId = XAppSettingsRouter.getAppSettings().userId
        // Same mapping as PullMessageViewmodel.getParticipantType: 1 is CONSUMER, 2 is SELLER, and
        // anything else is DISTRIBUTOR.
        val participantType = when (XAppSettingsRouter.getAppSettings().loginType) {
            1 -> "CONSUMER"
            2 -> "SELLER"
            else -> "DISTRIBUTOR"
        }

        LoggerUtil.debug(
                "develop",
                "tenantId = " + tenantId + "   participantId = " + participantId
        )
        variables["listQueryMinId"] = messageId
        variables["participantId"] = participantId
        variables["participantType"] = participantType
        variables["tenantId"] = tenantId
        // appName and systemType are fixed for this client and are not read from settings.
        variables["appName"] = "XAPP"
        variables["systemType"] = "ANDROID"

        val request = MXBFFRequest(variables, graphql)

        applyMXNet(api.queryHistoryMessage(request))
                .subscribe(object : MXNetObserver<HttpApiModel.QueryHistoryMessage>() {
                    override fun onSuccess(data: HttpApiModel.QueryHistoryMessage?) {

                        LogUtil.logDebug(context, "api.gquery history data --- onSuccess  queryHistoryMessage == null --- " + (data?.queryHistoryMessage == null) + "  ")
                        val list = data?.queryHistoryMessage
                        if (list != null && list.isNotEmpty()) {
                            // Removing with a singleton of null drops every null entry, not just
                            // the first, and changes the response list in place. The list can
                            // become empty here, hence the second size check below.
                            list.removeAll(Collections.singleton<HttpApiModel.MessageResponse>(null))

                            // Example: [id 5, null, id 9] shrinks to [5, 9], so lastMessageId
                            // becomes 9. The id is taken by position, not by comparing ids.
                            if (list.isNotEmpty()) lastMessageId = list[list.size - 1].id

                            val messageList = ArrayList<MessageType>()
                            list.forEach { item ->
                                if (item != null) {
                                    // Holds the single row built by the LINK_CUSTOM,
                                    // VENUE/HOT_SALE and NO_ACTION branches. It is appended after
                                    // the when, so it lands after the time and title rows its
                                    // branch already added.
                                    var object2before2: MessageType? = null

                                    // A type that no branch matches adds no time row or content
                                    // row. The rating block below still runs, so such a message
                                    // shows up as a lone Appraise or AppraiseResult row.
                                    when (item.type) {
                                        "LINK_CUSTOM" -> {
                                            // LINK_CUSTOM gets a time row and one LinkCustom row
                                            // but no title row. Its tag, unlike the per-item tags,
                                            // records the message type.
                                            var messageTime = item.messageTime
                                            messageList.add(HttpApiModel.MessageTime(messageTime))

                                            object2before2 = HttpApiModel.LinkCustom(item.headImgUrl,item.subTitle, item.materialUrl, item.viewResult)
                                            object2before2.tag =
                                                    HistoryConfig(
                                                            messageId = item.messageId,
                                                            title = item.subTitle,
                                                            messageType = item.type
                                                    )
                                        }
                                        "ACTIVITY" -> {
                                            LoggerUtil.debug("develop", "--- MessageType.ACTIVITY ---")
                                            // A message without items is skipped entirely, rating line included
                                            if (item.activityList == null || item.activityList.isEmpty()) return@forEach
                                            var messageTime = item.messageTime
                                            messageList.add(HttpApiModel.MessageTime(messageTime))
                                            // Example: an ACTIVITY message with two activities,
                                            // and a viewResult that does not match the literal
                                            // checked below, yields five rows: time, title, both
                                            // activities, then an AppraiseResult.
                                            val activityList = item.activityList
                                            if (activityList != null) {
                                                if (activityList.isNotEmpty()) {
                                                    messageList.add(createTitleMessage(item))
                                                }
                                                // Each activity is itself a row. Its tag keeps the
                                                // message id and subtitle but leaves messageType at
                                                // its empty default and response null.
                                                activityList.forEach { appraise ->
                                                    appraise.tag = HistoryConfig(
                                                            messageId = item.messageId,
                                                            title = item.subTitle
                                                    )
                                                    messageList.add(appraise)
                                                }
                                            }
                                        }
                                        "VENUE", "HOT_SALE" -> {
                                            LoggerUtil.debug("develop", "--- MessageType.VENUE  HOT_SALE---")
                                            // VENUE and HOT_SALE share this path. Like the other
                                            // list types, the whole message is skipped, rating row
                                            // included, when there are no venues.
                                            if (item.venueList == null || item.venueList.isEmpty()) return@forEach
                                            var messageTime = item.messageTime
                                            messageList.add(HttpApiModel.MessageTime(messageTime))
                                            val venueInfoItems = item.venueList
                                            if (venueInfoItems != null) {
                                                if (venueInfoItems.isNotEmpty()) {
                                                    messageList.add(createTitleMessage(item))
                                                }
                                                // All venues collapse into one Venue row instead of
                                                // one row each. This is the only tag that carries
                                                // the full response, so the row can reach every
                                                // venue and field of its message.
                                                object2before2 = HttpApiModel.Venue.fromVenueItems(venueInfoItems)
                                                object2before2.tag = HistoryConfig(
                                                        messageId = item.messageId,
                                                        title = item.subTitle,
                                                        response = item
                                                )
                                            }
                                        }
                                        "PRODUCT" -> {
                                            // Logs the null, empty and size state of productList
                                            // before the skip check, so skipped product messages
                                            // still leave a trace in the log.
                                            LoggerUtil.info("develop" , "PRODUCT isnull = " + (item.productList == null) + "  isEmpty = " + item.productList.isNullOrEmpty() + " size =" + item.productList?.size)

                                            if (item.productList == null || item.productList.isEmpty()) return@forEach
                                            var messageTime = item.messageTime
                                            messageList.add(HttpApiModel.MessageTime(messageTime))
                                            val productList = item.productList
                                            if (productList != null) {
                                                if (productList.isNotEmpty()) {
                                                    messageList.add(createTitleMessage(item))
                                                }
                                                // Products, coupons and materials follow the
                                                // activity pattern: one row per element, each tagged
                                                // with the message id and subtitle.
                                                productList.forEach { product ->
                                                    product.tag = HistoryConfig(
                                                            messageId = item.messageId,
                                                            title = item.subTitle
                                                    )
                                                    messageList.add(product)
                                                }
                                            }
                                        }
                                        "COUPON_SHARE" -> {
                                            LoggerUtil.debug("develop", "--- MessageType.COUPON_SHARE ---")
                                            // A null or empty couponList skips the message, which
                                            // then adds no rows at all.
                                            if (item.couponList == null || item.couponList.isEmpty()) return@forEach
                                            var messageTime = item.messageTime
                                            messageList.add(HttpApiModel.MessageTime(messageTime))
                                            val couponList = item.couponList
                                            if (couponList != null) {
                                                if (couponList.isNotEmpty()) {
                                                    messageList.add(createTitleMessage(item))
                                                }
                                                couponList.forEach { coupons ->
                                                    coupons.tag = HistoryConfig(
                                                            messageId = item.messageId,
                                                            title = item.subTitle
                                                    )
                                                    messageList.add(coupons)
                                                }
                                            }
                                        }
                                        "MATERIAL" -> {
                                            LoggerUtil.debug( "develop","--- MessageType.MATERIAL ---")
                                            // Same skip rule for materials: no list means no rows
                                            // and no rating row.
                                            if (item.materialList == null || item.materialList.isEmpty()) return@forEach
                                            var messageTime = item.messageTime
                                            messageList.add(HttpApiModel.MessageTime(messageTime))
                                            val materialList = item.materialList
                                            if (materialList != null) {
                                                if (materialList.isNotEmpty()) {
                                                    messageList.add(createTitleMessage(item))
                                                }
                                                materialList.forEach { material ->
                                                    material.tag = HistoryConfig(
                                                            messageId = item.messageId,
                                                            title = item.subTitle
                                                    )
                                                    messageList.add(material)
                                                }
                                            }
                                        }
                                        "NO_ACTION" -> {
                                            // NO_ACTION mirrors LINK_CUSTOM: a time row and one
                                            // Normal row tagged with the message type, with no
                                            // title row.
                                            var messageTime = item.messageTime
                                            messageList.add(HttpApiModel.MessageTime(messageTime))
                                            object2before2 = HttpApiModel.Normal(item.headImgUrl, item.subTitle,  item.viewResult)
                                            object2before2.tag = HistoryConfig(
                                                    messageId = item.messageId,
                                                    title = item.subTitle,
                                                    messageType = (item.type)
                                            )
                                        }

                                    }
                                    // run only fires when a branch built a single row. The
                                    // list-type branches leave object2before2 null because their
                                    // rows were added already.
                                    object2before2?.run { messageList.add(this) }
                                    when {
                                        // The rating row is chosen in order. First, a viewResult
                                        // equal to this literal gives an Appraise row tagged with
                                        // the whole response, even for LINK_CUSTOM and NO_ACTION.
                                        // TextUtils.equals treats null as unequal to the literal,
                                        // so a missing viewResult falls through to the next cases.
                                        TextUtils.equals("未评价", item.viewResult) -> {
                                            HttpApiModel.Appraise(item).apply {
                                                tag = item
                                            }
                                        }

                                        // Otherwise LINK_CUSTOM and NO_ACTION get no rating row.
                                        // For example, a NO_ACTION message with any other
                                        // viewResult ends with just [MessageTime, Normal].
                                        listOf("LINK_CUSTOM", "NO_ACTION").contains(item.type) -> {
                                            null
                                        }
                                        else -> {
                                            // Every other type, including unmatched ones, gets an
                                            // AppraiseResult built from the type, the viewResult
                                            // and the head image.
                                            HttpApiModel.AppraiseResult(item.type, item.viewResult, item.headImgUrl)
                                        }
                                    }?.run { messageList.add(this) }
                                }
                            }

                            // An empty result here means every message was skipped, for example
                            // when all were list types with empty lists. messageListLiveData then
                            // keeps its previous value.
                            if (messageList.isEmpty()) {
                                emptyStateLiveData.value = true
                            } else {

                                messageListLiveData.value = messageList
                            }
                        } else {
                            // Null data or an empty queryHistoryMessage reaches this branch
                            // without touching the list or lastMessageId.
                            emptyStateLiveData.value = true
                        }
                    }

                    // A failed request is shown the same way as an empty one, and the list and
                    // lastMessageId keep their previous values. Both callbacks assign
                    // LiveData.value, which must happen on the main thread.
                    override fun onFailure(e: MXNetException) {
                        emptyStateLiveData.value = true
                        Log.e("develop","api.gquery history data --- onFailed", e)
                    }
                });


    }

    /**
     * Builds the header row from the head image and subtitle. Its tag, unlike the item rows' tags,
     * also records the message type. Callers invoke it only after checking that the message's item
     * list is non-empty.
     */
    fun createTitleMessage(item: HttpApiModel.MessageResponse): MessageType {
        LoggerUtil.debug("develop", "---每条列表消息的消息头---")
        var title = item.subTitle
        return HttpApiModel.TitleMessage(item.headImgUrl,title).apply {
            tag = HistoryConfig(
                    messageId = item.messageId,
                    title = title,
                    messageType = (item.type)
            )
        }
    }

    /**
     * Tag attached to history rows. response is set only for venue rows, and messageType defaults
     * to an empty string where a branch omits it. As a data class, two tags with the same fields
     * compare equal.
     */
    data class HistoryConfig(
            val messageId: String,
            val title: String,
            val response: HttpApiModel.MessageResponse? = null,
            val messageType: String = ""
    )
}

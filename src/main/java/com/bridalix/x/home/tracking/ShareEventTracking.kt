/*
 * Gathers share details into a ShareEvent and records it through Mark. Values are set on the
 * shared Builder object and copied into a tracking instance by the Builder constructor.
 * trackShareEvent then works out the share method, setting and URL from the kind of shareInfo, or
 * from forwardResult on the live sort page. It fills in only the non-empty fields and sends the
 * event. Because Builder is a single object, its values carry over between trackings until they
 * are reassigned.
 */
package com.bridalix.x.home.tracking

import android.content.Context
import android.text.TextUtils
import com.bridalix.arch.mark.protocol.Mark
import com.bridalix.arch.mark.protocol.bean.event.ShareEvent
import com.bridalix.arch.share.protocol.ShareServiceRouter
import com.bridalix.x.forward.protocol.entity.ForwardResult
import com.bridalix.x.forward.protocol.entity.LiveInfo
import com.bridalix.x.forward.protocol.entity.ProductInfo
import com.bridalix.x.forward.protocol.interf.PageSource
import com.bridalix.x.home.main.entity.MaterialEditInfo

class ShareEventTracking {

    private var sourceId: String? = ""
    private var refererId: String? = ""
    private var traceId: String? = ""
    private var ownerId: String? = ""
    private var sourceName: String? = ""
    private var shareType: Int = 0
    private var contentTag: String? = ""
    private var shareInfo: Any? = null
    private var pageName: String? = ""
    private var eventTime: Long = 0
    private var forwardResult: ForwardResult? = null
    private var pageSource: Int = 0
    private var extraCode: String? = ""
    private var extraTag: String? = ""
    private var extraUrl: String? = ""

    /**
     * A singleton, so every value set here is seen by every later ShareEventTracking(Builder)
     * until it is changed again.
     */
    object Builder {

        var sourceId: String? = ""
        var refererId: String? = ""
        var traceId: String? = ""
        var ownerId: String? = ""
        var sourceName: String? = ""
        var shareType: Int = 0
        var contentTag: String? = ""
        var shareInfo: Any? = null
        var pageName: String? = ""
        var eventTime: Long = 0
        var extraTag: String? = ""
        var extraCode: String? = ""
        var extraUrl: String? = ""
        var forwardResult: ForwardResult? = null
        var pageSource: Int = 0
        var contentId: String? = ""

        fun setPageName(pageName: String): Builder {
            Builder.pageName = pageName
            return this
        }
    }

    constructor()

    /**
     * Reads from the Builder object itself, and the argument is that same singleton. The copy is a
     * snapshot taken at construction time, so later reassignments of Builder fields do not reach
     * this instance.
     */
    constructor(builder: Builder) {
        sourceId = Builder.sourceId
        traceId = Builder.traceId
        refererId = Builder.refererId
        ownerId = Builder.ownerId
        sourceName = Builder.sourceName
        shareType = Builder.shareType
        contentTag = Builder.contentTag
        shareInfo = Builder.shareInfo
        pageName = Builder.pageName
        eventTime = Builder.eventTime
        extraCode = Builder.extraCode
        extraTag = Builder.extraTag
        extraUrl = Builder.extraUrl
        forwardResult = Builder.forwardResult
        pageSource = Builder.pageSource
        extraTag = Builder.extraTag
        extraCode = Builder.extraCode
        extraUrl = Builder.extraUrl
    }

    /**
     * The first matching branch decides the derived values. shareInfo's type is checked before
     * pageSource, so the live sort branch runs only when shareInfo is none of the three types.
     * With no match, the setting and URL stay empty and are left off the event, and shareMethod is
     * set to an empty string.
     */
    fun trackShareEvent(context: Context) {
        val event = ShareEvent(context)
        var shareUrl: String = ""
        var shareSettings: String = ""
        var shareMethod: String = ""
        val shareInfo = shareInfo
        if (shareInfo is LiveInfo) {
            val linkInfo = shareInfo.linkInfo
            shareSettings = if ("H5" == (linkInfo?.linkType)) "饷店H5" else "饷店小程序"
            val linkInfo1 = shareInfo.linkInfo
            shareUrl = linkInfo1?.linkUrl ?: ""
            shareMethod = "海报"
            event.activityName = shareInfo.brandName
            event.shareType = "素材-活动"

        } else if (shareInfo is ProductInfo) {
            shareSettings =
                if ("H5" == (shareInfo.linkInfo?.linkType)) "饷店H5" else "饷店小程序"
            shareUrl = shareInfo.linkInfo?.linkUrl ?: ""
            shareMethod = "海报"
            event.shareType = "素材-商品"

        } else if (shareInfo is MaterialEditInfo) {
            // Only itemType 5 carries a link. For example, itemType 5 with contentType 4 gives the
            // link method, the H5 setting, linkUrl (or empty) and the product share type.
            if (shareInfo.itemType == 5) {
                shareUrl = shareInfo.linkUrl ?: ""
                shareSettings = "饷店H5"
                shareMethod = "链接"
            } else {
                shareSettings = ""
                shareMethod = ""
            }
            if (shareInfo.contentType == 4) {
                event.shareType = "素材-商品"
            } else {
                event.shareType = "素材-活动"
            }
        } else if (pageSource == PageSource.LIVE_SORT.id) {
            event.shareType = "活动"
            val miniPattern: String =
                if (forwardResult?.sharePattern==2) {
                    "链接"
                } else {
                    "海报"
                }
            shareSettings = if (forwardResult?.linkType == 1) "饷店H5" else "饷店小程序"

            if (forwardResult?.linkType == 1) {
                shareUrl = forwardResult?.linkUrl?.toString() ?: ""
            } else {
                shareUrl = forwardResult?.miniUrl?.toString() ?: ""
            }
            shareMethod = miniPattern
        }

        // TextUtils.isEmpty is true for null and empty strings, so each guarded field keeps the
        // event's own value unless a non-empty one is present.
        if (!TextUtils.isEmpty(pageName)) event.pageName = pageName
        event.shareMethod = shareMethod
        event.shareTime = eventTime
        if (!TextUtils.isEmpty(sourceId)) event.liveNo = sourceId
        if (!TextUtils.isEmpty(traceId)) event.liveName = traceId
        if (!TextUtils.isEmpty(refererId)) event.liveType = refererId
        if (!TextUtils.isEmpty(ownerId)) event.liveProductStatus = ownerId
        if (!TextUtils.isEmpty(shareSettings)) event.shareSetting = shareSettings
        if (!TextUtils.isEmpty(shareUrl)) event.shareUrl = shareUrl
        if (!TextUtils.isEmpty(sourceName)) event.activityId = sourceName // sourceName is activityId
        if (!TextUtils.isEmpty(contentTag)) event.productId = contentTag // contentTag is productId
        if (!TextUtils.isEmpty(extraTag)) event.materialName = extraTag
        if (!TextUtils.isEmpty(extraCode)) event.materialId = extraCode
        if (!TextUtils.isEmpty(extraUrl)) event.materialType = extraUrl
        // The channel name is always set, looked up from the share service by the numeric
        // shareType, which is separate from the label written to event.shareType above.
        event.shareChannel = ShareServiceRouter.getShareService().getChannelName(shareType)
        Mark.getInstance().track(context, event)
    }


}

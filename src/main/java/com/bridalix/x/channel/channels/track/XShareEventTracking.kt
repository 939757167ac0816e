/*
 * Builds a poster-share analytics event and submits it through Mark. trackShare takes the share
 * setting, URL and time from data when it is an activity or product path result, and from the task
 * map otherwise. It then copies optional task fields onto the event only when they are non-empty,
 * derives a scene from the URL and a label from liveStatus, and adds the share channel. Any
 * exception along the way drops the event and only prints a stack trace.
 */
package com.bridalix.x.channel.channels.track

import android.content.Context
import android.net.Uri
import android.text.TextUtils

import com.bridalix.arch.mark.protocol.Mark
import com.bridalix.arch.mark.protocol.bean.event.ShareEvent
import com.bridalix.arch.share.protocol.ShareServiceRouter
import com.bridalix.x.forward.protocol.entity.LiveInfo
import com.bridalix.x.forward.protocol.entity.ProductInfo
import com.bridalix.x.forward.protocol.result.activity.XActivityPathResult
import com.bridalix.x.forward.protocol.result.product.XProductPathResult

object XShareEventTracking {
    /**
     * 素材分享事件
     * @param context context
     * @param data XActivityPathResult.class or XProductPathResult.class
     * @param task shareSetting、shareUrl、shareT等
     */
    fun trackShare(context: Context, data: Any?, task: Map<String, Any>) {
        // Any cast or parse failure below jumps to the catch, so nothing is tracked for that call.
        try {
            val shareEvent = ShareEvent(context)
            var shareMiniWord = "饷店H5" //饷店小程序, 饷店H5
            var shareUrl = ""
            var shareT: Long = 0
            if (data is XActivityPathResult) {
                // data.data must be a LiveInfo; any other type throws and the event is dropped.
                val liveInfo = data.data as LiveInfo
                // Only a linkType of exactly "H5" selects the H5 label; a missing linkInfo or any
                // other type selects the mini-program label.
                shareMiniWord = if (liveInfo.linkInfo?.linkType == "H5") "饷店H5" else "饷店小程序"
                shareUrl = liveInfo.linkInfo?.linkUrl ?: ""
                shareT = data.shareT
                // Brand name is set only for activity results.
                shareEvent.brandName = liveInfo.brandName
                shareEvent.shareContentType = "素材-活动"
            } else if (data is XProductPathResult) {
                val productInfo = data.data as ProductInfo
                shareMiniWord = if (productInfo.linkInfo?.linkType == "H5") "饷店H5" else "饷店小程序"
                shareUrl = productInfo.linkInfo?.linkUrl ?: ""
                shareT = data.shareT
                shareEvent.shareContentType = "素材-商品"
            } else {
                // Fallback for any other data, including null. A missing shareSetting gives an
                // empty string, which later leaves shareSetting unset.
                shareMiniWord = task["shareSetting"]?.toString() ?: ""
                shareUrl = task["shareUrl"]?.toString() ?: ""
                // shareT must be a Long if present; an Int or Double here throws and the event is
                // dropped.
                shareT = if (task["shareT"] == null) 0 else task["shareT"] as Long
                if (task["type"] != null) {
                    task["type"] as Int
                }
                shareEvent.shareContentType = "素材-商品"
            }
            // These task keys are read whichever branch ran above, so the task map supplies IDs
            // for every kind of share.
            val activityId: String = task["activityId"]?.toString() ?: ""
            val productId: String = task["productId"]?.toString() ?: ""
            val liveNo: String = task["liveNo"]?.toString() ?: ""
            val materialId: String = task["materialId"]?.toString() ?: ""
            // The task's liveName value is stored here and later written to the event's liveName.
            val channelLiveId: String = task["liveName"]?.toString() ?: ""
            val channelLiveProductType: String = task["liveProductStatus"]?.toString() ?: ""
            val pageNameFromTask: String = task["pageName"]?.toString() ?: ""
            val materialName: String = task["materialName"]?.toString() ?: ""
            val materialType: String = task["materialType"]?.toString() ?: ""
            // Parsing through Double accepts both 20 and "20.0", giving 20. A missing key gives
            // -1, and a non-numeric value throws.
            var liveStatus = if (task["liveStatus"] == null) -1 else task["liveStatus"].toString().toDouble().toInt()
            shareEvent.shareStyle = "海报"
            shareEvent.shareTime = shareT
            // Empty values are skipped, so the event keeps whatever it held before for these
            // fields.
            if (!TextUtils.isEmpty(pageNameFromTask)) {
                shareEvent.pageName = pageNameFromTask
            }
            if (!TextUtils.isEmpty(liveNo)) {
                shareEvent.liveNo = liveNo
            }
            if (!TextUtils.isEmpty(channelLiveId)) {
                shareEvent.liveName = channelLiveId
            }
            shareEvent.groupName = "鱼群"
            if (shareEvent != null && !TextUtils.isEmpty(channelLiveProductType)) {
                shareEvent.liveProductStatus = channelLiveProductType
            }
            if (shareEvent != null && !TextUtils.isEmpty(shareMiniWord)) {
                shareEvent.shareSetting = shareMiniWord
            }
            if (shareEvent != null && !TextUtils.isEmpty(shareUrl)) {
                shareEvent.shareUrl = shareUrl
                // The scene is taken from the scene query parameter, then c, then the path with
                // slashes removed. For example, path /pages/home with neither parameter gives
                // pageshome.
                var shareScene: String? = ""
                if (!TextUtils.isEmpty(shareUrl)) {
                    val uri = Uri.parse(shareUrl)
                    shareScene = uri.getQueryParameter("scene")
                    if (TextUtils.isEmpty(shareScene)) {
                        shareScene = uri.getQueryParameter("c")
                    }
                    if (TextUtils.isEmpty(shareScene)) {
                        val shareSharePath = uri.path
                        if (shareSharePath != null) {
                            shareScene = shareSharePath.replace("/", "")
                        }
                    }
                }
                // An empty result from all three sources leaves shareScene unset.
                if (!TextUtils.isEmpty(shareScene)) {
                    shareEvent.shareScene = shareScene
                }
            }
            if (shareEvent != null && !TextUtils.isEmpty(activityId)) {
                shareEvent.activityId = activityId
            }
            if (shareEvent != null && !TextUtils.isEmpty(productId)) {
                shareEvent.productId = productId
            }
            if (shareEvent != null && !TextUtils.isEmpty(materialName)) {
                shareEvent.materialName = materialName
            }
            if (shareEvent != null && !TextUtils.isEmpty(materialId)) {
                shareEvent.materialId = materialId
            }
            if (shareEvent != null && !TextUtils.isEmpty(materialType)) {
                shareEvent.materialType = materialType
            }
            // 10 and 20 each map to their own label, and any other non-negative value, such as 30,
            // maps to the third. A missing or negative status sets an empty string.
            if (shareEvent != null && liveStatus >= 0) {
                shareEvent.liveStatus = when (liveStatus) {
                    10 -> "预告"
                    20 -> "直播中"
                    else -> "回放"
                }
            } else {
                shareEvent.liveStatus = ""
            }
            // 分享渠道来源
            shareEvent.shareChannel = ShareServiceRouter.getShareService().getChannelName(
                    4
            )
            //海报分享事件
            Mark.getInstance().track(context, shareEvent)
        } catch (exception: Exception) {
            // Errors are printed only; the caller never learns that tracking failed.
            exception.printStackTrace()
        }
    }
}

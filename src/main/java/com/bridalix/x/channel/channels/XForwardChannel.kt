/*
 * Turns calls on the Flutter "forward" channel into native share requests and reports each outcome
 * back to Dart. Most branches read a "forwardResponse" argument, build a share entity and hand it
 * to ShareRouter along with FlutterBoost's current activity, then answer the Flutter result from
 * the share callback. "forwardProduct" works differently: it opens the product poster screen,
 * keeps the result in pendingResult and subscribes to EventBus, and answers only when a
 * ForwardPosterEvent comes back. That subscription lasts from one "forwardProduct" call until the
 * next event, so register, store and unregister have to stay in that order.
 */
package com.bridalix.x.channel.channels

import android.content.Intent
import android.text.TextUtils
import com.idlefish.flutterboost.FlutterBoost
import com.bridalix.arch.share.protocol.ShareRouter
import com.bridalix.arch.share.protocol.calback.ShareResultCallBack
import com.bridalix.arch.share.protocol.entity.ShareLink
import com.bridalix.arch.share.protocol.entity.ShareMultiImage
import com.bridalix.arch.share.protocol.entity.ShareSingleImage
import com.bridalix.arch.share.protocol.entity.ShareVideo
import com.bridalix.arch.utils.LoggerUtil
import com.bridalix.flutter.runtime.protocol.IChannel
import com.bridalix.flutter.runtime.protocol.channel.MXMethodChannelResult
import com.bridalix.flutter.runtime.protocol.event.ForwardPosterEvent
import com.bridalix.flutter.runtime.protocol.router.MXFlutterRuntimeRouter
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 转发
 */
class XForwardChannel : IChannel {

    // Result of a pending "forwardProduct" call, answered once the poster event arrives
    var pendingResult: MXMethodChannelResult? = null

    override fun getChannelName(): String {
        return "forward"
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        super.onMethodCall(call, result)
    }

    /**
     * Picks the branch by method name; any name not listed falls through to notImplemented.
     */
    override fun handleMethodCall(call: MethodCall, result: MXMethodChannelResult) {
        val method: String? = call.method

        if (method == null) {
            result.notImplemented()
            return
        }

        when (method) {
            "forwardText" -> {
                // Text forwarding only logs and answers true; no share request is made.
                LoggerUtil.i(TAG, "forwardText")
                result.success(true)
            }
            "forwardImage" -> {
                LoggerUtil.i(TAG, "forwardImage")
                val activity = FlutterBoost.instance().currentActivity()
                val forwardResponse = call.argument<Map<String, Any>>("forwardResponse")
                // A missing or empty map is rejected before any share is attempted, so every
                // lookup below runs on a non-empty map.
                if (forwardResponse == null || forwardResponse.isEmpty()) {
                    result.error("参数错误, 缺少必要参数！")
                    return
                }
                // Each field is read with null mapped to an empty string and anything else
                // stringified, so a numeric liveNo of 123 arrives as "123" and an absent key as
                // "".
                val liveNo = if (forwardResponse["liveNo"] == null) "" else forwardResponse["liveNo"].toString()
                val materialId = if (forwardResponse["materialId"] == null) "" else forwardResponse["materialId"].toString()
                val materialImgUrl = if (forwardResponse["materialImgUrl"] == null) "" else forwardResponse["materialImgUrl"].toString()
                val isProductPosterImage = if (forwardResponse["isProductPosterImage"] == null) "" else forwardResponse["isProductPosterImage"].toString()
                val posterImagePath = if (forwardResponse["posterImagePath"] == null) "" else forwardResponse["posterImagePath"].toString()
                val productNo = if (forwardResponse["productNo"] == null) "" else forwardResponse["productNo"].toString()
                val activityNo = if (forwardResponse["activityNo"] == null) "" else forwardResponse["activityNo"].toString()
                val liveProductNo = if (forwardResponse["liveProductNo"] == null) "" else forwardResponse["liveProductNo"].toString()
                val productCode = if (forwardResponse["productCode"] == null) "" else forwardResponse["productCode"].toString()

                // Every field is passed on as a string in the entity's extra map, even when it is
                // empty.
                val data = hashMapOf(
                        "liveNo" to liveNo, "materialId" to materialId
                ).apply {
                    put("materialImgUrl", materialImgUrl)
                    put("isProductPosterImage", isProductPosterImage)
                    put("posterImagePath", posterImagePath)
                    put("activityNo", activityNo)
                    put("productNo", productNo)
                    put("liveProductNo", liveProductNo)
                    put("productCode", productCode)
                }
                val shareImage = ShareSingleImage().apply {
                    // A non-empty posterImagePath wins and is shared as a local file; when the key
                    // is missing it becomes "", so the remote materialImgUrl is shared instead.
                    if (!TextUtils.isEmpty(posterImagePath)) {
                        shareImageUrl = posterImagePath
                    } else {
                        shareImageUrl = materialImgUrl
                    }
                    // Image and link shares set the same channel value, 1.
                    shareChannel = 1
                }

                // Image and link shares answer with a map rather than a boolean: forwardStatus 0
                // after onSuccess and 1 after onFailure.
                val map = HashMap<String, Any>()
                ShareRouter.getShareService().startShare(activity, shareImage, object : ShareResultCallBack {
                    override fun onShareResult(isSuccess: Boolean, id: Int) {
                        if (isSuccess) {
                            LoggerUtil.i(TAG, "forwardImage, result=true")
                            map["forwardStatus"] = 0
                            result.success(map)
                        } else {
                            LoggerUtil.i(TAG, "forwardImage, result=false")
                            map["forwardStatus"] = 1
                            result.success(map)
                        }
                    }
                })
            }

            "forwardVideo" -> {
                LoggerUtil.i(TAG, "forwardVideo")
                val forwardResponse = call.argument<Map<String, Any>>("forwardResponse")
                if (forwardResponse == null || forwardResponse.isEmpty()) {
                    result.error("参数错误, 缺少必要参数！")
                    return
                }

                val activity = FlutterBoost.instance().currentActivity()
                val video = ShareVideo()
                // A missing videoUrl becomes an empty string, and the share is still sent with it.
                video.shareVideoUrl = if (forwardResponse["videoUrl"] == null)"" else forwardResponse["videoUrl"].toString()

                if (activity == null) {
                    return
                }

                ShareRouter.getShareService().startShare(activity, video, object :
                        ShareResultCallBack {
                    override fun onShareResult(isSuccess: Boolean, id: Int) {
                        if (isSuccess) {
                            result.success(true)
                        } else {
                            result.success(false)
                        }
                    }
                })
            }

            "forwardImages" -> {
                LoggerUtil.i(TAG, "forwardImages")
                val activity = FlutterBoost.instance().currentActivity()
                // Unlike the other branches, this one expects the argument to be a list of image
                // strings rather than a map.
                val forwardResponse = call.argument<List<String>>("forwardResponse") ?: return

                val shareMultiImage = ShareMultiImage().apply {
                    // The list is passed to the entity as received; no empty-list check is made
                    // here.
                    shareImageList = forwardResponse
                    shareChannel = 1
                }
                ShareRouter.getShareService().startShare(activity, shareMultiImage, object :
                        ShareResultCallBack {
                    override fun onShareResult(isSuccess: Boolean, id: Int) {
                        if (isSuccess) {
                            result.success(true)
                        } else {
                            result.success(false)
                        }
                    }

                })
            }

            "forwardLink" -> {
                LoggerUtil.i(TAG, "forwardLink")
                val forwardResponse = call.argument<Map<String, Any>>("forwardResponse")
                if (forwardResponse == null || forwardResponse.isEmpty()) {
                    result.error("参数错误, 缺少必要参数！")
                    return
                }
                val activity = FlutterBoost.instance().currentActivity()
                val shareTitle = if (forwardResponse["title"] == null) "" else forwardResponse["title"].toString()
                val shareDesc = if (forwardResponse["desc"] == null) "" else forwardResponse["desc"].toString()
                val shareImage = if (forwardResponse["image"] == null) "" else forwardResponse["image"].toString()
                val shareUrl = if (forwardResponse["webUrl"] == null) "" else forwardResponse["webUrl"].toString()
                val liveNo = if (forwardResponse["liveNo"] == null) "" else forwardResponse["liveNo"].toString()
                val activityNo = if (forwardResponse["activityNo"] == null) "" else forwardResponse["activityNo"].toString()
                val liveProductNo = if (forwardResponse["liveProductNo"] == null) "" else forwardResponse["liveProductNo"].toString()
                val productCode = if (forwardResponse["productCode"] == null) "" else forwardResponse["productCode"].toString()

                // Only identifiers for activity, live room, live product and product code go into
                // the extra map; title, description, logo and URL become the link's own fields.
                val data = hashMapOf(
                        "activityNo" to activityNo, "liveNo" to liveNo
                ).apply {
                    put("liveProductNo", liveProductNo)
                    put("productCode", productCode)
                }

                // The link fields are logged before the activity check, so they show up even when
                // the share is skipped.
                LoggerUtil.i(TAG, "shareLink, title=$shareTitle, desc=$shareDesc, shareImageUrl=$shareImage, shareUrl=$shareUrl")
                if (activity == null) {
                    return
                }

                val shareLink = ShareLink().apply {
                    this.shareTitle = shareTitle
                    shareContent = shareDesc
                    shareLogoUrl = shareImage
                    shareWebPageUrl = shareUrl
                    shareChannel = 1
                }

                val map = HashMap<String, Any>()
                ShareRouter.getShareService().startShare(activity, shareLink, object : ShareResultCallBack {
                    override fun onShareResult(isSuccess: Boolean, id: Int) {
                        if (isSuccess) {
                            map["forwardStatus"] = 0
                            result.success(map)
                        } else {
                            map["forwardStatus"] = 1
                            result.success(map)
                        }
                    }
                })

            }
            "forwardProduct" -> {
                // Only productNo is read; a missing value becomes "", and a number such as 42 is
                // passed on as "42".
                val forwardResponse = call.argument<Map<String, Any>>("forwardResponse") ?: return
                val productNo = forwardResponse["productNo"] ?: ""

                // EventBus throws if the same subscriber registers twice, so repeated calls
                // register only when the channel is not already subscribed.
                if (!EventBus.getDefault().isRegistered(this@XForwardChannel)) {
                    EventBus.getDefault().register(this@XForwardChannel)
                }

                // A second call before the event arrives overwrites this reference, and only the
                // most recent result is answered.
                this.pendingResult = result

                // The request code 10009 is passed unchanged to the poster screen.
                MXFlutterRuntimeRouter.getRuntime().purchaseProduct(
                        FlutterBoost.instance().currentActivity(),
                        productNo.toString(), 10009

                )
            }
            else -> result.notImplemented()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

    /**
     * Delivered on the main thread, so the Flutter result is answered from the thread that owns
     * the channel.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ForwardPosterEvent) {
        // A successful poster event answers the stored result with the string "success", a failed
        // one with an error.
        if (event.isSuccess) {
            this.pendingResult?.success("success")
        } else {
            this.pendingResult?.error("转发失败")
        }
        this.pendingResult = null
        // Unregisters after every event, successful or not, so no later event is handled until
        // another "forwardProduct" call subscribes again.
        EventBus.getDefault().unregister(this@XForwardChannel)
    }

    /**
     * Returns the same instance so a caller can attach and register the channel in one expression.
     */
    override fun attach(engine: FlutterEngine): IChannel {
        super.attach(engine)
        return this
    }

    companion object {
        const val TAG = "XForwardChannel";
    }
}

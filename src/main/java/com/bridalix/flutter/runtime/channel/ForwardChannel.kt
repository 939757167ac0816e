/*
 * Handles the "forward" channel, which shares or opens content from a JSON string passed as
 * "forwardResponse". That content can be text, a video after a write-permission request, a list of
 * images, a link's parameter map, or a product purchase. Most branches hand the work to the
 * runtime and reply "success" without waiting for it. "forwardProduct" instead keeps the Result
 * and registers with EventBus; the next ForwardPosterEvent answers that Result and unregisters the
 * channel. Calls lacking the argument, and unknown methods, get notImplemented.
 */
package com.bridalix.flutter.runtime.channel

import com.google.gson.GsonBuilder
import com.idlefish.flutterboost.FlutterBoost
import com.bridalix.flutter.runtime.protocol.IChannel
import com.bridalix.flutter.runtime.protocol.event.ForwardPosterEvent
import com.bridalix.flutter.runtime.protocol.router.MXFlutterRuntimeRouter
import com.bridalix.flutter.runtime.utils.FlutterPermissionUtil
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 外部分享转发
 */
class ForwardChannel : IChannel {
    companion object {
    }

    /**
     * Set only by forwardProduct and cleared after the first ForwardPosterEvent.
     */
    var pendingResult: MethodChannel.Result? = null
    override fun getChannelName(): String {
        return "forward"

    }

    override fun handleCall(call: MethodCall, result: MethodChannel.Result) {
        if (!call.hasArgument("forwardResponse")) {
            result.notImplemented()
            return
        }
        val forwardJson = call.argument<String>("forwardResponse")

        when (call.method) {
            "forwardText" -> {
                if (!forwardJson.isNullOrEmpty()) {
                    MXFlutterRuntimeRouter.getRuntime()
                            .shareText(FlutterBoost.instance().currentActivity(),
                                    forwardJson)
                }
                replySuccess(result, "success")
            }
            "forwardVideo" -> {
                // The reply does not wait for the permission answer; PermissionResultListener
                // plays the video later, and only for result code 1.
                FlutterPermissionUtil.requestWritePermission(
                    FlutterBoost.instance().currentActivity(),
                    PermissionResultListener(forwardJson)
                )
                replySuccess(result, "success")
            }
            "forwardImages" -> {
                // 选择的所有的图片
                val imagesTypeToken = ForwardImagesTypeToken()
                // Gson parses the JSON into a list of strings through ForwardImagesTypeToken; an
                // empty list skips navigation but still replies success.
                val imageList: List<String> =
                    GsonBuilder().create().fromJson(forwardJson, imagesTypeToken.type)
                if (imageList.isNotEmpty()) {
                    MXFlutterRuntimeRouter.getRuntime()
                            .navigateList(FlutterBoost.instance().currentActivity(),
                                    imageList)
                }
                replySuccess(result, "success")
            }
            "forwardLink" -> {
                // 传递链接 跳转
                val forwardLinkTypeToken = ForwardLinkTypeToken()
                // Parsed into a string-keyed map with ForwardLinkTypeToken; an empty map opens
                // nothing but still replies success.
                val imageList: Map<String, Any?> = GsonBuilder().create()
                    .fromJson(forwardJson, forwardLinkTypeToken.type)
                if (imageList.isNotEmpty()) {
                    MXFlutterRuntimeRouter.getRuntime()
                            .openPage(FlutterBoost.instance().currentActivity(),
                                    imageList)
                }
                replySuccess(result, "success")
            }
            "forwardProduct" -> {
                if (!forwardJson.isNullOrEmpty()) {
                    // Registration is guarded because EventBus rejects registering the same
                    // subscriber twice.
                    if (!EventBus.getDefault().isRegistered(this)) {
                        EventBus.getDefault().register(this)
                    }
                    // Stored before purchaseProduct, so an event posted during that call already
                    // finds the Result.
                    pendingResult = result
                    MXFlutterRuntimeRouter.getRuntime()
                            .purchaseProduct(FlutterBoost.instance().currentActivity(),
                                    forwardJson,
                                    10009)
                } else {
                    result.notImplemented()
                }

            }
            else -> {
                result.notImplemented()
            }
        }
    }

    /**
     * ThreadMode.MAIN delivers the event on the Android main thread, whatever thread posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ForwardPosterEvent) {
        // A successful event answers the pending call with "success", any other with an error.
        // Either way, the channel stops listening after the first event.
        if (event.isSuccess) {
            if (pendingResult != null) {
                replySuccess(pendingResult!!, "success")
            }
        } else {
            pendingResult?.replyError("转发失败")
        }
        pendingResult = null
        EventBus.getDefault().unregister(this)
    }
}

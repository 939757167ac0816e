/*
 * Opens the media preview screen from the Flutter "preview" channel. The show call turns each
 * params entry into a MediaFile by its type and registers the raw params with the preview service
 * through MediaListHolder. It then starts the preview on FlutterBoost's current activity at the
 * given index and replies "success" as soon as the start call returns.
 */
package com.bridalix.x.channel.channels

import android.content.Intent

import com.idlefish.flutterboost.FlutterBoost
import com.velvovio.lib.mediapreview.protocol.MediaFile
import com.velvovio.lib.mediapreview.protocol.router.MediaPreviewActivityRouter
import com.velvovio.lib.mediapreview.protocol.router.MediaPreviewServiceRouter
import com.bridalix.flutter.runtime.protocol.IChannel
import com.bridalix.flutter.runtime.protocol.channel.MXMethodChannelResult

import io.flutter.plugin.common.MethodCall

class XPreviewChannel : IChannel {
    override fun getChannelName(): String {
        return "preview"
    }

    override fun handleMethodCall(call: MethodCall, result: MXMethodChannelResult) {
        when (call.method) {
            "show" -> {
                val params = call.argument<List<Map<String, Any?>>>("params")
                // index is parsed from its text form, and a missing index starts the preview at 0.
                val index = call.argument<Any>("index")?.toString()?.toInt() ?: 0
                // type映射 0-image 1-video 3-product 4-activity
                val files = mutableListOf<MediaFile>()
                params?.forEach {
                    // Entries without a type are treated as images. Types 3 and 4 carry a target
                    // id with a product_ or activity_ prefix, so productId 88 becomes
                    // "product_88".
                    val type = it["type"]?.toString()?.toInt() ?: 0
                    val url = it["url"]?.toString() ?: ""
                    files.add(when(type) {
                        0 -> MediaFile.ofImage(url)
                        1 -> {
                            val cover = it["videoImageUrl"]?.toString()
                            MediaFile.ofVideo(url, cover)
                        }
                        3 -> {
                            val productId = it["productId"]?.toString() ?: ""
                            MediaFile.ofTarget(url, "product_$productId")
                        }
                        4 -> {
                            val activityId = it["activityId"]?.toString() ?: ""
                            MediaFile.ofTarget(url, "activity_$activityId")
                        }
                        else -> {
                            // Unknown types yield null, and the return@forEach after the elvis
                            // skips them. Because of this, files can be shorter than params, and
                            // index then counts positions in files.
                            null
                        }
                    } ?: return@forEach)
                }
                // The handler receives the unfiltered params list, not files.
                MediaPreviewServiceRouter.get().setPreviewHandler(MediaListHolder(params))
                MediaPreviewActivityRouter.Builder().apply {
                    setMediaFiles(files)
                    setPosition(index)
                }.build().start(FlutterBoost.instance().currentActivity())
                result.success("success")
            }
            else -> result.notImplemented()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }
}

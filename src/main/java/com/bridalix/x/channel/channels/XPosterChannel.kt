/*
 * Bridges the Flutter "poster" channel to the forwarding service. It sets or queries the poster
 * mode and builds product or activity posters for the container on top of the FlutterBoost stack.
 * For getPoster, the arguments are read with defaults and an option object is filled and passed to
 * the forwarding service. Its success callback feeds sendPosterResult, which may write a
 * downsampled thumbnail and then replies with one map of paths, sizes, share time and share link.
 * The reply keys depend on the poster mode read from app settings when the reply is built, not on
 * the value sent to setMode.
 */
package com.bridalix.x.channel.channels

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory

import com.idlefish.flutterboost.FlutterBoost
import com.velvovio.ui.util.ImagesUtils
import com.bridalix.arch.media.protocol.files.MXImageFile
import com.bridalix.arch.utils.LoggerUtil
import com.bridalix.flutter.runtime.protocol.IChannel
import com.bridalix.flutter.runtime.protocol.IMXFrameLayout
import com.bridalix.flutter.runtime.protocol.channel.MXMethodChannelResult
import com.bridalix.x.forward.protocol.ForwardServiceRouter
import com.bridalix.x.forward.protocol.listener.OnForwardListener
import com.bridalix.x.forward.protocol.option.activity.XActivityPathOption
import com.bridalix.x.forward.protocol.option.product.XProductPathOption
import com.bridalix.x.forward.protocol.result.activity.XActivityPathResult
import com.bridalix.x.forward.protocol.result.product.XProductPathResult
import com.bridalix.x.forward.protocol.entity.LiveInfo
import com.bridalix.x.forward.protocol.entity.ProductInfo
import com.bridalix.x.settings.protocol.XAppSettingsRouter

import io.flutter.plugin.common.MethodCall

import java.io.FileInputStream

class XPosterChannel : IChannel {
    override fun getChannelName(): String {
        return "poster"
    }

    override fun handleMethodCall(call: MethodCall, result: MXMethodChannelResult) {
        when (call.method) {
            "setMode" -> {
                LoggerUtil.i("XPosterChannel", "setMode")
                val mode = call.argument<Int>("mode")
                // Any mode other than 1, including a missing argument, maps to "H5".
                ForwardServiceRouter.getService().setPosterMode(if (mode == 1) "MINI" else "H5", ModeSetListener(result))
            }
            "getMode" -> {
                LoggerUtil.i("XPosterChannel", "getMode")
                ForwardServiceRouter.getService().queryPosterMode(false, "MINI", ModeQueryListener(result))
            }
            "getPoster" -> {
                val type = call.argument<Int>("type") ?: 0
                val liveNo = call.argument<String>("liveNo") ?: ""
                val materialId = call.argument<String>("materialId") ?: ""
                val materialMessageId = call.argument<String>("materialMessageId") ?: ""
                // liveStatus may arrive as an int, a double or a string, so it goes through text
                // and Double before it is truncated: 20, 20.0 and "20" all become 20. A missing
                // value becomes -1, which getStatusText turns into an empty label, and a
                // non-numeric string throws here.
                val liveStatus = call.argument<Any>("liveStatus")?.toString()?.toDouble()?.toInt() ?: -1
                // -1 means no thumbnail dimension was asked for. sendPosterResult writes a
                // thumbnail only when at least one of width or height is positive.
                val thumbnailImgWidth = call.argument<Int>("thumbnailImgWidth") ?: -1
                val thumbnailImgHeight = call.argument<Int>("thumbnailImgHeight") ?: -1
                val activity = FlutterBoost.instance().topContainer
                // Posters are built into the container's frameLayout, so only IMXFrameLayout
                // containers can serve getPoster. For any other container the method replies
                // notImplemented and returns at this point.
                if (activity !is IMXFrameLayout) {
                    result.notImplemented()
                    return
                }
                val frameLayout = activity.getFrameLayout()
                // Type 1 builds a product poster and type 2 an activity poster. Any other type,
                // including the default 0, is answered with notImplemented.
                when (type) {
                    1 -> {
                        val productId = call.argument<String>("productNo") ?: ""
                        val targetActivity = activity.contextActivity
                        LoggerUtil.i("XPosterChannel", "buildProductPoster, productId=$productId,liveNo=$liveNo,materialId=$materialId")
                        val productOption = XProductPathOption().apply {
                            isShowError = false
                            this.frameLayout = frameLayout
                            this.productId = productId
                            this.liveNo = liveNo
                            this.materialId = materialId
                            this.materialMessageId = materialMessageId
                            this.liveStatus = getStatusText(liveStatus)
                        }
                        ForwardServiceRouter.getService().getProductPath(targetActivity, productOption, object : OnForwardListener<XProductPathResult> {
                            override fun onSuccess(expireSecond: Int, pathResult: XProductPathResult) {
                                LoggerUtil.i("XPosterChannel", "buildProductPoster, posterPath=${pathResult.posterPath}")
                                sendPosterResult(pathResult.posterPath, pathResult.shareT, pathResult.data, thumbnailImgWidth, thumbnailImgHeight, result)
                            }
                        })
                    }
                    2 -> {
                        val activityId = call.argument<String>("activityId") ?: ""
                        val targetActivity = activity.contextActivity
                        LoggerUtil.i("XPosterChannel", "buildActivityPoster, activityId=$activityId,liveNo=$liveNo")
                        val activityOption = XActivityPathOption().apply {
                            isShowError = false
                            this.frameLayout = frameLayout
                            this.activityId = activityId
                            this.liveNo = liveNo
                            this.materialId = materialId
                            this.materialMessageId = materialMessageId
                            this.liveStatus = getStatusText(liveStatus)
                        }
                        ForwardServiceRouter.getService().getActivityPath(targetActivity, activityOption, object : OnForwardListener<XActivityPathResult> {
                            override fun onSuccess(expireSecond: Int, pathResult: XActivityPathResult) {
                                LoggerUtil.i("XPosterChannel", "buildActivityPoster, posterPath=${pathResult.posterPath}")
                                // Unlike the product branch, a null activity posterPath is
                                // replaced by an empty string before it reaches sendPosterResult.
                                sendPosterResult(pathResult.posterPath ?: "", pathResult.shareT, pathResult.data, thumbnailImgWidth, thumbnailImgHeight, result)
                            }
                        })
                    }
                    else -> result.notImplemented()
                }
            }
            else -> result.notImplemented()
        }
    }

    /**
     * Maps the numeric live status to the label set on the poster option. Null or values below 1
     * give an empty string, 10 and 20 each have their own label, and every other value from 1 up,
     * such as 30, gets the replay label.
     */
    fun getStatusText(liveStatus: Int?): String {
        return if (liveStatus == null || liveStatus < 1) "" else when(liveStatus) {
            10 -> "预告"
            20 -> "直播中"
            else -> "回放"
        }
    }

    /**
     * Builds the single success reply for a finished poster. It measures the poster, may decode a
     * smaller copy saved under a time-based name, and fills keys whose names depend on the current
     * poster mode and on whether data is LiveInfo or ProductInfo.
     */
    private fun sendPosterResult(
        path: String,
        shareT: Long,
        data: Any?,
        thumbnailWidth: Int,
        thumbnailHeight: Int,
        result: MXMethodChannelResult
    ) {
        val resultData = mutableMapOf<String, Any?>()
        resultData["share_time"] = shareT
        // The mode is read from settings when the reply is built and compared without regard to
        // case. Any value other than H5 uses the MINI keys.
        val isH5 = XAppSettingsRouter.getAppSettings().getPosterMode().equals("H5", true)
        // size holds the width at index 0 and the height at index 1. These original dimensions
        // drive both the fit calculation and the reported poster size.
        val size = MXImageFile(path).getImageSize()
        val posterImageWidth = size[0]
        val posterImageHeight = size[1]
        // compressPath stays empty when no thumbnail dimension is positive or when writing the
        // thumbnail throws. In those cases the thumbnail path in the reply is an empty string.
        var compressPath = ""
        if (thumbnailWidth > 0 || thumbnailHeight > 0) {
            try {
                val inStream = FileInputStream(path)
                compressPath = inStream.use {
                    val options = BitmapFactory.Options()
                    options.inJustDecodeBounds = true
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888
                    val realThumbWidth: Double
                    val realThumbHeight: Double
                    // fit the requested thumbnail box while keeping the poster's aspect ratio
                    if ((thumbnailWidth > 0 && thumbnailHeight > 0 &&
                                (1.0f * thumbnailWidth / thumbnailHeight > (1.0f * size[0] / size[1])))
                        || thumbnailWidth <= 0
                    ) {
                        // The height fit is chosen when the requested box is wider than the poster
                        // or no width was given. For a 1000x2000 poster and a 300x300 box, the
                        // ratios are 1.0 > 0.5, so the height is 300 and the width is
                        // 300*1000/2000 = 150. When only a width is given, the else branch scales
                        // the height from it instead.
                        realThumbHeight = thumbnailHeight.toDouble()
                        realThumbWidth = thumbnailHeight * size[0] * 1.0 / size[1]
                    } else {
                        realThumbWidth = thumbnailWidth.toDouble()
                        realThumbHeight = thumbnailWidth * size[1] * 1.0 / size[0]
                    }
                    // The sample size is the longer poster side divided by the matching thumbnail
                    // side, truncated. In the 1000x2000 case the poster is taller, so 2000/300 =
                    // 6.67 becomes 6. A square poster, or one already inside the box, decodes at
                    // full size with 1.
                    options.inSampleSize = when {
                        posterImageWidth > posterImageHeight && posterImageWidth > realThumbWidth -> {
                            (posterImageWidth / realThumbWidth).toInt()
                        }
                        posterImageWidth < posterImageHeight && posterImageHeight > realThumbHeight -> {
                            (posterImageHeight / realThumbHeight).toInt()
                        }
                        else -> {
                            1
                        }
                    }
                    options.inJustDecodeBounds = false
                    // The file name is the current time in milliseconds passed through
                    // ImagesUtils.encodeFileName, with a .jpg suffix.
                    val saveFileName = "${ImagesUtils.encodeFileName("${System.currentTimeMillis()}")}.jpg"
                    // The decode reads from the same stream that use closes afterwards. Whatever
                    // saveBitmap returns becomes the value of the use block and so becomes
                    // compressPath.
                    ImagesUtils.saveBitmap(BitmapFactory.decodeStream(inStream, null, options), saveFileName)
                }
            } catch (e: Exception) {
                // on failure no thumbnail path is reported
            }
        }
        // Thumbnail dimensions are measured from compressPath even when it is empty, so
        // MXImageFile decides what size is reported when there is no thumbnail.
        val compressImageInfo = MXImageFile(compressPath).getImageSize()
        LoggerUtil.i("XPosterChannel", "compressPath----->$compressPath")
        resultData["thumbnail_poster_image_width"] = compressImageInfo[0]
        resultData["thumbnail_poster_image_height"] = compressImageInfo[1]
        val shareLinkParamsKey: String
        if (isH5) {
            shareLinkParamsKey = "h5_share_url"
            resultData["thumbnailH5ImagePath"] = compressPath
            resultData["h5_poster_image_path"] = path
        } else {
            shareLinkParamsKey = "mini_share_url"
            resultData["thumbnailMINIImagePath"] = compressPath
            resultData["mini_poster_image_path"] = path
        }
        // Only LiveInfo and ProductInfo add a share link and poster dimensions. LiveInfo reports
        // them under activity_ keys and ProductInfo under product_ keys, and any other data leaves
        // those keys out.
        when (data) {
            is LiveInfo -> {
                // In H5 mode the link is linkUrl, otherwise it is miniLinkUrl. A missing linkInfo
                // or URL gives an empty string.
                resultData[shareLinkParamsKey] = if (isH5) data.linkInfo?.linkUrl ?: "" else data.linkInfo?.miniLinkUrl ?: ""
                resultData["activity_poster_image_width"] = posterImageWidth
                resultData["activity_poster_image_height"] = posterImageHeight
            }
            is ProductInfo -> {
                resultData[shareLinkParamsKey] = if (isH5) data.linkInfo?.linkUrl ?: "" else data.linkInfo?.miniLinkUrl ?: ""
                resultData["product_poster_image_width"] = posterImageWidth
                resultData["product_poster_image_height"] = posterImageHeight
            }
        }
        LoggerUtil.i("XPosterChannel", "sendResult, data=$resultData")
        result.success(resultData)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

    companion object {
    }
}

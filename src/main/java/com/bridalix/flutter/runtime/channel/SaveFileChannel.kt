/*
 * Saves media from a list of url/type maps to the device gallery once write permission is granted.
 * Maps with type "1" are videos: each is saved from the compose cache when a file of the same name
 * exists there, and otherwise handed to downloadVideo. All other maps are collected and passed to
 * shareDownloadImgDialog, which removes duplicate URLs, loads each image with Glide, saves the
 * bitmaps and shows progress in a dialog that can be cancelled. The channel replies "success"
 * right after asking for permission, before any file is saved.
 */
package com.bridalix.flutter.runtime.channel

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import app.helper.fileExists
import com.obtaren.AppHelpers
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.idlefish.flutterboost.FlutterBoost
import com.velvovio.lib.mediapreview.utils.MediaDownloadUtils
import com.velvovio.lib.mediapreview.utils.MediaUtils
import com.velvovio.lib.mediapreview.utils.MediaVideoUtils
import com.bridalix.flutter.runtime.dialog.CommonPosterComposeDialog
import com.bridalix.flutter.runtime.protocol.IChannel
import com.bridalix.flutter.runtime.utils.FlutterPermissionUtil
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.reactivex.Flowable
import java.util.ArrayList
import java.util.TreeSet
import java.util.concurrent.TimeUnit

class SaveFileChannel : IChannel {

    override fun getChannelName(): String {
        return "save_file"
    }

    override fun handleCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "saveFile" -> {

                // These lists are captured by the permission callback, which fills them once the
                // permission result arrives.
                var fileMaps: List<Map<String, String>> = ArrayList()
                var videoUrls: ArrayList<String> = ArrayList()
                var imageUrls: MutableList<Map<String, String>> = ArrayList()
                if (call.hasArgument("params")) fileMaps = call.argument<Any>("params") as List<Map<String, String>>

                FlutterPermissionUtil.requestWritePermission(FlutterBoost.instance().currentActivity(), object : FlutterPermissionUtil.PermissionCallbackListener {
                    override fun onResult(resultCode: Int) {
                        // Only result code 1 leads to saving; any other code does nothing.
                        if (resultCode == 1) {
                            if (!fileMaps.isNullOrEmpty()) {
                                for (map in fileMaps) {
                                    if (map["type"] == "1") {
                                        // The URL is recorded before the empty check, so a video
                                        // with an empty url still counts towards the dialog total;
                                        // a missing url is recorded as "null".
                                        videoUrls.add(map["url"].toString())
                                        val activity = FlutterBoost.instance().currentActivity()
                                        // 保存视频到相册
                                        val mUrl = map["url"] ?: ""
                                        if (TextUtils.isEmpty(mUrl)) continue
                                        // Takes the text after the last '/'. For example,
                                        // ".../v/a.mp4" gives "a.mp4", and a URL with no slash is
                                        // used whole because lastIndexOf returns -1.
                                        val mFilename = mUrl.substring(mUrl.lastIndexOf('/') + 1)
                                        val mCacheFile = MediaDownloadUtils.getInstance().getComposeDirPath(activity) + mFilename
                                        if (!fileExists(mCacheFile)) { // 本地没有，先下载
                                            MediaVideoUtils.downloadVideo(activity,
                                                    1,
                                                    mUrl,
                                                    300,
                                                    10,
                                                    "")
                                        } else {
                                            MediaVideoUtils.saveVideoToGallery(activity, mCacheFile, 300, 10, 10)
                                        }
                                    } else {
                                        imageUrls.add(map)
                                    }
                                }
                                // 保存图片
                                if (!imageUrls.isNullOrEmpty()) {
                                    // The dialog is opened only when at least one image map was
                                    // collected, and it receives the video URLs only so it can
                                    // count them.
                                    shareDownloadImgDialog(FlutterBoost.instance().currentActivity(), imageUrls, videoUrls)
                                }
                            }
                        }
                    }
                })
                // Sent regardless of whether permission is granted or any save succeeds.
                replySuccess(result, "success")
            }
            else -> result.notImplemented()
        }
    }

    private fun shareDownloadImgDialog(context: Context, imageList: List<Map<String, String>>, videoList: List<String>) {
        if (imageList.isNotEmpty()) {
            // The total includes videos but the dialog closes after the distinct images. For
            // example, 2 distinct images and 1 video give a total of 3, the bar ends at 2/3 and
            // the dialog then closes.
            var totalCount = imageList.size + videoList.size
            var currentDownload = 1
            var isCancel = false
            // Declared before construction so the onCancel callback can reach the dialog and
            // dismiss it.
            var tipDialog: CommonPosterComposeDialog? = null
            tipDialog = CommonPosterComposeDialog(context, object : CommonPosterComposeDialog.PosterComposeCallBack {
                override fun onCancel() {
                    isCancel = true
                    tipDialog?.dismiss()
                }
            })
            if (!tipDialog!!.isShowing) {
                tipDialog!!.show()
                // isCancel is read here and again as each image arrives. A later cancel stops
                // further saves.
                if (!isCancel) {
                    try {
                        val posters: MutableList<String> = mutableListOf()
                        for (posterModel in imageList) {
                            // The URL is trimmed; a missing url becomes the text "null" through
                            // toString.
                            posters.add(posterModel["url"]?.trim().toString())
                        }
                        // 去重操作
                        val pos = ArrayList(TreeSet(posters))
                        for (imageUrl in pos) {
                            // currentDownload does not change inside this loop, so every image
                            // shows the same progress step until the callbacks run.
                            tipDialog?.updateProgress(currentDownload, totalCount)
                            // Glide loads the URL returned by AppHelpers.originalImageUrl, not the
                            // listed URL.
                            val url: String = AppHelpers.originalImageUrl(imageUrl)
                            Glide.with(context).asBitmap()
                                    .load(url)
                                    .into(object : SimpleTarget<Bitmap>() {
                                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                            if (isCancel) return

                                            MediaUtils.saveImage(context, resource)
                                            // Glide callbacks may finish in any order. The counter
                                            // counts completions, and the dialog closes when it
                                            // reaches the number of distinct images. A load that
                                            // fails advances the counter in onLoadFailed.
                                            if (currentDownload == pos.size) {
                                                // The dismissal runs after a 100 ms timer.
                                                Flowable.timer(100, TimeUnit.MILLISECONDS).subscribe { tipDialog?.dismiss() }
                                                // 已全部下载
                                                currentDownload = pos.size
                                                tipDialog?.updateProgress(currentDownload, totalCount)
                                            } else {
                                                currentDownload++
                                            }
                                        }

                                        // A failed load advances the same counter as a success but
                                        // saves nothing, so failures still let the dialog close.
                                        override fun onLoadFailed(errorDrawable: Drawable?) {
                                            if (currentDownload == pos.size) {
                                                Flowable.timer(100, TimeUnit.MILLISECONDS).subscribe { tipDialog?.dismiss() }
                                            } else {
                                                currentDownload++
                                            }
                                        }
                                    })
                        }
                    } catch (e: Exception) {
                        tipDialog?.dismiss()
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

}

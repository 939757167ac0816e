/*
 * Connects a Flutter method channel to the app's media service, so Flutter pages can pick images
 * or videos from the gallery and take photos or record videos with the camera. Each incoming call
 * builds options and a callback, finds the page currently shown by FlutterBoost and starts the
 * matching media service action from it, with a different request code for each action. The
 * callback later answers the pending call with a map or an error, and does nothing on cancel.
 * Activity results go to the media service so it can finish those actions, and the channel must be
 * attached to an engine before calls can arrive.
 */
package com.bridalix.flutter.runtime.channel

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.idlefish.flutterboost.FlutterBoost
import com.bridalix.arch.media.protocol.files.MXImageFile
import com.bridalix.arch.media.protocol.files.MXMediaFile
import com.bridalix.arch.media.protocol.files.MXVideoFile
import com.bridalix.arch.media.protocol.listener.OnChooseCallback
import com.bridalix.arch.media.protocol.listener.OnSelectListener
import com.bridalix.arch.media.protocol.listener.OnSelectedListener
import com.bridalix.arch.media.protocol.listener.OnTakePhotoCallback
import com.bridalix.arch.media.protocol.listener.OnTakeVideoCallback
import com.bridalix.arch.media.protocol.options.MXChooseOptions
import com.bridalix.arch.media.protocol.options.MXTakeVideoOptions
import com.bridalix.arch.media.protocol.router.MXMediaServiceRouter
import com.bridalix.arch.media.protocol.stream.MXMediaInputStream
import com.bridalix.arch.utils.LoggerUtil
import com.bridalix.arch.utils.ToastUtils
import com.bridalix.arch.utils.dispatchMethodCall
import com.bridalix.arch.utils.registerChannel
import com.bridalix.flutter.runtime.entity.MediaResult
import com.bridalix.flutter.runtime.protocol.IChannel
import com.bridalix.flutter.runtime.protocol.channel.MXMethodChannelResult
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * 名为 "media" 的 Flutter 通道：处理 takeCamera、pickImage、pickLib、takePhoto 方法，
 * 通过媒体服务拍照、拍视频或从相册选择，并把结果回传给 Flutter。
 */
internal class MediaChannel : IChannel {

    companion object {
        const val TAG = "MediaChannel"
    }

    override fun getChannelName(): String {
        return "media"
    }

    /**
     * Branches on the method name. Every branch starts an asynchronous media action and returns at
     * once, so the result is answered later from a callback. Unknown method names get
     * notImplemented.
     */
    override fun handleMethodCall(call: MethodCall, result: MXMethodChannelResult) {
        when (call.method) {
            "pickImage" -> {
                LoggerUtil.i(TAG, "pickImage")
                // Configures the gallery picker to allow exactly one image.
                val options = MXChooseOptions().apply {
                    spanCount = 2
                    maxImageSelectable = 1
                }
                val callback = object : OnChooseCallback {
                    override fun onCancel() {
                        LoggerUtil.i(TAG, "pickImage, cancel！")
                    }

                    override fun onFailed(throwable: Throwable) {
                        LoggerUtil.error(TAG, "pickImage, failed！", throwable)
                        result.error(throwable.message)
                    }

                    // Only the first file is used. Its content is read fully and sent as a Base64
                    // string under imageData, with its MIME type under type.
                    override fun onResult(files: List<MXMediaFile>) {
                        try {
                            val file = files.firstOrNull()
                            if (file == null) {
                                LoggerUtil.e(TAG, "pickImage, files is null")
                                result.error("failed")
                                return
                            }
                            // If openReadStream returns null, the block is skipped and no result
                            // is sent. use closes the stream after encoding.
                            file.openReadStream()?.use {
                                val map = mapOf(
                                    "type" to file.mimeType.toString(),
                                    "imageData" to it.toBase64(0)
                                )
                                LoggerUtil.i(TAG, "pickImage, 选择图片成功！")
                                result.success(map)
                            }
                        } catch (e: Exception) {
                            LoggerUtil.error(TAG, "pickImage, failed！", e)
                            result.error(e.message)
                        }

                    }

                }

                // The picker is launched from the page currently on top in FlutterBoost. Its
                // runtime type picks which choose overload is called, and a page of any other type
                // starts nothing.
                val currentContainer: Any? = FlutterBoost.instance().currentFlutterPage()
                if (currentContainer is FragmentActivity) {
                    MXMediaServiceRouter.getMediaService()
                        .choose(currentContainer, options, 10002, callback)
                } else if (currentContainer is Fragment) {
                    MXMediaServiceRouter.getMediaService()
                        .choose(currentContainer, options, 10002, callback)
                }
            }
            "takePhoto" -> {
                LoggerUtil.i(TAG, "takePhoto")
                // Unlike the photo path of takeCamera, this one sends the image inline as Base64
                // and reports a null file as an error.
                val callback = object : OnTakePhotoCallback {
                    override fun onCancel() {
                        LoggerUtil.i(TAG, "takePhoto, cancel！")
                    }

                    override fun onFailed(throwable: Throwable) {
                        LoggerUtil.error(TAG, "takePhoto, failed！", throwable)
                        result?.error(throwable.message)
                    }

                    override fun onResult(file: MXImageFile?) {
                        if (file == null) {
                            result?.error("failed")
                            return
                        }
                        file.openReadStream()?.use {
                            val map = mapOf(
                                "type" to file.mimeType.toString(),
                                "imageData" to it.toBase64(MXMediaInputStream.NO_FLAGS)
                            )
                            LoggerUtil.i(TAG, "onActivityResult, 拍照成功！")
                            result?.success(map)
                        }
                    }

                }

                val currentContainer: Any? = FlutterBoost.instance().currentFlutterPage()
                if (currentContainer is FragmentActivity) {
                    MXMediaServiceRouter.getMediaService()
                        .takePhoto(currentContainer, 10001, callback)
                } else if (currentContainer is Fragment) {
                    MXMediaServiceRouter.getMediaService()
                        .takePhoto(currentContainer, 10001, callback)
                }
            }
            "pickLib" -> {
                LoggerUtil.i(TAG, "pickLib")
                // All arguments are optional and fall back to these defaults. An imageMaxSize of
                // 0.0, or either ratio bound left at 0.0, turns the matching image check off.
                val imageLimit = call.argument<Int>("imageLimit") ?: 1
                val photoOnly = call.argument<Boolean>("photoOnly") ?: false
                val imageMaxSize = call.argument<Double>("imageMaxSize") ?: 0.0
                val videoMaxSize = call.argument<Double>("videoMaxSize") ?: 0.0
                val imageMaxRatio = call.argument<Double>("imageMaxRatio") ?: 0.0
                val imageMinRatio = call.argument<Double>("imageMinRatio") ?: 0.0
                val errorMessage = call.argument<String>("errorMessage") ?: "当前图片比例不符合，请重新选择！"
                val options = MXChooseOptions().apply {
                    // photoOnly only affects spanCount here, giving 2 when true and 6 otherwise.
                    spanCount = if(photoOnly) 2 else 6
                    // An imageLimit below 1 throws inside apply, so the call fails before any
                    // picker is opened.
                    if (imageLimit < 1) {
                        throw IllegalArgumentException("最大可选值必须大于或等于 1")
                    }
                    maxImageSelectable = -1
                    maxVideoSelectable = imageLimit
                    maxTotalSelectable = 1
                    isMultiSelect = true
                    onSelectListener = object : OnSelectListener { // 选择处理程序
                        // Runs for each file the user taps and receives the images and videos
                        // already chosen. It returns true whenever one of the checks below shows a
                        // toast, and false when no check trips.
                        override fun shouldSelect(
                            images: List<MXImageFile>,
                            videos: List<MXVideoFile>,
                            file: MXMediaFile
                        ): Boolean {
                            LoggerUtil.i(TAG, "pickLib, onSelected: $file")
                            if (file is MXImageFile) {
                                // Images and videos cannot be mixed: tapping an image while any
                                // video is chosen only shows this toast.
                                if (videos.isNotEmpty()) { // 当视频选中时，不允许继续选中图片
                                    ToastUtils.getInstance().showToast("只能选择图片或视频中的一种类型！", 0, 0)
                                    return true
                                }
                                // 图片大小
                                if(imageMaxSize > 0) {
                                    // The size is file.size divided by 1024 twice. For example,
                                    // 3145728 gives 3.0, which exceeds an imageMaxSize of 2.0 and
                                    // triggers the toast.
                                    val imageSize: Double = file.size / 1024.0 / 1024.0
                                    if(imageMaxSize > 0 && imageSize > 0 && imageSize > imageMaxSize) {
                                        ToastUtils.getInstance()
                                                .showToast("当前图片${imageSize}M，请将图片大小控制在${imageMaxSize}M", 0, 0)
                                        return true
                                    }
                                }
                                // 图片比例
                                if(imageMinRatio > 0 && imageMaxRatio > 0) {
                                    // imageSize is read as width at index 0 and height at index 1,
                                    // and the ratio is height over width. For example, 1000 by
                                    // 1500 gives 1.5, which is outside a range of 1.0 to 1.33, so
                                    // errorMessage is shown. A width or height of zero skips the
                                    // check.
                                    val size = file.imageSize
                                    val w = size[0]
                                    val h = size[1]
                                    val ratio = h / w.toDouble()
                                    if(w > 0 && h > 0 && (ratio < imageMinRatio || ratio > imageMaxRatio)) {
                                        ToastUtils.getInstance().showToast(errorMessage, 0, 0)
                                        return true
                                    }
                                }

                            } else {
                                // This mirrors the image case: a video tap is refused while any
                                // image is chosen.
                                if (images.isNotEmpty()) { // 当图片选中时，不允许继续选中视频
                                    ToastUtils.getInstance().showToast("只能选择图片或视频中的一种类型！", 0, 0)
                                    return true
                                }
                                // 视频大小
                                val videoSize: Double = file.size / 1024.0 / 1024.0
                                // The video size uses the same conversion as images; for example,
                                // 20971520 gives 20.0. It is compared against videoMaxSize
                                // only when that limit is positive.
                                if (videoMaxSize > 0 && videoSize > videoMaxSize) {
                                    ToastUtils.getInstance()
                                            .showToast("当前视频${videoSize}M，请将视频大小控制在${videoMaxSize}M", 0, 0)
                                    return true
                                }
                            }
                            return false
                        }
                    }
                    // This listener only logs the selection; the actual result reaches Flutter
                    // through the callback below.
                    onSelectedListener = OnSelectedListener { uriList, pathList ->
                        LoggerUtil.i(TAG, "pickLib, onSelected(${uriList.size}): ${uriList.firstOrNull()?.uri}")
                    }
                }
                val callback = object : OnChooseCallback{

                    override fun onCancel() {
                        LoggerUtil.i(TAG, "pickLib, cancel！")
                    }

                    override fun onFailed(throwable: Throwable) {
                        LoggerUtil.error(TAG, "pickLib, failed！", throwable)
                        result.error(throwable.message)
                    }

                    override fun onResult(files: List<MXMediaFile>) {
                        // The type of the first file decides the builder for the whole list. The
                        // mixed-type checks in shouldSelect keep the list to a single kind.
                        val map = if(files.first() is MXImageFile) {
                            MediaResult.buildImageResult(files)
                        } else {
                            MediaResult.buildVideoResult(files)
                        }
                        LoggerUtil.i(TAG, "pickLib, success! result:$map")
                        result.success(map)
                    }

                }

                // Uses the same launch pattern as pickImage, with its own request code.
                val currentContainer: Any? = FlutterBoost.instance().currentFlutterPage()
                if (currentContainer is FragmentActivity) {
                    MXMediaServiceRouter.getMediaService()
                            .choose(currentContainer, options, 10003, callback)
                } else if (currentContainer is Fragment) {
                    MXMediaServiceRouter.getMediaService()
                            .choose(currentContainer, options, 10003, callback)
                }
            }
            "takeCamera" -> {
                LoggerUtil.i(TAG, "takeCamera")
                // A type of 1, which is also the default, takes a photo. Any other value records a
                // video.
                val type = call.argument<Int>("type") ?: 1
                if (type == 1) { // 拍照
                    LoggerUtil.i(TAG, "takePhotoByCamera")
                    val callback = object : OnTakePhotoCallback {
                        override fun onCancel() {
                            LoggerUtil.i(TAG, "takePhotoByCamera, cancel！")
                        }

                        override fun onFailed(throwable: Throwable) {
                            LoggerUtil.error(TAG, "takePhotoByCamera, failed！", throwable)
                            result.error(throwable.message)
                        }

                        override fun onResult(file: MXImageFile?) {
                            // A null file is sent back as a successful null result, not as an
                            // error.
                            val map = if(file == null) null else MediaResult.buildImageResult(listOf(file))
                            LoggerUtil.i(TAG, "takePhotoByCamera, success! result:$map")
                            result.success(map)
                        }

                    }
                    val currentContainer: Any? = FlutterBoost.instance().currentFlutterPage()
                    if (currentContainer is FragmentActivity) {
                        MXMediaServiceRouter.getMediaService()
                                .takePhoto(currentContainer, 10005, callback)
                    } else if (currentContainer is Fragment) {
                        MXMediaServiceRouter.getMediaService()
                                .takePhoto(currentContainer, 10005, callback)
                    }
                } else { // 拍视频
                    LoggerUtil.i(TAG, "takeVideoByCamera")
                    // The length is given in seconds and converted to milliseconds. For example,
                    // the default of 15 gives a maxDuration of 15000, with a fixed one-second
                    // minimum.
                    val videoSeconds = call.argument<Int>("videoSeconds") ?: 15
                    val options = MXTakeVideoOptions().apply {
                        maxDuration = videoSeconds * 1000
                        minDuration = 1000
                    }
                    val callback = object : OnTakeVideoCallback {
                        override fun onCancel() {
                            LoggerUtil.i(TAG, "takeVideoByCamera, cancel")
                        }

                        override fun onFailed(throwable: Throwable) {
                            LoggerUtil.error(TAG, "takeVideoByCamera, failed！", throwable)
                            result.error(throwable.message)
                        }

                        override fun onResult(file: MXVideoFile?) {
                            // The file, which may be null, is wrapped in a list as it is and
                            // passed to buildVideoResult.
                            val map = MediaResult.buildVideoResult(listOf(file))
                            LoggerUtil.i(TAG, "takeVideoByCamera, success! result:$map")
                            result.success(map)
                        }

                    }
                    val currentContainer: Any? = FlutterBoost.instance().currentFlutterPage()
                    if (currentContainer is FragmentActivity) {
                        MXMediaServiceRouter.getMediaService()
                                .takeVideo(currentContainer, options, 10004, callback)
                    } else if (currentContainer is Fragment) {
                        MXMediaServiceRouter.getMediaService()
                                .takeVideo(currentContainer, options, 10004, callback)
                    }
                }
            }
            else -> result.notImplemented()
        }
    }

    /**
     * Forwards every activity result to the media service without filtering. The service was given
     * the request code when each action was launched.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        MXMediaServiceRouter.getMediaService().onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Registers this object on the engine and returns it so the call can be chained.
     */
    override fun attachToEngine(engine: FlutterEngine): IChannel {
        registerChannel(engine)
        return this
    }

    /**
     * Passes the raw MethodChannel.Result to dispatchMethodCall, whereas handleMethodCall works
     * with an MXMethodChannelResult.
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        dispatchMethodCall(call, result)
    }
}

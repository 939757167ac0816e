/*
 * Turns media bridge events from the web page into native actions, using one if-else chain that
 * compares event names without regard to case. Picking and taking photos go through MatisseUtils
 * permission requests. Scanning asks WebPermissionUtil for the camera, and saving a photo asks
 * RxPermissions for storage. Uploading runs IconController on an IO thread and reports back on the
 * main thread, and playing a video starts VideoPlayActivity. Every other event goes unchanged to
 * the parent handler.
 */
package com.bridalix.arch.hybrid.jsbridge

import android.Manifest
import android.content.Intent
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.welrerio.video.VideoPlayActivity
import com.github.galnobex.basicpic.IconController
import com.github.galnobex.utils.kt.e
import com.bridalix.arch.hybrid.jsbridge.model.JsPlayVideo
import com.bridalix.arch.hybrid.jsbridge.model.JsSavePhoto
import com.bridalix.arch.hybrid.jsbridge.model.JsSelectNew
import com.bridalix.arch.hybrid.jsbridge.model.JsTakeNew
import com.bridalix.arch.hybrid.jsbridge.model.JsUploadFile
import com.bridalix.arch.hybrid.jsbridge.utils.MatisseUtils
import app.hybrid.media.picker.StoragePermissionConsumer
import app.photo.SavePhotoPermissionListener
import app.photo.ScanPermissionCallback
import app.photo.ScanPermissionHandler
import com.bridalix.arch.hybrid.jsbridge.utils.WebPermissionUtil
import com.bridalix.arch.hybrid.protocol.JSCallback
import com.bridalix.arch.utils.LoggerUtil
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONException

internal open class MXMediaProvider_ : MXMediaProvider() {
    @Throws(JSONException::class)
    override fun handleEvent(event: String, param: String, callback: JSCallback) {
        // Plain select passes a fixed compression type of 1. selectPhoto below reads compressType
        // from its JSON parameter instead. Both pass true as the last flag.
        if ("event.media.select".equals(event, ignoreCase = true)) {
            MatisseUtils.requestMediaPermission(this@MXMediaProvider_, 1, callback, true)
        } else if ("event.media.selectPhoto".equals(event, ignoreCase = true)) {
            val jsSelectNew = gson.fromJson(param, JsSelectNew::class.java)
            MatisseUtils.requestMediaPermission(
                this@MXMediaProvider_,
                jsSelectNew.compressType,
                callback,
                true
            )
        } else if ("event.media.take".equals(event, ignoreCase = true)) {
            // take differs from takePhoto in two ways: it passes a fixed type of 1 with the flag
            // false, while takePhoto passes the parsed compressType with the flag true.
            MatisseUtils.requestMediaPermissionWithContext(
                this@MXMediaProvider_,
                1,
                callback,
                false
            )
        } else if ("event.media.takePhoto".equals(event, ignoreCase = true)) {
            val jsTakeNew = gson.fromJson(param, JsTakeNew::class.java)
            MatisseUtils.requestMediaPermissionWithContext(
                this@MXMediaProvider_,
                jsTakeNew.compressType,
                callback,
                true
            )
        } else if ("event.media.scan".equals(event, ignoreCase = true)) {
            (context as? FragmentActivity)?.let { activity ->
                WebPermissionUtil.requestCamera(
                    activity,
                    ScanPermissionCallback(this, callback, activity)
                )
            }
        } else if ("event.media.scanPhoto".equals(event, ignoreCase = true)) {
            (context as? FragmentActivity)?.let { activity ->
                WebPermissionUtil.requestCamera(
                    activity,
                    ScanPermissionHandler(this, callback, activity)
                )
            }
        } else if ("event.media.savePhoto".equals(event, ignoreCase = true)) {
            // Parsing and validation run before the FragmentActivity check. If the context is not
            // a FragmentActivity, nothing is requested and this branch never answers the callback.
            val jsSavePhoto = gson.fromJson(param, JsSavePhoto::class.java)
            validateRequest(jsSavePhoto)
            (context as? FragmentActivity)?.let { activity ->
                val listener = SavePhotoPermissionListener(this, jsSavePhoto, activity, callback)
                // 请求存储权限，页面已销毁或正在关闭时不再请求
                try {
                    // A destroyed or finishing activity gets no permission request, and the
                    // callback then gets no reply from here.
                    if (!activity.isDestroyed && !activity.isFinishing) {
                        RxPermissions(activity).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(StoragePermissionConsumer(listener, activity))
                    }
                } catch (exception: Exception) {
                    // Any exception from building or subscribing to the request is only logged.
                    // The JS callback gets no error for it.
                    exception.printStackTrace()
                    e("PermissionUtil", "请求设备存储权限异常：" + exception.message)
                }
            }

        } else if ("event.media.uploadFile".equals(event, ignoreCase = true)) {
            val jsUploadFile = gson.fromJson(param, JsUploadFile::class.java)
            LoggerUtil.d("MediaProvider", "uploadFile")
            validateRequest(jsUploadFile)
            // An empty or missing localUrl fails with error 101 before any upload starts, which is
            // what lets the non-null assertion below hold.
            if (TextUtils.isEmpty(jsUploadFile.localUrl)) {
                callback!!.onError(
                    101,
                    "参数请求错误"
                )
            } else {
                // The upload runs on the RxJava IO scheduler. Its result arrives on the Android
                // main thread at UploadFileObserver, which holds the JS callback.
                IconController().uploadPic(jsUploadFile.localUrl!!)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(UploadFileObserver(this, callback))
            }
        } else if ("event.media.playVideo".equals(event, ignoreCase = true)) {
            val videoInfo = gson.fromJson(param, JsPlayVideo::class.java)
            // A missing videoUrl gets the same error 101. Otherwise the URL and playMode travel as
            // the extras video_path and video_play_mode.
            if (TextUtils.isEmpty(videoInfo.videoUrl)) {
                callback.onError(
                    101,
                    "参数请求错误"
                )
            } else {
                val intent = Intent(context, VideoPlayActivity::class.java)
                intent.putExtra("video_path", videoInfo.videoUrl)
                intent.putExtra("video_play_mode", videoInfo.playMode)
                // The success path never calls the callback. With a null context no activity
                // starts either.
                context?.startActivity(intent)
            }
        } else {

            // Unmatched events are handled by MXMediaProvider's inherited handler.
            super.handleEvent(event, param, callback)
        }
    }
}

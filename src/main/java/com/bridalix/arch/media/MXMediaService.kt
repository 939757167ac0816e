/*
 * Sends photo capture, video recording and gallery selection to the system camera app, a recording
 * activity or the Matisse picker, after first requesting runtime permissions through
 * RxPermissions. Each start call stores the caller's callback and request code in fields, and the
 * host must then forward its onActivityResult to handleActivityResult, which matches the code,
 * reports to the stored callback and clears it. Only one pending request of each kind is held, so
 * a second start call before the result arrives replaces the first callback. Saving to MediaStore
 * runs on MXMediaStore's single-thread executor.
 */
package com.bridalix.arch.media

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore

import androidx.core.content.FileProvider
import androidx.core.util.Consumer
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import cn.altavik.android.rudolph.annotations.Export
import cn.altavik.android.rudolph.annotations.Route

import com.aliyun.svideosdk.common.struct.common.AliyunSnapVideoParam
import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.media.protocol.IMXMediaService
import com.bridalix.arch.media.protocol.exception.MXMediaException
import com.bridalix.arch.media.protocol.files.MXImageFile
import com.bridalix.arch.media.protocol.files.MXMediaFile
import com.bridalix.arch.media.protocol.files.MXVideoFile
import com.bridalix.arch.media.protocol.listener.OnChooseCallback
import com.bridalix.arch.media.protocol.listener.OnSaveListener
import com.bridalix.arch.media.protocol.listener.OnTakePhotoCallback
import com.bridalix.arch.media.protocol.listener.OnTakeVideoCallback
import com.bridalix.arch.media.protocol.options.MXChooseOptions
import com.bridalix.arch.media.protocol.options.MXTakeVideoOptions
import com.bridalix.arch.net.protocol.rx.MXSimpleObserver
import com.bridalix.arch.utils.LoggerUtil
import com.tbruyelle.rxpermissions2.RxPermissions
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.filter.Filter
import com.zhihu.matisse.internal.entity.CaptureStrategy
import com.zhihu.matisse.internal.entity.SelectionSpec

import io.reactivex.Observer

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedHashSet
import java.util.Locale

@Route
@Export
class MXMediaService : IMXMediaService {

    /**
     * Absolute path of the file the camera app is told to write into; createCaptureIntent sets it
     * and handleTakePhotoResult reads it, since the photo result intent itself is not used.
     */
    private var photoPath: String? = null
    private var photoUri: Uri? = null

    /**
     * One pending callback per kind of request; each is set to null once its result has been
     * delivered, so a later result cannot reach an earlier caller.
     */
    private var photoCallback: OnTakePhotoCallback? = null
    private var videoCallback: OnTakeVideoCallback? = null
    private var chooseCallback: OnChooseCallback? = null

    /**
     * Starting values used to match results until a start call overwrites them with the caller's
     * own request code.
     */
    private var takePhotoRequestCode = 50001
    private var chooseRequestCode = 50002
    private var takeVideoRequestCode = 50003

    override fun init(bundle: Bundle?) {
    }

    /**
     * Asks for camera and read-storage permission against the fragment and launches the capture
     * intent from that fragment, so the fragment's onActivityResult gets the result under
     * requestCode.
     */
    override fun takePhotoInFragment(fragment: Fragment, requestCode: Int, callback: OnTakePhotoCallback?) {
        val rxPermissions = RxPermissions(fragment)
        this.takePhotoWithPermission(rxPermissions, requestCode, callback, object: MXSimpleObserver<Boolean>() {
            override fun onNext(t: Boolean) {
                if (t) {
                    val intent = createCaptureIntent()
                    fragment.startActivityForResult(intent, requestCode)
                } else {
                    // A denial goes straight to the callback and no intent is started.
                    callback?.onFailed(MXMediaException("权限被拒绝！"))
                }
            }

            // On a stream error the pending callback is cleared as well, so no later photo result
            // is sent to it.
            override fun onError(e: Throwable) {
                callback?.onFailed(e)
                this@MXMediaService.photoCallback = null
            }
        })
    }

    /**
     * Same flow as takePhotoInFragment, except the activity starts the camera and receives the
     * result.
     */
    override fun takePhotoInActivity(activity: FragmentActivity, requestCode: Int, callback: OnTakePhotoCallback?) {
        val rxPermissions = RxPermissions(activity)
        this.takePhotoWithPermission(rxPermissions, requestCode, callback, object: MXSimpleObserver<Boolean>() {
            override fun onNext(t: Boolean) {
                if (t) {
                    val intent = createCaptureIntent()
                    activity.startActivityForResult(intent, requestCode)
                } else {
                    callback?.onFailed(MXMediaException("权限被拒绝！"))
                }
            }

            override fun onError(e: Throwable) {
                callback?.onFailed(e)
                this@MXMediaService.photoCallback = null
            }
        })
    }

    /**
     * Starts the recording activity with snap parameters built from options; takeVideo sets
     * takeVideoRequestCode to requestCode before this consumer runs, so the result comes back
     * under the caller's code.
     */
    override fun takeVideoInFragment(fragment: Fragment, options: MXTakeVideoOptions, requestCode: Int, callback: OnTakeVideoCallback) {
        takeVideo(RxPermissions(fragment), options, requestCode, callback, Consumer<AliyunSnapVideoParam> { param ->
            CamcorderSampleActivity.startForResult(fragment, param, takeVideoRequestCode)
        })
    }

    @SuppressLint("CheckResult")
    override fun takeVideoInActivity(activity: FragmentActivity, options: MXTakeVideoOptions, requestCode: Int, callback: OnTakeVideoCallback) {
        takeVideo(RxPermissions(activity), options, requestCode, callback, Consumer<AliyunSnapVideoParam> { param ->
            CamcorderSampleActivity.startForResult(activity, param, takeVideoRequestCode)
        })
    }

    /*
    *select image
     */
    override fun chooseMediaInFragment(fragment: Fragment, options: MXChooseOptions, requestCode: Int, callback: OnChooseCallback?) {
        // Matisse.from binds the picker to the fragment, so the selection returns through the
        // fragment's onActivityResult.
        startChoose(RxPermissions(fragment), Matisse.from(fragment), options, requestCode, callback)
    }

    override fun chooseMediaInActivity(activity: FragmentActivity, options: MXChooseOptions, requestCode: Int, callback: OnChooseCallback?) {
        startChoose(RxPermissions(activity), Matisse.from(activity), options, requestCode, callback)
    }

    /**
     * Branches are checked in order choose, photo, video, so if a caller reuses one code for two
     * kinds, the earlier branch wins; for example, the same code for choose and photo sends a
     * photo result to handleChooseResult.
     */
    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == chooseRequestCode) {
            handleChooseResult(resultCode, data)
        } else if (requestCode == takePhotoRequestCode) {
            handleTakePhotoResult(resultCode, data)
        } else if (requestCode == takeVideoRequestCode) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // result_type picks the extra that holds the file: 4001 reads crop_path and 4002
                // reads output_path; any other value, or a missing path, makes no callback, yet
                // videoCallback is still cleared below.
                when (data.getIntExtra("result_type", 0)) {
                    4001 ->
                        data.getStringExtra("crop_path")?.let { path ->
                            videoCallback?.onResult(MXVideoFile(path))
                        }
                    4002 ->
                        data.getStringExtra("output_path")?.let { path ->
                            videoCallback?.onResult(MXVideoFile(path))
                        }
                }
            } else {
                // Also reached when the result is RESULT_OK but the data intent is null.
                videoCallback?.onCancel()
            }
            videoCallback = null
        }
    }

    /**
     * Turns the selected Uris into MXMediaFile objects; if the list extra is missing, the callback
     * receives an empty list rather than a failure.
     */
    override fun handleChooseResult(resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            if (data == null) {
                chooseCallback?.onFailed(MXMediaException("result data is null!"))
                return
            }
            // Key under which the picker returns its selected Uris.
            val results = data.getParcelableArrayListExtra<Uri>("extra_result_selection")
            val mediaFiles = arrayListOf<MXMediaFile>()
            results?.let {
                mediaFiles.addAll(it.map { uri -> MXMediaFile.createFromUri(uri) })
            }
            chooseCallback?.onResult(mediaFiles)
        } else {
            chooseCallback?.onCancel()
        }
        chooseCallback = null
    }

    /**
     * The camera's result intent is ignored; the photo is read from photoPath, which was set
     * before launch, and onResult(null) is sent when no path was ever set, as happens when no
     * camera activity resolved.
     */
    override fun handleTakePhotoResult(resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            val path = photoPath
            if (path.isNullOrEmpty()) {
                photoCallback?.onResult(null)
            } else {
                photoCallback?.onResult(MXImageFile(path))
            }
        } else {
            photoCallback?.onCancel()
        }
        photoCallback = null
    }

    /**
     * Returns at once; the listener runs on the executor thread, not the main thread, and gets a
     * null Uri when the insert fails.
     */
    override fun saveImageToMediaStore(file: File, listener: OnSaveListener?) {
        LoggerUtil.i("MXMediaStore", "saveImageToMediaStore, file=$file")
        MXMediaStore.executor.submit(Runnable {
            val values = MXMediaStore.createContentValues("image/jpeg", file.name, file.absolutePath, MXMediaStore.nextTimestamp())
            val resolver = MXApp.getApp().contentResolver
            var uri: Uri? = null
            try {
                uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                // Before Q, createContentValues may put this very file's path in DATA, so the row
                // already refers to the file and no copy is needed; in every other case the file's
                // bytes are streamed into the new row.
                if (uri != null && values.getAsString(MediaStore.MediaColumns.DATA) != file.absolutePath) {
                    resolver.openOutputStream(uri)?.use { output ->
                        file.inputStream().use { input -> input.copyTo(output) }
                    }
                }
            } catch (e: Exception) {
                LoggerUtil.i("MXMediaStore", "saveImageToMediaStore failed, $e")
                uri?.let { runCatching { resolver.delete(it, null, null) } }
                uri = null
            }
            listener?.onSaved(uri)
        })
    }

    /**
     * Same steps as saveImageToMediaStore, but with the video/mp4 type and the video collection.
     */
    override fun saveVideoToMediaStore(file: File, listener: OnSaveListener?) {
        LoggerUtil.i("MXMediaStore", "saveVideoToMediaStore, file=$file")
        MXMediaStore.executor.submit(Runnable {
            val values = MXMediaStore.createContentValues("video/mp4", file.name, file.absolutePath, MXMediaStore.nextTimestamp())
            val resolver = MXApp.getApp().contentResolver
            var uri: Uri? = null
            try {
                uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
                if (uri != null && values.getAsString(MediaStore.MediaColumns.DATA) != file.absolutePath) {
                    resolver.openOutputStream(uri)?.use { output ->
                        file.inputStream().use { input -> input.copyTo(output) }
                    }
                }
            } catch (e: Exception) {
                LoggerUtil.i("MXMediaStore", "saveVideoToMediaStore failed, $e")
                uri?.let { runCatching { resolver.delete(it, null, null) } }
                uri = null
            }
            listener?.onSaved(uri)
        })
    }

    @SuppressLint("CheckResult")
    private fun takeVideo(rxPermissions: RxPermissions, options: MXTakeVideoOptions, requestCode: Int, callback: OnTakeVideoCallback, consumer: Consumer<AliyunSnapVideoParam>) {
        LoggerUtil.i("MXMediaService", "takeVideo")
        this.videoCallback = callback
        this.takeVideoRequestCode = requestCode
        // Camera, microphone and write-storage permissions must all be granted; RxPermissions
        // emits one combined boolean for the group.
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe { granted ->
                    if (granted) {
                        consumer.accept(options.toSnapVideoParam())
                    } else {
                        callback.onFailed(MXMediaException("权限被拒绝！"))
                    }
                }
    }

    /**
     * The callback and request code are stored before the permission prompt, so
     * handleActivityResult can match the result once the capture activity returns.
     */
    private fun takePhotoWithPermission(rxPermissions: RxPermissions, requestCode: Int, callback: OnTakePhotoCallback?, observer: Observer<Boolean>) {
        LoggerUtil.i("MXMediaService", "takePhoto, requestCode=$requestCode")
        photoCallback = callback
        this.takePhotoRequestCode = requestCode
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(observer)
    }

    /**
     * Builds an ACTION_IMAGE_CAPTURE intent that targets a new JPEG under the app's external files
     * directory in pics, shared through a FileProvider Uri so the camera app can write it; if no
     * activity resolves the intent, it is returned without EXTRA_OUTPUT and photoPath keeps its
     * old value.
     */
    private fun createCaptureIntent(): Intent {
        val caputreIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (caputreIntent.resolveActivity(MXApp.getApp().packageManager) != null) {
            // Names the file by the time down to the second in yyyyMMddHHmmss form plus .jpg, so
            // two captures within the same second get the same name.
            val imageFileName = String.format("%s.jpg", SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(Date()))
            val pictureDir = File(MXApp.getApp().getExternalFilesDir(""), "pics")
            if (!pictureDir.exists()) {
                pictureDir.mkdirs()
            }
            val temp = File(pictureDir, imageFileName)
            photoPath = temp.absolutePath
            LoggerUtil.i("MXMediaService", "takePhoto, file=${temp.absolutePath}")
            // The authority string must match a FileProvider declared in the manifest under that
            // name, or getUriForFile throws.
            photoUri = FileProvider.getUriForFile(MXApp.getApp(), MXApp.getApp().packageName + ".media.fileprovider", temp)
            caputreIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
            caputreIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // Below API 21 the grant flags on the intent do not reach the EXTRA_OUTPUT Uri, so
            // each package that can handle the intent is granted read and write access explicitly.
            if (Build.VERSION.SDK_INT < 21) {
                val resInfoList = MXApp.getApp().packageManager.queryIntentActivities(caputreIntent, PackageManager.MATCH_DEFAULT_ONLY)
                for (resolveInfo in resInfoList) {
                    val packageName = resolveInfo.activityInfo.packageName
                    MXApp.getApp().grantUriPermission(packageName, photoUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
            }
        }
        return caputreIntent
    }

    /**
     * Stores the callback and code, requests camera and storage permissions, and on a grant sets
     * up and opens the Matisse picker with the caller's request code.
     */
    private fun startChoose(rxPermissions: RxPermissions, matisse: Matisse, options: MXChooseOptions, requestCode: Int, callback: OnChooseCallback?) {
        LoggerUtil.i("MXMediaService", "choose")
        chooseCallback = callback
        chooseRequestCode = requestCode
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(object: MXSimpleObserver<Boolean>() {
                    override fun onNext(t: Boolean) {
                        if (t) {
                            val authority = MXApp.getApp().packageName + ".media.fileprovider"
                            val captureStrategy = CaptureStrategy(false, authority)
                            val mimeTypes = LinkedHashSet<MimeType>()
                            // mediaType is read as bit flags: 2 adds image types, 4 adds video
                            // types, 1 adds GIF; for example 6 gives images and videos, and 0
                            // leaves the set empty.
                            if ((options.mediaType and 2) == 2) {
                                mimeTypes.addAll(MimeType.ofImage())
                            }
                            if ((options.mediaType and 4) == 4) {
                                mimeTypes.addAll(MimeType.ofVideo())
                            }
                            if ((options.mediaType and 1) == 1) {
                                mimeTypes.addAll(MimeType.ofGif())
                            }

                            // GIFs are filtered by a 320 by 320 size and a 5 * K * K byte bound,
                            // and thumbnails load through the custom Glide engine.
                            val creator = matisse.choose(mimeTypes, false)
                                    .captureStrategy(captureStrategy)
                                    .addFilter(MXMediaGifSizeFilter(320, 320, 5 * Filter.K * Filter.K))
                                    .imageEngine(MXMediaGlide480Engine())
                                    .theme(R.style.Matisse_Dracula)
                            // maxImageSelectable wins whenever it is zero or more; otherwise
                            // per-type limits apply only when both video and total limits are
                            // positive, and if neither holds the picker keeps its default.
                            if (options.maxImageSelectable > -1) {
                                creator.maxSelectable(options.maxImageSelectable)
                            } else if (options.maxVideoSelectable > 0 && options.maxTotalSelectable > 0) {
                                creator.maxSelectablePerMediaType(options.maxVideoSelectable, options.maxTotalSelectable)
                            }
                            creator.showSingleMediaType(options.multiSelect)
                                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                    .countable(false)
                                    .capture(false)
                                    .gridExpectedSize(options.spanCount)
                                    .thumbnailScale(options.previewRatio)
                                    .imageFilters { options.getFilters() }
                                    .videoFilters { options.videoFilter }
                                    .showCamerable(options.showCamera)
                                    .autoHideToolbarOnSingleTap(false)
                                    .setPageSize(options.pageSize)
                                    .setOverrideOrientation { options.getOverrideOrientation() }
                            SelectionSpec.getInstance().x = false
                            creator.forResult(requestCode)
                        } else {
                            callback?.onFailed(MXMediaException("权限被拒绝！"))
                        }
                    }

                    // Clears the pending choose callback on error, so no later picker result
                    // reaches it.
                    override fun onError(e: Throwable) {
                        callback?.onFailed(e)
                        chooseCallback = null
                    }
                })
    }
}

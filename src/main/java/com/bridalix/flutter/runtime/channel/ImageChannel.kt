/*
 * Lets Flutter code ask for a photo, either from the camera or from the gallery, and returns the
 * picture to Dart as Base64 text together with its MIME type. handleCall keeps the Dart result in
 * pendingResult and starts takePhoto or pickImage. Each of those asks for runtime permissions
 * through RxPermissions and then launches an activity for result. The outcome arrives in
 * onActivityResult, keyed by TAKE_PHOTO or PICK_IMAGE, which reads the image bytes, encodes them
 * and replies through the stored result. Only one request is tracked at a time.
 */
package com.bridalix.flutter.runtime.channel

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Base64
import android.webkit.MimeTypeMap
import android.widget.ImageView
import androidx.core.content.FileProvider
import androidx.documentfile.provider.DocumentFile
import androidx.fragment.app.FragmentActivity
import com.idlefish.flutterboost.FlutterBoost
import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.imageloader.protocol.MXImageLoader
import com.bridalix.arch.net.protocol.rx.MXSimpleObserver
import com.bridalix.arch.utils.LoggerUtil
import com.bridalix.arch.utils.SizeUtils
import com.bridalix.flutter.runtime.R
import com.bridalix.flutter.runtime.protocol.IChannel
import com.tbruyelle.rxpermissions2.RxPermissions
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.ImageEngine
import com.zhihu.matisse.filter.Filter
import com.zhihu.matisse.internal.entity.CaptureStrategy
import com.zhihu.matisse.internal.entity.IncapableCause
import com.zhihu.matisse.internal.entity.Item
import com.zhihu.matisse.internal.utils.PhotoMetadataUtils
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.io.File
import java.io.FileInputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 图片选择通道，支持拍照和图库选择
 */
class ImageChannel : IChannel {

    companion object {
        private const val TAG = "ImageChannel"

        /**
         * 从相册选择图片的requestCode
         */
        const val PICK_IMAGE: Int = 10002

        /**
         * 拍照请求码
         */
        const val TAKE_PHOTO = 10001
    }

    /**
     * The Dart result that the next permission refusal or activity result answers. Each new call
     * overwrites it, so an earlier call that has not finished can no longer be answered.
     */
    private var pendingResult: MethodChannel.Result? = null
    /**
     * Absolute path of the file the camera app is told to write into. It is set in takePhoto
     * before the camera starts and read back in the TAKE_PHOTO branch of onActivityResult.
     */
    private var imagePath: String? = null // 拍照返回的地址
    /**
     * Content Uri for the same file as imagePath, passed to the camera app as EXTRA_OUTPUT.
     */
    private var imageUri: Uri? = null // 拍照返回的Uri

    override fun getChannelName() = "image"

    /**
     * Routes by method name and stores the result only for the two supported methods. Any other
     * name is answered at once with notImplemented and leaves pendingResult unchanged.
     */
    override fun handleCall(
        call: MethodCall,
        result: MethodChannel.Result
    ) {
        if (call.method == "takePhoto") {
            pendingResult = result
            takePhoto()
        } else if (call.method == "pickImage") {
            pendingResult = result
            pickImage()
        } else {
            result.notImplemented()
        }
    }


    /**
     * Matisse filter that only applies to GIFs. It rejects a GIF whose pixel width or height is
     * below the minimum, or whose byte size is above maxSize. Other image types pass through
     * untouched.
     */
    class GifSizeFilter(private val minWidth: Int, private val minHeight: Int, private val maxSize: Int) : Filter() {
        /**
         * Only GIF is listed here, so needFiltering returns false for other types and filter
         * returns null for them.
         */
        override fun constraintTypes(): Set<MimeType?> {
            return object : HashSet<MimeType?>() {
                init {
                    add(MimeType.GIF)
                }
            }
        }

        @SuppressLint("DefaultLocale")
        override fun filter(context: Context, item: Item): IncapableCause? {
            if (!needFiltering(context, item)) {
                return null
            }
            // Reads the bitmap bounds through the content resolver. For example, with 320x320 as
            // the minimum, a 300x400 GIF fails because its width of 300 is below 320.
            val size = PhotoMetadataUtils.getBitmapBound(context.contentResolver, item.contentUri)
            if (size.x < minWidth || size.y < minHeight || item.size > maxSize) {
                // A DIALOG cause makes Matisse explain the rejection to the user in a dialog
                // instead of letting the item be selected.
                return IncapableCause(IncapableCause.DIALOG, String.format("x or y bound size should be at least %1\$dpx and file size should be no more than %2\$sM", minWidth, PhotoMetadataUtils.getSizeInMB(maxSize.toLong())))
            }
            return null
        }
    }

    /**
     * Image engine that Matisse uses for its grid and preview. All loading goes through
     * MXImageLoader.
     */
    class Glide480Engine : ImageEngine {
        /**
         * Left empty, so an animated GIF preview is never loaded into the view.
         */
        override fun loadGifImage(context: Context, resizeX: Int, resizeY: Int, imageView: ImageView, uri: Uri) {
            // 不加载
        }

        /**
         * Thumbnails are square, so resize is used for both width and height. The chain is
         * identical to the one in loadGifThumbnail.
         */
        override fun loadThumbnail(context: Context, resize: Int, placeholder: Drawable, imageView: ImageView, uri: Uri) {
            MXImageLoader.getInstance().with(context).asBitmap().load(uri).setSize(resize, resize)
                .placeholder2(placeholder).dontAnimate().into(imageView)
        }

        override fun loadImage(context: Context, resizeX: Int, resizeY: Int, imageView: ImageView, uri: Uri) {
            MXImageLoader.getInstance().with(context).load(uri).setSize(resizeX, resizeY)
                .setPriority(2).dontTransform().into(imageView)
        }

        override fun loadGifThumbnail(context: Context, resize: Int, placeholder: Drawable, imageView: ImageView, uri: Uri) {
            MXImageLoader.getInstance().with(context).asBitmap().load(uri).setSize(resize, resize)
                .placeholder2(placeholder).dontAnimate().into(imageView)
        }
    }

    /**
     * 选择图片
     */
    private fun pickImage() {
        LoggerUtil.info(TAG, "pickImage")
        // The cast requires the current FlutterBoost activity to be a FragmentActivity, which
        // RxPermissions needs. Any other activity type throws ClassCastException here.
        val activity = FlutterBoost.instance().currentActivity() as FragmentActivity
        val rxPermissions = RxPermissions(activity)
        rxPermissions.request(
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ).subscribe(object : MXSimpleObserver<Boolean>() {
            // RxPermissions emits true only when every requested permission is granted. A single
            // refusal sends "failed" back to Dart.
            override fun onNext(granted: Boolean) {
                if (granted) {
                    // The authority and the "pics" folder match what takePhoto uses, so photos
                    // taken inside the picker go through the same FileProvider configuration.
                    val captureStrategy = CaptureStrategy(true, "com.bridalix.flutter.runtime.fileprovider", "pics")
                    // mediaTypeExclusive is false. Only the first returned Uri is used in
                    // onActivityResult, even if several are selected. The result comes back under
                    // PICK_IMAGE.
                    Matisse.from(FlutterBoost.instance().currentActivity()).choose(MimeType.ofImage(), false) // 选择图片
                            .theme(R.style.Matisse_Dracula) // 主题
                            .countable(true) // 显示选中的图片数量
                            .capture(true) // 支持拍照
                            .captureStrategy(captureStrategy)
                            .addFilter(GifSizeFilter(320, 320, 5 * Filter.K * Filter.K)) // 加载过滤器
                            .gridExpectedSize(SizeUtils.dp2px(120f))
                            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) // 旋转
                            .thumbnailScale(0.85f) // 放缩
                            .imageEngine(Glide480Engine()) // 加载引擎
                            .setOnSelectedListener { _, pathList ->
                                LoggerUtil.info(TAG, "onSelected: pathList=$pathList")
                            }
                            .originalEnable(true) // 原图开关
                            .maxOriginalSize(20) // 原图最大值
                            .autoHideToolbarOnSingleTap(true) // 展示大图时隐藏topbar和bottombar
                            .setOnCheckedListener { isChecked ->
                                LoggerUtil.info(TAG, "onCheck: isChecked=$isChecked")
                            }
                            .forResult(PICK_IMAGE)
                } else {
                    pendingResult?.replyError("failed")
                }
            }
        })
    }

    /**
     * 拍照
     */
    private fun takePhoto() {
        // Same FragmentActivity requirement as in pickImage. The activity is also the one that
        // launches the camera, so the result returns to it.
        val activity = FlutterBoost.instance().currentActivity() as FragmentActivity
        LoggerUtil.info(TAG, "takePhoto,activity=${activity.javaClass.name}")
        val rxPermissions = RxPermissions(activity)
        // Only CAMERA and READ_EXTERNAL_STORAGE are requested here. The file is written under the
        // app's external cache directory.
        rxPermissions.request(Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(object : MXSimpleObserver<Boolean>() {
                    override fun onNext(granted: Boolean) {
                        if (granted) {
                            val captureIntent =
                                Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
                                    // If no installed app can handle ACTION_IMAGE_CAPTURE, nothing
                                    // is launched and Dart is answered with "failed".
                                    if (resolveActivity(MXApp.getContext().packageManager) != null) {
                                        // 生成文件名
                                        val fileName: String? = String.format("%s.jpg",
                                            SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault())
                                                .format(Date()))
                                        // 获取当前目录
                                        val storageDir =
                                            File(MXApp.getContext().externalCacheDir, "pics")
                                        // 检查路径时候存在
                                        if (!storageDir.exists()) {
                                            // The directory must exist before the camera app is
                                            // asked to write into it. The return value of mkdirs
                                            // is not checked.
                                            storageDir.mkdirs()
                                        }
                                        // 生成文件路径
                                        val photoFile = File(storageDir, fileName)
                                        // Stored before the camera starts because EXTRA_OUTPUT
                                        // means the camera app returns no image data.
                                        // onActivityResult finds the photo only through this path.
                                        imagePath = photoFile.absolutePath
                                        LoggerUtil.info(TAG, "takePhoto, file=${photoFile.absolutePath}")

                                        // The authority string has to match a FileProvider
                                        // declared for this package, and the file has to sit under
                                        // a path that provider exposes. Otherwise getUriForFile
                                        // throws IllegalArgumentException.
                                        imageUri = FileProvider.getUriForFile(
                                            MXApp.getContext(),
                                            "com.bridalix.flutter.runtime.fileprovider",
                                            photoFile
                                        )
                                        putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
                                        // Lets the receiving camera app write into the content
                                        // Uri.
                                        addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)

                                        // Below Lollipop the intent flag alone does not grant
                                        // access to the EXTRA_OUTPUT Uri. So every activity that
                                        // can handle the intent gets an explicit read and write
                                        // grant on it.
                                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                                            val resInfoList = MXApp.getContext().packageManager
                                                .queryIntentActivities(this, PackageManager.MATCH_DEFAULT_ONLY)
                                            for (resolveInfo in resInfoList) {
                                                val packageName = resolveInfo.activityInfo.packageName
                                                MXApp.getContext().grantUriPermission(
                                                    packageName,
                                                    imageUri,
                                                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
                                                )
                                            }
                                        }
                                        activity.startActivityForResult(
                                            this,
                                            TAKE_PHOTO
                                        )
                                    } else {
                                        pendingResult?.replyError("failed")
                                    }
                                }
                        } else {
                            pendingResult?.replyError("failed")
                        }
                    }
                })
    }


    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        when (requestCode) {
            TAKE_PHOTO -> { // 拍照返回
                // Any result other than RESULT_OK, including the user backing out, is reported to
                // Dart as "cancel".
                if (resultCode == Activity.RESULT_OK) {
                    // imagePath is empty if no capture was started by this instance, so there is
                    // no file to read.
                    if (imagePath.isNullOrEmpty()) {
                        pendingResult?.replyError("failed")
                        return
                    }
                    val imagePathFile = File(imagePath!!)
                    // The MIME type comes from the file extension. The ".jpg" name made in
                    // takePhoto maps to image/jpeg, and unknown extensions fall back to the
                    // generic binary type.
                    var mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(imagePathFile.extension)
                    if (mimeType == null) {
                        mimeType = "application/octet-stream"
                    }
                    // Base64传递图片
                    var imageData = ""
                    LoggerUtil.info(TAG, "imageToBase64")
                    // If the file cannot be read, the error is logged and the reply is an error.
                    try {
                        // The whole file is read into memory at once, so memory use grows with the
                        // photo size.
                        FileInputStream(imagePathFile).use { inputStream ->
                            val byteArray = inputStream.readBytes()
                            inputStream.close()
                            val base64Encoded = Base64.encodeToString(
                                byteArray, Base64.DEFAULT)
                            // Base64.DEFAULT wraps its output with line breaks, and they are
                            // removed here so Dart gets one continuous string.
                            imageData = base64Encoded.replace("\n", "")
                        }
                    } catch (e: Exception) {
                        LoggerUtil.error(TAG, "imageToBase64 failed!", e)
                        pendingResult?.replyError("failed")
                        return
                    }
                    // The reply map has two keys: "type" for the MIME string and "imageData" for
                    // the Base64 text. The gallery branch uses the same keys.
                    val map = mapOf(
                        "type" to mimeType,
                        "imageData" to imageData
                    )
                    LoggerUtil.info(TAG, "onActivityResult, 拍照成功！")
                    pendingResult?.replySuccess(map)
                } else {
                    LoggerUtil.error(TAG, "onActivityResult, 取消拍照！")
                    pendingResult?.replyError("cancel")
                }
            }

            PICK_IMAGE -> { // 图库
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        // Matisse.obtainResult reads the selected content Uris from the returned
                        // intent. A null or empty list is answered with "failed".
                        val obtainResult = Matisse.obtainResult(data)
                        if (obtainResult.isNullOrEmpty()) {
                            LoggerUtil.error(TAG, "onActivityResult, obtainResult is null")
                            pendingResult?.replyError("failed")
                            return
                        }
                        // Only the first selected Uri is encoded and returned.
                        val selectUri = obtainResult.firstOrNull() ?: return
                        val context = MXApp.getContext()
                        var mimeType = "application/octet-stream"
                        // The MIME type comes from the document provider for the Uri. It stays
                        // application/octet-stream when DocumentFile or its type is null.
                        context.let {
                            DocumentFile.fromSingleUri(it, selectUri)
                        }?.let {
                            mimeType = it.type ?: mimeType
                        }
                        LoggerUtil.error(TAG, "onActivityResult, ext=$mimeType")
                        // Reads the full content through the content resolver. If the stream
                        // cannot be opened, the method returns without replying to Dart.
                        val byteArray = context.contentResolver.openInputStream(selectUri)
                            ?.use { it.readBytes() } ?: return
                        // Unlike the camera branch, the line breaks from Base64.DEFAULT are kept
                        // in this string.
                        val imageData = Base64.encodeToString(
                            byteArray, Base64.DEFAULT)

                        val map = mapOf(
                            "type" to mimeType,
                            "imageData" to imageData
                        )
                        LoggerUtil.info(TAG, "onActivityResult, 选择图片成功！")
                        pendingResult?.replySuccess(map)
                    } catch (e: Exception) {
                        LoggerUtil.error(TAG, "onActivityResult, failed！", e)
                        // Any exception while reading or encoding is answered with its message as
                        // the error value.
                        pendingResult?.replyError(e.message)
                    }
                } else {
                    LoggerUtil.error(TAG, "onActivityResult, 取消选择图片！")
                    pendingResult?.replyError("cancel")
                }
            }
        }
    }


}

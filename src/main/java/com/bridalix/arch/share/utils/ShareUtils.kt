/*
 * Groups the share actions that need no download callback: saving share images through the
 * download service, opening WeChat directly with text on the clipboard, sending several local
 * images through the system chooser or a fixed WeChat screen, copying the share description, and
 * making FileProvider content URIs that WeChat may read. The methods are independent and keep no
 * state. Results go back through an optional ShareResultCallBack and user feedback through
 * ToastUtils. Exceptions caught while starting activities are only printed, and the callback is
 * then not called.
 */
package com.bridalix.arch.share.utils

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.widget.Toast
import androidx.core.content.FileProvider
import com.bridalix.arch.download.protocol.MxDownloadServiceRouter
import com.bridalix.arch.share.protocol.AbsShare
import com.bridalix.arch.share.protocol.calback.ShareResultCallBack
import com.bridalix.arch.share.protocol.entity.ShareMultiImage
import com.bridalix.arch.share.protocol.entity.ShareSingleImage
import com.bridalix.arch.utils.ClipboardUtils
import com.bridalix.arch.utils.ToastUtils
import java.io.File
import java.util.ArrayList

object ShareUtils {

    /**
     * The callback is told of success, with the value 4, only when isSuccess ends true; null input
     * or any share type other than the two handled leaves it false.
     */
    fun saveImages(context: Context, absShare: AbsShare?, isShowToast: Boolean, shareResultCallBack: ShareResultCallBack?) {
        var isSuccess = false
        when (absShare) {
            is ShareSingleImage -> {
                val tailor = absShare.shareWebPageUrl
                if (tailor != null) {
                    isSuccess = MxDownloadServiceRouter.getService().saveImage(context, tailor, false)
                }
            }
            is ShareMultiImage -> {
                val imageList = absShare.shareImageList
                var successCount = 0
                if (imageList != null && imageList.isNotEmpty()) {
                    imageList.forEach {
                        val result = MxDownloadServiceRouter.getService().saveImage(context, it, false)
                        if (result) {
                            successCount++
                        }
                    }
                }
                // The elvis operator binds tighter than ==, so successCount is compared with the
                // list size, or with 0 when the list is null. For example, 2 of 3 saved gives 2 !=
                // 3, which fails, while a null or empty list gives 0 == 0 and counts as success.
                isSuccess = successCount == absShare.shareImageList?.size ?: 0
            }
        }

        if (isSuccess) {
            if (isShowToast) {
                ToastUtils.getInstance().showToast("图片已保存到相册", ToastUtils.TYPE_SUCCESS, Toast.LENGTH_LONG)
            }
            shareResultCallBack?.onShareResult(true, 4)
        } else {
            if (isShowToast) {
                ToastUtils.getInstance().showToast("图片已保存失败", ToastUtils.TYPE_FAIL, Toast.LENGTH_LONG)
            }
        }
    }

    /**
     * The text is copied only when it is non-empty; WeChat's launcher screen is then started in a
     * new task. Success is reported right after startActivity, and any exception skips the
     * callback.
     */
    fun shareTextToWeChat(activity: Activity, shareText: String?, shareResultCallBack: ShareResultCallBack?) {
        try {
            if (!TextUtils.isEmpty(shareText)) {
                ClipboardUtils.Holder.instance.copyText(shareText)
            }
            val intent = Intent(Intent.ACTION_MAIN)
            val cmp = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.component = cmp
            activity.startActivity(intent)
            shareResultCallBack?.onShareResult(true, 1)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun shareMultiImages(context: Activity?, shareInfo: ShareMultiImage?, shareResultCallBack: ShareResultCallBack?, isSystemShare: Boolean) {
        if (context == null) {
            return
        }
        val imageList = shareInfo?.shareImageList
        if (shareInfo == null || imageList == null || imageList.isEmpty()) {
            ToastUtils.getInstance().showToast("图片不存在", ToastUtils.TYPE_WARNING, Toast.LENGTH_SHORT)
            return
        }
        val uriList = ArrayList<Uri>()
        // Missing files are dropped without notice, so there may be fewer URIs than paths. The
        // FileProvider authority is the app package name plus .fileprovider and has to match the
        // provider the app declares.
        for (imagePath in imageList) {
            val file = File(imagePath)
            if (file.exists()) {
                val uri = FileProvider.getUriForFile(
                        context,
                        context.applicationContext.packageName + ".fileprovider",
                        file
                )
                uriList.add(uri)
            }
        }

        if (uriList.size == 0) {
            ToastUtils.getInstance().showToast("图片不存在", ToastUtils.TYPE_WARNING, Toast.LENGTH_SHORT)
            return
        }
        //进行分享
        ClipboardUtils.Holder.instance.copyText(shareInfo.shareCopyPasteboard)
        val share_intent = Intent()
        share_intent.action = Intent.ACTION_SEND_MULTIPLE
        share_intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM,
                uriList)
        share_intent.putExtra("Kdescription", shareInfo.shareCopyPasteboard)
        share_intent.putExtra(Intent.EXTRA_SUBJECT, shareInfo.shareCopyPasteboard)
        share_intent.type = "image/*"

        //根据SystemShare 来区别使用系统分享还是微信
        if (isSystemShare) {
            //调用系统
            context.startActivityForResult(Intent.createChooser(share_intent, "分享到"), 1703)
            shareResultCallBack?.onShareResult(true, shareInfo.shareChannel)
        } else {
            try {
                var className = ""
                // Channels 1, 2 and 3 each point the intent at a different WeChat screen. If the
                // target activity cannot be found, startActivityForResult throws, and the catch
                // leaves the callback uncalled.
                when (shareInfo.shareChannel) {
                    1 -> className = "com.tencent.mm.ui.tools.ShareImgUI"
                    2 -> className = "com.tencent.mm.ui.tools.ShareToTimeLineUI"
                    3 -> className = "com.tencent.mm.ui.tools.AddFavoriteUI"
                }
                share_intent.component = ComponentName("com.tencent.mm", className)
                context.startActivityForResult(share_intent, 1703)
                shareResultCallBack?.onShareResult(true, shareInfo.shareChannel)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * The description is copied even when it is null or empty, but the toast shows only when it is
     * non-empty.
     */
    fun copyShareDescription(shareInfo: AbsShare?, isShowToast: Boolean) {
        ClipboardUtils.Holder.instance.copyText(shareInfo?.shareCopyPasteboard)
        if (isShowToast && !TextUtils.isEmpty(shareInfo?.shareCopyPasteboard)) {
            ToastUtils.getInstance().showToast("描述文字已复制,请长按黏贴", ToastUtils.DEFAULT_STYLE, Toast.LENGTH_SHORT)
        }
    }

    /**
     * 授权URI，使其他APP获得读取权限
     */
    fun getShareFileUri(context: Context, file: File?): String? {
        // Returns null for a null or missing file; otherwise the content URI is granted read
        // access for the WeChat package and returned as a string.
        if (file == null || !file.exists()) {
            return null
        }
        val uri = FileProvider.getUriForFile(
                context,
                context.applicationContext.packageName + ".fileprovider",
                file
        )
        context.grantUriPermission("com.tencent.mm", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        return uri.toString()
    }

}

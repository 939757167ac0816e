/*
 * Acts as the download callback for sharing a web link to WeChat: after the thumbnail image
 * downloads, it builds a webpage message and sends it through the IWXAPI given by the caller, to
 * the scene the link chooses. The loading dialog is dismissed on both completion and error, and
 * cancel and progress do nothing.
 */
package com.bridalix.arch.share.utils

import android.graphics.Bitmap
import android.text.TextUtils
import com.bridalix.arch.dialog.LoadingDialog
import com.bridalix.arch.download.protocol.MxDownloadCallback
import com.bridalix.arch.share.protocol.calback.ShareResultCallBack
import com.bridalix.arch.share.protocol.entity.ShareLink
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI

class ShareUrlCallback(private val dialog: LoadingDialog,
                       private val link: ShareLink,
                       private val wxApi: IWXAPI,
                       private val callBack: ShareResultCallBack?) : MxDownloadCallback {
    override fun onCancel() {

    }

    override fun onProgress(filePath: String, currentBytes: Int, totalBytes: Int) {

    }

    /**
     * Nothing is sent when filePath is empty.
     */
    override fun onDownloadComplete(filePath: String, currentBytes: Int, totalBytes: Int) {
        dialog.dismiss()
        if (!TextUtils.isEmpty(filePath)) {
            //生成缩略图
            val bitmap = BitmapUtils.decodeBitmapFile(filePath)
            val webPage = WXWebpageObject()
            webPage.webpageUrl = link.shareWebPageUrl
            val msg = WXMediaMessage(webPage)
            // The title is cut to its first 100 characters and the description to 800; for
            // example, a 120-character title keeps characters 0 to 99, and a null title stays
            // null.
            msg.title = if ((link.shareTitle?.length ?: 0) > 100) link.shareTitle?.substring(0, 100) else link.shareTitle
            msg.description = if ((link.shareContent?.length
                            ?: 0) > 800) link.shareContent?.substring(0, 800) else link.shareContent
            // The thumbnail is scaled to 150x150 and the full-size source is recycled unless scaling returned it.
            val thumb = bitmap?.let { Bitmap.createScaledBitmap(it, 150, 150, true) }
            if (thumb !== bitmap) bitmap?.recycle()
            msg.thumbData = if(thumb != null) BitmapUtils.bitmapToBytes(thumb, true) else null

            val req = SendMessageToWX.Req()
            req.transaction = System.currentTimeMillis().toString()
            req.message = msg
            req.scene = link.getShareTargetScene()
            wxApi.sendReq(req)
            // Success is reported with the link's own channel as soon as sendReq is called,
            // whatever that call returns.
            callBack?.onShareResult(true, link.shareChannel)
        }

    }

    override fun onError(filePath: String, e: Throwable) {
        dialog.dismiss()
    }
}

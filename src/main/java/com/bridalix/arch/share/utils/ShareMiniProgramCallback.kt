/*
 * Acts as the download callback for sharing a WeChat mini program: once the cover image has
 * downloaded, it builds a mini program message and sends it to a WeChat chat session. The loading
 * dialog is dismissed on both completion and error, and cancel and progress events are ignored. On
 * completion it picks the app id, creates and registers an IWXAPI, turns the downloaded image into
 * the thumbnail, sends the request, and then tells the callback the share succeeded.
 */
package com.bridalix.arch.share.utils

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.dialog.LoadingDialog
import com.bridalix.arch.download.protocol.MxDownloadCallback
import com.bridalix.arch.share.protocol.ShareRouter
import com.bridalix.arch.share.protocol.calback.ShareResultCallBack
import com.bridalix.arch.share.protocol.entity.ShareMiniProgram
import com.bridalix.arch.utils.StringUtils
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.File

/**
 * Description: 分享小程序
 */

class ShareMiniProgramCallback(private val dialog: LoadingDialog,
                               private val program: ShareMiniProgram,
                               private val context: Context,
                               private val callBack: ShareResultCallBack?) : MxDownloadCallback {

    override fun onCancel() {

    }

    override fun onProgress(filePath: String, currentBytes: Int, totalBytes: Int) {

    }

    /**
     * An empty filePath only dismisses the dialog, so nothing is shared and the callback is not
     * called.
     */
    override fun onDownloadComplete(filePath: String, currentBytes: Int, totalBytes: Int) {
        dialog.dismiss()
        if (!TextUtils.isEmpty(filePath)) {
            // The program's own app id is used when it is non-empty; otherwise the id comes from
            // the share service.
            val appId: String = if (!StringUtils.isEmpty(program.shareAppId)) {
                program.shareAppId!!
            } else {
                ShareRouter.getShareService().getWeChatAppId()!!
            }
            val api: IWXAPI = WXAPIFactory.createWXAPI(MXApp.context, appId, true)
            api.registerApp(appId)
            val bitmap: Bitmap?
            bitmap = BitmapUtils.decodeBitmapFile(filePath)
            val miniProgram = WXMiniProgramObject()
            miniProgram.withShareTicket = program.isShareWithShareTicket
            miniProgram.webpageUrl = program.shareWebPageUrl

            // Only a result of exactly true picks the release type; false or null falls back to
            // the preview type.
            miniProgram.miniprogramType = if (ShareRouter.getShareService().isRelease() == true) {
                0 // 正式版:0，测试版:1，体验版:2
            } else {
                WXMiniProgramObject.MINIPROGRAM_TYPE_PREVIEW
            }
            miniProgram.userName = program.shareUserName // 小程序原始id

            miniProgram.path = (context as Activity?)?.let { ShareUtils.getShareFileUri(it, File(program.sharePath)) }
            val msg = WXMediaMessage(miniProgram)
            msg.title = program.shareTitle // 小程序消息title
            msg.description = program.shareContent // 小程序消息desc
            // createScaledBitmap can return its input when that already has the target size, so
            // the source is recycled only when a new thumbnail was made; a failed decode leaves
            // thumbData null.
            val thumb: Bitmap? = bitmap?.let { Bitmap.createScaledBitmap(it, 300, 300, true) }
            if (thumb !== bitmap) bitmap?.recycle()
            msg.thumbData = if(thumb != null) BitmapUtils.bitmapToBytes(thumb, true) else null
            // 小程序消息封面图片
            val req = SendMessageToWX.Req()
            req.transaction = System.currentTimeMillis().toString()
            req.message = msg
            req.scene = SendMessageToWX.Req.WXSceneSession
            api.sendReq(req)
            callBack?.onShareResult(true, 1)
        }
    }

    override fun onError(filePath: String, e: Throwable) {
        dialog.dismiss()
    }

}

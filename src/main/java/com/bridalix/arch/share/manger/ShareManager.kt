/*
 * Sends one share, and is reached only through create. share() first replaces a SharePoster with a
 * ShareMultiImage of its view's image. It then routes the share: channel 4 saves images, and
 * channels 1 to 3 need WeChat installed and get their WeChat scene. After that it dispatches on
 * the share's type. Link, mini-program and remote single-image shares download a file through the
 * download service first and continue in the download callback. Several branches cast the context
 * to Activity.
 */
package com.bridalix.arch.share.manger

import com.bridalix.arch.share.ShareDialog
import android.app.Activity
import android.content.Context
import android.widget.Toast
import com.bridalix.arch.dialog.LoadingDialog
import com.bridalix.arch.download.protocol.MxDownloadCallback
import com.bridalix.arch.download.protocol.MxDownloadServiceRouter
import com.bridalix.arch.share.protocol.AbsShare
import com.bridalix.arch.share.protocol.ShareRouter
import com.bridalix.arch.share.protocol.calback.ShareResultCallBack
import com.bridalix.arch.share.protocol.entity.ShareLink
import com.bridalix.arch.share.protocol.entity.ShareMiniProgram
import com.bridalix.arch.share.protocol.entity.ShareMultiImage
import com.bridalix.arch.share.protocol.entity.SharePoster
import com.bridalix.arch.share.protocol.entity.ShareSingleImage
import com.bridalix.arch.share.protocol.entity.ShareText
import com.bridalix.arch.share.utils.AppInstallUtils
import com.bridalix.arch.share.utils.ShareMiniProgramCallback
import com.bridalix.arch.share.utils.ShareUrlCallback
import com.bridalix.arch.share.utils.ShareUtils
import com.bridalix.arch.utils.LoggerUtil
import com.bridalix.arch.utils.ToastUtils
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.velvovio.ui.interf.PosterView
import com.velvovio.ui.xd.view.ConferenceView
import com.velvovio.ui.xd.view.CouponView

/**
 * Sends one share to the channel it names: 1 WeChat friends, 2 moments, 3 favourites, 4 save to
 * the album, 5 the system share sheet.
 */
class ShareManager private constructor(
    private val context: Context,
    private val share: AbsShare,
    private val callback: ShareResultCallBack?
) {

    fun share() {
        // The channel is read from the original share. posterImage copies the same channel onto
        // the replacement.
        val channel = share.shareChannel
        // A poster goes as the image its view draws.
        val share = (share as? SharePoster)?.let { posterImage(it) } ?: share
        // Saving is checked before the WeChat test, so channel 4 works without WeChat. A poster is
        // saved as its converted image.
        if (channel == CHANNEL_SAVE) {
            ShareUtils.saveImages(context, share, true, callback)
            return
        }
        // The range is 1 to 3 inclusive. For example, channel 2 without WeChat shows the toast and
        // reports false for channel 2.
        if (channel in CHANNEL_WECHAT_FRIENDS..CHANNEL_WECHAT_FAVORITE && !AppInstallUtils.isWeChatInstalled()) {
            ToastUtils.getInstance().showToast("您未安装微信，请先安装微信", ToastUtils.TYPE_WARNING, Toast.LENGTH_SHORT)
            callback?.onShareResult(false, channel)
            return
        }
        // Channels 1, 2, 3 are WeChat's scenes 0 (chat), 1 (moments), 2 (favourites).
        if (channel in CHANNEL_WECHAT_FRIENDS..CHANNEL_WECHAT_FAVORITE) share.setShareTargetScene(channel - CHANNEL_WECHAT_FRIENDS)
        // Channel 5 reaches the image branches with true as the last argument of shareMultiImages;
        // channels 1 to 3 pass false.
        when (share) {
            is ShareText -> ShareUtils.shareTextToWeChat(context as Activity, share.shareCopyPasteboard, callback)
            is ShareMultiImage -> ShareUtils.shareMultiImages(context as? Activity, share, callback, channel == CHANNEL_MORE)
            is ShareSingleImage -> {
                // Posters put their image path in shareWebPageUrl (as saveImages reads it), picture
                // materials their image's address in shareContent: an address is downloaded first.
                val image = share.shareImageUrl?.ifEmpty { null } ?: share.shareWebPageUrl?.ifEmpty { null } ?: share.shareContent
                // A null image, or one not starting with "http", is shared directly as a local
                // path. A null path becomes an empty image list.
                if (image?.startsWith("http") != true) shareImage(share, image)
                else download(image, object : MxDownloadCallback {
                    // The downloaded file's path replaces the address.
                    override fun onDownloadComplete(filePath: String, currentBytes: Int, totalBytes: Int) = shareImage(share, filePath)
                })
            }
            is ShareLink -> download(share.shareLogoUrl, ShareUrlCallback(loadingDialog(), share, weChatApi(), callback))
            is ShareMiniProgram -> download(share.shareHdImageData,
                ShareMiniProgramCallback(loadingDialog(), share, context, callback))
            else -> {
                // Any other share type is logged and reported as failed for its channel.
                LoggerUtil.w(TAG, "share, not supported: ${share.javaClass.simpleName}")
                callback?.onShareResult(false, channel)
            }
        }
    }

    /**
     * Wraps the single image in a ShareMultiImage holding one path, or none when the path is null.
     * It carries over the channel and copy text, so single images follow the multi-image path.
     */
    private fun shareImage(share: ShareSingleImage, path: String?) = ShareUtils.shareMultiImages(context as? Activity, ShareMultiImage().also {
        it.shareImageList = listOfNotNull(path)
        it.shareChannel = share.shareChannel
        it.shareCopyPasteboard = share.shareCopyPasteboard
    }, callback, share.shareChannel == CHANNEL_MORE)

    /**
     * A view of any other type gives an empty image list. Only the channel is copied here, not
     * shareCopyPasteboard.
     */
    private fun posterImage(poster: SharePoster) = ShareMultiImage().also {
        // Coupon and meeting posters save their image by getImagePath, the others are PosterViews.
        it.shareImageList = listOfNotNull(when (val view = poster.posterView) {
            is PosterView -> view.imagePath
            is CouponView -> view.getImagePath()
            is ConferenceView -> view.getImagePath()
            else -> null
        })
        it.shareChannel = poster.shareChannel
    }

    /**
     * The dialog is shown at once, and the callback it is handed is left to dismiss it.
     */
    private fun loadingDialog() = LoadingDialog(context).also { it.show() }

    /**
     * Each call creates and registers a new WeChat API with the app id from the share service.
     */
    private fun weChatApi() = ShareRouter.getShareService().getWeChatAppId().let { appId ->
        WXAPIFactory.createWXAPI(context, appId, true).also { it.registerApp(appId) }
    }

    /** The sender gets the cover once the download service has it. */
    private fun download(cover: String?, sender: MxDownloadCallback) {
        // A null cover is passed as "". The hard Activity cast throws ClassCastException for any
        // other context.
        MxDownloadServiceRouter.getService().downloadFile(context as Activity, cover ?: "", false, false, sender)
    }

    /**
     * Shows the share sheet for this share; the channel picked there is shared as by [share].
     */
    fun showShareDialog() {
        // The dialog receives the same share and callback as this manager.
        ShareDialog(context, share, callback).show()
    }

    companion object {
        private const val TAG = "ShareManager"
        /**
         * Channels 1 to 3 form one range, and channel 2 (moments) lies inside it without a
         * constant of its own.
         */
        private const val CHANNEL_WECHAT_FRIENDS = 1
        private const val CHANNEL_WECHAT_FAVORITE = 3
        private const val CHANNEL_SAVE = 4
        private const val CHANNEL_MORE = 5

        @JvmStatic
        fun create(context: Context, share: AbsShare, callback: ShareResultCallBack?): ShareManager {
            return ShareManager(context, share, callback)
        }
    }
}

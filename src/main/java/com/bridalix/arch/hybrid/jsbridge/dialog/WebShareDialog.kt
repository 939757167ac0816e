/*
 * Builds a bottom-sheet share dialog from a JsShareDialog description: showDialog adds one
 * clickable column per platform, and each click either saves the page's base64 image or builds a
 * ShareRequestVO for a session or timeline share. Sharing goes through an IShareProtocol found by
 * the router under "LIB_SHARE", and this dialog passes itself as the share listener. shareDialog
 * is only assigned in showDialog, so showDialog must run before any item click or a direct
 * shareToPlatform call. Failures are HybridException codes: 101 for a bad image, 103 for an
 * unsupported type and 104 for a failed save.
 */
package com.bridalix.arch.hybrid.jsbridge.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.IntDef
import com.prirofen.protocol.share.IPlatformShareListener
import com.prirofen.protocol.share.IShareProtocol
import com.prirofen.protocol.share.ShareRequestVO
import com.github.galnobex.router_service.RouterManager
import com.bridalix.arch.utils.DisplayUtils
import com.bridalix.arch.hybrid.jsbridge.R
import com.bridalix.arch.hybrid.jsbridge.model.JsShareDialog
import com.bridalix.arch.hybrid.jsbridge.model.JsSharePlatform
import com.bridalix.arch.hybrid.jsbridge.utils.Base64Util
import com.bridalix.arch.hybrid.protocol.exctpion.HybridException
import com.bridalix.arch.imageloader.protocol.MXImageLoader
import com.bridalix.arch.utils.LoggerUtil
import com.bridalix.arch.utils.ToastUtils
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * The style and layout are fixed in the constructor, so each instance is already set up when it is
 * created and only needs showDialog to fill and show it.
 */
class WebShareDialog(
        context: Context
) : Dialog(context, R.style.akc_hybrid_share_dialog), IPlatformShareListener {
    /**
     * Source-only IntDef for shareImage's type argument. Its values are 1, 2 and 3, the same
     * numbers as PlatformType, but the two sets are checked separately.
     */
    @IntDef(SHARE_TO_WE_CHAT, SHARE_TO_WE_CHAT_TIMELINE, SAVE_TO_LOCAL)
    @Retention(AnnotationRetention.SOURCE)
    annotation class ShareType

    /**
     * Source-only IntDef for JsSharePlatform.platform. The values match ShareType, which is why
     * the download platform (3) can be passed on as SAVE_TO_LOCAL (3).
     */
    @IntDef(PLATFORM_TYPE_WX_SESSION, PLATFORM_TYPE_WX_TIMELINE, PLATFORM_TYPE_DOWNLOAD)
    @Retention(AnnotationRetention.SOURCE)
    annotation class PlatformType

    /**
     * Holds the page's share content. It is read by shareToPlatform and the click listeners, so
     * reading it before showDialog throws UninitializedPropertyAccessException.
     */
    lateinit var shareDialog: JsShareDialog
    /**
     * Stays null when the router has no "LIB_SHARE" service or that service is not an
     * IShareProtocol.
     */
    var shareProtocol: IShareProtocol? = null
    lateinit var platformLayout: LinearLayout
    lateinit var titleView: TextView
    /**
     * Set by the caller; onFailure receives the HybridException raised when an item is clicked.
     */
    var callback: Callback? = null

    init {
        // The layout must be inflated before the findViewById calls below, or they fail to find
        // the views.
        setContentView(R.layout.akc_hybrid_share_dialog)
        platformLayout = findViewById(R.id.llPlatform)
        titleView = findViewById(R.id.tvTitle)
        findViewById<View>(R.id.share_cancel_txt).setOnClickListener { dismiss() }
        // Anchors the window to the bottom edge at full screen width and with height fitted to the
        // content, so it slides in as a sheet.
        window?.also { window ->
            window.setGravity(Gravity.BOTTOM)
            window.setWindowAnimations(R.style.akc_hybrid_dialogWindowAnim)
            window.setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        }
        setCanceledOnTouchOutside(true)
        // The safe cast turns an unexpected service type into null instead of a
        // ClassCastException; init only runs when the cast succeeds.
        shareProtocol = RouterManager.getInstance().protocolManager.getRouterService(
                "LIB_SHARE"
        ) as? IShareProtocol
        shareProtocol?.init(context)
    }

    /**
     * Decodes the base64 image into a file under Base64Util.hybridDir, then sends it to a chat, to
     * the timeline, or only to the photo album, depending on type.
     */
    @Throws(HybridException::class)
    fun shareImage(activity: Activity, @ShareType type: Int, shareText: String?, imageBase64: String?) {
        // A null or undecodable imageBase64 stops here with code 101, before any platform call.
        val imgFile = Base64Util.decodeToFile(imageBase64, Base64Util.hybridDir)
                ?: throw HybridException(101, "无效的图片！")

        when (type) {
            SHARE_TO_WE_CHAT -> {
                //分享至微信
                shareProtocol!!.shareImagesToSession(activity, shareText, listOf(imgFile.absolutePath), 1001, this)
            }
            // The timeline path first copies the file to DCIM and registers it in the album. It
            // then shares the DCIM copy, not the temporary file, and either failure throws 104.
            SHARE_TO_WE_CHAT_TIMELINE -> {
                //分享至朋友圈
                val dcimImgFile = Base64Util.copyFileToDCIM(imgFile)
                        ?: throw HybridException(104, "分享到朋友圈失败！")
                val result = Base64Util.saveToPhotoAlbum(activity, dcimImgFile)
                if (!result) {
                    throw HybridException(104, "分享到朋友圈失败！")
                }
                ToastUtils.getInstance().showToast("素材已保存到相册，请选择发送！", ToastUtils.DEFAULT_STYLE, Toast.LENGTH_SHORT)
                shareProtocol!!.shareImagesToTimeline(activity, shareText, listOf(dcimImgFile.absolutePath), 1001, this)
            }
            // The save is counted as a success only when both the DCIM copy and the album save
            // succeed. A null copy gives result == null, which takes the 104 branch.
            SAVE_TO_LOCAL -> {
                //保存到本地
                val dcimImgFile = Base64Util.copyFileToDCIM(imgFile)
                val result = dcimImgFile?.let {
                    Base64Util.saveToPhotoAlbum(activity, it)
                }
                if (result == true) {
                    ToastUtils.getInstance().showToast("保存成功！", ToastUtils.DEFAULT_STYLE, Toast.LENGTH_SHORT)
                } else {
                    throw HybridException(104, "图片保存到相册失败！")
                }

            }
            else -> {
                throw HybridException(103, "抱歉，暂不支持此平台分享！")
            }
        }

    }

    /**
     * Copies each non-empty field of shareDialog (title, url, desc, imageUrl) into the request.
     * Then it dispatches by platform. With no protocol it only logs and returns, so nothing
     * reaches the callback.
     */
    @Throws(HybridException::class)
    fun shareToPlatform(activity: Activity, platform: JsSharePlatform) {
        if (shareProtocol == null) {
            LoggerUtil.instance.log(TAG, "platform \"" + platform.platform + "\" not support!")
            return
        }
        // An empty appId leaves the protocol's existing app id unchanged.
        if (!TextUtils.isEmpty(shareDialog.appId)) {
            shareProtocol?.setAppId(context, shareDialog.appId, -1)
        }
        // initRequest is only called inside a branch whose field is non-empty, so when all four
        // fields are empty it is never called before the builder is handed to the protocol.
        val requestBuilder = ShareRequestVO.Builder()
        if (!TextUtils.isEmpty(shareDialog.shareTitle)) {
            val shareTitle = shareDialog.shareTitle
            requestBuilder.initRequest()
            if (!TextUtils.isEmpty(shareTitle)) {
                requestBuilder.request.title = shareTitle
            }
        }
        if (!TextUtils.isEmpty(shareDialog.shareUrl)) {
            val shareUrl = shareDialog.shareUrl
            requestBuilder.initRequest()
            if (!TextUtils.isEmpty(shareUrl)) {
                requestBuilder.request.url = shareUrl
            }
        }
        if (!TextUtils.isEmpty(shareDialog.shareDesc)) {
            val shareDesc = shareDialog.shareDesc
            requestBuilder.initRequest()
            if (!TextUtils.isEmpty(shareDesc)) {
                requestBuilder.request.desc = shareDesc
            }
        }
        if (!TextUtils.isEmpty(shareDialog.shareImageUrl)) {
            val shareImageUrl = shareDialog.shareImageUrl
            requestBuilder.initRequest()
            if (!TextUtils.isEmpty(shareImageUrl)) {
                requestBuilder.request.imageUrl = shareImageUrl
            }
        }
        // Only session and timeline are handled here (the dialog's download item goes to
        // shareImage instead). PLATFORM_TYPE_DOWNLOAD falls to the else branch and throws 103.
        when (platform.platform) {
            PLATFORM_TYPE_WX_SESSION -> {
                //分享至微信
                shareProtocol?.shareToSession(activity, requestBuilder, this)
            }
            PLATFORM_TYPE_WX_TIMELINE -> {
                //分享至微信朋友圈
                shareProtocol?.shareToTimeline(activity, requestBuilder, this)
            }
            else -> {
                throw HybridException(103, "platform \"${platform.platform}\" not support!")
            }
        }
    }

    /**
     * Stores jsDialog, fills platformLayout with one item per platform in list order, and shows
     * the dialog.
     */
    fun showDialog(activity: Activity, jsDialog: JsShareDialog) {
        shareDialog = jsDialog

        // An empty title keeps the title text from the layout.
        if (!TextUtils.isEmpty(jsDialog.title)) {
            titleView.text = jsDialog.title
        }
        // Items are appended without clearing platformLayout, so each call on the same instance
        // adds another full set of items.
        jsDialog.platforms.forEach { jsSharePlatform ->
            val itemContext = context
            val itemLayout = LinearLayout(itemContext)
            // Width 0 with weight 1 splits the row evenly. For example, with three platforms each
            // item gets one third of the width.
            val itemParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT)
            itemParams.weight = 1f
            itemLayout.layoutParams = itemParams
            itemLayout.orientation = LinearLayout.VERTICAL

            val ivIcon = ImageView(itemContext)
            ivIcon.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // A remote icon URL takes priority. The built-in drawables are only used when icon is
            // empty, and they are chosen by platform number.
            if (!TextUtils.isEmpty(jsSharePlatform.icon)) {
                MXImageLoader.getInstance().with(itemContext)
                        .load(jsSharePlatform.icon)
                        .into(ivIcon)
            } else {
                when (jsSharePlatform.platform) {
                    PLATFORM_TYPE_WX_SESSION -> {
                        ivIcon.setImageResource(R.drawable.akc_hybrid_share_wx_session)
                    }
                    PLATFORM_TYPE_WX_TIMELINE -> {
                        ivIcon.setImageResource(R.drawable.akc_hybrid_share_wx_timeline)
                    }
                    PLATFORM_TYPE_DOWNLOAD -> {
                        ivIcon.setImageResource(R.drawable.akc_hybrid_share_down)
                    }
                    else -> {
                        ivIcon.setImageResource(-1)
                    }
                }

            }
            // The 10dp padding is converted to pixels for the current screen density.
            val iconPadding = DisplayUtils.dp2px(itemContext, 10f)
            ivIcon.setPadding(iconPadding, iconPadding, iconPadding, iconPadding)

            val tvText = TextView(itemContext)
            val textParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            textParams.topMargin = DisplayUtils.dp2px(itemContext, 6f)
            tvText.layoutParams = textParams
            tvText.gravity = Gravity.CENTER
            tvText.setTextColor(Color.BLACK)
            tvText.textSize = 12f
            // A platform title overrides the built-in label. An unknown platform with no title
            // gets -1, so its text stays empty.
            if (!TextUtils.isEmpty(jsSharePlatform.title)) {
                tvText.text = jsSharePlatform.title
            } else {
                val textRes = when (jsSharePlatform.platform) {
                    PLATFORM_TYPE_WX_SESSION -> {
                        R.string.akc_hybrid_txt_shareToWechatFriend
                    }
                    PLATFORM_TYPE_WX_TIMELINE -> {
                        R.string.akc_hybrid_txt_shareToWechat
                    }
                    PLATFORM_TYPE_DOWNLOAD -> {
                        R.string.akc_hybrid_txt_saveToLocal
                    }
                    else -> {
                        -1
                    }
                }
                if (textRes != -1) tvText.setText(
                        textRes
                )
            }

            itemLayout.addView(ivIcon)
            itemLayout.addView(tvText)
            // The download item saves the page's image data through shareImage; the others share
            // through the platform. A HybridException is passed to callback.onFailure. The dialog
            // is dismissed either way, and other exceptions propagate.
            itemLayout.setOnClickListener {
                try {
                    if (jsSharePlatform.platform == PLATFORM_TYPE_DOWNLOAD) {
                        // The download item passes shareDesc as the share text and shareImageData
                        // as the base64 image. The share* URL fields are not used here.
                        shareImage(activity, SAVE_TO_LOCAL, shareDialog.shareDesc, shareDialog.shareImageData)
                    } else {
                        shareToPlatform(activity, jsSharePlatform)
                    }
                } catch (e: HybridException) {
                    callback?.onFailure(e)
                }
                dismiss()
            }
            platformLayout.addView(itemLayout)

        }

        // Shown only after all items have been added.
        super.show()
    }

    companion object {
        private const val TAG = "WebShareDialog"

        /**
         * Platform numbers read from JsSharePlatform.platform.
         */
        const val PLATFORM_TYPE_WX_SESSION = 1
        const val PLATFORM_TYPE_WX_TIMELINE = 2
        const val PLATFORM_TYPE_DOWNLOAD = 3
        /**
         * shareImage type values; they correspond one-to-one with the platform numbers above.
         */
        const val SHARE_TO_WE_CHAT = 1
        const val SHARE_TO_WE_CHAT_TIMELINE = 2
        const val SAVE_TO_LOCAL = 3

    }

    /**
     * Implemented by the page bridge to hear about share outcomes.
     */
    interface Callback {
        fun onResult(result: Int)
        fun onFailure(exception: HybridException)
    }

}

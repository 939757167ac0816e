package com.bridalix.arch.share.protocol

import android.app.Activity
import android.content.Context
import cn.altavik.android.rudolph.IRouteService
import com.bridalix.arch.share.protocol.calback.ShareResultCallBack

/**
 * Route service for sharing. Callbacks are nullable, so callers may ignore results.
 */
interface IShareService : IRouteService {
    /**
     * 根据位置获取渠道名称
     */
    fun getChannelName(position: Int): String

    /**
     * 获取分享标题
     */
    fun getShareTitle(): String?

    /**
     * 设置分享图片URL
     */
    fun setShareImageUrl(shareImageUrl: String?)

    /**
     * 设置分享路径
     */
    fun setShareWebPageUrl(shareWebPageUrl: String?)

    /**
     * 设置是否带 shareTicket 分享
     */
    fun setShareWithShareTicket(shareWithShareTicket: Boolean?)

    /**
     * 获取是否带 shareTicket 分享
     */
    fun isShareWithShareTicket(): Boolean?

    fun startShare(context: Context, absShare: AbsShare, shareResultCallBack: ShareResultCallBack?)
    fun dismissShareDialog()
    /**
     * Shares plain text. It takes an Activity, while startShare accepts any Context.
     */
    fun shareText(
        activity: Activity,
        shareText: String?,
        shareResultCallBack: ShareResultCallBack?
    )

    /**
     * The app's share settings (its WeChat app id under "wxAppId"), set once at startup.
     */
    fun setShareConfig(config: Map<String, String>?)

    fun setDebugMode(debug: Boolean)

    /**
     * Not in debug mode: mini programs are shared as their release version.
     */
    fun isRelease(): Boolean?

    fun setAppName(appName: String?)

    /**
     * The WeChat app id of the share settings.
     */
    fun getWeChatAppId(): String?
}

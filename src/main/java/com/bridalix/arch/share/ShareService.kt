/*
 * A routed share service that sends text shares to ShareUtils and all other shares to a
 * ShareManager built for each call. It keeps plain in-memory settings: the page url, the
 * share-ticket flag, the config map, the debug flag and the app name. getChannelName maps the same
 * ids 1 to 5 that ShareDialog assigns to their labels. dismissShareDialog touches no dialog; it
 * starts a background deletion of a cache folder under external storage.
 */
package com.bridalix.arch.share

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Environment

import app.filecleanup.DirectoryDeleteTask

import cn.altavik.android.rudolph.annotations.Export
import cn.altavik.android.rudolph.annotations.Route

import com.bridalix.arch.share.manger.ShareManager
import com.bridalix.arch.share.protocol.AbsShare
import com.bridalix.arch.share.protocol.IShareService
import com.bridalix.arch.share.protocol.calback.ShareResultCallBack
import com.bridalix.arch.share.protocol.calback.ShareResultListener
import com.bridalix.arch.share.utils.ShareUtils

import java.io.File

@Route("/service/share")
@Export
class ShareService : IShareService {
    /**
     * Written by setShareWebPageUrl and returned by getShareTitle, so the title is the last url
     * given. It stays empty until one is set.
     */
    private var shareText: String? = ""
    private var enabled: Boolean? = false
    private var shareConfig: Map<String, String>? = null
    private var debugMode = false
    private var appName: String? = null
    override fun shareText(activity: Activity, shareText: String?, shareResultCallBack: ShareResultCallBack?) {
        ShareUtils.shareTextToWeChat(activity, shareText, shareResultCallBack)
    }

    override fun startShare(context: Context, absShare: AbsShare, shareResultCallBack: ShareResultCallBack?) {
        // A new ShareManager is created for each call, and this service keeps no reference to it.
        ShareManager.create(context, absShare, shareResultCallBack).share()
    }

    override fun init(bundle: Bundle?) {
    }

    override fun getShareTitle(): String? {
        return shareText
    }

    override fun setShareImageUrl(url: String?) {
    }

    /**
     * Any id outside 1 to 5 yields an empty string.
     */
    override fun getChannelName(position: Int): String {
        return when (position) {
            1 -> "微信好友/群"
            2 -> "微信朋友圈"
            3 -> "微信收藏"
            4 -> "保存图片"
            5 -> "更多"
            else -> ""
        }
    }

    override fun setShareWebPageUrl(url: String?) {
        this.shareText = url
    }


    override fun setShareWithShareTicket(enabled: Boolean?) {
        this.enabled = enabled
    }

    override fun isShareWithShareTicket(): Boolean? {
        return enabled
    }

    /**
     * Stores the share config. getWeChatAppId reads its wxAppId entry.
     */
    override fun setShareConfig(config: Map<String, String>?) {
        shareConfig = config
    }

    override fun setDebugMode(debug: Boolean) {
        debugMode = debug
    }

    /**
     * Returns true until setDebugMode(true) is called, because debugMode starts false.
     */
    override fun isRelease(): Boolean? {
        return !debugMode
    }

    override fun setAppName(appName: String?) {
        this.appName = appName
    }

    /**
     * Null when no config has been set or when the map has no wxAppId key.
     */
    override fun getWeChatAppId(): String? {
        return shareConfig?.get("wxAppId")
    }

    override fun dismissShareDialog() {
        try {
            // 在后台线程中删除外部存储下的 cache 目录
            val path = Environment.getExternalStorageDirectory().toString() + "/cache/"
            val file = File(path)
            // The deletion runs on a new thread, so this call returns at once. The catch only
            // covers exceptions raised while building the path or starting the thread.
            Thread(DirectoryDeleteTask(file)).start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * Listeners told of every share's outcome, through ShareResultHelper.
         */
        @JvmField
        val shareResultListener = mutableListOf<ShareResultListener>()
    }
}

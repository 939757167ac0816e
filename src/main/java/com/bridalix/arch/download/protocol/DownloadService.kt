package com.bridalix.arch.download.protocol

import android.app.Activity
import android.content.Context

import cn.altavik.android.rudolph.IRouteService

/**
 * Download contract that callers reach through the router.
 */
interface DownloadService: IRouteService {

    /**
     * callback may be null when the caller needs no result. isShowDialog only controls whether
     * progress is shown.
     */
    fun downloadFile(activity: Activity, url: String,isShowDialog:Boolean, isInsertAlbums:Boolean, callback: MxDownloadCallback?)

    fun downloadFiles(activity: Activity, list: MutableList<String>, isShowDialog:Boolean, isInsertAlbums:Boolean, callback: MxDownloadCallback?)

    fun saveImage(context: Context, path: String, isShowToast: Boolean): Boolean

    /**
     * Copies a downloaded file into the album and reports whether it went in.
     */
    fun insertToAlbums(activity: Activity, path: String, isShowToast: Boolean, callback: MxInsertAlbumsCallback?)

    /**
     * Stops every running download.
     */
    fun cancelAll()

    fun setFolderName(folderName: String?)

    fun getFolderName():String?
}

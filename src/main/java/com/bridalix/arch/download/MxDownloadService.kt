/*
 * Downloads one URL or a list of URLs into the directory that MxDownloadManager provides, naming
 * each file by the MD5 of its URL, and can copy saved files into the gallery. A single download is
 * one FileDownloader task driven by SingleDownloadListener. A batch builds one task per URL and
 * runs them in order through a FileDownloadQueueSet, whose listener shares counters and the
 * collected path list with the progress dialog. init must run before either, because it sets up
 * FileDownloader for the app context.
 */
package com.bridalix.arch.download

import android.app.Activity
import android.content.Context
import android.os.Bundle

import cn.altavik.android.rudolph.annotations.Export
import cn.altavik.android.rudolph.annotations.Route

import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadQueueSet
import com.liulishuo.filedownloader.FileDownloader
import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.download.protocol.DownloadService
import com.bridalix.arch.download.protocol.MxDownloadCallback
import com.bridalix.arch.download.protocol.MxInsertAlbumsCallback
import com.bridalix.arch.utils.MD5Utils

import java.io.File

import kotlin.jvm.internal.Ref

@Route("/download")
@Export
class MxDownloadService : DownloadService{
    /**
     * Only the getter and setter read or write this; the download paths built below do not use it.
     */
    private var folderName: String? = "xcompose"

    override fun downloadFile(activity: Activity, url: String, isShowDialog: Boolean, isInsertAlbums: Boolean, callback: MxDownloadCallback?) {
        val downloadManager = MxDownloadManager()
        var destPath = downloadManager.downloadDir
        val downLoadFolder = File(destPath)

        if (!downLoadFolder.exists()) {
            downLoadFolder.mkdirs()
        }

        // The name is the MD5 of the URL plus an extension chosen by MediaFileUtils, so an image
        // URL becomes downloadDir + md5(url) + ".jpg" and a URL that is neither image nor video
        // gets no extension; the same URL always maps to the same path.
        if (MediaFileUtils.isImageFile(url)) {
            destPath = StringBuilder().append(destPath)
                .append(MD5Utils.md5(url)).append(".jpg")
                .toString()
        } else if (MediaFileUtils.isVideoFile(url)) {
            destPath = StringBuilder().append(destPath)
                .append(MD5Utils.md5(url)).append(".mp4")
                .toString()
        } else {
            destPath = destPath + MD5Utils.md5(url)
        }

        // The dialog is built even when it will not be shown, because the listener is handed it
        // along with isShowDialog either way.
        val dialog = MxMulProgressDialog(activity, "正在保存视频", false, SingleDownloadDialogCallback())

        if (isShowDialog) {
            dialog.show()
        }

        // Everything after start is driven by the listener's events, which is why it is given the
        // callback, dialog, insert flag, manager and activity.
        FileDownloader.getImpl().create(url)
            .setPath(destPath)
            .setListener(SingleDownloadListener(callback, isShowDialog, dialog, isInsertAlbums, downloadManager, activity))
            .start()
    }

    override fun downloadFiles(activity: Activity, list: MutableList<String>, isShowDialog: Boolean, isInsertAlbums: Boolean, callback: MxDownloadCallback?) {
        val downloadManager = MxDownloadManager()
        // An empty list returns without creating a dialog or calling the callback.
        if (list.isNotEmpty()) {
            val destFilePath = downloadManager.downloadDir
            val downLoadFolder = File(destFilePath)
            if (!downLoadFolder.exists()) {
                downLoadFolder.mkdirs()
            }
            //创建下载文件列表
            val tasks = mutableListOf<BaseDownloadTask>()
            var destPath = destFilePath
            list.forEachIndexed({ index: Int, it: String ->
                if (MediaFileUtils.isImageFile(it)) {
                    destPath =
                        StringBuilder().append(destFilePath)
                            .append(MD5Utils.md5(it))
                            .append(".jpg")
                            .toString()
                } else if (MediaFileUtils.isVideoFile(it)) {
                    destPath =
                        StringBuilder().append(destFilePath)
                            .append(MD5Utils.md5(it))
                            .append(".mp4")
                            .toString()
                } else {
                    destPath = destFilePath + MD5Utils.md5(it)
                }

                // Tags are 1-based positions, so the first URL's task carries tag 1 and the fifth
                // carries 5.
                val task = FileDownloader.getImpl().create(it).setTag(index + 1).setPath(destPath)
                tasks.add(task)
            })


            if (tasks.isNotEmpty()) {
                // shared with the dialog and queue callbacks, which update them while downloading
                val currentCount = Ref.IntRef()
                val totalCount = Ref.IntRef()
                val filePaths = Ref.ObjectRef<ArrayList<String>>()
                filePaths.element = ArrayList()
                // The dialog callback receives the same currentCount box as the queue listener, so
                // both see one shared count.
                val dialog = MxMulProgressDialog(activity, "正在保存图片", true, MultipleDownloadDialogCallback(currentCount))

                if (isShowDialog) {
                    dialog.show()
                }

                val queueTarget = MultipleDownloadListener(callback, currentCount, filePaths, isShowDialog, dialog, tasks, totalCount, isInsertAlbums, downloadManager, activity)
                val queueSet = FileDownloadQueueSet(queueTarget)
                // This only configures the set; nothing runs until start(), after which tasks run
                // one after another in list order.
                queueSet.downloadSequentially(tasks)
                queueSet.start()
            }
        }
    }

    override fun saveImage(context: Context, path: String, isShowToast: Boolean): Boolean {
        return ImageUtils.saveImageToGallery(context, path, isShowToast)
    }

    override fun insertToAlbums(activity: Activity, path: String, isShowToast: Boolean, callback: MxInsertAlbumsCallback?) {
        // Videos are copied through MxDownloadManager and every other path is saved as an image;
        // the callback, if given, receives that result.
        val inserted = if (MediaFileUtils.isVideoFile(path)) {
            MxDownloadManager().copyVideoToGallery(activity, path)
        } else {
            ImageUtils.saveImageToGallery(activity, path, isShowToast)
        }
        callback?.onInsertResult(inserted)
    }

    override fun cancelAll() {
        // Running tasks are paused first, then the stored data for all tasks is cleared.
        FileDownloader.getImpl().pauseAll()
        FileDownloader.getImpl().clearAllTaskData()
    }

    override fun setFolderName(folderName: String?) {
        this.folderName = folderName
    }

    override fun init(bundle: Bundle?) {
        // The bundle is ignored; setup uses the application context from MXApp.
        FileDownloader.setupOnApplicationOnCreate(MXApp.getContext())
    }

    override fun getFolderName(): String? {
        return folderName
    }
}

/*
 * Static helpers for download storage: they build the error placeholder info, form save paths,
 * check free space, and persist an info through MediaInfoStore. Every directory comes from
 * getSaveDir2, which reads it from the AliyunDownloadManager instance for the given context.
 */
package com.aliyun.vodplayer.download;

import android.content.Context;

import com.alivc.player.VcPlayerLog;
import com.aliyun.vodplayer.downloader.AliyunDownloadManager;
import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;
import com.aliyun.vodplayer.utils.StorageUtil;

/**
 * 处理下载MediaInfo相关的内容
 */

public class DownloadStorage {

    private static final String TAG = "c";

    /**
     * Placeholder for a vid that could not be handled: Error status, zero progress and no save
     * path.
     */
    public static AliyunDownloadMediaInfo newErrorMediaInfo(String vid) {
        AliyunDownloadMediaInfo errorMedia = new AliyunDownloadMediaInfo();
        errorMedia.setStatus(AliyunDownloadMediaInfo.Status.Error);
        errorMedia.setProgress(0);
        errorMedia.setSavePath(null);
        errorMedia.setVid(vid);
        VcPlayerLog.d(TAG,"newErrorDownloadMediaInfoByVid .." + "title = " + errorMedia.getTitle());
        return errorMedia;
    }
    // 文件名 ：vid_quality_format
    public static String getSavePath(AliyunDownloadMediaInfo mediaInfo, Context context){
        StringBuilder itemPath = new StringBuilder();
        itemPath.append(getSaveDir2(context)).append("/").append(mediaInfo.getVid()).
                append("_").append(mediaInfo.getQuality()).
                append("_").append(mediaInfo.getFormat()).append(".mp4");

        return itemPath.toString();
    }


    public static boolean isStorageLow(Context context) {
        String dir = getSaveDir2(context);//获取文件存储路径
        long availSize = 0l; //记录可用空间
        if (StorageUtil.isExternalMemoryPath(dir)) {//判断文件存储路径是外存还是内存
            availSize = StorageUtil.getAvailableExternalMemorySize();//获取可用外存空间
        } else {
            availSize = StorageUtil.getAvailableInternalMemorySize(); //获取可用内存空间
        }
        // A size of zero or less counts as unknown and never reports low storage.
        if (availSize > 0l && availSize < StorageUtil.MIN_STORAGE_SIZE) {
            return true;
        }
        return false;
    }

    /**
     * 剩余空间不足以完成该任务时返回true；无法获取可用空间时返回false
     */
    public static boolean isStorageInsufficient(Context context, DownloadMediaTask task) {
        String dir = getSaveDir2(context);
        long availSize = 0l;

        //首先判断文件存储路径是外存还是内存
        if (StorageUtil.isExternalMemoryPath(dir)) {
            availSize = StorageUtil.getAvailableExternalMemorySize();
        } else {
            availSize = StorageUtil.getAvailableInternalMemorySize();
        }
        if (availSize <= 0l) {
            return false;
        }
        // Subtracts the share of the task still to download. Size 2048000 at 25% progress leaves
        // 75, so 2048000*75/100/1024 = 1500 is removed; the long cast keeps the multiplication
        // from overflowing int.
        int porg = 100 - task.getProgress();
        availSize -= (long) task.getSize() * porg / 100 / 1024 ;
        if (availSize <= StorageUtil.MINIST_STORAGE_SIZE) {
            return true;
        }
            return false;
    }


    // 获取存储路径
    public static String getSaveDir2(Context context){
        return AliyunDownloadManager.getInstance(context).getSaveDir();
    }


    /**
     * 保存Info
     * @param infoToAdd
     */
    public static void saveMediaInfo(AliyunDownloadMediaInfo infoToAdd, Context context) {
        // A new store rooted at the current save directory is created for each save.
        MediaInfoStore storage = new MediaInfoStore(getSaveDir2(context));
        storage.save(infoToAdd);
    }
}

/*
 * Resolves a play auth into one downloadable source. start parses the auth, fetchPlayInfo runs an
 * asynchronous BaseFlow that fills mediaInfo and sourceStore, and notifyNoMatch then picks the
 * entry matching the auth's format, encryption flag and quality. A match yields a DownloadSource
 * with url, decryption key and circle count, and also creates and saves a new
 * AliyunDownloadMediaInfo in Prepare state. setCallback must come before start, because
 * notifyNoMatch calls the listener without a null check.
 */
package com.aliyun.vodplayer.download;

import android.content.Context;

import com.alivc.player.AliyunErrorCode;
import com.alivc.player.TBMPlayer;
import com.aliyun.vodplayer.core.PlayerSource;
import com.aliyun.vodplayer.core.download.model.DownloadSource;
import com.aliyun.vodplayer.core.request.BaseFlow;
import com.aliyun.vodplayer.playauth.AuthPlayInfo;
import com.aliyun.vodplayer.core.request.playinfo.model.PlayInfo;
import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;
import com.aliyun.vodplayer.media.AliyunMediaInfo;
import com.aliyun.vodplayer.media.AliyunPlayAuth;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 解析选择的视频对应的播放源，选择可下载的源
 * 解析出的源会被进行下载处理
 */

public class MediaSourceResolver {

    // 输入
    private WeakReference<Context> contextRef;
    private AliyunPlayAuth playAuth;    // playAuth中包含需要查找的参数信息
    private PlayerSource.DownloadEncryption encryption;
    private PlayerSource sourceStore;
    // 回调
    private SourceResolverListener callback;
    private AliyunMediaInfo mediaInfo;

    public MediaSourceResolver(Context context, AliyunPlayAuth playAuth,PlayerSource.DownloadEncryption encryption) {
        // Only the application context is kept, and only weakly.
        this.contextRef = new WeakReference<>(context.getApplicationContext());
        this.playAuth = playAuth;
        this.encryption = encryption;
    }

    public void setCallback(SourceResolverListener callback) {
        this.callback = callback;
    }

    /**
     * Reports both outcomes of the search: a NO_MATCH error carrying the request id as detail, or
     * the matched source.
     */
    private void notifyNoMatch(String requestId) {
        // 查找匹配的源
        DownloadSource info = findMatchingSource();
        // 若没有找到源
        if (info == null) {
            AliyunErrorCode errorCode = AliyunErrorCode.ALIVC_ERR_DOWNLOAD_NO_MATCH;
            callback.onError(errorCode.getCode(), errorCode.getDescription(contextRef.get()), requestId);
        } else {    //找到选择播放源
            callback.onSourceReady(info);
        }
    }

    private void fetchPlayInfo() {
        final BaseFlow flow = BaseFlow.create(contextRef.get(), playAuth);
        flow.setCallback(new BaseFlow.FlowCallback() {

            @Override
            public void onFail(int errorCode, String msg, String requestId) {
                if (callback != null) {
                    callback.onError(errorCode, msg, requestId);
                }
            }

            @Override
            public void onSuccess(String requestId) {
                // Both fields must be stored before notifyNoMatch, since findMatchingSource reads
                // them.
                mediaInfo = flow.getMediaInfo();
                sourceStore = flow.getPlayerSource();

                notifyNoMatch(requestId);
            }
        });
        flow.setSynchronous(false);
        flow.execute();
    }

    /**
     * match quality, format and isEncryped to select right source
     * @return DownloadSource
     */
    private DownloadSource findMatchingSource() {
        // Only entries listed for the chosen encryption are scanned; a null or empty list gives
        // null, which becomes a no-match error.
        List<PlayInfo> playInfos = sourceStore.getPlayInfoList(encryption);
        if (playInfos == null || playInfos.isEmpty())
            return null;

        // The first entry whose format, encryption flag (auth value 1 means encrypted) and quality
        // all match wins; later matches are never examined.
        for (PlayInfo playInfo : playInfos) {//遍历其支持的播放源，
            if (playInfo.getFormat().equals(playAuth.getFormat())) {//首先判断格式是否相同
                boolean isEncryped = (playAuth.getIsEncripted() == 1);
                if (playInfo.isEncrypted() != isEncryped) {//加密状态是否相同
                    continue;
                }
                if (playInfo.getQuality().equals(playAuth.getQuality())) {//画质是否相同
                    String sourceKey = playInfo.getSourceKey();
                    String vid = playInfo.getVid();
                    // This local playAuth shadows the field with the source store's auth string.
                    // With the source key and vid it derives the decryption key, while the circle
                    // count uses vidSts in place of vid.
                    String playAuth = sourceStore.getPlayAuth();
                    String vidSts = "";
                    String decryKey = TBMPlayer.getKey(playAuth,sourceKey,vid);

                    int circleCount = TBMPlayer.getCircleCount(playAuth,sourceKey,vidSts);
                    DownloadSource downloadInfo = new DownloadSource();
                    downloadInfo.setCircleCount(circleCount);
                    downloadInfo.setKey(decryKey);
                    downloadInfo.setUrl(playInfo.getUrl());// put url

                    // 将MediaInfo信息保存在sourceInfo中
                    AliyunDownloadMediaInfo downloadMediaInfo = new AliyunDownloadMediaInfo();
                    downloadMediaInfo.setStatus(AliyunDownloadMediaInfo.Status.Prepare);
                    downloadMediaInfo.setProgress(0);
                    downloadMediaInfo.setQuality(PlayerSource.getQuality(playInfo));
                    downloadMediaInfo.setFormat(playInfo.getFormat());
                    downloadMediaInfo.setDuration(playInfo.getDuration());
                    downloadMediaInfo.setSize(playInfo.getSize());
                    downloadMediaInfo.setEncripted(playInfo.isEncrypted() ? 1 : 0);
                    downloadMediaInfo.setCoverUrl(mediaInfo.getPostUrl());
                    downloadMediaInfo.setTitle(mediaInfo.getTitle());
                    downloadMediaInfo.setVid(mediaInfo.getVideoId());
                    downloadMediaInfo.setSavePath(DownloadStorage.getSavePath(downloadMediaInfo, contextRef.get()));
                    DownloadStorage.saveMediaInfo(downloadMediaInfo, contextRef.get());

                    downloadInfo.setMediaInfo(downloadMediaInfo);
                    return downloadInfo;
                }
            }
        }
        return null;
    }

    /**
     * Parsing here only validates the auth, since the flow receives playAuth itself; a parse
     * failure is reported only when a callback is set.
     */
    public void start() {
        AuthPlayInfo authPlayInfo = AuthPlayInfo.parsePlayAuth(playAuth);   //解析播放凭证
        if (authPlayInfo == null) {                          //解析凭证失败
            if (callback != null) {
                AliyunErrorCode errorCode = AliyunErrorCode.ALIVC_ERROR_PLAYAUTH_PARSE_FAILED;
                callback.onError(errorCode.getCode(), errorCode.getDescription(contextRef.get()), "");
            }
        } else {
            fetchPlayInfo(); //获取播放资源地址
        }
    }

    public interface SourceResolverListener {
        public void onError(int errCode, String msg, String requestId);

        public void onSourceReady(DownloadSource source);
    }
}

/*
 * Turns a base64-encoded play-auth credential into playable media info in two steps. load first
 * decodes and parses the credential into playAuthInfo, and only on success calls fetchMediaInfo,
 * which reads the access key, region, token, auth info and video id back out of playAuthInfo and
 * sends a GetPlayInfoTask whose response is kept in mediaListInfo. The getters then read from
 * these two fields, so quality data stays null until the fetch succeeds, and getMediaInfo falls
 * back to the credential's own video metadata. Outcomes of load go to the inherited callback,
 * which may be null.
 */
package com.aliyun.vodplayer.request.playauth;

import android.content.Context;

import com.alivc.player.AliyunErrorCode;
import com.alivc.player.TBMPlayer;
import com.alivc.player.VcPlayerLog;
import com.aliyun.vodplayer.core.PlayerConfig;
import com.aliyun.vodplayer.core.PlayerSource;
import com.aliyun.vodplayer.request2.AsyncRequest;
import com.aliyun.vodplayer.request2.BaseFlow;
import com.aliyun.vodplayer.playauth.AuthPlayInfo;
import com.aliyun.vodplayer.core.request.playauth.model.VideoMeta;
import com.aliyun.vodplayer.request.GetPlayInfoTask;
import com.aliyun.vodplayer.core.request.playinfo.model.PlayInfo;
import com.aliyun.vodplayer.core.request.playinfo.model.PlayInfoDetail;
import com.aliyun.vodplayer.core.request.playinfo.model.PlayInfoList;
import com.aliyun.vodplayer.core.request.playinfo.model.PlayInfoResponse;
import com.aliyun.vodplayer.media.AliyunMediaInfo;
import com.aliyun.vodplayer.media.AliyunPlayAuth;
import com.aliyun.vodplayer.utils.EncodeUtils;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <P> vod play auth 媒体数据源
 */
public class PlayAuthMediaSource extends BaseFlow {

    private static final String TAG2 = "a";
    /**
     * Credential taken from PlayerConfig; when it is null, isValid is false and parsePlayAuth
     * reports a data error.
     */
    private AliyunPlayAuth playAuth;
    /**
     * Play-info response from the last successful fetchMediaInfo; null before that, so every
     * getter that reads it returns null or empty results until then.
     */
    public PlayInfoResponse mediaListInfo;
    /**
     * Client random for the latest fetch; its encrypted form goes out with the request and the
     * plain value is copied onto the response on success.
     */
    public String clientRand;
    /**
     * Held weakly so this source does not keep the Context alive; get() may return null, and that
     * null is passed on to error descriptions and to the request.
     */
    private WeakReference<Context> contextRef;
    /**
     * Parsed credential contents, set by parsePlayAuth; getAccessKeyId through getPlayAuthId
     * return null while it is null.
     */
    private AuthPlayInfo playAuthInfo;

    public PlayAuthMediaSource(Context context, PlayerConfig config) {
        contextRef = new WeakReference<>(context);
        playAuth = config.getPlayAuth();
    }


    /**
     * Title, status, video id and poster of the fetched response, or null before a fetch has
     * succeeded.
     */
    private PlayInfoDetail getMediaListInfoOrNull() {
        if (mediaListInfo != null) {
            return mediaListInfo.getPlayInfoDetail();
        }
        return null;
    }

    /**
     * Second step of load: runs fetchMediaInfo and relays its result unchanged to callback,
     * dropping it when no callback is set.
     */
    private void fetchMediaInfoWithCallback() {
        fetchMediaInfo(contextRef.get(), new FlowCallback() {
            @Override
            public void onError(int code, String msg, String requestId) {
                if (callback != null) {
                    callback.onError(code, msg, requestId);
                }
            }

            @Override
            public void onSuccess(String requestId) {
                if (callback != null) {
                    callback.onSuccess(requestId);
                }
            }
        });
    }

    private void onPlayAuthParsed() {}

    /**
     * Video metadata embedded in the parsed credential, or null before parsePlayAuth has
     * succeeded.
     */
    private VideoMeta getPlayAuthInfoOrNull() {
        if (playAuthInfo != null) {
            return playAuthInfo.getVideoMeta();
        }
        return null;
    }

    /**
     * Base64-decodes the credential string and parses it as JSON into playAuthInfo. A null
     * credential, a failed decode or malformed JSON each ends in a data-error callback with an
     * empty request id; success calls onSuccess with an empty id.
     */
    public void parsePlayAuth(Context context, FlowCallback vl) {

        if (playAuth == null) {
            AliyunErrorCode errorCode = AliyunErrorCode.ALIVC_ERR_DATA_ERROR;
            vl.onError(errorCode.getCode(), errorCode.getDescription(contextRef.get()), "");
            return;
        }
        String playAuthJson = EncodeUtils.getDecodeBase64(playAuth.getPlayAuth());
        // 解码后的内容含有密钥，不写入日志
        VcPlayerLog.d(new StringBuilder().append("devuser").append(TAG2).toString(), "playAuthJson decoded = " + (playAuthJson != null));
        // A failed decode is reported the same way as a missing credential, and parsing is
        // skipped.
        if (playAuthJson == null) {
            if (vl != null) {
                AliyunErrorCode errorCode = AliyunErrorCode.ALIVC_ERR_DATA_ERROR;
                vl.onError(errorCode.getCode(), errorCode.getDescription(contextRef.get()), "");
            }
            return;
        }
        // parse play auth
        try {
            JSONObject jsonObject = new JSONObject(playAuthJson);
            // Assigned only when the JSON parses; on a parse failure the earlier value stays.
            playAuthInfo = AuthPlayInfo.parse(jsonObject);
            if (vl != null) {
                vl.onSuccess("");
            }
        } catch (JSONException e) {
            e.printStackTrace();

            if (vl != null) {
                AliyunErrorCode errorCode = AliyunErrorCode.ALIVC_ERR_DATA_ERROR;
                vl.onError(errorCode.getCode(), errorCode.getDescription(contextRef.get()), "");
            }
        }
    }

    /**
     * Forwarded from the credential; false when there is none.
     */
    @Override
    public boolean isForceQuality() {
        if (playAuth != null) {
            return playAuth.isForceQuality();
        }
        return false;
    }

    /**
     * The fetch starts only after parsing succeeds, because its request parameters are read from
     * playAuthInfo; a parse error goes straight to callback and no request is sent.
     */
    @Override
    public void load() {

        parsePlayAuth(contextRef.get(), new FlowCallback() {
            @Override
            public void onError(int code, String msg, String requestId) {
                if (callback != null) {
                    callback.onError(code, msg, requestId);
                }
            }

            @Override
            public void onSuccess(String requestId) {
                onPlayAuthParsed();
                fetchMediaInfoWithCallback();
            }
        });
    }

    /**
     * Sends the play-info request built from the parsed credential and a fresh client random, then
     * reports to vodListener.
     */
    public void fetchMediaInfo(Context context, FlowCallback vodListener) {

        String accessKeyId = getAccessKeyId();
        String region = getRegion();
        String accessKeySecret = getAccessKeySecret();
        String securityToken = getSecurityToken();

        String authInfo = getAuthInfo();
        String playAuthId = getPlayAuthId();
        String videoId = getVideoId();
        // 尝试缓存rand
        clientRand = TBMPlayer.getClientRand();
        String encryptRand = TBMPlayer.getEncryptRand(clientRand);

        AsyncRequest mediaInfoRequest = new GetPlayInfoTask(contextRef.get(), accessKeyId,
                videoId, securityToken, region, accessKeySecret, authInfo, playAuthId,
                encryptRand,
                new AsyncRequest.Callback2<PlayInfoResponse>() {
                    @Override
                    public void onError(int code, String msg, String requestId) {
                        VcPlayerLog.e(TAG2, "MediaInfoRequest fail : code = " + code + ", msg = "
                                + msg);
                        if(vodListener != null) {
                            vodListener.onError(code, msg, requestId);
                        }
                    }

                    @Override
                    public void onSuccess(PlayInfoResponse data, String requestId) {
                        VcPlayerLog.e(TAG2, "MediaInfoRequest onSuccess : mediaListInfo = "
                                + data);
                        // Replaces any earlier response; getMediaInfo and the quality getters read
                        // it from here on.
                        mediaListInfo = data;
                        mediaListInfo.setClientRand(clientRand);
                        if (vodListener != null) {
                            vodListener.onSuccess(requestId);
                        }
                    }
                });

        // With autoplay on, the request runs on a worker thread and vodListener is called on the
        // main thread; with autoplay off, both happen on the calling thread before this method
        // returns.
        mediaInfoRequest.setAsync(isAutoPlay());
        mediaInfoRequest.start3();
    }


    @Override
    public String getQuality() {
        if (playAuth != null) {
            return playAuth.getQuality();
        }
        return null;
    }

    /**
     * Builds a new AliyunMediaInfo on each call from whatever has been loaded so far. Example:
     * before any fetch it has no qualities or duration, and title, status, id and poster come from
     * the credential's VideoMeta if parsing succeeded; after a fetch they come from the response.
     */
    @Override
    public AliyunMediaInfo getMediaInfo() {

        AliyunMediaInfo aliyunMediaInfo = new AliyunMediaInfo();

        // 解析服务器返回的视频支持的清晰度列表
        PlayInfoList playInfoList = getQualityInfo();
        if (playInfoList != null) {
            List<PlayInfo> playInfoItems = playInfoList.getPlayInfos();
            // Stays 0 when the list is null or empty; otherwise ends as the last item's duration,
            // since each pass overwrites it.
            int duration = 0;
            if (playInfoItems != null) {
                for (PlayInfo playInfoItem : playInfoItems) {
                    String quality = PlayerSource.getQualityName(playInfoItem);
                    VcPlayerLog.d(TAG2, "quality = " + quality);
                    // One entry per returned stream, keyed by the name PlayerSource derives from
                    // that item.
                    aliyunMediaInfo.addQuality(quality, playInfoItem.getPlayUrl());
                    duration = playInfoItem.getDuration();
                }
            }
            aliyunMediaInfo.setDuration(duration);
        }
        // 记录播放的视频的标题等数据
        PlayInfoDetail playInfoDetail = getMediaListInfoOrNull();
        if (playInfoDetail != null) {
            aliyunMediaInfo.setTitle(playInfoDetail.getTitle());
            aliyunMediaInfo.setStatus(playInfoDetail.getStatus());
            aliyunMediaInfo.setVideoId(playInfoDetail.getVideoId());
            aliyunMediaInfo.setPostUrl(playInfoDetail.getPostUrl());
        } else {
            // 记录播放的视频的标题等数据
            VideoMeta videoMeta = getPlayAuthInfoOrNull();
            if (videoMeta != null) {
                aliyunMediaInfo.setTitle(videoMeta.getTitle());
                aliyunMediaInfo.setStatus(videoMeta.getStatus());
                aliyunMediaInfo.setVideoId(videoMeta.getVideoId());
                aliyunMediaInfo.setPostUrl(videoMeta.getPostUrl());
            }
        }
        return aliyunMediaInfo;
    }

    /**
     * Wraps the current quality list and title in a new PlayerSource; both are null before a
     * successful fetch.
     */
    @Override
    public PlayerSource getQualityChooser() {
        PlayInfoList qualityInfo = getQualityInfo();
        String qualityTitle = getQualityTitle();
        VcPlayerLog.w("dev1022", "createQualityChooser = otherFlow");
        return new PlayerSource(qualityInfo, qualityTitle);
    }

    /**
     * True whenever a credential was given, even one that cannot be decoded; BaseFlow.isAvailable
     * relies on this.
     */
    @Override
    public boolean isValid() {
        return playAuth != null;
    }


    public PlayInfoList getQualityInfo() {
        if (mediaListInfo != null) {
            return mediaListInfo.getPlayInfoList();
        } else {
            return null;
        }
    }

    public String getQualityTitle() {

        if (mediaListInfo != null) {
            return mediaListInfo.getQualityTitle();
        } else {
            return null;
        }
    }

    /**
     * Starts from the credential's own video id, or an empty string without a credential, then
     * lets the parsed VideoMeta id replace it, even with null, once parsing has succeeded.
     */
    public String getVideoId() {
        String id = "";
        if (playAuth != null) {
            id = playAuth.getVideoId();
        }

        VideoMeta videoMeta = getPlayAuthInfoOrNull();
        if (videoMeta != null) {
            id = videoMeta.getVideoId();
        }
        return id;
    }

    /**
     * Each of these getters returns the matching field of the parsed credential, or null before
     * parsePlayAuth has succeeded; fetchMediaInfo reads them all.
     */
    public String getAccessKeyId() {
        String accessKeyId = null;
        if (playAuthInfo != null) {
            accessKeyId = playAuthInfo.getAccessKeyId();
        }
        return accessKeyId;
    }

    public String getRegion() {
        String region = null;
        if (playAuthInfo != null) {
            region = playAuthInfo.getRegion();
        }
        return region;
    }

    public String getAccessKeySecret() {
        String accessKeySecret = null;
        if (playAuthInfo != null) {
            accessKeySecret = playAuthInfo.getAccessKeySecret();
        }
        return accessKeySecret;
    }

    public String getSecurityToken() {
        String securityToken = null;
        if (playAuthInfo != null) {
            securityToken = playAuthInfo.getSecurityToken();
        }
        return securityToken;
    }

    public String getAuthInfo() {
        String authInfo = null;
        if (playAuthInfo != null) {
            authInfo = playAuthInfo.getAuthInfo();
        }
        return authInfo;
    }

    /**
     * Returns the parsed play domain under this name; fetchMediaInfo passes it to GetPlayInfoTask
     * in the playAuthId slot.
     */
    public String getPlayAuthId() {
        String playAuthId = null;
        if (playAuthInfo != null) {
            playAuthId = playAuthInfo.getPlayDomain();
        }
        return playAuthId;
    }
}

/*
 * Turns a play-auth token into credentials and video metadata. parsePlayAuth Base64-decodes the
 * token, parses it as JSON and hands the object to parse. parse copies the keyed fields and the
 * nested VideoMeta into a new instance. getVideoId runs that chain and digs out the video id.
 * parsePlayAuth returns null when it fails. parse never returns null: given a null object, it
 * returns an instance whose fields are all unset.
 */
package com.aliyun.vodplayer.playauth;

import com.alivc.player.VcPlayerLog;
import com.aliyun.vodplayer.media.AliyunPlayAuth;
import com.aliyun.vodplayer.utils.EncodeUtils;
import com.aliyun.vodplayer.utils.JsonUtil;

import org.json.JSONObject;

public class AuthPlayInfo {
    private static final String TAG = AuthPlayInfo.class.getSimpleName();
    private String accessKeyId;
    private String accessKeySecret;
    private String authInfo;
    private String region;
    private String securityToken;
    private String playDomain;
    private String customerId;
    private VideoMeta videoMeta;

    public AuthPlayInfo() {
    }

    /**
     * A null object gives an instance with every field null rather than a null result. This lets
     * callers tell "no JSON" apart from a failed decode in parsePlayAuth.
     */
    public static AuthPlayInfo parse(JSONObject object) {
        AuthPlayInfo info = new AuthPlayInfo();
        if (object == null) {
            return info;
        }
        info.accessKeyId = JsonUtil.getString(object, "AccessKeyId");
        info.accessKeySecret = JsonUtil.getString(object, "AccessKeySecret");
        info.authInfo = JsonUtil.getString(object, "AuthInfo");
        info.region = JsonUtil.getString(object, "Region");
        info.securityToken = JsonUtil.getString(object, "SecurityToken");
        info.playDomain = JsonUtil.getString(object, "PlayDomain");
        info.customerId = JsonUtil.getString(object, "CustomerId");
        info.securityToken = JsonUtil.getString(object, "SecurityToken");
        // The nested VideoMeta object is passed to VideoMeta.parse as fetched. The field takes
        // whatever that call returns.
        JSONObject videoMetaObj = JsonUtil.getJSONObject(object, "VideoMeta");
        VideoMeta videoMeta = VideoMeta.parse(videoMetaObj);
        info.videoMeta = videoMeta;
        return info;
    }

    /**
     * Returns null in three cases: the play auth is null, it fails to parse, or it has no
     * VideoMeta. Otherwise it returns the id held by VideoMeta.
     */
    public static String getVideoId(AliyunPlayAuth playauth) {
        AuthPlayInfo authPlayInfo = parsePlayAuth(playauth);
        if (authPlayInfo == null) {
            return null;
        } else {
            VideoMeta videoMeta = authPlayInfo.getVideoMeta();
            if (null != videoMeta) {
                return videoMeta.getVideoId();
            }

            return null;
        }
    }
    /**
     * Returns null for a null play auth, and also when decoding or JSON parsing throws. The
     * exception is logged by message only and is not rethrown.
     */
    public static AuthPlayInfo parsePlayAuth(AliyunPlayAuth playauth) {
        AuthPlayInfo info = null;
        if (playauth == null) {
            return info;
        }
        String infoStr = EncodeUtils.getDecodeBase64(playauth.getPlayAuth());
        // The decoded play auth holds the access key secret and security token, so its content is not logged.
        VcPlayerLog.d(TAG, "playAuthJson decoded");
        try {
            // Catching Exception rather than only JSONException also turns any other runtime
            // failure during parsing into a null result.
            info = AuthPlayInfo.parse(new JSONObject(infoStr));
        } catch (Exception e) {
            VcPlayerLog.e(TAG, "playAuthJson e = " + e.getMessage());
        }
        return info;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getAuthInfo() {
        return authInfo;
    }

    public String getRegion() {
        return region;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public String getPlayDomain() {
        return playDomain;
    }

    public VideoMeta getVideoMeta() {
        return videoMeta;
    }

}

/*
 * Builds the query parameters for the MTS PlayInfo action. It puts fixed formats and auth timeout
 * next to the given media id, auth info, random value and token, and adds the play domain and HLS
 * URI token only when they hold text.
 */
package com.aliyun.vodplayer.request;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class PlayInfoParams {
    private String mediaId;
    private String authInfo;
    private String securityToken;
    private String playDomain;
    private String rand;
    private String hlsUriToken;

    public PlayInfoParams(String mediaId, String authInfo, String securityToken, String playDomain, String rand, String hlsUriToken) {
        this.mediaId = mediaId;
        this.authInfo = authInfo;
        this.securityToken = securityToken;
        this.playDomain = playDomain;
        this.rand = rand;
        this.hlsUriToken = hlsUriToken;
    }

    public Map<String, String> buildParams() {
        // A new map is returned on each call. Required keys are stored even when their values are
        // null.
        Map<String, String> params = new HashMap<>();
        params.put("Action", "PlayInfo");
        params.put("MediaId", mediaId);
        params.put("Formats", "mp4|m3u8|flv");
        params.put("AuthInfo", authInfo);
        params.put("AuthTimeout", "7200");
        params.put("Rand", rand);
        params.put("SecurityToken", securityToken);
        // TextUtils.isEmpty treats null and "" alike, so either one leaves the key out of the
        // request entirely rather than sending an empty value.
        if (!TextUtils.isEmpty(playDomain)) {
            params.put("PlayDomain", playDomain);
        }
        if (!TextUtils.isEmpty(hlsUriToken))
        {
            params.put("HlsUriToken", hlsUriToken);
        }
        return params;
    }
}

/*
 * Builds the query parameters for the VOD GetPlayInfo action from the given video id, auth info,
 * token, play domain and random value. It adds fixed values for auth timeout, channel, formats and
 * player version.
 */
package com.aliyun.vodplayer.request;

import java.util.HashMap;
import java.util.Map;

public class GetPlayInfoParams {
    private String videoId;
    private String authInfo;
    private String securityToken;
    private String playDomain;
    private String rand;

    public GetPlayInfoParams(String videoId, String authInfo, String securityToken, String playDomain, String rand) {
        this.videoId = videoId;
        this.authInfo = authInfo;
        this.securityToken = securityToken;
        this.playDomain = playDomain;
        this.rand = rand;
    }

    public Map<String, String> buildParams() {
        // A new map is made on each call, so the caller may add entries, such as the signer's
        // inputs, without touching other calls. Null arguments are stored as null values, which
        // HashMap allows.
        Map<String, String> params = new HashMap<>();
        params.put("Action", "GetPlayInfo");
        params.put("AuthInfo", authInfo);
        params.put("AuthTimeout", "7200");
        params.put("Channel", "Android");
        // Formats are joined with "|", asking for mp4, m3u8 and flv in one request.
        params.put("Formats", "mp4|m3u8|flv");
        params.put("PlayDomain", playDomain);
        params.put("PlayerVersion", "3.2.2");
        params.put("Rand", rand);
        params.put("SecurityToken", securityToken);
        params.put("VideoId", videoId);
        return params;
    }
}

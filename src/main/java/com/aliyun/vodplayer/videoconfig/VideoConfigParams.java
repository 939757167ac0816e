/*
 * Builds the query parameters specific to the video-config request: a new map on each call holding
 * the action name plus the video id, auth info and security token, stored as given even when null.
 */
package com.aliyun.vodplayer.videoconfig;

import java.util.HashMap;
import java.util.Map;

public class VideoConfigParams {

    private String securityToken;
    private String videoId;
    private String authInfo;

    public VideoConfigParams(String authInfo, String securityToken, String videoId) {
        this.authInfo = authInfo;
        this.videoId = videoId;
        this.securityToken = securityToken;
    }

    public Map<String, String> buildParams() {

        Map<String, String> params = new HashMap<>();
        params.put("Action", "GetVideoConfig");

        params.put("VideoId", videoId);
        params.put("AuthInfo", authInfo);
        params.put("SecurityToken", securityToken);

        return params;
    }
}

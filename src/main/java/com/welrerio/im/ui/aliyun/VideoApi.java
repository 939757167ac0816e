package com.welrerio.im.ui.aliyun;

import com.welrerio.im.http.protocol.HttpResponse;
import com.welrerio.im.ui.aliyun.utils.VideoInfo;
import com.alibaba.fastjson.JSONObject;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The IM API's video endpoints: STS credentials for uploading and for reading videos, and a
 * video's record by its VOD id.
 */
public interface VideoApi {

    /** tempKeyId, tempKeySecret, securityToken, expiration of an upload credential. */
    @GET("/frontapi/v1/video/sts/upload")
    Observable<HttpResponse<JSONObject>> getVideoToken();

    @GET("/frontapi/v1/video/sts/read")
    Observable<HttpResponse<STSReadAuth>> getSTSReadAuth();

    @GET("/frontapi/v1/video/info")
    Observable<HttpResponse<VideoInfo>> getVideoInfo(@Query("videoId") String videoId);
}

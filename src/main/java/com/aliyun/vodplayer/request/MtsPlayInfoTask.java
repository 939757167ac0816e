/*
 * Does the same signed fetch-and-dispatch as the VOD task, but against the regional MTS endpoint.
 * It uses the PlayInfo action, keyed by a media id, with an optional HLS URI token. execute signs
 * the common params and the PlayInfoParams map, fetches the URL, and maps an empty body, a service
 * error body, a parse failure or any other exception to onError. A normal body goes to onSuccess
 * as a PlayInfoResponse. Unlike the VOD task, it adds no Version parameter, and its error messages
 * include the endpoint URL.
 */
package com.aliyun.vodplayer.request;

import android.content.Context;
import android.text.TextUtils;

import com.alivc.player.AliyunErrorCode;
import com.alivc.player.VcPlayerLog;
import com.aliyun.vodplayer.core.flow.AsyncRequest;
import com.aliyun.vodplayer.core.flow.request.model.PlayInfoResponse;
import com.aliyun.vodplayer.signature.CommonParams;
import com.aliyun.vodplayer.signature.UrlSigner;
import com.aliyun.vodplayer.utils.HttpClientUtil;
import com.aliyun.vodplayer.utils.JsonUtil;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class MtsPlayInfoTask extends AsyncRequest {
    private static final String TAG = "b";
    private String mediaId;
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    private String region;
    private String authInfo;
    private String playDomain;
    private String rand;
    private WeakReference<Context> context;
    /**
     * Forwarded to PlayInfoParams, which sends it only when it is non-empty.
     */
    private String hlsUriToken;

    public MtsPlayInfoTask(Context context, String region, String mediaId, String authInfo,
                           String accessKeyId, String accessKeySecret, String securityToken,
                           String playDomain, String rand,String hlsUriToken,Callback2<PlayInfoResponse> callback) {
        super(callback);
        this.context = new WeakReference<Context>(context);
        this.region = region;
        this.mediaId = mediaId;
        this.authInfo = authInfo;
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
        this.securityToken = securityToken;
        this.playDomain = playDomain;
        this.rand = rand;
        this.hlsUriToken=hlsUriToken;
    }

    @Override
    public void execute() {
        CommonParams mCommonParams = new CommonParams(accessKeyId, accessKeySecret);
        PlayInfoParams mPlayInfoParams = new PlayInfoParams(mediaId, authInfo, securityToken, playDomain, rand,hlsUriToken);
        // The host is built from the region, as in the VOD task, but on the mts subdomain.
        String url = "https://mts." + region + ".aliyuncs.com/";
        UrlSigner signer = new UrlSigner(accessKeyId, accessKeySecret);
        // The common params are signed as built, with no extra Version entry.
        String signedUrl = signer.sign(url, "GET", mCommonParams.buildParams(), mPlayInfoParams.buildParams());
        // The signed url carries the security token, so only the endpoint is logged.
        VcPlayerLog.d(TAG, "mts url = " + url);

        String response = null;
        try {
            response = HttpClientUtil.doHttpGet(signedUrl);
            VcPlayerLog.d(TAG, "mts response : " + response);
            if (TextUtils.isEmpty(response)) {
                AliyunErrorCode errorCode = AliyunErrorCode.ALIVC_ERR_DATA_ERROR;
                onError(errorCode.getCode(), errorCode.getDescription(context.get()), "");
                return;
            }
            JSONObject responseJson = new JSONObject(response);
            String requestId = JsonUtil.getString(responseJson, "RequestId");
            // Needs both keys to treat the body as a service error. The error keeps the request id
            // read just above.
            if (responseJson.has("StatusCode") && responseJson.has("ResponseStr")) {
                String errorStr = JsonUtil.getString(responseJson, "ResponseStr");
                onError(AliyunErrorCode.ALIVC_ERR_REQUEST_ERROR.getCode(), errorStr, requestId);
            } else {
                PlayInfoResponse playInfoResponse = PlayInfoResponse.parse(responseJson);
                onSuccess(playInfoResponse, requestId);
            }
        } catch (JSONException e) {
            VcPlayerLog.d(TAG, e.getMessage());
            onError(AliyunErrorCode.ALIVC_ERR_DATA_ERROR.getCode(), url + "request failed, response :" + response, "");
        } catch (Exception e) {
            VcPlayerLog.d(TAG, e.getMessage());
            onError(AliyunErrorCode.ALIVC_ERR_NO_NETWORK.getCode(), url + " request failed , error :" + e.getMessage(), "");
        }

    }
}

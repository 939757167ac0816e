/*
 * Runs one signed GET against the regional VOD endpoint for a video's play info and reports the
 * outcome through the AsyncRequest callbacks. execute builds the common params, adds a Version,
 * and signs them together with the GetPlayInfo params. It then fetches the URL and sorts the
 * result. An empty body becomes a data error. A JSON body with both StatusCode and ResponseStr
 * becomes a request error carrying the service message. Anything else is parsed into a
 * PlayInfoResponse and passed to onSuccess.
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
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GetPlayInfoTask extends AsyncRequest {
    private static final String TAG = "d";
    private String videoId;
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    private String region;
    private String authInfo;
    private String playDomain;
    private String rand;
    /**
     * Held weakly so the task does not keep the Context alive. context.get() may therefore return
     * null when an error description is looked up.
     */
    private WeakReference<Context> context;

    public GetPlayInfoTask(Context context, String region, String videoId, String authInfo,
                           String accessKeyId, String accessKeySecret, String securityToken,
                           String playDomain, String rand, Callback2<PlayInfoResponse> callback) {
        super(callback);
        this.context = new WeakReference<Context>(context);
        this.region = region;
        this.videoId = videoId;
        this.authInfo = authInfo;
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
        this.securityToken = securityToken;
        this.playDomain = playDomain;
        this.rand = rand;
    }

    @Override
    public void execute() {
        CommonParams mCommonParams = new CommonParams(accessKeyId, accessKeySecret);
        GetPlayInfoParams mPlayInfoParams = new GetPlayInfoParams(videoId, authInfo, securityToken, playDomain, rand);
        String url = "https://vod." + region + ".aliyuncs.com/";
        UrlSigner signer = new UrlSigner(accessKeyId, accessKeySecret);
        Map<String, String> params = mCommonParams.buildParams();
        // Version is put into the common params before signing, so it is part of the signed query.
        params.put("Version", "2017-03-21");
        String signedUrl = signer.sign(url, "GET", params, mPlayInfoParams.buildParams());
        // The signed url carries the security token, so only the endpoint is logged.
        VcPlayerLog.d(TAG, "getPlayInfo url = " + url);

        String response = null;
        try {
            response = HttpClientUtil.doHttpGet(signedUrl);
            VcPlayerLog.d(TAG, "mts response : " + response);
            // TextUtils.isEmpty covers both a null and a "" body. Either ends the task with a data
            // error and no request id.
            if (TextUtils.isEmpty(response)) {
                AliyunErrorCode errorCode = AliyunErrorCode.ALIVC_ERR_DATA_ERROR;
                onError(errorCode.getCode(), errorCode.getDescription(context.get()), "");
                return;
            }
            JSONObject responseJson = new JSONObject(response);
            // The request id is read before the error check, so service errors still report it to
            // the callback.
            String requestId = JsonUtil.getString(responseJson, "RequestId");
            // An error body is recognised only when both keys are present. A body with just one of
            // them goes to PlayInfoResponse.parse as a success.
            if (responseJson.has("StatusCode") && responseJson.has("ResponseStr")) {
                String errorStr = JsonUtil.getString(responseJson, "ResponseStr");
                onError(AliyunErrorCode.ALIVC_ERR_REQUEST_ERROR.getCode(), errorStr, requestId);
            } else {
                PlayInfoResponse playInfoResponse = PlayInfoResponse.parse(responseJson);
                onSuccess(playInfoResponse, requestId);
            }
        } catch (JSONException e) {
            VcPlayerLog.e(TAG, e.getMessage());
            onError(AliyunErrorCode.ALIVC_ERR_DATA_ERROR.getCode(), response, "");
        } catch (Exception e) {
            VcPlayerLog.e(TAG, "" + e.getMessage());
            onError(AliyunErrorCode.ALIVC_ERR_NO_NETWORK.getCode(), e.getMessage(), "");
        }

    }
}

/*
 * Fetches a video's config for downloading: execute signs a GET request with the access key pair,
 * sends it, and turns the JSON reply into a DownloadSourceInfo passed to postSuccess. The
 * credential fields are set once in the constructor and read only by execute, which
 * AsyncRequest.start3 runs, on a worker thread by default. Failures go to postError with a code
 * that separates bad data, server errors and network errors.
 */
package com.aliyun.vodplayer.videoconfig;

import android.content.Context;
import android.text.TextUtils;

import com.alivc.player.AliyunErrorCode;
import com.alivc.player.VcPlayerLog;
import com.aliyun.vodplayer.core.download.model.DownloadSourceInfo;
import com.aliyun.vodplayer.request2.AsyncRequest;
import com.aliyun.vodplayer.openapi.CommonParams;
import com.aliyun.vodplayer.openapi.UrlSigner;
import com.aliyun.vodplayer.utils.HttpClientUtil;
import com.aliyun.vodplayer.utils.JsonUtil;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayAuthDownloadRequest extends AsyncRequest {


    private static final String TAG = "b";


    private String videoId = null;
    private String accessKeyId = null;
    private String accessKeySecret = null;
    private String authInfo = null;
    private String region = null;
    private String securityToken = null;

    /**
     * Read only for error descriptions; held weakly, so it can be null by then.
     */
    private WeakReference<Context> contextRef;

    public PlayAuthDownloadRequest(Context context, String authInfo, String accessKeyId, String accessKeySecret,
                                   String region, String securityToken, String videoId, Callback2 listener) {

        super(listener);
        contextRef = new WeakReference<Context>(context);
        this.videoId = videoId;
        this.authInfo = authInfo;
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
        this.region = region;
        this.securityToken = securityToken;
    }

    @Override
    public void execute() {

        // The key id and secret go into the shared parameters, and the same pair signs the full
        // query, which also holds the API version and the VideoConfigParams fields.
        CommonParams commonParams = new CommonParams(accessKeyId, accessKeySecret);
        VideoConfigParams videoConfigParams = new VideoConfigParams(authInfo, securityToken, videoId);

        UrlSigner signer = new UrlSigner(accessKeyId, accessKeySecret);

        Map<String, String> commomParams = commonParams.getParams();
        commomParams.put("Version", "2017-03-21");
        // The host is built from region, so each region is sent to its own endpoint.
        String endpoint = new StringBuilder().append("https://vod.").append(region).append(".aliyuncs.com/").toString();
        String finalUrl = signer.sign(endpoint,
                "GET", commomParams, videoConfigParams.buildParams());

        // 签名后的地址带有凭证，只记录接入点
        VcPlayerLog.d(TAG, "GetVideoConfigRequest url = " + endpoint);

        String response = null;
        try {
            response = HttpClientUtil.doHttpGet(finalUrl);

            VcPlayerLog.d(TAG, "GetVideoConfigRequest url response = " + response);

            // An empty or null body is a data error with an empty request id.
            if (TextUtils.isEmpty(response)) {
                postError(AliyunErrorCode.ALIVC_ERR_DATA_ERROR.getCode(),
                        AliyunErrorCode.ALIVC_ERR_DATA_ERROR.getDescription(contextRef.get()), "");
                return;
            }
            // 解析config
            JSONObject jsonObject = new JSONObject(response);
            // Read before the error check so a server error also carries it: a reply with both
            // StatusCode and ResponseStr is reported as a request error whose message is
            // ResponseStr.
            String requestId = JsonUtil.getString(jsonObject, "RequestId");
            // 服务器返回错误
            if (jsonObject.has("StatusCode")
                    && jsonObject.has("ResponseStr")) {
                postError(AliyunErrorCode.ALIVC_ERR_REQUEST_ERROR.getCode(),
                        JsonUtil.getString(jsonObject, "ResponseStr"), requestId);
                return;
            }

            DownloadSourceInfo downloadSourceInfo = DownloadSourceInfo.parse(jsonObject);
            postSuccess(downloadSourceInfo, requestId);

        } catch (JSONException e) {
            // Malformed JSON is a data error whose message is the raw response text.
            e.printStackTrace();
            postError(AliyunErrorCode.ALIVC_ERR_DATA_ERROR.getCode(), response, "");
        } catch (Exception e) {
            // Any other exception, such as a failed connection, is reported as no network with the
            // exception's message.
            e.printStackTrace();
            postError(AliyunErrorCode.ALIVC_ERR_NO_NETWORK.getCode(), e.getLocalizedMessage(), "");
        }


    }
}

// Stand-in for the Aliyun VOD short-video upload SDK (unserved): uploads the cover and the video to
// the VOD service with the session's STS credentials. The VOD service here is the replacement
// backend (system property "mx.backend.url"), which checks the credentials and keeps the files.
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.alibaba.sdk.android.vod.upload.session.VodHttpClientConfig;
import com.alibaba.sdk.android.vod.upload.session.VodSessionCreateInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class VODSVideoUploadClientImpl implements VODSVideoUploadClient {

    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    public VODSVideoUploadClientImpl(Context context) {
    }

    @Override
    public void init() {
    }

    /** Uploads on the client's worker thread; the callbacks are called on the main thread. */
    @Override
    public void uploadWithVideoAndImg(VodSessionCreateInfo info, VODSVideoUploadCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        VODSVideoUploadCallback onMain = new VODSVideoUploadCallback() {
            @Override
            public void onUploadSucceed(String videoId, String imageUrl) {
                main.post(() -> callback.onUploadSucceed(videoId, imageUrl));
            }

            @Override
            public void onUploadFailed(String code, String message) {
                main.post(() -> callback.onUploadFailed(code, message));
            }

            @Override
            public void onUploadProgress(long uploadedSize, long totalSize) {
                main.post(() -> callback.onUploadProgress(uploadedSize, totalSize));
            }

            @Override
            public void onSTSTokenExpried() {
                main.post(callback::onSTSTokenExpried);
            }

            @Override
            public void onUploadRetry(String code, String message) {
                main.post(() -> callback.onUploadRetry(code, message));
            }

            @Override
            public void onUploadRetryResume() {
                main.post(callback::onUploadRetryResume);
            }
        };
        worker.execute(() -> upload(info, onMain));
    }

    private void upload(VodSessionCreateInfo info, VODSVideoUploadCallback callback) {
        String host = System.getProperty("mx.backend.url");
        if (host == null) {
            callback.onUploadFailed("ServiceUnavailable", "no VOD service");
            return;
        }
        File video = new File(info.videoPath);
        if (!video.isFile()) {
            callback.onUploadFailed("FileNotExist", "video file not found: " + info.videoPath);
            return;
        }
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("IsTranscode", String.valueOf(info.isTranscode))
                .addFormDataPart("video", video.getName(), RequestBody.create(MediaType.parse("video/mp4"), video));
        if (info.svideoInfo != null) {
            form.addFormDataPart("Title", String.valueOf(info.svideoInfo.getTitle()))
                    .addFormDataPart("Description", String.valueOf(info.svideoInfo.getDesc()))
                    .addFormDataPart("CateId", String.valueOf(info.svideoInfo.getCateId()));
        }
        long total = video.length();
        if (info.imagePath != null && new File(info.imagePath).isFile()) {
            File image = new File(info.imagePath);
            total += image.length();
            form.addFormDataPart("image", image.getName(), RequestBody.create(MediaType.parse("image/jpeg"), image));
        }
        Request request = new Request.Builder().url(host + "/vod/upload")
                .header("x-acs-accesskey-id", String.valueOf(info.accessKeyId))
                .header("x-acs-security-token", String.valueOf(info.securityToken))
                .header("x-acs-request-id", String.valueOf(info.requestID))
                .header("x-acs-signature", sign(info.accessKeySecret, info.requestID))
                .post(form.build())
                .build();
        VodHttpClientConfig config = info.vodHttpClientConfig != null
                ? info.vodHttpClientConfig : new VodHttpClientConfig.Builder().build();
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(config.connectionTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(config.socketTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(config.socketTimeout, TimeUnit.MILLISECONDS)
                .build();
        for (int attempt = 0; ; attempt++) {
            try (Response response = client.newCall(request).execute()) {
                JSONObject body = new JSONObject(response.body() == null ? "{}" : response.body().string());
                if (response.isSuccessful()) {
                    // Progress is reported only once, as complete, and only after the server has
                    // answered. The SDK instead reports progress piece by piece as the files are
                    // sent.
                    callback.onUploadProgress(total, total);
                    callback.onUploadSucceed(body.optString("VideoId"), body.optString("ImageURL"));
                } else {
                    String code = body.optString("Code", String.valueOf(response.code()));
                    if (code.startsWith("InvalidSecurityToken.Expired")) {
                        // Here the upload fails straight after this call. The SDK's client instead
                        // waits for fresh credentials through its refreshSTSToken call and then
                        // carries on.
                        callback.onSTSTokenExpried();
                    }
                    callback.onUploadFailed(code, body.optString("Message"));
                }
                return;
            } catch (IOException | JSONException e) {
                if (attempt >= config.maxRetryCount) {
                    callback.onUploadFailed("NetworkError", e.getMessage());
                    return;
                }
                callback.onUploadRetry("NetworkError", e.getMessage());
                callback.onUploadRetryResume();
            }
        }
    }

    /** The request's signature: HMAC-SHA1 of the request id with the STS secret, base64. */
    private static String sign(String secret, String requestId) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(String.valueOf(secret).getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            byte[] raw = mac.doFinal(String.valueOf(requestId).getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(raw, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}

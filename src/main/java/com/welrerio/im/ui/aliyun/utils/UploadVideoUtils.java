/*
 * Uploads a local video and its cover image to the VOD service in two steps. getVideoToken asks
 * the server for temporary credentials and hands them to a GetVideoTokenListener; the caller then
 * passes them to uploadVideo, which builds an upload session and sends the video and cover through
 * VideoManager's upload client. Only success, with video id and cover URL, and failure reach the
 * VideoInfoListener; progress, retries and credential expiry are only logged. Credentials must
 * come first, since uploadVideo throws without a key id, secret and token.
 */
package com.welrerio.im.ui.aliyun.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.http.protocol.observer.IMHttpObserver;
import com.welrerio.im.ui.aliyun.VideoManager;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.vod.upload.VODSVideoUploadCallback;
import com.alibaba.sdk.android.vod.upload.model.SvideoInfo;
import com.alibaba.sdk.android.vod.upload.session.VodHttpClientConfig;
import com.alibaba.sdk.android.vod.upload.session.VodSessionCreateInfo;

import java.io.File;
import java.util.UUID;

public class UploadVideoUtils {

    private static final String TAG = "UploadVideoUtils";

    /**
     * The activity is used only as the Context for failure toasts.
     */
    public static void getVideoToken( Activity activity,GetVideoTokenListener listener) {
        getUploadVideoToken(activity,listener);
    }

    private static void getUploadVideoToken(Context context, GetVideoTokenListener listener) {
        VideoManager.get().getApiWrapper().getVideoToken().subscribe(new IMHttpObserver<JSONObject>() {
            @Override
            public void onResponse(JSONObject result) {
                // A null result shows a toast and returns without calling the listener, so the
                // caller gets no answer in that case.
                if (null == result) {
                    Toast.makeText(context, "获取视屏认证失败", Toast.LENGTH_LONG).show();
                    return;
                }

                // Reads the four credential fields by their server names; a missing field reads as
                // null.
                String accessKeyId = result.getString("tempKeyId");
                String accessKeySecret = result.getString("tempKeySecret");
                String expriedTime = result.getString("expiration");
                String securityToken = result.getString("securityToken");

                // An incomplete set only shows a toast; the listener still gets the values as
                // read, so it must check them, because uploadVideo rejects an empty key id, secret
                // or token.
                if (TextUtils.isEmpty(accessKeyId) ||
                        TextUtils.isEmpty(accessKeySecret) ||
                        TextUtils.isEmpty(expriedTime) ||
                        TextUtils.isEmpty(securityToken)) {
                    Toast.makeText(context, "获取视屏认证失败", Toast.LENGTH_SHORT).show();
                }

                listener.onResult(accessKeyId, accessKeySecret, securityToken, expriedTime);
            }

            @Override
            public void onError(Throwable e) {
                // On error the listener gets four empty strings, which uploadVideo would reject.
                listener.onResult("", "", "", "");
                Toast.makeText(context, "获取视屏认证失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Throws IllegalArgumentException if the video path, key id, secret or token is empty; the
     * expiry and cover path aren't checked here. Returns at once; results arrive through the
     * callback below.
     */
    public static void uploadVideo(String videoFilePath, String accessKeyId, String accessKeySecret,
                                   String securityToken, String expriedTime, String coverImgFilePath, VideoInfoListener listener) {
        if (TextUtils.isEmpty(videoFilePath) || TextUtils.isEmpty(accessKeyId) || TextUtils.isEmpty(accessKeySecret) || TextUtils.isEmpty(securityToken)) {
            throw new IllegalArgumentException("args is null");
        }

        // A fresh random id per call identifies this upload request.
        final String requestId = UUID.randomUUID().toString();
        // Up to 2 retries, with 15-second connection and socket timeouts.
        final VodHttpClientConfig config = new VodHttpClientConfig.Builder()
                .setMaxRetryCount(2)
                .setConnectionTimeout(15 * 1000)
                .setSocketTimeout(15 * 1000)
                .build();

        // The title is the file name, e.g. /sdcard/v/clip.mp4 gives clip.mp4.
        SvideoInfo mSvideoInfo = new SvideoInfo();
        mSvideoInfo.setTitle(new File(videoFilePath).getName());//设置视频文件的标题
        mSvideoInfo.setDesc("");//设置视屏文件的描述
        mSvideoInfo.setCateId(1);//视频文件的分类

// 设置单个请求对象属性  (accessKey 通过服务端去获取)
        VodSessionCreateInfo uploadSession = new VodSessionCreateInfo.Builder()
                .setImagePath(coverImgFilePath)//设置视屏文件的封面路径
                .setVideoPath(videoFilePath)//设置上传视屏文件在本地的路径
                .setAccessKeyId(accessKeyId)//设置authToken 服务端获取
                .setAccessKeySecret(accessKeySecret)//设置authToken 服务端获取
                .setSecurityToken(securityToken)//设置authToken 服务端获取
                .setRequestID(requestId)//设置requestId
                .setExpriedTime(expriedTime)//设置authToken的过期时间
                .setIsTranscode(true)//是否进行转码 true：执行转码 false:不执行转码
                .setSvideoInfo(mSvideoInfo)//设置视频文件的描述信息
                .setVodHttpClientConfig(config)
                .build();
        // Uploads the video and the cover image together using the session above.
        VideoManager.get().getVodsVideoUploadClient().uploadWithVideoAndImg(uploadSession, new VODSVideoUploadCallback() {
            @Override
            public void onUploadSucceed(final String videoId, final String imageUrl) {//上传文件成功
                IMLogger.e(TAG, "上传文件成功：videoId == " + videoId + "|| imageUrl===" + imageUrl);

                listener.onUploadSuccess(videoId, imageUrl);
            }

            @Override
            public void onUploadFailed(final String code, final String message) {//上传文件错误
                IMLogger.e(TAG,  "上传文件错误：code == " + code + "|| message==" + message);

                listener.onUploadFailed(code, message);
            }

            // Progress is only logged; callers get no progress events.
            @Override
            public void onUploadProgress(final long uploadedSize, final long totalSize) {//上传文件进度
                IMLogger.e(TAG,  "上传文件进度：uploadedSize ==" + uploadedSize + "||totalSize ==" + totalSize);
            }

            // Nothing refreshes the credentials here, and the listener isn't told about expiry.
            @Override
            public void onSTSTokenExpried() {//视屏认证过期
                IMLogger.e(TAG,  "onSTSTokenExpried--------------");
            }

            @Override
            public void onUploadRetry(final String code, final String message) {//上传文件重试
                IMLogger.e(TAG,  "上传文件onUploadRetry code== " + code + "|| message ==" + message);
            }

            @Override
            public void onUploadRetryResume() {//进行重试操作
                IMLogger.e(TAG,  "上传文件RetryResume-------------");
            }
        });
    }

    /**
     * Receives the upload outcome: the server's video id and cover URL, or the SDK's error code
     * and message.
     */
    public interface VideoInfoListener {
        void onUploadSuccess(String videoId, String imgUrl);

        void onUploadFailed(String code, String message);
    }

    /**
     * Called with empty strings on request error, with possibly empty or null values on an
     * incomplete response, and not at all on a null response.
     */
    public interface GetVideoTokenListener {
        void onResult(String accessKeyId, String accessKeySecret, String securityToken, String expriedTime);
    }
}

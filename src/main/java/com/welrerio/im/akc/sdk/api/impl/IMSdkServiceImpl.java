/*
 * Exposes IM server calls (push registration, app details, token, file upload and download) as
 * RxJava Observables. Each method builds a request, calls the API held by the APIService
 * singleton, subscribes on the io scheduler, converts the raw response through a mapping step, and
 * delivers the result on the Android main thread. refreshToken shares state with the rest of the
 * app through the user settings. It returns a cached IM token without a network call, and it
 * stores a newly fetched token so that later calls reuse it.
 */
package com.welrerio.im.akc.sdk.api.impl;

import android.text.TextUtils;

import com.welrerio.im.akc.api.APIService;
import com.welrerio.im.akc.api.request.AppDetailReq;
import com.welrerio.im.akc.api.request.RegisterPushReq;
import com.welrerio.im.akc.api.request.TokenReq;
import com.welrerio.im.akc.api.request.UnregisterPushReq;
import com.welrerio.im.akc.api.response.AppDetailResponse;
import com.welrerio.im.akc.sdk.api.IMSdkService;
import com.welrerio.im.akc.util.Config;
import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.http.protocol.mapping.FileMapping;
import com.welrerio.im.http.protocol.mapping.JSONMapping;
import com.welrerio.im.http.protocol.mapping.ListResponseMapping;
import com.welrerio.im.http.protocol.mapping.ResponseMapping;
import com.alibaba.fastjson.JSONObject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class IMSdkServiceImpl implements IMSdkService {

    private static final String TAG = "IMSdkServiceImpl";

    private static final int FILE_TYPE_IMAGE = 1;
    private static final int FILE_TYPE_AUDIO = 2;
    private static final int FILE_TYPE_VIDEO = 3;

    @Retention(RetentionPolicy.SOURCE)
    public @interface FILE_TYPE {

    }

    @Override
    public Observable<JSONObject> registerPush(final String pushId, final int platform) {
        // The request combines the client id from global settings with the push id and platform.
        // Unregistering takes an explicit akid instead.
        RegisterPushReq req = new RegisterPushReq(Config.globalSettings().getClientId(),
            pushId, platform, true);
        // Order matters here. subscribeOn(io) moves both the network call and the map step off the
        // main thread, and observeOn comes after map so that only delivery happens on the UI
        // thread.
        return APIService.getInstance()
            .getImApi()
            .registerPush(req)
            .subscribeOn(Schedulers.io())
            .map(JSONMapping.INSTANCE)
            .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<JSONObject> unregisterPush(final String pushId, final String akid, final int platform) {
        UnregisterPushReq req = new UnregisterPushReq(pushId, akid, platform);
        return APIService.getInstance()
            .getImApi()
            .unregisterPush(req)
            .subscribeOn(Schedulers.io())
            .map(JSONMapping.INSTANCE)
            .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<List<AppDetailResponse>> getAppDetail(final List<String> ids) {
        AppDetailReq req = new AppDetailReq(ids);
        // ListResponseMapping is generic, so a fresh instance typed to AppDetailResponse is
        // created on each call rather than reusing a shared INSTANCE as the JSON calls do.
        return APIService.getInstance()
            .getImApi()
            .getAppDetail(req)
            .subscribeOn(Schedulers.io())
            .map(new ListResponseMapping<AppDetailResponse>())
            .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<String> refreshToken(final String chatRoomId) {
        String imToken = Config.userSettings().getImToken();
        // TextUtils.isEmpty is true for both null and "", so a missing or blank cached token
        // triggers the server request. Any other value is returned as is, with no check against
        // the server.
        if (TextUtils.isEmpty(imToken)) {
            TokenReq req = new TokenReq(chatRoomId);
            return APIService.getInstance()
                .getImApi()
                .refreshToken(req)
                .subscribeOn(Schedulers.io())
                .map(new ResponseMapping<JSONObject, String>() {
                    @Override
                    public String convert(JSONObject data) {
                        // A null body or an empty "token" field yields "" and leaves the cache
                        // untouched, so the next call tries the request again.
                        if (data == null) {
                            return "";
                        }
                        String resultData = data.getString("token");
                        if (TextUtils.isEmpty(resultData)) {
                            return "";
                        }
                        // Storing the token here sends later calls down the cached branch. This
                        // runs on the io thread because the map comes before observeOn.
                        Config.userSettings().setImToken(resultData);
                        IMLogger.i(TAG, "refreshToken: token updated");
                        return resultData;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
        } else {
            // Observable.just has no schedulers applied, so the cached token is emitted
            // synchronously on whatever thread subscribes.
            return Observable.just(imToken);
        }
    }

    @Override
    public Observable<JSONObject> uploadFile(@FILE_TYPE final int type, final String filePath) {
        // The upload target comes from configuration and is passed as a full URL on each call.
        String url = Config.configuration().getFileServerUrl();
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // The form has two parts: "type" as the decimal text of the argument (type 2 becomes "2"),
        // and "file" with filePath used as the part's filename. Its body is the file's contents,
        // with the MIME type guessed from the path.
        builder
            .addFormDataPart("type", String.valueOf(type))
            .addFormDataPart("file",
                filePath,
                RequestBody.create(APIService.guessMimeType(filePath), new File(filePath)));
        return APIService.getInstance()
            .getImApi()
            .uploadFile(url, builder.build())
            .subscribeOn(Schedulers.io())
            .map(new JSONMapping())
            .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<File> downloadFile(String fileUrl, String filePath) {
        // FileMapping receives the destination path, and the emitted value is the resulting File.
        return APIService.getInstance()
            .getImApi()
            .downloadFile(fileUrl)
            .subscribeOn(Schedulers.io())
            .map(new FileMapping(filePath))
            .observeOn(AndroidSchedulers.mainThread());
    }
}

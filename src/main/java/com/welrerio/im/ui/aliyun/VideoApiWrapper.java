package com.welrerio.im.ui.aliyun;

import com.welrerio.im.http.protocol.HttpResponse;
import com.welrerio.im.ui.aliyun.utils.VideoInfo;
import com.alibaba.fastjson.JSONObject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The video API with its requests run on the IO scheduler and their answers delivered on the main
 * thread, where callers show toasts and start activities.
 */
public class VideoApiWrapper {
    private final VideoApi api;

    public VideoApiWrapper(VideoApi api) {
        this.api = api;
    }

    public Observable<HttpResponse<JSONObject>> getVideoToken() {
        return api.getVideoToken().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<HttpResponse<STSReadAuth>> getSTSReadAuth() {
        return api.getSTSReadAuth().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<HttpResponse<VideoInfo>> getVideoInfo(String videoId) {
        return api.getVideoInfo(videoId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}

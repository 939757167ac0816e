package com.welrerio.im.akc.sdk.api;

import com.welrerio.im.akc.api.response.AppDetailResponse;
import com.alibaba.fastjson.JSONObject;

import io.reactivex.Observable;

import java.io.File;
import java.util.List;

/**
 * description：远程访问的一些方法
 */

public interface IMSdkService {


    /**
     * 下载文件，请请求网络
     *
     * @param url
     * @param fileName
     * @return File
     */
    Observable<File> downloadFile(String url, String fileName);

    /**
     * 上传文件
     *
     * @param url
     * @param type
     */
    Observable<JSONObject> uploadFile(int type, String url);

    /**
     * 注册推送消息
     *
     * @param deviceType
     * @param pushToken
     */
    Observable<JSONObject> registerPush(String pushToken, int deviceType);

    /**
     * 取消注册推送消息
     *
     * @param pushToken：应用唯一标识
     * @param alias ：应用别名 getAppKey
     * @param sign：签名
     */
    Observable<JSONObject> unregisterPush(String pushToken,
                                          String alias,
                                          int sign);

    /**
     * 获取应用详情
     * @param appIds
     */
    Observable<List<AppDetailResponse>> getAppDetail(List<String> appIds);

    /**
     * 获取token
     */
    Observable<String> refreshToken(String appKey);
}

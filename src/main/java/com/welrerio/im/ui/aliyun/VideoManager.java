package com.welrerio.im.ui.aliyun;

import com.welrerio.im.akc.api.APIService;
import com.welrerio.im.akc.util.Config;
import com.welrerio.im.basic.protocol.router.IMContext;
import com.alibaba.sdk.android.vod.upload.VODSVideoUploadClient;
import com.alibaba.sdk.android.vod.upload.VODSVideoUploadClientImpl;

/**
 * Holds the IM UI's video API (on the IM API url, with the IM headers) and the VOD upload client;
 * both are made on first use, after the IM SDK was started.
 */
public class VideoManager {
    private static final VideoManager INSTANCE = new VideoManager();

    private VideoApiWrapper apiWrapper;
    private VODSVideoUploadClient uploadClient;

    public static VideoManager get() {
        return INSTANCE;
    }

    public synchronized VideoApiWrapper getApiWrapper() {
        if (apiWrapper == null) {
            apiWrapper = new VideoApiWrapper(APIService.getInstance().getHttpService()
                    .createApi(Config.configuration().getImApiUrl(), VideoApi.class));
        }
        return apiWrapper;
    }

    public synchronized VODSVideoUploadClient getVodsVideoUploadClient() {
        if (uploadClient == null) {
            uploadClient = new VODSVideoUploadClientImpl(IMContext.get().getContext());
            uploadClient.init();
        }
        return uploadClient;
    }
}

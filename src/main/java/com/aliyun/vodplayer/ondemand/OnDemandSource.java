/*
 * Loads play info for a local on-demand source asynchronously, stores it, and turns it into media
 * info and a player source. loadPlayInfo starts an OdPlayInfoLoader whose callback saves the
 * result in playInfo and then tells the listener. getMediaInfo and createPlayerSource both read
 * playInfo, so they carry real data only after onComplete has fired. Before that, or after an
 * error, they return defaults.
 */
package com.aliyun.vodplayer.ondemand;

import com.aliyun.vodplayer.core.flow.AsyncRequest;
import com.aliyun.vodplayer.core.flow.BaseFlow;
import com.aliyun.vodplayer.core.flow.ondemand.model.OdPlayInfo;
import com.aliyun.vodplayer.core.flow.ondemand.loader.OdPlayInfoLoader;
import com.aliyun.vodplayer.core.flow.request.model.PlayInfo;
import com.aliyun.vodplayer.core.flow.request.model.PlayInfoList;
import com.aliyun.vodplayer.core.PlayerConfig;
import com.aliyun.vodplayer.core.PlayerSource;
import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.AliyunMediaInfo;

import java.util.ArrayList;

public class OnDemandSource extends BaseFlow {

    private AliyunLocalSource localSource;
    private OdPlayInfo playInfo;

    public OnDemandSource(PlayerConfig config) {
        localSource = config.getLocalSource();
    }

    @Override
    public boolean isAvailable() {
        // Always reports available; no condition is checked.
        return true;
    }

    @Override
    public void loadPlayInfo() {
        // The callback only forwards to the listener. If no listener is set, both the error and
        // the completion are dropped.
        OdPlayInfoLoader loader = new OdPlayInfoLoader(localSource,
                new AsyncRequest.Callback2<OdPlayInfo>() {

                    @Override
                    public void onError(int code, String msg, String requestId) {
                        if (listener != null) {
                            listener.onError(code, msg, requestId);
                        }
                    }

                    @Override
                    public void onSuccess(OdPlayInfo data, String requestId) {
                        // Storing the data before onComplete lets the listener call getMediaInfo
                        // or createPlayerSource at once and see the loaded values.
                        playInfo = data;
                        if (listener != null) {
                            listener.onComplete(requestId);
                        }
                    }
                });
        loader.load();
    }

    @Override
    public String getType() {
        return "OD";
    }

    @Override
    public AliyunMediaInfo getMediaInfo() {
        AliyunMediaInfo info = new AliyunMediaInfo();
        // Adds one quality entry named by getType(), here "OD", with a size of 0.
        info.addQuality(getType(), 0L);
        info.setStatus("已完成");
        // When nothing has been loaded, the info carries only the quality entry and the fixed
        // status.
        if (playInfo != null) {
            info.setDuration(playInfo.duration);
            info.setPostUrl(playInfo.postUrl);
            info.setTitle(playInfo.title);
        }
        return info;
    }

    @Override
    public PlayerSource createPlayerSource() {
        PlayInfo mPlayInfo = new PlayInfo();
        // With no loaded play info, the list below still holds one empty PlayInfo, so the source
        // is never empty.
        if (playInfo != null) {
            mPlayInfo.setFormat(playInfo.format);
            mPlayInfo.setDuration(playInfo.duration);
            mPlayInfo.setUrl(playInfo.playUrl);
            mPlayInfo.setUrl(playInfo.url);
            mPlayInfo.setType("OD");
        }
        ArrayList<PlayInfo> infos = new ArrayList<>();
        infos.add(mPlayInfo);
        PlayInfoList infoList = new PlayInfoList(infos);
        PlayerSource source = new PlayerSource(infoList, "");
        return source;
    }

    @Override
    public boolean hasLocalSource() {
        // True only when the config supplied a non-null local source at construction.
        return localSource != null;
    }
}

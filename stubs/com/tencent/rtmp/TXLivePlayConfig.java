// Stand-in for the live player SDK (native, not loadable here): live-player settings, kept as given.
package com.tencent.rtmp;

public class TXLivePlayConfig {
    public boolean autoAdjustCacheTime;
    public float minAutoAdjustCacheTime;
    public float maxAutoAdjustCacheTime;

    public void setAutoAdjustCacheTime(boolean value) {
        autoAdjustCacheTime = value;
    }

    public void setMinAutoAdjustCacheTime(float value) {
        minAutoAdjustCacheTime = value;
    }

    public void setMaxAutoAdjustCacheTime(float value) {
        maxAutoAdjustCacheTime = value;
    }
}

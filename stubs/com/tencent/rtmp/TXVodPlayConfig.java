// Stand-in for the live player SDK (native, not loadable here): VOD-player settings, kept as given.
package com.tencent.rtmp;

public class TXVodPlayConfig {
    public String cacheFolderPath;
    public int maxCacheItems;
    public int connectRetryCount;

    public void setCacheFolderPath(String path) {
        cacheFolderPath = path;
    }

    public void setMaxCacheItems(int count) {
        maxCacheItems = count;
    }

    public void setConnectRetryCount(int count) {
        connectRetryCount = count;
    }
}

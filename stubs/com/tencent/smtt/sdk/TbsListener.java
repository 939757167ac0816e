// Stand-in for the X5 web engine SDK: engine download and install progress (never reported here).
package com.tencent.smtt.sdk;

public interface TbsListener {
    void onDownloadFinish(int i);

    void onInstallFinish(int i);

    void onDownloadProgress(int i);
}

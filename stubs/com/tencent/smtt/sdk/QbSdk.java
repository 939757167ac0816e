// Stand-in for the X5 web engine SDK: no X5 engine is had here, pages run in the system WebView
// (what the real SDK falls back to when its engine is absent); init reports that.
package com.tencent.smtt.sdk;

import android.content.Context;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class QbSdk {
    private static TbsListener listener;
    private static final Map<String, Object> settings = new HashMap<>();
    private static boolean sysWebViewForced;

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Core);
    }

    public static void setTbsListener(TbsListener tbsListener) {
        listener = tbsListener;
    }

    public static void initTbsSettings(Map<String, Object> map) {
        if (map != null) {
            settings.putAll(map);
        }
    }

    /** Version of the X5 engine on the device: 0, none is installed. */
    public static int getTbsVersion(Context context) {
        return 0;
    }

    public static int getTbsSdkVersion() {
        return 44085;
    }

    public static File getTbsFolderDir(Context context) {
        return context.getDir("tbs", Context.MODE_PRIVATE);
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
        if (callback != null) {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        }
    }

    public static void reset(Context context) {
        settings.clear();
    }

    public static void forceSysWebView() {
        sysWebViewForced = true;
    }

    public static void unForceSysWebView() {
        sysWebViewForced = false;
    }

    public static boolean getIsSysWebViewForcedByOuter() {
        return sysWebViewForced;
    }

    public static void setDownloadWithoutWifi(boolean enable) {
        settings.put("download_without_wifi", enable);
    }
}

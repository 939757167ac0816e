/*
 * Reports whether the device has a usable network by asking the connectivity service for its
 * active network; a missing service or no active network gives false.
 */
package com.welrerio.im.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    /**
     * 判断网络连接是否已开
     *
     * @param context
     * @return
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager mConnectivityMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (mConnectivityMgr == null) {
            return false;
        }
        NetworkInfo info = mConnectivityMgr.getActiveNetworkInfo();
        return (info != null && info.isAvailable());
    }

}

// Stand-in for Huawei HMS base's log call a(tag, msg, isError) (unserved SDK): writes to android.util.Log.
package com.huawei.hms.base.ui;

import android.util.Log;

public class a_2 {
    public static void a(String tag, String msg, boolean isError) {
        Log.println(isError ? Log.ERROR : Log.INFO, tag, msg);
    }
}

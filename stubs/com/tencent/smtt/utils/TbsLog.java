// Stand-in for the X5 web engine SDK (its real jar reaches Tencent hosts at start): TBS log lines go to logcat.
package com.tencent.smtt.utils;

import android.util.Log;

public class TbsLog {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}

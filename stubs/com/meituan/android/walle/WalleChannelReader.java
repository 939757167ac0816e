// Stand-in for Walle (com.meituan.android.walle, not served): an APK here carries no channel block.
package com.meituan.android.walle;

import android.content.Context;

public final class WalleChannelReader {

    /** The channel written into the APK's signing block; none is ever written here, so null. */
    public static String getChannel(Context context) {
        return null;
    }
}

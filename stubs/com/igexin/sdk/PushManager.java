// Stand-in for the push SDK (unserved; no push service here): initialize only records that push was set up.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private volatile Context context;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** Starts push for the app; here no message ever arrives. */
    public void initialize(Context context) {
        this.context = context.getApplicationContext();
    }
}

package com.bridalix.x;

import android.content.Context;

import backend.Backend;

/**
 * What Robolectric runs in place of XApplication (it picks the Test-prefixed class of the manifest's
 * application): the replacement backend is started first, so every base URL the app builds while
 * starting points at it; then XApplication runs as it is.
 */
public class TestXApplication extends XApplication {
    @Override
    protected void attachBaseContext(Context base) {
        Backend.start();
        super.attachBaseContext(base);
    }
}

/*
 * Feeds hybrid settings parsed with Gson into SettingsObserver.onSuccess and reads QbSdk's
 * forced-system-web-view flag afterwards. The stored user id is 100001. An entry for 1000019 must
 * leave the flag off, and an entry for the user's own id must turn it on. The non-matching case
 * runs first, so the test does not show whether a later mismatch turns the flag back off.
 */
package com.bridalix.arch.hybrid;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.bridalix.arch.basic.MXApp;
import com.bridalix.arch.hybrid.net.HybridModel;
import com.bridalix.arch.hybrid.net.SettingsObserver;
import com.bridalix.arch.hybrid.net.entity.HybridSettings;
import com.bridalix.arch.utils.AppSettings;
import com.google.gson.Gson;
import com.tencent.smtt.sdk.QbSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The hybrid settings as they arrive: a forced-device entry decides the web view kernel. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HybridSettingsTest {

    private static void arrive(String forcedUserId) {
        // The given user id is spliced into the JSON text as the only forceSysWebViewDevices
        // entry. The observer's own callback does nothing here, because the test only reads the
        // flag.
        HybridSettings settings = new Gson().fromJson(
                "{\"forceSysWebViewDevices\":[{\"userId\":\"" + forcedUserId + "\"}]}", HybridSettings.class);
        new SettingsObserver(new HybridModel.OnSettingsCallback() {
            @Override
            public void onSettingsLoaded(HybridSettings loaded) {
            }

            @Override
            public void onSettingsFailed() {
            }
        }).onSuccess(settings);
    }

    @Test
    public void anEntryNamingOneUserForcesTheSystemWebViewForThatUserOnly() {
        MXApp.application = RuntimeEnvironment.getApplication();
        AppSettings.putString("KEY_USER_ID", "100001");
        String me = AppSettings.getUserId();

        arrive(me + "9");
        assertFalse(QbSdk.getIsSysWebViewForcedByOuter());

        arrive(me);
        assertTrue(QbSdk.getIsSysWebViewForcedByOuter());
    }
}

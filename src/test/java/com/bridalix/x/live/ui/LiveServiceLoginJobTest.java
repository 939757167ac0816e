/*
 * Tests the live-service auto login that runs after the app login. A shared callback records the
 * outcome in one-element arrays, and waitUntil polls those arrays. The first test maps an app
 * token to an account in the fake Backend, runs autoLogin and checks the stored live settings, the
 * backend's live sessions and the body of the last trusteeship request. The second test uses a
 * token the backend does not know. It waits both for the callback and for a LiveTokenValidEvent on
 * EventBus, then checks the error code and that no user code was stored.
 */
package com.bridalix.x.live.ui;

import static com.bridalix.x.StartJobs.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.live.core.business.event.LiveTokenValidEvent;
import com.bridalix.live.core.protocol.IMXLiveSettings;
import com.bridalix.live.core.protocol.MXLiveSettingsRouter;
import com.bridalix.x.settings.protocol.XAppSettingsRouter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import backend.LiveArea;

/** Job 6: after the app login the home logs in to the live service (MXLiveServiceRouter autoLogin). */
@RunWith(RobolectricTestRunner.class)
public class LiveServiceLoginJobTest {

    /**
     * These mutable holders are shared with the callback, the EventBus subscriber and the
     * waitUntil lambdas. done is set on both success and error, so a wait on it ends either way.
     */
    private final Throwable[] failure = {null};
    private final boolean[] done = {false};
    private final boolean[] tokenInvalid = {false};

    private final OnLoginCallback callback = new OnLoginCallback() {
        @Override
        public void onSuccess() {
            done[0] = true;
        }

        @Override
        public void onError(Throwable exception) {
            failure[0] = exception;
            done[0] = true;
        }
    };

    /**
     * Each test starts the backend and clears the live settings, so a user stored by an earlier
     * test cannot satisfy these assertions.
     */
    @Before
    public void startBackend() {
        Backend.start();
        MXLiveSettingsRouter.getInstance().clear();
    }

    /**
     * EventBus delivers to this method only while the expired-session test has the instance
     * registered.
     */
    @Subscribe
    public void onEvent(LiveTokenValidEvent event) {
        tokenInvalid[0] = true;
    }

    @Test
    public void autoLoginStoresTheLiveUserOfTheSignedInAccount() throws Exception {
        Backend.get().sessions.put("app-token-1", "13800000001");
        XAppSettingsRouter.getAppSettings().setToken("app-token-1");
        IMXLiveService service = MXLiveServiceRouter.getService();

        // Login mode 3 and trusteeship mode "20" are checked in the recorded request body at the
        // end.
        service.setLoginMode(3);
        service.autoLogin("20", "40", callback);
        waitUntil(() -> done[0]);

        assertNull(failure[0]);
        IMXLiveSettings settings = MXLiveSettingsRouter.getInstance();
        assertEquals("LU100001", settings.getUserCode());
        assertEquals("小店主", settings.getNickName());
        assertEquals("LU100001", settings.getUserId());
        assertTrue(LiveArea.liveSessions.containsValue("LU100001"));
        // The latest live login: other tests' late requests may have arrived after it.
        String body = "";
        // The loop keeps the last matching request. Cloning the body reads a copy of the Okio
        // buffer, so the recorded request stays readable. If no request matches, body stays empty
        // and the assertion fails.
        for (okhttp3.mockwebserver.RecordedRequest request : Backend.get().requests) {
            if (request.getPath().startsWith("/api/live/v1/third/user/trusteeship")) body = request.getBody().clone().readUtf8();
        }
        // Passing body as the message prints the request when the check fails.
        assertTrue(body, body.contains("\"trusteeshipMode\":\"20\"") && body.contains("\"loginMode\":3"));
    }

    @Test
    public void anExpiredAppSessionFailsTheLiveLoginAndReportsTheToken() throws Exception {
        XAppSettingsRouter.getAppSettings().setToken("expired-token");
        EventBus.getDefault().register(this);
        try {
            MXLiveServiceRouter.getService().autoLogin("20", "40", callback);
            // Both flags are required because the callback and the event can arrive in either
            // order.
            waitUntil(() -> done[0] && tokenInvalid[0]);
        } finally {
            // Runs even if waitUntil throws, so this instance never stays subscribed to the
            // default bus.
            EventBus.getDefault().unregister(this);
        }

        // If failure is not an MXNetException, the cast throws and fails the test.
        assertEquals("777", ((MXNetException) failure[0]).getCode());
        assertEquals("", MXLiveSettingsRouter.getInstance().getUserCode());
    }
}

package com.welrerio.im.akc.sdk;

import com.welrerio.im.ui.ImUiTests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bridalix.MainLooper;
import com.bridalix.arch.gateway.protocol.IGateway;
import com.bridalix.arch.gateway.protocol.router.MXGatewayRouter;
import com.bridalix.arch.utils.AppSettings;
import com.welrerio.im.akc.api.APIService;
import com.welrerio.im.akc.api.request.TokenReq;
import com.welrerio.im.akc.api.response.AKCRefreshTokenResponse;
import com.welrerio.im.akc.util.Config;
import com.welrerio.im.basic.protocol.router.IMConfiguration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import backend.ImSocket;

/**
 * Job 25: the IM SDK logs the app user in at the IM socket with the IM token the token refresh
 * issues, and the client is ready once the server confirms the connect (sync done).
 */
@RunWith(RobolectricTestRunner.class)
public class ImAkcLoginTest {

    @Before
    public void startSdk() throws ReflectiveOperationException {
        Backend.start();
        // the signed-in client files what it syncs: an in-memory database, no ObjectBox store
        ImUiTests.install();
        AppSettings.putString("KEY_USER_ID", "u-2001");
        IGateway gateway = MXGatewayRouter.getGateway();
        APIService.getInstance().setImUrl(gateway.getImApiUrl());
        IMService.get().init(RuntimeEnvironment.getApplication(), IMConfiguration.newInstance()
                        .setHost(gateway.getPassHost()).setPort(gateway.getPort()).setConnectTimeOut(5000))
                .setTokenRequest((userId, userToken) -> APIService.getInstance().getImApi()
                        .refreshToken(new TokenReq(userId))
                        .map(response -> response.getData().toJavaObject(AKCRefreshTokenResponse.class))
                        .blockingFirst());
    }

    /** Logs the IM user out, and the app user with it: AppSettings keeps a read user id. */
    @After
    public void signOut() throws ReflectiveOperationException {
        List<Boolean> quit = new ArrayList<>();
        IMService.get().quit().subscribe(quit::add);
        MainLooper.await(() -> !quit.isEmpty());
        AppSettings.putString("KEY_USER_ID", "");
        ImUiTests.signOut();
    }

    @Test
    public void theAppUserIsLoggedInAtTheImSocket() {
        List<Boolean> started = new ArrayList<>();
        IMService.get().login("u-2001", "app-token", 0).subscribe(started::add);
        MainLooper.await(() -> !started.isEmpty() && IMService.get().getIMReady());

        assertEquals("u-2001", Config.userSettings().getImUserId());
        assertTrue(ImSocket.start().signedIn().contains("u-2001"));
    }
}

package com.bridalix.x.cs;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bridalix.MainLooper;
import com.bridalix.x.cs.protocol.XCSServiceRouter;
import com.bridalix.x.login.PhoneLoginJobTest;
import com.bridalix.x.login.protocol.LoginServiceRouter;
import com.bridalix.x.settings.protocol.XAppSettingsRouter;
import com.bridalix.x.splash.SolvoTixActivity;
import com.welrerio.im.akc.sdk.IMService;
import com.welrerio.im.akc.util.Config;
import com.welrerio.im.ui.ImUiTests;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import backend.ImAkcArea;
import backend.ImSocket;

/**
 * Job 25: the customer-service service the app starts last in its init (once past the splash)
 * keeps IM logged in with the app's session: a login gets the user an IM token and starts the IM
 * client over TLS, a logout quits it.
 */
@RunWith(RobolectricTestRunner.class)
public class XCSServiceJobTest {

    @Before
    public void start() throws Exception {
        Backend.start();
        ImUiTests.signOut();
        ImUiTests.install();
        XCSServiceRouter.instance = null;
    }

    @After
    public void signOut() throws ReflectiveOperationException {
        ImUiTests.signOut();
    }

    @Test
    public void aFirstPhoneLoginSignsTheImInOverTlsAndALogoutQuitsIt() throws Exception {
        // what XApplication.initApp does last, before anyone has signed in
        XAppSettingsRouter.getAppSettings().setToken("");
        assertNotNull(XCSServiceRouter.getXCSService());

        PhoneLoginJobTest.logIn("13800000001");

        // the IM client asks for TLS (XCSService) and signs in at the IM socket with an issued token
        String userId = XAppSettingsRouter.getAppSettings().getUserId();
        MainLooper.await(() -> IMService.get().getIMReady());
        assertTrue(IMService.get().getClient().getConfiguration().isSSLEnable());
        assertTrue(ImAkcArea.imTokens.containsValue(userId) && ImSocket.start().signedIn().contains(userId));

        LoginServiceRouter.getLoginService().logout();

        // quit drops the client first, then marks the logout
        MainLooper.await(() -> IMService.get().getClient() == null && Config.userSettings().isLogout());
    }

    @Test
    public void theAppInitPastTheSplashStartsIt() {
        XAppSettingsRouter.getAppSettings().setPrivacyVersion("");
        SolvoTixActivity splash = Robolectric.buildActivity(SolvoTixActivity.class).setup().get();

        splash.findViewById(com.bridalix.x.splash.R.id.positiveButton).performClick();

        MainLooper.await(() -> XCSServiceRouter.instance != null);
    }
}

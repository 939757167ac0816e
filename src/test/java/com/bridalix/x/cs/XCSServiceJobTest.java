package com.bridalix.x.cs;

import static org.junit.Assert.assertNotNull;

import com.bridalix.MainLooper;
import com.bridalix.x.cs.protocol.XCSServiceRouter;
import com.bridalix.x.login.model.entity.UserInfo;
import com.bridalix.x.login.protocol.ILoginService;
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

/**
 * Job 25: the customer-service service the app starts last in its init (once past the splash)
 * keeps IM logged in with the app's session: a login gets the user an IM token and starts the IM
 * client, a logout quits it.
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
    public void imFollowsTheAppSession() {
        // what XApplication.initApp does last
        assertNotNull(XCSServiceRouter.getXCSService());

        UserInfo user = new UserInfo();
        user.setUserId("u-3001");
        user.setAuthToken("session-3001");
        user.setLevel(2);
        XAppSettingsRouter.getAppSettings().setToken("session-3001");
        ILoginService login = LoginServiceRouter.getLoginService();
        login.updateUserInfo(user);

        MainLooper.await(() -> ImAkcArea.imTokens.containsValue("u-3001") && IMService.get().getClient() != null);

        login.logout();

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

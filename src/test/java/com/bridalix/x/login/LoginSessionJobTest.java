/*
 * Checks the ways a signed-in state ends at the login screen: an explicit logout, and a request
 * the backend answers with biz code 777 for a token it does not know. Setting a token is enough to
 * make isLogin true, so each test sets one first. It then checks isLogin and the next activity
 * Robolectric recorded. A further test builds a new LoginService and calls init, as an app start
 * does, to check that the saved auth flag comes back.
 */
package com.bridalix.x.login;

import static com.bridalix.x.StartJobs.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.bridalix.arch.net.protocol.MXBFFRequest;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.net.protocol.rx.MXNetObserver;
import com.bridalix.arch.net.protocol.rx.MXNetTransformer;
import com.bridalix.x.login.model.LoginModel;
import com.bridalix.x.login.model.entity.XAppUserInfo;
import com.bridalix.x.login.protocol.ILoginService;
import com.bridalix.x.login.protocol.LoginServiceRouter;
import com.bridalix.x.login.service.LoginService;
import com.bridalix.x.settings.protocol.IXAppSettings;
import com.bridalix.x.settings.protocol.XAppSettingsRouter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import backend.Backend;

/** Job 4: logging out, and a session the server no longer knows (biz code 777), lead to login. */
@RunWith(RobolectricTestRunner.class)
public class LoginSessionJobTest {

    @Before
    public void startBackend() {
        Backend.start();
    }


    /**
     * Pops the next activity start Robolectric recorded on the application, so repeated calls
     * return later starts, or null when none is left.
     */
    private static Intent nextStarted() {
        Application app = RuntimeEnvironment.getApplication();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void logoutOpensLogin() {
        IXAppSettings settings = XAppSettingsRouter.getAppSettings();
        settings.setToken("some-token");
        ILoginService login = LoginServiceRouter.getLoginService();
        // A non-empty token alone makes the service report logged in.
        assertTrue(login.isLogin());

        login.logout();

        assertFalse(login.isLogin());
        // logout must start the login screen through the application, which is where nextStarted
        // looks.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aRestartKeepsTheSavedAuthorisation() {
        IXAppSettings settings = XAppSettingsRouter.getAppSettings();
        settings.setToken("some-token");
        settings.setAuth(true);
        // A new LoginService with init(null) reads the saved settings again, and the auth flag set
        // above must show in its user info.
        LoginService restarted = new LoginService();
        restarted.init(null);
        assertTrue(restarted.getUserInfo().getAuth());
    }

    @Test
    public void anExpiredSessionLogsOutToLogin() throws Exception {
        // No backend session is registered for this token, so the backend treats it as unknown.
        XAppSettingsRouter.getAppSettings().setToken("expired-token");
        ILoginService login = LoginServiceRouter.getLoginService();
        boolean[] failed = {false};

        // The query only has to carry the token to the backend. The observer records whether the
        // failure came with code 777.
        LoginModel.INSTANCE.getApi().query(new MXBFFRequest(null, "query queryUser { user { nickName } }"))
                .compose(new MXNetTransformer<>())
                .subscribe(new MXNetObserver<XAppUserInfo>() {
                    @Override
                    public void onSuccess(XAppUserInfo data) {
                    }

                    @Override
                    public void onFailure(MXNetException exception) {
                        failed[0] = "777".equals(exception.getCode());
                    }
                });

        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Both the failure callback and the activity start are waited for, since either may come
        // first.
        waitUntil(() -> app.peekNextStartedActivity() != null && failed[0]);
        assertEquals(LoginActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        assertFalse(login.isLogin());
    }
}

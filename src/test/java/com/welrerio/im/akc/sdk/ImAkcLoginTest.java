package com.welrerio.im.akc.sdk;

import com.welrerio.im.ui.ImUiTests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.welrerio.im.akc.util.Config;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.ImSocket;

/**
 * Job 25: the IM SDK, started and logged in as XCSService does it, logs the app user in at the IM
 * socket (TLS) with the IM token the token refresh issues, and the client is ready once the server confirms the connect (sync done).
 */
@RunWith(RobolectricTestRunner.class)
public class ImAkcLoginTest {

    @Before
    public void startSdk() throws ReflectiveOperationException {
        // the signed-in client files what it syncs: an in-memory database, no ObjectBox store
        ImUiTests.install();
        ImUiTests.signIn("u-2001");
    }

    @After
    public void signOut() throws ReflectiveOperationException {
        ImUiTests.signOut();
    }

    @Test
    public void theAppUserIsLoggedInAtTheImSocket() {
        ImUiTests.imLoggedIn();

        assertEquals("u-2001", Config.userSettings().getImUserId());
        assertTrue(ImSocket.start().signedIn().contains("u-2001"));
    }
}

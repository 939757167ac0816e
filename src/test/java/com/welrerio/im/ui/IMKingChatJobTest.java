/*
 * Opens customer-service chats, both through the /cs/chat route and through IMKing.startChat, with
 * IM signed in and the in-memory database installed. The first test checks that the route's query
 * values arrive as extras on the ChatActivity intent along with the group id, and that the group
 * was saved. The second swaps in an Authorization header the server refuses and expects a toast
 * with no activity started; the saved token is restored in finally.
 */
package com.welrerio.im.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.bridalix.MainLooper;
import com.bridalix.arch.basic.MXApp;
import com.welrerio.im.akc.api.AkcHeaderInterceptor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import cn.altavik.android.rudolph.Rudolph;

/**
 * Job 22 by route: /cs/chat looks up the merchant's customer-service group and opens its chat
 * (stored for the chat screen), or tells the user the service can't be reached.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IMKingChatJobTest {
    private Application app;
    private ImUiTests db;

    @Before
    public void imLoggedIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // what the Application does at start for the chat: app context, routes
        MXApp.application = app;
        Rudolph.init(app);
        db = ImUiTests.install();
        ImUiTests.signIn("u-2001");
        ImUiTests.imLoggedIn();
    }

    @After
    public void signOut() throws ReflectiveOperationException {
        ImUiTests.signOut();
    }

    @Test
    public void csChatRouteOpensThePlatformGroupWithThePayloads() {
        // The payloads value is passed as the literal [] and comes back unchanged as an extra.
        Rudolph.builder("/cs/chat?merchantCode=X404&locationType=1&payloads=[]").build().open(app);

        MainLooper.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        // getNextStartedActivity also removes the intent from the queue it was read from.
        Intent chat = shadowOf(app).getNextStartedActivity();
        assertEquals("com.welrerio.im.ui.chat.ChatActivity", chat.getComponent().getClassName());
        assertEquals("g-platform", chat.getStringExtra("chatId"));
        assertEquals("X404", chat.getStringExtra("merchantCode"));
        assertEquals("[]", chat.getStringExtra("payloads"));
        // the group is stored, as the chat screen reads it by its id
        assertNotNull(db.conversations.get("g-platform"));
    }

    @Test
    public void anIMTokenTheServerRefusesOpensNoChat() {
        // The working token is read before the header is overridden so that finally can put it
        // back, even when an assertion fails.
        String valid = com.welrerio.im.akc.util.Config.userSettings().getImToken();
        AkcHeaderInterceptor.get().addHeader("Authorization", "expired-token");
        try {
            IMKing.startChat(app, "M001", IMKing.DEFAULT_LOCATION_TYPE, null);

            // The refusal is reported asynchronously as a toast, so the test waits for one to
            // appear.
            MainLooper.await(() -> ShadowToast.getLatestToast() != null);
            assertEquals(app.getString(R.string.imui_no_cs_group), ShadowToast.getTextOfLatestToast());
            // Null here means no activity start was recorded.
            assertNull(shadowOf(app).getNextStartedActivity());
        } finally {
            AkcHeaderInterceptor.get().addHeader("Authorization", valid);
        }
    }
}

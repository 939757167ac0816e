/*
 * Checks that the event.message.orderCustomer bridge job opens the IM chat activity for an order's
 * merchant. Before each test an IM user is installed and signed in, and after each test that user
 * is signed out. The test sends the job through the base class's call method and checks the
 * answer's errno. It then polls the Robolectric application shadow until an activity start appears
 * and checks the started intent's target class and extras.
 */
package com.bridalix.x.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.bridalix.arch.hybrid.WebBridgeTestBase;
import com.welrerio.im.ui.ImUiTests;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


/**
 * Job 22 from a web page: event.message.orderCustomer opens the customer-service chat of the
 * order's merchant, with the order's service number.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MessageBridgeJobTest extends WebBridgeTestBase {

    /**
     * Runs before each test and sets up IM state in three steps, in this order: install the IM UI
     * test support, sign in as u-2001, then mark the IM session as logged in.
     */
    @Before
    public void imLoggedIn() throws Exception {
        ImUiTests.install();
        ImUiTests.signIn("u-2001");
        ImUiTests.imLoggedIn();
    }

    @After
    public void signOut() throws ReflectiveOperationException {
        ImUiTests.signOut();
    }

    @Test
    public void orderCustomerOpensTheMerchantsChat() throws Exception {
        // The second argument is the job's JSON parameters, and errno 0 in the answer is the
        // success value the test expects.
        JSONObject answer = call("event.message.orderCustomer",
                "{\"merchantCode\":\"M001\",\"locationType\":1,\"serviceNumber\":\"AS-77\"}");
        assertEquals(0, answer.getInt("errno"));

        // The chat starts asynchronously, so the test polls with peekNextStartedActivity, which
        // leaves the intent queued, and only then takes it with getNextStartedActivity.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent chat = shadowOf(app).getNextStartedActivity();
        assertNotNull("the chat was not started", chat);
        assertEquals("com.welrerio.im.ui.chat.ChatActivity", chat.getComponent().getClassName());
        // chatId is not one of the request's parameters, so this checks a value the job produces
        // on its own.
        assertEquals("g-shop", chat.getStringExtra("chatId"));
        assertEquals("M001", chat.getStringExtra("merchantCode"));
        assertEquals("AS-77", chat.getStringExtra("serviceNumber"));
        // Default 0 makes a missing groupChannel extra fail instead of passing.
        assertEquals(2, chat.getIntExtra("groupChannel", 0));
    }
}

/*
 * Robolectric tests of cards in the customer-service chat. Each test seeds a message into the
 * installed test database, starts the chat through IMKing.startChat, waits for the started intent
 * and builds ChatActivity from it. An order card's row click must open the hybrid page at the
 * backend's order-detail URL. Tapping "有用" on a robot answer must record feedback 1 for that
 * message id in ImAkcArea.robotFeedback and leave the button checked.
 */
package com.welrerio.im.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ListView;

import com.bridalix.MainLooper;
import com.bridalix.x.StartJobs;
import com.welrerio.im.akc.db.protocol.message.MessageFactory;
import com.welrerio.im.akc.db.protocol.message.body.biz.BizTwoOrderDetailBody;
import com.welrerio.im.akc.db.protocol.message.body.biz.CustomBody;
import com.welrerio.im.akc.db.protocol.message.body.smart.SmartTextBody;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.ui.IMKing;
import com.welrerio.im.ui.ImUiTests;
import com.welrerio.im.ui.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import backend.ImAkcArea;

/**
 * Job 23 on the chat screen, under the whole app (its web pages): an order card the customer
 * service sent opens the order's page, at the address the served configuration gives for it.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatOrderCardJobTest {
    private Application app;
    /**
     * Test database from install(); messages added to it before the chat opens are what the chat
     * shows.
     */
    private ImUiTests db;

    @Before
    public void imLoggedIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        db = ImUiTests.install();
        ImUiTests.signIn("u-2001");
        ImUiTests.imLoggedIn();
    }

    @After
    public void signOut() throws ReflectiveOperationException {
        ImUiTests.signOut();
    }

    /**
     * The order is wrapped as biz type 3003 in a content-type-100 message from "g-shop" and seeded
     * before the chat starts.
     */
    @Test
    public void anOrderCardOpensTheOrdersPage() {
        BizTwoOrderDetailBody order = new BizTwoOrderDetailBody();
        order.twoOrderNo = "T-9001";
        order.brandName = "衬衫店";
        MChatMessage card = MessageFactory.newMessage("g-shop", 2, 0, 100, new CustomBody<>(3003, order));
        card.setFromId("g-shop");
        db.messages.add(card);
        IMKing.startChat(app, "M001", IMKing.DEFAULT_LOCATION_TYPE, null);
        // The start is asynchronous; peek waits without consuming, so the next line can still take
        // the intent.
        MainLooper.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ListView list = chat.findViewById(R.id.listView);
        // The list fills asynchronously, so the test waits for the first row before using
        // getChildAt(0).
        MainLooper.await(() -> list.getChildCount() > 0);

        View row = list.getChildAt(0);
        assertTrue(row.hasOnClickListeners());
        row.performClick();

        MainLooper.await(() -> shadowOf(chat).peekNextStartedActivity() != null);
        Intent page = shadowOf(chat).getNextStartedActivity();
        assertEquals("com.bridalix.arch.hybrid.MXHybridActivity", page.getComponent().getClassName());
        // startsWith allows extra query parameters after orderNo=T-9001; the URL must be rooted at
        // the running backend's address.
        assertTrue(page.getStringExtra("arg_url"), page.getStringExtra("arg_url").startsWith(Backend.get().url() + "/pages/order/detail.html?orderNo=T-9001"));
    }

    @Test
    public void aRobotAnswerRatedUsefulByItsButtonReachesTheService() {
        SmartTextBody answer = new SmartTextBody();
        answer.content = "退货请在订单页申请。";
        // Content type 100004 with sender user type 1000 marks the message as the robot's answer,
        // shown once the chat is in state 1.
        MChatMessage robot = MessageFactory.newMessage("g-shop", 2, 0, 100004, answer);
        robot.setFromId("g-shop");
        robot.setFromUserType(1000);
        db.messages.add(robot);
        IMKing.startChat(app, "M001", IMKing.DEFAULT_LOCATION_TYPE, null);
        MainLooper.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ListView list = chat.findViewById(R.id.listView);
        MainLooper.await(() -> chat.presenter.getChatState() == 1 && list.getChildCount() > 0);

        // the answer's row shows 有用 beside 没用
        CheckedTextView useful = list.getChildAt(0).findViewById(R.id.msg_smart_bot_useful_tv);
        assertEquals("有用", useful.getText().toString());
        StartJobs.tapAt(chat, useful);

        // The feedback reaches the backend asynchronously, keyed by the robot message's id; the
        // useful button must send 1 in its "feedback" field.
        MainLooper.await(() -> ImAkcArea.robotFeedback.containsKey(robot.getMessageId()));
        assertEquals(1, ImAkcArea.robotFeedback.get(robot.getMessageId()).get("feedback").getAsInt());
        // The button is looked up again from the current first row, so the check reads what the
        // list shows after the feedback, not the earlier reference.
        MainLooper.await(() -> ((CheckedTextView) list.getChildAt(0).findViewById(R.id.msg_smart_bot_useful_tv)).isChecked());
    }
}

/*
 * Drives the chat's forward flow against the in-memory IM database that ImUiTests installs and a
 * signed-in IM session. The test opens a chat by merchant code and adds a second conversation to
 * the database so the forward list has a target. It then sends two texts, waiting for each to
 * reach send state 1, selects both, and taps forward. An instrumentation monitor captures the
 * started intent, and ForwardActivity is built from it. The test finishes by polling the stored
 * messages for two that are addressed to the added conversation and have a positive sequence, and
 * it compares their bodies in order.
 */
package com.welrerio.im.ui;

import static com.bridalix.x.StartJobs.tapAt;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.bridalix.MainLooper;
import com.bridalix.arch.basic.MXApp;
import com.bridalix.arch.security.MXSecurity;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.akc.db.protocol.model.MConversation;
import com.welrerio.im.ui.chat.ChatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import cn.altavik.android.rudolph.Rudolph;

/**
 * From the chat: messages picked in multi-select are forwarded to the conversation chosen in
 * ForwardActivity, through the IM socket.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatForwardJobTest {
    private Application app;
    /**
     * The handle returned by install: the test seeds conversations into it and reads the IM
     * client's saved messages back from it.
     */
    private ImUiTests db;

    @Before
    public void imLoggedIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        MXApp.application = app;
        Rudolph.init(app);
        MXSecurity.init(app, false); // the sign key, which XApplication's net service start loads
        // Installed before imLoggedIn starts IM, so whatever IM stores during this test lands in
        // these in-memory maps.
        db = ImUiTests.install();
        // Only stores the user id and clears AppSettings' cached copy; the IM login itself happens
        // in the next call.
        ImUiTests.signIn("u-2001");
        ImUiTests.imLoggedIn();
    }

    @After
    public void signOut() throws ReflectiveOperationException {
        ImUiTests.signOut();
    }

    private static MChatMessage send(ChatActivity chat, String text) {
        chat.sendEdit.setText(text);
        View sendBtn = chat.findViewById(R.id.send_btn);
        MainLooper.await(() -> sendBtn.isShown() && sendBtn.getWidth() > 0);
        tapAt(chat, sendBtn);
        // The message is read right after the tap as the list's last entry, so the send must
        // already have appended it to the presenter's list.
        List<MChatMessage> messages = chat.presenter.getChatMessages();
        MChatMessage sent = messages.get(messages.size() - 1);
        // Send state 1 is the same state the final check requires of the forwarded copies.
        MainLooper.await(() -> sent.getSendState() == 1);
        return sent;
    }

    /** The text bubble of the message on screen. */
    private static View viewOf(View view, MChatMessage message) {
        // Depth-first search: a view matches only when it is a text_content view tagged with this
        // very message object (compared by identity). Null means no row for the message is
        // currently bound.
        if (view.getId() == R.id.text_content && view.getTag(R.id.chat_message) == message) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = viewOf(((ViewGroup) view).getChildAt(i), message);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void selectedMessagesAreForwardedToThePickedConversationOverTheIMSocket() {
        IMKing.startChat(app, "X404", IMKing.DEFAULT_LOCATION_TYPE, null);
        MainLooper.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        // Robolectric records started activities without launching them, so the chat is built from
        // the intent the app recorded.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // The conversation is read from the presenter next, so this waits for the chat state to
        // reach 2 first.
        MainLooper.await(() -> chat.presenter.getChatState() == 2);
        MConversation platform = chat.presenter.getConversation();
        MConversation shop = new MConversation();
        shop.setChatId("g-shop");
        shop.setChatName("小店客服");
        // The target copies the user and message types of the open chat, and the forward list
        // later shows exactly this one conversation.
        shop.setUserType(platform.getUserType());
        shop.setMsgType(platform.getMsgType());
        db.conversations.put("g-shop", shop);
        MChatMessage first = send(chat, "还没收到货");
        MChatMessage second = send(chat, "订单尾号 0417");
        View list = chat.findViewById(R.id.listView);

        // multi-select from the first message's menu, then the second message picked
        MainLooper.await(() -> viewOf(list, first) != null);
        viewOf(list, first).performLongClick();
        // The long click opens a popup whose content is a RecyclerView of menu items; the
        // multi-select item is found by its tag.
        RecyclerView menu = (RecyclerView) shadowOf(app).getLatestPopupWindow().getContentView();
        MainLooper.await(() -> menu.getChildCount() > 0);
        for (int i = 0; i < menu.getChildCount(); i++) {
            if ("多选".equals(menu.getChildAt(i).getTag())) menu.getChildAt(i).performClick();
        }
        // scrolled to the second message, then its bubble tapped
        ((ListView) list).setSelection(((ListView) list).getCount() - 1);
        // The wait also requires a click listener on the bubble, so the tap is not made before the
        // row can take it.
        MainLooper.await(() -> viewOf(list, second) != null && viewOf(list, second).hasOnClickListeners());
        tapAt(chat, viewOf(list, second));
        // The forward button's label now counts both picked messages.
        assertEquals("转发(2/9)", ((TextView) chat.findViewById(R.id.btn_forward)).getText().toString());
        // the started intent as the system gets it (parcelled before the selection is cleared)
        Intent[] started = new Intent[1];
        InstrumentationRegistry.getInstrumentation().addMonitor(new Instrumentation.ActivityMonitor() {
            @Override
            public Instrumentation.ActivityResult onStartActivity(Context who, Intent intent, Bundle options) {
                // Writing and reading the intent back through a Parcel gives a detached copy whose
                // extras are fixed at start time. setDataPosition(0) rewinds the parcel before it
                // is read.
                Parcel parcel = Parcel.obtain();
                intent.writeToParcel(parcel, 0);
                parcel.setDataPosition(0);
                started[0] = Intent.CREATOR.createFromParcel(parcel);
                parcel.recycle();
                // Returning null from the monitor lets the activity start go on as usual.
                return null;
            }
        });
        View forwardButton = chat.findViewById(R.id.btn_forward);
        MainLooper.await(() -> forwardButton.getHeight() > 0);
        tapAt(chat, forwardButton);

        // Built from the captured copy rather than from the application's started-activity queue.
        ForwardActivity forward = Robolectric.buildActivity(ForwardActivity.class, started[0]).setup().get();
        ListView conversations = forward.findViewById(R.id.forward_list);
        assertEquals(1, conversations.getCount());
        // The adapter's items are the conversations' names as strings.
        assertEquals("小店客服", conversations.getItemAtPosition(0));
        tapAt(forward, conversations.getChildAt(0));

        // the list takes the tap once its pressed state has shown
        MainLooper.await(forward::isFinishing);
        List<MChatMessage> forwarded = new ArrayList<>();
        // Each poll clears the list and rebuilds it, so matches are not counted twice. A message
        // counts once it is addressed to g-shop, sent (state 1) and has a positive sequence.
        MainLooper.await(() -> {
            forwarded.clear();
            for (MChatMessage m : db.messages) {
                if ("g-shop".equals(m.getToId()) && m.getSendState() == 1 && m.getSequence() > 0) forwarded.add(m);
            }
            return forwarded.size() == 2;
        });
        // Messages are stored in the order they were saved, so the first match is the first
        // message's forwarded copy.
        assertEquals(first.getBody(), forwarded.get(0).getBody());
        assertEquals(second.getBody(), forwarded.get(1).getBody());
    }
}

/*
 * Checks searching a group's chat history under Robolectric. Messages and a conversation are
 * written straight into the test database that ImUiTests.install returns. The UI is then driven
 * from the chat, through the group info screen, into SearchHistoryActivity. The stored helper sets
 * each message's server time, which places the hit among earlier and later messages, so the
 * reopened chat has to show the page around it. The second test opens the search screen alone and
 * checks the empty text and the clearing of hits.
 */
package com.welrerio.im.ui.search;

import static com.bridalix.x.StartJobs.tapAt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.bridalix.MainLooper;
import com.bridalix.arch.basic.MXApp;
import com.welrerio.im.akc.db.protocol.message.MessageFactory;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.ui.ImUiTests;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.GroupInfoActivity;
import com.welrerio.im.ui.chat.ChatActivity;
import com.welrerio.im.ui.chat.ChatActivityRouter;
import com.welrerio.im.akc.db.protocol.model.MConversation;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cn.altavik.android.rudolph.Rudolph;

/**
 * From a group chat: its info screen opens the search of its history, which finds the stored
 * text, and the hit opens the chat at that message.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatSearchJobTest {
    private Application app;
    /**
     * The test database returned by install; its messages and conversations are filled directly by
     * the tests.
     */
    private ImUiTests db;

    @Before
    public void imLoggedIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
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

    private MChatMessage stored(String text, long serverTime) {
        // A text message in grp-mama with the given server time, added to the stored messages and
        // returned so a test can compare it by identity.
        MChatMessage message = MessageFactory.newTextMessage("grp-mama", 0, 1, text);
        message.setServerTime(serverTime);
        db.messages.add(message);
        return message;
    }

    @Test
    public void aHitOfTheGroupsHistoryOpensTheChatAtThatMessage() {
        MConversation group = new MConversation();
        group.setChatId("grp-mama");
        group.setChatName("宝妈团购群");
        group.setMsgType(1);
        db.conversations.put("grp-mama", group);
        // Thirty messages at times 1000 to 1029, the hit at 1100, then ten at 1200 to 1209, so the
        // hit is neither the first message nor the last.
        for (int i = 0; i < 30; i++) stored("第" + i + "条", 1000 + i);
        MChatMessage refund = stored("我要申请退款", 1100);
        for (int i = 0; i < 10; i++) stored("好的" + i, 1200 + i);
        // The router starts the chat, and its intent is taken from the application's started
        // activities.
        ChatActivityRouter.builder().chatId("grp-mama").chatName("宝妈团购群").chatType(1).build().start(app);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();

        // the group's info screen opens the search of its history
        tapAt(chat, chat.findViewById(R.id.iv_member));
        GroupInfoActivity info = Robolectric.buildActivity(GroupInfoActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        tapAt(info, info.findViewById(R.id.search_history));
        SearchHistoryActivity search = Robolectric.buildActivity(SearchHistoryActivity.class,
                shadowOf(info).getNextStartedActivity()).setup().get();
        ((SearchView) search.findViewById(R.id.search)).setQuery("退款", true);
        RecyclerView results = search.findViewById(R.id.recycler_view);
        // One row is awaited after the query is submitted; its tag is the MessageRecord whose
        // content is checked.
        MainLooper.await(() -> results.getChildCount() == 1);
        assertEquals("我要申请退款", ((MessageRecord) results.getChildAt(0).getTag()).content);
        tapAt(search, results.getChildAt(0));

        Intent opened = shadowOf(search).getNextStartedActivity();
        // The hit's message id travels as targetMessageId, and the search screen finishes once it
        // starts the chat.
        assertEquals(refund.getMessageId(), opened.getStringExtra("targetMessageId"));
        assertTrue(search.isFinishing());
        ChatActivity atHit = Robolectric.buildActivity(ChatActivity.class, opened).setup().get();
        ListView list = atHit.findViewById(R.id.listView);
        // the chat shows the page around the hit, from the hit on
        MainLooper.await(() -> list.getItemAtPosition(list.getFirstVisiblePosition()) == refund);
    }

    @Test
    public void aSearchWithoutHitsSaysSoAndAShorterQueryClearsTheHits() {
        stored("我要申请退款", 1100);
        // Opened with only the groupId extra, skipping the chat and info screens.
        SearchHistoryActivity search = Robolectric.buildActivity(SearchHistoryActivity.class,
                new Intent().putExtra("groupId", "grp-mama")).setup().get();
        SearchView field = search.findViewById(R.id.search);
        RecyclerView results = search.findViewById(R.id.recycler_view);
        TextView empty = search.findViewById(R.id.empty_result);

        field.setQuery("发票", true);
        // A query that matches nothing shows the empty-result text.
        MainLooper.await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("没有找到相关聊天记录", empty.getText().toString());

        field.setQuery("退款", true);
        MainLooper.await(() -> results.getChildCount() == 1);
        // Setting a shorter query without submitting it clears the earlier hit.
        field.setQuery("退", false);
        MainLooper.await(() -> results.getChildCount() == 0);
    }
}

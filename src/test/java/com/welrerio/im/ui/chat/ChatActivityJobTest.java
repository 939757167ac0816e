package com.welrerio.im.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.bridalix.MainLooper;
import com.bridalix.arch.basic.MXApp;
import com.bridalix.x.StartJobs;
import com.welrerio.im.akc.db.protocol.message.MessageFactory;
import com.welrerio.im.akc.db.protocol.message.body.RedPacketBody;
import com.welrerio.im.akc.db.protocol.message.body.TransferCallMsgBody;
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
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import cn.altavik.android.rudolph.Rudolph;

/**
 * Job 22 on the chat screen: the customer-service chat IMKing starts shows its messages, the
 * served ones included, and a text typed and sent goes out through the IM socket.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatActivityJobTest {
    private Application app;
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

    /** The chat IMKing starts for the merchant, as the screen the started intent opens. */
    private ChatActivity openChat(String merchantCode) {
        IMKing.startChat(app, merchantCode, IMKing.DEFAULT_LOCATION_TYPE, null);
        MainLooper.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
    }

    /** The texts the list's rows on screen show. */
    static List<String> rows(ChatActivity chat) {
        ListView list = chat.findViewById(R.id.listView);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts(list.getChildAt(i), texts);
        }
        return texts;
    }

    private static void texts(View view, List<String> into) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            into.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), into);
        }
    }

    /** A finger's slow drag down the list, which scrolls it up. */
    private static void dragDown(ChatActivity chat, View list) {
        int[] xy = new int[2];
        list.getLocationInWindow(xy);
        float x = xy[0] + list.getWidth() / 2f;
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i <= 10; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(down, down + i * 50, action, x, xy[1] + list.getHeight() * (0.1f + 0.08f * i), 0);
            chat.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /** Types the text, then taps 发送 where it shows (the typing shows it). */
    static void typeAndSend(ChatActivity chat, String text) {
        chat.sendEdit.setText(text);
        View send = chat.findViewById(R.id.send_btn);
        MainLooper.await(() -> send.isShown() && send.getWidth() > 0);
        StartJobs.tapAt(chat, send);
    }

    /** The fast menu's entry with this title, once it shows. */
    private static View fastMenuEntry(ChatActivity chat, String title) {
        RecyclerView menu = chat.findViewById(R.id.menu_recycler);
        for (int i = 0; i < menu.getChildCount(); i++) {
            TextView tab = menu.getChildAt(i).findViewById(R.id.tab_btn);
            if (title.contentEquals(tab.getText()) && tab.isShown() && tab.getWidth() > 0) return tab;
        }
        return null;
    }

    @Test
    public void theMerchantsChatShowsTheServedSessionMessages() {
        // the transfer notice the shop's service delivered for its session s-100
        TransferCallMsgBody transfer = new TransferCallMsgBody();
        transfer.sid = "s-100";
        transfer.state = 2;
        transfer.toGroup = "g-shop";
        MChatMessage notice = MessageFactory.newMessage("g-shop", 2, 0, 407, transfer);
        notice.setFromId("g-shop");
        db.messages.add(notice);

        ChatActivity chat = openChat("M001");

        MainLooper.await(() -> rows(chat).toString().contains("今天下午发出"));
        assertTrue(rows(chat).toString(), rows(chat).toString().contains("衬衫什么时候发货？"));
    }

    @Test
    public void scrollingUpToAnOlderSessionsCardDoesNotShowTheNewerSessionsAgent() {
        // transfer notices of session s-090, whose agent cs-0901 has since left, then newer ones
        // of s-100, answered by 小美
        for (int i = 0; i < 12; i++) {
            TransferCallMsgBody transfer = new TransferCallMsgBody();
            transfer.sid = i < 6 ? "s-090" : "s-100";
            transfer.state = 2;
            transfer.toGroup = "g-shop";
            MChatMessage notice = MessageFactory.newMessage("g-shop", 2, 0, 407, transfer);
            notice.setFromId("g-shop");
            notice.setServerTime(1700000000000L + i * 60_000L);
            db.messages.add(notice);
        }
        // a screen reached by taps is in touch mode
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        ChatActivity chat = openChat("M001");
        MainLooper.await(() -> rows(chat).contains("小美"));

        // scrolled up to the first notices, as a finger does
        ListView list = chat.findViewById(R.id.listView);
        MainLooper.await(() -> {
            dragDown(chat, list);
            return list.getFirstVisiblePosition() == 0;
        });

        // s-090's agent has no name to show; its cards, laid out again from the newer ones, keep none
        MainLooper.await(() -> rows(chat).contains("尺码表已发您"));
        assertFalse(rows(chat).toString(), rows(chat).contains("小美"));
    }

    @Test
    public void aTextSentInThePlatformChatGoesOutThroughTheIMSocket() {
        ChatActivity chat = openChat("X404");
        MainLooper.await(() -> chat.presenter.getChatState() == 2);

        typeAndSend(chat, "还没收到货");

        MainLooper.await(() -> rows(chat).contains("还没收到货"));
        MChatMessage sent = chat.presenter.getChatMessages().get(chat.presenter.getChatMessages().size() - 1);
        // the socket acknowledged it with its sequence
        MainLooper.await(() -> sent.getSendState() == 1);
        assertTrue(sent.getSequence() > 0);
        assertEquals("g-platform", sent.getToId());
    }

    @Test
    public void askingForAHumanInTheRobotChatHandsTheChatToAnAgentOverTheIMSocket() {
        ChatActivity chat = openChat("M001");
        MainLooper.await(() -> chat.presenter.getChatState() == 1);

        // the shop's robot offers a human after its second answer
        typeAndSend(chat, "怎么退货？");
        typeAndSend(chat, "多久发货？");
        MainLooper.await(() -> fastMenuEntry(chat, ChatActivity.FAST_STAFF_SERVICE_TITLE) != null);
        StartJobs.tapAt(chat, fastMenuEntry(chat, ChatActivity.FAST_STAFF_SERVICE_TITLE));

        MainLooper.await(() -> chat.presenter.getChatState() == 2);
        MainLooper.await(() -> rows(chat).toString().contains("已为您接入店铺客服"));
        typeAndSend(chat, "还没收到货");
        MChatMessage sent = chat.presenter.getChatMessages().get(chat.presenter.getChatMessages().size() - 1);
        MainLooper.await(() -> sent.getSendState() == 1);
        assertEquals("g-shop", sent.getToId());
    }

    @Test
    public void redPacketsInTheChatShowWhetherTheyWereTakenOrHaveExpired() {
        // one the shop sent, expired; one the user sent, taken
        RedPacketBody expired = new RedPacketBody();
        expired.redPacketId = "rp-1";
        expired.expireTime = 1700000000000L;
        MChatMessage received = MessageFactory.newMessage("g-shop", 2, 0, 10, expired);
        received.setFromId("g-shop");
        received.setContent("恭喜发财");
        db.messages.add(received);
        RedPacketBody taken = new RedPacketBody();
        taken.redPacketId = "rp-2";
        taken.expireTime = Long.MAX_VALUE;
        MChatMessage sent = MessageFactory.newMessage("g-shop", 2, 0, 10, taken);
        sent.setOpenState(1);
        sent.setContent("大吉大利");
        db.messages.add(sent);

        ChatActivity chat = openChat("M001");

        MainLooper.await(() -> rows(chat).contains("大吉大利"));
        assertTrue(rows(chat).toString(), rows(chat).contains("已过期"));
        assertTrue(rows(chat).toString(), rows(chat).contains("已领取"));
    }
}

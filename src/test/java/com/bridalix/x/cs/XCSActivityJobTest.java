/*
 * Opens /message through the router with two conversations seeded into the IM test database while
 * IM is disconnected. It then checks the list order and contents, the toast shown on tapping a
 * row, and closing by the back arrow. Signing out after each test resets the IM state the tests
 * share.
 */
package com.bridalix.x.cs;

import static com.bridalix.x.StartJobs.tapAt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bridalix.MainLooper;
import com.welrerio.im.akc.db.protocol.model.MConversation;
import com.welrerio.im.akc.sdk.IMService;
import com.welrerio.im.ui.ImUiTests;
import com.welrerio.im.ui.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.altavik.android.rudolph.Rudolph;

/**
 * Jobs 21, 24: /message opens the messages with the conversations kept for the user, group chats after
 * the customer-service ones;
 * while IM is not connected, opening one only asks the user to wait.
 */
@RunWith(RobolectricTestRunner.class)
public class XCSActivityJobTest {

    @After
    public void signOut() throws ReflectiveOperationException {
        ImUiTests.signOut();
    }

    @Test
    public void messageRouteListsTheConversations() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ImUiTests db = ImUiTests.install();
        ImUiTests.signIn("u-2001");
        // the user signed in and IM got its token, then IM lost its connection
        ImUiTests.imLoggedIn();
        // A one-element array holds the flag because the lambda can only capture effectively final
        // locals.
        boolean[] quit = {false};
        IMService.get().quit().subscribe(done -> quit[0] = true);
        MainLooper.await(() -> quit[0]);
        MConversation shop = new MConversation();
        shop.setChatId("g-shop");
        shop.setChatName("店铺客服");
        shop.setPreview("今天下午发出");
        shop.setUnreadCount(2);
        shop.setMerchantCode("M001");
        // Conversations are keyed by chat id in the test database.
        db.conversations.put(shop.getChatId(), shop);
        MConversation group = new MConversation();
        group.setChatId("grp-mama");
        group.setChatName("宝妈团购群");
        // Only this conversation has msgType 1; with the served config it lists after the
        // customer-service row.
        group.setMsgType(1);
        db.conversations.put(group.getChatId(), group);

        Rudolph.builder("/message").build().open(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        // The router must resolve /message to XCSActivity.
        assertEquals(XCSActivity.class.getName(), started.getComponent().getClassName());
        XCSActivity activity = Robolectric.buildActivity(XCSActivity.class, started).setup().get();
        RecyclerView list = activity.findViewById(R.id.conversation_recycler);
        // the served config shows group chats: they follow the customer-service ones
        MainLooper.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        MainLooper.await(() -> list.getChildCount() == 2);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("店铺客服", ((TextView) row.findViewById(R.id.tv_conversation_name)).getText().toString());
        // The unread count of 2 is shown as text.
        assertEquals("2", ((TextView) row.findViewById(R.id.tv_conversation_unread)).getText().toString());
        assertEquals("宝妈团购群", ((TextView) list.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.tv_conversation_name)).getText().toString());

        // Tapping a conversation while IM is disconnected only shows a waiting toast.
        tapAt(activity, row);
        MainLooper.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("客服系统正在努力登录中，请稍后……", ShadowToast.getTextOfLatestToast());

        // the title row's 返回 closes the messages
        tapAt(activity, activity.findViewById(R.id.iv_back));
        assertTrue(activity.isFinishing());
    }
}

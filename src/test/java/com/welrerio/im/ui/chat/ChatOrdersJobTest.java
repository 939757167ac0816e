/*
 * Robolectric tests of the chat's order, after-sale, logistics and history flows. Each opens the
 * chat through IMKing.startChat, waits for a chat state, drives a picker or card and checks either
 * the last message the presenter sent, which must be acknowledged, or the page or dialog opened.
 * Pickers are found by the fragment tag "ChatActivity" and their first child fragment's recycler.
 * Some tests change the backend's "imui" seed and restore it in a finally block. openChat also
 * stores the activity in a field, which the teardown unregisters from IMBus.
 */
package com.welrerio.im.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bridalix.MainLooper;
import com.bridalix.x.StartJobs;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welrerio.im.akc.db.protocol.message.MessageFactory;
import com.welrerio.im.akc.db.protocol.message.body.TransferCallMsgBody;
import com.welrerio.im.akc.db.protocol.message.body.biz.BizLogisticsBody;
import com.welrerio.im.akc.db.protocol.message.body.biz.BizServiceOrderDetailBody;
import com.welrerio.im.akc.db.protocol.message.body.biz.BizThreeOrderDetailBody;
import com.welrerio.im.akc.db.protocol.message.body.biz.BizTwoOrderDetailBody;
import com.welrerio.im.akc.db.protocol.message.body.biz.CustomBody;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.basic.protocol.router.IMBus;
import com.welrerio.im.ui.IMKing;
import com.welrerio.im.ui.ImUiTests;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.dialog.AfterSalesServiceDialog;
import com.welrerio.im.ui.dialog.HistoryDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

import backend.Backend;

/**
 * Job 23 on the chat screen: the "more" menu's order picker sends the chosen order, the
 * after-sale picker a ticket, over the IM socket; a logistics card opens its page; a history card
 * opens the session's history.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatOrdersJobTest {
    private Application app;
    private ImUiTests db;
    /**
     * Set by openChat even though tests hold their own local of the same name; the teardown
     * unregisters this field from IMBus.
     */
    private ChatActivity chat;

    @Before
    public void imLoggedIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        db = ImUiTests.install();
        ImUiTests.signIn("u-2001");
        ImUiTests.imLoggedIn();
    }

    /**
     * Unregisters the chat from IMBus before signing out.
     */
    @After
    public void signOut() throws ReflectiveOperationException {
        // off the IM bus, which outlives the test
        IMBus.get().unregister(chat);
        ImUiTests.signOut();
    }

    private ChatActivity openChat(String merchantCode) {
        IMKing.startChat(app, merchantCode, IMKing.DEFAULT_LOCATION_TYPE, null);
        MainLooper.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        return chat;
    }

    /**
     * Waits until the list has more than index children; index counts on-screen children, not
     * adapter positions.
     */
    private static View row(ChatActivity chat, int index) {
        ListView list = chat.findViewById(R.id.listView);
        MainLooper.await(() -> list.getChildCount() > index);
        return list.getChildAt(index);
    }

    /** The chat's newest row, scrolled to. */
    private static View lastRow(ChatActivity chat) {
        // Selects the adapter's last position and waits until it is the last visible one, e.g.
        // with 2 items position 1, so the last child is the newest row.
        ListView list = chat.findViewById(R.id.listView);
        list.setSelection(list.getCount() - 1);
        MainLooper.await(() -> list.getChildCount() > 0 && list.getLastVisiblePosition() == list.getCount() - 1);
        return list.getChildAt(list.getChildCount() - 1);
    }

    /** The first row a picker's list shows, once its page has come in. */
    private static View firstRow(RecyclerView list) {
        // Waits for the page of items, then measures with a zero spec (UNSPECIFIED) and lays out
        // at 1080x1920 so the RecyclerView creates child views to return.
        MainLooper.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(0);
    }

    private static MChatMessage lastSent(ChatActivity chat) {
        List<MChatMessage> messages = chat.presenter.getChatMessages();
        // The message is captured before the wait, so the wait follows this message even if others
        // are appended later.
        MChatMessage sent = messages.get(messages.size() - 1);
        MainLooper.await(() -> sent.getSendState() == 1);
        return sent;
    }

    @Test
    public void theMoreMenusOrderPickerSendsTheChosenOrderOverTheIMSocket() {
        ChatActivity chat = openChat("X404");
        MainLooper.await(() -> chat.presenter.getChatState() == 2);

        // the served window setup (its fast menu shown) gives the "more" menu its order entry
        TextView menuTitle = chat.findViewById(R.id.menu_title);
        MainLooper.await(() -> "常用服务".contentEquals(menuTitle.getText()));
        StartJobs.tapAt(chat, chat.findViewById(R.id.addMoreBtn));
        // findViewById returns the first matching view, so this is the first entry of the "more"
        // menu once it is laid out with a width.
        MainLooper.await(() -> chat.findViewById(R.id.type_name) != null && chat.findViewById(R.id.type_name).getWidth() > 0);
        TextView orders = chat.findViewById(R.id.type_name);
        assertEquals("订单", orders.getText().toString());
        StartJobs.tapAt(chat, orders);
        MainLooper.await(() -> chat.getSupportFragmentManager().findFragmentByTag("ChatActivity") != null);
        // The order picker is a DialogFragment added under the tag "ChatActivity"; its first child
        // fragment holds the "all orders" recycler.
        DialogFragment picker = (DialogFragment) chat.getSupportFragmentManager().findFragmentByTag("ChatActivity");
        RecyclerView all = picker.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.recycler);
        // the first order's 发送, where the dialog shows it
        MainLooper.await(() -> all.getChildCount() > 0 && all.getChildAt(0).getWidth() > 0);
        TextView send = all.getChildAt(0).findViewById(R.id.order_send_tv);
        assertEquals("发送", send.getText().toString());
        // The send button lives in the dialog's window, so the tap goes to the dialog, not the
        // activity.
        StartJobs.tapAt(picker.getDialog(), send);

        MChatMessage sent = lastSent(chat);
        assertTrue(sent.getSequence() > 0);
        // The body is read by the two-level order biz type; T-9002 is the first order the backend
        // serves to u-2001.
        assertEquals("T-9002", sent.<CustomBody<BizTwoOrderDetailBody>>getBodyOf(BizTwoOrderDetailBody.BIZ_TYPE).bizBody.twoOrderNo);
    }

    @Test
    public void theAfterSalePickerSendsTheChosenLineOverTheIMSocket() {
        ChatActivity chat = openChat("X404");
        MainLooper.await(() -> chat.presenter.getChatState() == 2);

        // as the robot's after-sale action asks
        chat.showThreeOrder("T-9002", null, "请选择要售后的商品");
        MainLooper.await(() -> chat.getSupportFragmentManager().findFragmentByTag("ChatActivity") != null);
        Fragment lines = ((DialogFragment) chat.getSupportFragmentManager().findFragmentByTag("ChatActivity"))
                .getChildFragmentManager().getFragments().get(0);
        firstRow(lines.getView().findViewById(R.id.recycler)).performClick();

        MChatMessage sent = lastSent(chat);
        assertTrue(sent.getSequence() > 0);
        assertEquals("TH-301", sent.<CustomBody<BizThreeOrderDetailBody>>getBodyOf(BizThreeOrderDetailBody.BIZ_TYPE).bizBody.threeOrderId);
    }

    /**
     * T-9003 has no lines at first, so the empty view must show. A line is then added on the
     * backend and a click on the empty view must load it, after which choosing it sends TH-304.
     */
    @Test
    public void anOrderWithNoLinesYetShowsThemOnATapOfItsEmptyViewAndSendsOneWithoutPictures() {
        ChatActivity chat = openChat("X404");
        MainLooper.await(() -> chat.presenter.getChatState() == 2);
        chat.showThreeOrder("T-9003", null, "请选择要售后的商品");
        MainLooper.await(() -> chat.getSupportFragmentManager().findFragmentByTag("ChatActivity") != null);
        Fragment picker = ((DialogFragment) chat.getSupportFragmentManager().findFragmentByTag("ChatActivity"))
                .getChildFragmentManager().getFragments().get(0);
        View none = picker.getView().findViewById(R.id.ll_list_no_data);
        MainLooper.await(() -> none.getVisibility() == View.VISIBLE);

        // the order's line comes in on the server, without product pictures
        JsonArray lines = Backend.get().seed("imui").getAsJsonObject("orders").getAsJsonObject("u-2001").getAsJsonArray("threeLevel");
        // A deep copy, so the first seeded line is left unchanged while the copy gets its own id,
        // order number and an empty picture list.
        JsonObject line = lines.get(0).getAsJsonObject().deepCopy();
        line.addProperty("threeOrderId", "TH-304");
        line.addProperty("twoOrderNo", "T-9003");
        line.add("mainPic", new JsonArray());
        lines.add(line);
        try {
            none.performClick();
            firstRow(picker.getView().findViewById(R.id.recycler)).performClick();

            MChatMessage sent = lastSent(chat);
            assertEquals("TH-304", sent.<CustomBody<BizThreeOrderDetailBody>>getBodyOf(BizThreeOrderDetailBody.BIZ_TYPE).bizBody.threeOrderId);
        } finally {
            // Removes the added line so the shared seed is as before, even when an assertion
            // failed.
            lines.remove(line);
        }
    }

    @Test
    public void aLineNotShippedYetChangesToTheSizeChosenInTheSizeDialog() {
        ChatActivity chat = openChat("X404");
        MainLooper.await(() -> chat.presenter.getChatState() == 2);

        // as the robot's change-size action asks
        chat.showThreeOrder("T-9001");
        MainLooper.await(() -> chat.getSupportFragmentManager().findFragmentByTag("ChatActivity") != null);
        Fragment lines = ((DialogFragment) chat.getSupportFragmentManager().findFragmentByTag("ChatActivity"))
                .getChildFragmentManager().getFragments().get(0);
        firstRow(lines.getView().findViewById(R.id.recycler)).performClick();
        MainLooper.await(() -> lines.getChildFragmentManager().findFragmentByTag("TwoOrderFragment") != null);
        View sizes = lines.getChildFragmentManager().findFragmentByTag("TwoOrderFragment").getView();
        ViewGroup chips = sizes.findViewById(R.id.select_size_label_layout);
        assertEquals("条纹 L", ((TextView) chips.getChildAt(1)).getText().toString());
        chips.getChildAt(1).performClick();
        sizes.findViewById(R.id.confirm_btn).performClick();

        // The line expected to change is the third threeLevel entry for u-2001; the test polls
        // until its specification equals the chosen chip's text.
        JsonObject line = Backend.get().seed("imui").getAsJsonObject("orders").getAsJsonObject("u-2001")
                .getAsJsonArray("threeLevel").get(2).getAsJsonObject();
        MainLooper.await(() -> "条纹 L".equals(line.get("specification").getAsString()));
        // After confirming, the picker must close, so its tag no longer resolves.
        MainLooper.await(() -> chat.getSupportFragmentManager().findFragmentByTag("ChatActivity") == null);
    }

    @Test
    public void reselectingOnAnAfterSaleCardPicksATicketThatIsSentOverTheIMSocket() {
        BizServiceOrderDetailBody ticket = new BizServiceOrderDetailBody();
        ticket.serviceNumber = "AS-6000";
        ticket.twoOrderNo = "T-9002";
        // A type-100 message carrying service card 3009 for AS-6000 is seeded, so the first row
        // shows the "重新选择" action.
        db.messages.add(MessageFactory.newMessage("g-platform", 2, 0, 100, new CustomBody<>(3009, ticket)));
        ChatActivity chat = openChat("X404");
        MainLooper.await(() -> chat.presenter.getChatState() == 2);

        TextView reselect = row(chat, 0).findViewById(R.id.tvSend);
        assertEquals("重新选择", reselect.getText().toString());
        reselect.performClick();
        MainLooper.await(() -> chat.getSupportFragmentManager().findFragmentByTag("dialog") instanceof AfterSalesServiceDialog);
        AfterSalesServiceDialog picker = (AfterSalesServiceDialog) chat.getSupportFragmentManager().findFragmentByTag("dialog");
        firstRow(picker.getView().findViewById(R.id.recyclerView)).performClick();

        // the chosen ticket's card, to be sent on "consult"
        MainLooper.await(() -> chat.presenter.getChatMessages().size() == 2);
        TextView consult = lastRow(chat).findViewById(R.id.tvSend);
        assertEquals("咨询售后服务单", consult.getText().toString());
        consult.performClick();
        MChatMessage sent = lastSent(chat);
        assertTrue(sent.getSequence() > 0);
        // AS-7001, not the seeded AS-6000, shows the picked ticket replaced the original one.
        assertEquals("AS-7001", sent.<CustomBody<BizServiceOrderDetailBody>>getBodyOf(BizServiceOrderDetailBody.BIZ_TYPE).bizBody.serviceNumber);
    }

    @Test
    public void aLogisticsCardOpensTheLogisticsPage() {
        BizLogisticsBody logistics = new BizLogisticsBody();
        logistics.deliveryDetail = new BizLogisticsBody.DeliveryDetail();
        logistics.deliveryDetail.adOrderNo = "AD-52";
        logistics.deliveryDetail.twoOrderNo = "T-9002";
        logistics.deliveryDetail.expressName = "顺丰";
        logistics.deliveryDetail.expressNo = "SF1001";
        // An empty trace list still lets the card render; the detail link must build a URL from
        // expressNo, adOrderNo and the card's group.
        logistics.deliveryDetail.traceList = Collections.emptyList();
        MChatMessage card = MessageFactory.newMessage("g-shop", 2, 0, 100, new CustomBody<>(3006, logistics));
        card.setFromId("g-shop");
        db.messages.add(card);
        ChatActivity chat = openChat("M001");

        row(chat, 0).findViewById(R.id.ll_look_detail).performClick();

        MainLooper.await(() -> shadowOf(chat).peekNextStartedActivity() != null);
        Intent page = shadowOf(chat).getNextStartedActivity();
        assertEquals("com.bridalix.arch.hybrid.MXHybridActivity", page.getComponent().getClassName());
        assertTrue(page.getStringExtra("arg_url"), page.getStringExtra("arg_url").startsWith(
                Backend.get().url() + "/pages/logistics.html?expressNo=SF1001&adOrderNo=AD-52&groupId=g-shop"));
    }

    @Test
    public void aHistoryCardOpensTheSessionsHistory() {
        // A state-2 transfer notice for session s-100 (content type 407) renders as a card with a
        // history action.
        TransferCallMsgBody transfer = new TransferCallMsgBody();
        transfer.sid = "s-100";
        transfer.state = 2;
        transfer.toGroup = "g-shop";
        MChatMessage notice = MessageFactory.newMessage("g-shop", 2, 0, 407, transfer);
        notice.setFromId("g-shop");
        db.messages.add(notice);
        ChatActivity chat = openChat("M001");

        row(chat, 0).findViewById(R.id.tvHistory).performClick();

        MainLooper.await(() -> chat.getSupportFragmentManager().findFragmentByTag("history_dialog") != null);
        HistoryDialog history = (HistoryDialog) chat.getSupportFragmentManager().findFragmentByTag("history_dialog");
        ListView items = history.getView().findViewById(R.id.listView);
        // The dialog's adapter is filled asynchronously; the test waits for exactly two items and
        // checks that the second item's body holds the answer text.
        MainLooper.await(() -> items.getAdapter() != null && items.getAdapter().getCount() == 2);
        String answer = ((MChatMessage) items.getAdapter().getItem(1)).getBody();
        assertTrue(answer, answer.contains("今天下午发出"));
    }
}

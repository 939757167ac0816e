/*
 * Exercises MessageAdapter's view holders outside any dialog. Holders are created directly from an
 * adapter under a FrameLayout and bound to messages parsed from JSON with Gson. Their text,
 * visibility and alpha are then read back. The adapter's page name and view model decide how a row
 * looks, so the same holder is bound under both the history page and the bottom dialog. Countdown
 * texts are computed from an explicit now and from the network service's server time. Sharing is
 * checked through the marks recorded in NetArea.
 */
package com.bridalix.x.soul.engine.view.adapter;

import static com.bridalix.x.StartJobs.waitUntil;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.bridalix.arch.net.protocol.router.MXNetServiceRouter;
import com.bridalix.x.forward.protocol.IForwardResult;
import com.bridalix.x.forward.protocol.entity.ForwardResult;
import com.bridalix.x.soul.engine.SoulTests;
import com.bridalix.x.soul.engine.model.HttpApiModel;
import com.bridalix.x.soul.engine.model.MessageType;
import com.bridalix.x.soul.engine.view.fragment.BottomShareDialogFragment;
import com.bridalix.x.soul.engine.viewmodel.PullMessageViewmodel;
import com.bridalix.x.soul.engine.viewmodel.QueryHistoryMessageViewmodel;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import backend.NetArea;

/** How the assistant's list shows activity times and cards that are no longer valid. */
@RunWith(RobolectricTestRunner.class)
public class MessageAdapterRulesTest {

    /**
     * One hour in milliseconds, the unit the countdown cases are built from.
     */
    static final long HOUR = 3_600_000L;
    FrameLayout parent;

    @Before
    public void setUp() throws InterruptedException {
        SoulTests.signIn("soul-list-token", "13800000039");
        // Holders are inflated under a parent that has an activity context.
        parent = new FrameLayout(Robolectric.buildActivity(FragmentActivity.class).setup().get());
    }

    @After
    public void restoreFeed() {
        SoulTests.restoreFeed();
    }

    static <T> T item(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }

    /**
     * Formats a millisecond time as yyyy-MM-dd HH:mm:ss in the default time zone, the string form
     * the schedule items are given in.
     */
    static String at(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
    }

    @Test
    public void activityTimesCountDownToTheStartThenToTheEnd() {
        MessageAdapter adapter = new MessageAdapter("page_bottom_dialog", new PullMessageViewmodel(), new ArrayList<>());
        MessageAdapter.ScheduleActivityViewHolder row =
                (MessageAdapter.ScheduleActivityViewHolder) adapter.onCreateViewHolder(parent, 4);
        long now = 1_800_000_000_000L;
        // Each case floors to its largest unit. 74 h is 3 days and 2 h, shown as 3 days. 2.5 h
        // shows 2 hours. 40 min, under an hour, shows the ending-soon text. An end one hour ago
        // shows the ended text.
        assertEquals("距结束3天", row.remainingText(now, now + 74 * HOUR));
        assertEquals("距结束2小时", row.remainingText(now, now + 5 * HOUR / 2));
        assertEquals("即将结束", row.remainingText(now, now + 2 * HOUR / 3));
        assertEquals("活动已结束", row.remainingText(now, now - HOUR));

        // getTimeText takes only the item, so these times are placed relative to the server time
        // rather than the fixed now above.
        long server = MXNetServiceRouter.getInstance().getServerTime();
        HttpApiModel.ScheduleActivity soon = item("{\"beginTime\":\"" + at(server + 30 * HOUR) + "\",\"endTime\":\""
                + at(server + 80 * HOUR) + "\"}", HttpApiModel.ScheduleActivity.class);
        // A start 30 h away counts toward the start, and 30 h floors to 1 day.
        assertEquals("距开始1天", row.getTimeText(soon));
        // The extra minute keeps the end above 5 h even as time passes between reading the server
        // time and the check, so the text stays at 5 hours.
        HttpApiModel.ScheduleActivity running = item("{\"beginTime\":\"" + at(server - HOUR) + "\",\"endTime\":\""
                + at(server + 5 * HOUR + 60_000) + "\"}", HttpApiModel.ScheduleActivity.class);
        assertEquals("距结束5小时", row.getTimeText(running));
        // With neither time given, no text is shown.
        assertEquals("", row.getTimeText(item("{}", HttpApiModel.ScheduleActivity.class)));
    }

    @Test
    public void anExpiredProductIsDimmedInTheHistoryOnly() {
        HttpApiModel.Product product = item("{\"isEffective\":false,\"productNo\":\"P1001\",\"productName\":\"真丝衬衫\","
                + "\"price\":\"199\",\"tagPrice\":\"299\",\"profit\":\"20\",\"productPicUrl\":\"\",\"actionResult\":\"\"}",
                HttpApiModel.Product.class);
        product.setTag(new QueryHistoryMessageViewmodel.HistoryConfig("m2", "热卖", null, "PRODUCT"));
        ArrayList<MessageType> data = new ArrayList<>();
        data.add(product);

        MessageAdapter history = new MessageAdapter("page_history_message", new QueryHistoryMessageViewmodel(), data);
        MessageAdapter.GoodsViewHolder row = (MessageAdapter.GoodsViewHolder) history.onCreateViewHolder(parent, 1);
        // Under the history page, an item with isEffective false is dimmed to 0.3 alpha and its
        // forward button is swapped for the invalid one.
        history.onBindViewHolder(row, 0);
        assertEquals(0.3f, row.getBinding().contentLayout.getAlpha(), 0.001f);
        assertEquals(View.GONE, row.getBinding().forwardButton.getVisibility());
        assertEquals(View.VISIBLE, row.getBinding().forwardInvalidateButton.getVisibility());

        // the same row recycled in the bottom dialog shows the card as usual
        MessageAdapter dialog = new MessageAdapter("page_bottom_dialog", new PullMessageViewmodel(), data);
        // Rebinding the same holder under the bottom dialog must reset the alpha and both buttons,
        // so binding has to set each state both ways.
        dialog.onBindViewHolder(row, 0);
        assertEquals(1f, row.getBinding().contentLayout.getAlpha(), 0.001f);
        assertEquals(View.VISIBLE, row.getBinding().forwardButton.getVisibility());
        assertEquals(View.GONE, row.getBinding().forwardInvalidateButton.getVisibility());
    }

    /**
     * Returns the properties of the first share event tagged with this message id, or null. The
     * has check skips marks that carry no message id.
     */
    static JsonObject shareMark(String messageId) {
        for (JsonObject mark : NetArea.marks) {
            JsonObject properties = mark.getAsJsonObject("properties");
            if ("share".equals(mark.get("event").getAsString()) && properties.has("soul_message_id")
                    && messageId.equals(properties.get("soul_message_id").getAsString())) return properties;
        }
        return null;
    }

    @Test
    public void aProductMaterialSharedFromTheHistoryTracksItsProductId() throws InterruptedException {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HttpApiModel.Material material = item("{\"id\":11,\"materialNo\":\"11\",\"name\":\"春装素材\",\"desc\":\"春装上新\","
                + "\"type\":1,\"materialImgs\":[],\"actionResult\":\"\","
                + "\"materialCommodityRelationDTOS\":[{\"objectId\":501,\"type\":1}]}", HttpApiModel.Material.class);
        material.setTag(new QueryHistoryMessageViewmodel.HistoryConfig("m7", "新素材", null, "MATERIAL"));
        ArrayList<MessageType> data = new ArrayList<>();
        data.add(material);
        MessageAdapter history = new MessageAdapter("page_history_message", new QueryHistoryMessageViewmodel(), data);
        MessageAdapter.MaterialViewHolder row =
                (MessageAdapter.MaterialViewHolder) history.onCreateViewHolder(new FrameLayout(host), 8);
        history.onBindViewHolder(row, 0);

        // The click opens the share sheet under the tag looked up next.
        row.getBinding().forwardButton.performClick();
        waitUntil(() -> host.getSupportFragmentManager().findFragmentByTag("ShareBottomDialogFragment") != null);
        // The sheet's private forwardResult callback is then invoked with an empty result, as a
        // completed forward would be, which leads to the share mark.
        BottomShareDialogFragment sheet =
                (BottomShareDialogFragment) host.getSupportFragmentManager().findFragmentByTag("ShareBottomDialogFragment");
        ((IForwardResult) ReflectionHelpers.getField(sheet, "forwardResult")).onForwardResult(new ForwardResult());

        waitUntil(() -> shareMark("m7") != null);
        // The product id comes from the material's commodity relation, objectId 501, and is
        // reported as a string.
        assertEquals("501", shareMark("m7").get("product_id").getAsString());
    }
}

/*
 * Tests how live-room forward notices show up as rows in a PritefenGiftLayout. The openRoom helper
 * starts the backend, sets the image engine and puts an MXLiveVideoView and the gift layout into
 * the activity. It wires room L3002, the gift layout, a ForwardCallback that records
 * "liveNo/activityId/activityProductId" strings, and a message handler. Each test feeds notices to
 * that handler and then polls the gift rows, because the rows fill asynchronously. The first test
 * checks the shown bean, its texts and what tapping it forwards. The second test checks that two
 * rows whose stays end together are both cleared.
 */
package com.bridalix.x.live.ui;

import static com.bridalix.x.StartJobs.tapAt;
import static com.bridalix.x.StartJobs.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bridalix.arch.imageloader.glide.MXGlideEngine;
import com.bridalix.arch.imageloader.protocol.MXImageLoader;
import com.bridalix.live.core.protocol.business.entity.LiveChatMessageForwardNotice;
import com.bridalix.live.uiwidget.atmosphere.gift.PritefenGiftLayout;
import com.bridalix.live.uiwidget.atmosphere.gift.bean.ForwardInfoBean;
import com.bridalix.live.uiwidget.atmosphere.gift.callback.ForwardCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

/** Job 7: a forward notice of the room shows as a gift row; tapping it forwards that product. */
@RunWith(RobolectricTestRunner.class)
public class MXLiveForwardNoticeTest {

    @Test
    public void aForwardNoticeShowsAsAGiftThatForwardsItsProduct() throws Exception {
        List<String> forwarded = new ArrayList<>();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PritefenGiftLayout gifts = new PritefenGiftLayout(activity);
        // forwarded is the list the ForwardCallback appends to.
        MXLiveVideoView view = openRoom(activity, gifts, forwarded);

        LiveChatMessageForwardNotice notice = new LiveChatMessageForwardNotice();
        notice.userCode = "LU200002";
        notice.nickName = "观众小王";
        notice.avatar = "http://127.0.0.1/a/2002.png";
        notice.activityId = "A88";
        notice.activityProductId = "AP881";
        notice.productName = "羊绒围巾";
        notice.ossUrl = "http://127.0.0.1/p/881.png";
        notice.forwardDesc1 = "转发了";
        notice.forwardDesc2 = "刚刚转发了羊绒围巾";
        notice.totalForwardQty = 3;
        // The notice enters through the handler, the same path a notice from the room's message
        // stream takes.
        view.getMessageHandler().onForwardNotice(notice);

        // The gift view is added to the first row later, so the row's child count is polled.
        FrameLayout row = (FrameLayout) gifts.giftViews.get(0);
        waitUntil(() -> row.getChildCount() > 0);
        View gift = row.getChildAt(0);
        // The gift view's tag holds the ForwardInfoBean it was built from.
        ForwardInfoBean shown = (ForwardInfoBean) gift.getTag();
        assertEquals("LU200002", shown.getUserCode());
        assertEquals("http://127.0.0.1/a/2002.png", shown.getAvatar());
        assertEquals(3, shown.getTotalForwardQty());
        // This 2700 ms stay is the 2.7 s that the second test's 3.5 s sleep is meant to outlast.
        assertEquals(2700, shown.getGiftStayTime());
        assertEquals("羊绒围巾", ((TextView) gift.findViewById(com.bridalix.live.uiwidget.R.id.tv_product_name)).getText().toString());
        assertEquals("刚刚转发了羊绒围巾", ((TextView) gift.findViewById(com.bridalix.live.uiwidget.R.id.tv_operate_name)).getText().toString());

        // tapAt taps at the gift's on-screen position, so the gift has to be laid out first.
        tapAt(activity, gift);
        // "L3002" comes from setLiveNo in openRoom, and "A88" and "AP881" come from the notice.
        assertEquals(List.of("L3002/A88/AP881"), forwarded);
    }

    @Test
    public void twoForwardNoticesThatRunOutTogetherBothLeave() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PritefenGiftLayout gifts = new PritefenGiftLayout(activity);
        MXLiveVideoView view = openRoom(activity, gifts, new ArrayList<>());
        // Two notices with different products fill the first two rows, one each.
        for (String product : new String[]{"AP881", "AP882"}) {
            LiveChatMessageForwardNotice notice = new LiveChatMessageForwardNotice();
            notice.userCode = "LU200002";
            notice.activityId = "A88";
            notice.activityProductId = product;
            notice.productName = "羊绒围巾";
            notice.totalForwardQty = 1;
            view.getMessageHandler().onForwardNotice(notice);
        }
        ViewGroup first = gifts.giftViews.get(0);
        ViewGroup second = gifts.giftViews.get(1);
        waitUntil(() -> first.getChildCount() > 0 && second.getChildCount() > 0);

        // both stays (2.7 s) run out before the screen gets to its next frame
        Thread.sleep(3500);
        // Both rows must become empty, so a gift that never leaves makes this wait fail.
        waitUntil(() -> first.getChildCount() == 0 && second.getChildCount() == 0);
    }

    /** The room L3002 with its gift rows, as the live page sets it up; forwards land in forwarded. */
    private static MXLiveVideoView openRoom(FragmentActivity activity, PritefenGiftLayout gifts, List<String> forwarded) {
        // Starts the fake backend before any view is created.
        Backend.start();
        // what XApplication.initApp does once the splash is past
        MXImageLoader.getInstance().setEngine(new MXGlideEngine());
        MXLiveVideoView view = new MXLiveVideoView(activity);
        FrameLayout root = new FrameLayout(activity);
        root.addView(view);
        root.addView(gifts);
        // Setting the root as content view attaches the views to the activity window, so they are
        // laid out and can be tapped.
        activity.setContentView(root);
        view.setLiveNo("L3002");
        view.setGiftlayout(gifts);
        view.setForwardCallback(new ForwardCallback() {
            @Override
            public void forwardActivity(Context context, String liveNo, String activityId, String activityProductId) {
                forwarded.add(liveNo + "/" + activityId + "/" + activityProductId);
            }
        });
        // The handler is built around the view, and the tests reach it again through
        // getMessageHandler.
        view.setMessageHandler(new MXLiveMessageHandler(view));
        view.attachActivity(activity);
        return view;
    }
}

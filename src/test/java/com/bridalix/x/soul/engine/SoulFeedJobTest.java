/*
 * Follows one poll of the assistant from start to report. initSoul queues a start of
 * SoulEngineService, and the test creates that service from the queued intent. The service's poll
 * leads to a started bottom dialog, whose first product row is then forwarded. Sign-in and the
 * restore of the shared feed come from SoulTests, so this test leaves SoulArea's messages as it
 * found them.
 */
package com.bridalix.x.soul.engine;

import static com.bridalix.x.StartJobs.tapAt;
import static com.bridalix.x.StartJobs.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bridalix.x.forward.ForwardDialogFragment;
import com.bridalix.x.soul.engine.model.HttpApiModel;
import com.bridalix.x.soul.engine.service.SoulEngineService;
import com.bridalix.x.soul.engine.view.SoulEngineBottomDialogActivity;
import com.bridalix.x.soul.engine.view.adapter.MessageAdapter;
import com.bridalix.x.soul.protocol.ISoulService;
import com.bridalix.x.soul.protocol.SoulServiceRouter;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

import backend.SoulArea;

/**
 * Job 36: the assistant feed. initSoul starts the polling service, the poll pulls the newest
 * message from the backend, the bottom dialog lists it, and forwarding a product from it reaches
 * the forward service and is reported back to the feed.
 */
@RunWith(RobolectricTestRunner.class)
public class SoulFeedJobTest {

    static final String PHONE = "13800000036";

    @Before
    public void signIn() throws InterruptedException {
        // Each test class uses its own token and phone, which SoulTests.signIn registers as a
        // backend session.
        SoulTests.signIn("soul-token", PHONE);
    }

    @After
    public void restoreFeed() {
        SoulTests.restoreFeed();
    }

    /**
     * Returns the first ForwardDialogFragment among the activity's fragments, or null while none
     * has been shown yet. waitUntil polls this.
     */
    static ForwardDialogFragment forwardDialog(SoulEngineBottomDialogActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ForwardDialogFragment) return (ForwardDialogFragment) f;
        }
        return null;
    }

    @Test
    public void newMessagesOpenTheBottomDialogAndAProductIsForwardedFromIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowApplication shadowApp = shadowOf(app);
        ISoulService soul = SoulServiceRouter.getService();
        soul.initSoul();

        // Robolectric only records a started service, so the test takes its intent and creates the
        // service itself. Without create, no poll would run.
        Intent service = shadowApp.getNextStartedService();
        assertEquals(SoulEngineService.class.getName(), service.getComponent().getClassName());
        ServiceController<SoulEngineService> polling = Robolectric.buildService(SoulEngineService.class, service).create();

        // the first poll pulls the newest message (m2, a product on sale) and opens the dialog
        Intent[] opened = {null};
        // startedDialog discards other started activities while it looks for the bottom dialog's
        // intent.
        waitUntil(() -> (opened[0] = SoulTests.startedDialog(shadowApp)) != null);
        SoulEngineBottomDialogActivity activity =
                Robolectric.buildActivity(SoulEngineBottomDialogActivity.class, opened[0]).setup().get();
        RecyclerView list = activity.getDialogFragment().binding.recyclerView;
        waitUntil(() -> list.getAdapter() != null);
        MessageAdapter adapter = (MessageAdapter) list.getAdapter();
        // Two items are expected: the product at position 0 and an appraisal entry after it.
        assertEquals(2, adapter.getItemCount());
        HttpApiModel.Product product = (HttpApiModel.Product) adapter.getData().get(0);
        assertEquals("真丝衬衫", product.getProductName());
        assertTrue(adapter.getData().get(1) instanceof HttpApiModel.Appraise);

        waitUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        MessageAdapter.GoodsViewHolder row = (MessageAdapter.GoodsViewHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("真丝衬衫", row.getBinding().goodsTitle.getText().toString());
        assertEquals("转发赚钱", row.getBinding().forwardText.getText().toString());

        tapAt(activity.getDialogFragment().getDialog(), row.getBinding().forwardButton);

        // the forward service opens its product dialog, and the feed learns the product was forwarded
        waitUntil(() -> forwardDialog(activity) != null && !SoulArea.feedback.isEmpty());
        JsonObject feedback = SoulArea.feedback.get(SoulArea.feedback.size() - 1);
        assertEquals("m2", feedback.get("messageId").getAsString());
        assertEquals("FORWARD", feedback.get("actionType").getAsString());
        // product is the object the adapter holds, so this checks that forwarding updated the
        // list's data in place.
        assertEquals("已转发", product.getActionResult());
        polling.destroy();
    }
}

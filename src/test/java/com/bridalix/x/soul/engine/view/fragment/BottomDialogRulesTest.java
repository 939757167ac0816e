/*
 * Opens the bottom dialog on one message at a time and checks what each kind of message leads to.
 * Each message is first stored through SoulEngineDataRepository, then
 * SoulEngineBottomDialogActivity is built without an intent. A plain message's button reports KNOW
 * and closes, a material's forward opens the share sheet, and the title opens the history page.
 * Feedback is read from SoulArea's list of what the backend received. The last test checks that
 * the share sheet keeps its link and title across recreation.
 */
package com.bridalix.x.soul.engine.view.fragment;

import static com.bridalix.x.StartJobs.tapAt;
import static com.bridalix.x.StartJobs.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bridalix.x.soul.engine.R;
import com.bridalix.x.soul.engine.SoulTests;
import com.bridalix.x.soul.engine.model.HttpApiModel;
import com.bridalix.x.soul.engine.repository.SoulEngineDataRepository;
import com.bridalix.x.soul.engine.view.ListHistoryMessageActivity;
import com.bridalix.x.soul.engine.view.SoulEngineBottomDialogActivity;
import com.bridalix.x.soul.engine.view.adapter.MessageAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.SoulArea;

/** What the bottom dialog does with each kind of message it is opened on. */
@RunWith(RobolectricTestRunner.class)
public class BottomDialogRulesTest {

    @Before
    public void setUp() throws InterruptedException {
        SoulTests.signIn("soul-dialog-token", "13800000038");
        // MMKV must be initialized before open saves a message through the repository.
        MMKV.initialize(RuntimeEnvironment.getApplication());
    }

    @After
    public void restoreFeed() {
        SoulTests.restoreFeed();
    }

    /** Opens the dialog on a message, as the poll does once it has stored one. */
    static SoulEngineBottomDialogActivity open(String messageJson) {
        // The activity is built with no intent, so it has to find the message already stored;
        // saving must come first.
        SoulEngineDataRepository.Companion.saveMessageResponse(
                new Gson().fromJson(messageJson, HttpApiModel.MessageResponse.class));
        return Robolectric.buildActivity(SoulEngineBottomDialogActivity.class).setup().get();
    }

    /**
     * Throws when no feedback exists, so callers wait for the list to grow first.
     */
    static JsonObject lastFeedback() {
        return SoulArea.feedback.get(SoulArea.feedback.size() - 1);
    }

    @Test
    public void aPlainMessageOffersIKnowWhichReportsAndCloses() throws InterruptedException {
        SoulEngineBottomDialogActivity activity =
                open("{\"messageId\":\"m1\",\"headImgUrl\":\"\",\"type\":\"NO_ACTION\",\"subTitle\":\"今天的直播开始啦，快来转发吧\"}");
        BottomDialogFragment dialog = activity.getDialogFragment();
        assertEquals("今天的直播开始啦，快来转发吧", dialog.binding.subtitleText.getText().toString());
        View button = dialog.binding.container.findViewById(R.id.button);
        assertNotNull(button);
        // The count before the tap; waiting for it to grow ignores feedback already recorded.
        int sent = SoulArea.feedback.size();

        // The tap is sent to the button's parent view, inside the dialog's window.
        tapAt(dialog.getDialog(), (View) button.getParent());

        waitUntil(() -> SoulArea.feedback.size() > sent);
        assertEquals("m1", lastFeedback().get("messageId").getAsString());
        assertEquals("KNOW", lastFeedback().get("actionType").getAsString());
        // After reporting, the dialog's activity is finishing.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aMaterialIsForwardedThroughTheShareSheetWithItsLink() throws InterruptedException {
        SoulEngineBottomDialogActivity activity = open("{\"messageId\":\"m9\",\"headImgUrl\":\"\",\"type\":\"MATERIAL\",\"subTitle\":\"新素材\","
                + "\"materialList\":[{\"id\":11,\"materialNo\":\"11\",\"name\":\"春装素材\",\"desc\":\"春装上新\","
                + "\"materialImgs\":[],\"actionResult\":\"\"}]}");
        RecyclerView list = activity.getDialogFragment().binding.recyclerView;
        waitUntil(() -> list.getAdapter() != null);
        waitUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        MessageAdapter.MaterialViewHolder row = (MessageAdapter.MaterialViewHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("春装素材", row.getBinding().materialTitle.getText().toString());

        tapAt(activity.getDialogFragment().getDialog(), row.getBinding().forwardButton);

        BottomShareDialogFragment[] sheet = {null};
        waitUntil(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof BottomShareDialogFragment) sheet[0] = (BottomShareDialogFragment) f;
            }
            return sheet[0] != null;
        });
        // The link is built from the material's id, 11, and the title from its name.
        assertEquals("/pages/material.html?id=11", sheet[0].getLink());
        assertEquals("春装素材", sheet[0].getShareTitle());
        assertEquals("FORWARD", lastFeedback().get("actionType").getAsString());
    }

    @Test
    public void theHistoryLinkOpensThePastMessages() throws InterruptedException {
        SoulEngineBottomDialogActivity activity =
                open("{\"messageId\":\"m1\",\"headImgUrl\":\"\",\"type\":\"NO_ACTION\",\"subTitle\":\"今天的直播开始啦\"}");
        // Tapping the title starts the history page and finishes the dialog.
        tapAt(activity.getDialogFragment().getDialog(), activity.getDialogFragment().binding.titleText);

        android.content.Intent history = shadowOf(activity).getNextStartedActivity();
        assertEquals(ListHistoryMessageActivity.class.getName(), history.getComponent().getClassName());
        ListHistoryMessageActivity page = Robolectric.buildActivity(ListHistoryMessageActivity.class, history).setup().get();
        // The page fills its messages later; once any arrive, the list's adapter must hold the
        // same number.
        waitUntil(() -> !page.getMessages().isEmpty());
        assertEquals(page.getMessages().size(), page.binding.list.getAdapter().getItemCount());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theShareSheetComesBackWithItsLinkWhenTheScreenIsRecreated() {
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        new BottomShareDialogFragment("春装素材", "春装上新", "", "/pages/material.html?id=11", null)
                .show(screen.get().getSupportFragmentManager(), "ShareBottomDialogFragment");
        // Idling the main looper commits the show transaction, so the fragment exists to be saved
        // when the screen is recreated.
        shadowOf(Looper.getMainLooper()).idle();

        // Recreation restores the sheet from saved state rather than through the constructor call
        // above, so the link and title must survive that path.
        screen.recreate();

        BottomShareDialogFragment sheet = (BottomShareDialogFragment)
                screen.get().getSupportFragmentManager().findFragmentByTag("ShareBottomDialogFragment");
        assertEquals("/pages/material.html?id=11", sheet.getLink());
        assertEquals("春装素材", sheet.getShareTitle());
    }
}

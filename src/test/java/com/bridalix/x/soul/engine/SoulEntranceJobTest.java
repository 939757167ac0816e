/*
 * Drives the assistant from a cold start. The launcher's queued intent leads to the home live
 * screen, and a tap on its content frame opens the bottom dialog. The first card's forward button
 * then opens the forward dialog and sends feedback to the backend. Robolectric only records
 * started activities, so each screen is built by hand from the intent the previous one queued. The
 * test appends one activity message to SoulArea's shared list and puts the list back afterwards,
 * so later tests see the feed as it was.
 */
package com.bridalix.x.soul.engine;

import static com.bridalix.x.StartJobs.tapAt;
import static com.bridalix.x.StartJobs.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bridalix.x.forward.ForwardDialogFragment;
import com.bridalix.x.home.R;
import com.bridalix.x.home.databinding.XhFragmentHomeBinding;
import com.bridalix.x.home.main.view.HomeFragment;
import com.bridalix.x.home.main.view.HomeLiveActivity;
import com.bridalix.x.settings.protocol.IXAppSettings;
import com.bridalix.x.settings.protocol.XAppSettingsRouter;
import com.bridalix.x.soul.engine.view.SoulEngineBottomDialogActivity;
import com.bridalix.x.soul.engine.view.adapter.MessageAdapter;
import com.bridalix.x.soul.protocol.SoulServiceRouter;
import com.bridalix.x.splash.SolvoTixActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welrerio.im.live.IMLiveService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import backend.SoulArea;

/**
 * Job 36 from the live room: the assistant's entrance opens the newest unread message, here an
 * activity, and its card's 转发赚钱, tapped where it shows, opens the forward dialog of that activity.
 */
@RunWith(RobolectricTestRunner.class)
public class SoulEntranceJobTest {

    /**
     * The message the entrance should open. Its messageId m4 and activityNo A2001 are what the
     * forward dialog and the feedback are checked against.
     */
    static final String ACTIVITY = "{\"id\":4,\"messageId\":\"m4\",\"messageTime\":1766100000000,\"type\":\"ACTIVITY\","
            + "\"subTitle\":\"专场开始啦\",\"headImgUrl\":\"\",\"viewResult\":\"\",\"activityList\":[{\"activityNo\":\"A2001\","
            + "\"brandName\":\"鱼群春季专场\",\"activityCardPicUrl\":\"\",\"actionResult\":\"\"}]}";

    private final List<JsonObject> seeded = new ArrayList<>();
    /**
     * Every controller created through start, kept so each screen can be torn down after the test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void signIn() {
        Backend.start();
        IXAppSettings settings = XAppSettingsRouter.getAppSettings();
        settings.setToken("soul-entrance-token");
        Backend.get().sessions.put("soul-entrance-token", "13800000001");
        settings.setAssetLinkUrl("");
        settings.setPrivacyVersion("v1");
        // The snapshot is taken before the activity message is added, so the restore drops it.
        // Deep copies keep read marks and action results written during the test out of the
        // snapshot.
        for (JsonObject m : SoulArea.messages) seeded.add(m.deepCopy());
        SoulArea.messages.add(JsonParser.parseString(ACTIVITY).getAsJsonObject());
    }

    @After
    public void closeAndRestore() {
        // Walks each screen through pause, stop and destroy, the reverse of setup.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        IMLiveService.getInstance().logout(null);
        SoulArea.messages.clear();
        SoulArea.messages.addAll(seeded);
    }

    private <T extends android.app.Activity> T start(Class<T> screen, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        opened.add(c);
        return c.get();
    }

    /**
     * Drains Robolectric's queue of started activities until it finds one for the given class.
     * Intents for other screens are consumed on the way. Null means the queue ran dry, so
     * waitUntil keeps asking.
     */
    private static Intent next(String screen) {
        for (Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); i != null;
             i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) {
            if (i.getComponent().getClassName().equals(screen)) return i;
        }
        return null;
    }

    @Test
    public void theEntranceOpensAnActivityWhoseCardForwardsIt() throws Exception {
        // launcher → home, the live room on air
        start(SolvoTixActivity.class, null);
        // A one-slot array lets the lambda hand back the intent it found, since captured locals
        // must be effectively final.
        Intent[] intent = {null};
        waitUntil(() -> (intent[0] = next(HomeLiveActivity.class.getName())) != null);
        HomeLiveActivity home = start(HomeLiveActivity.class, intent[0]);
        waitUntil(() -> home.getSupportFragmentManager().findFragmentById(R.id.content_container) != null);
        HomeFragment room = (HomeFragment) home.getSupportFragmentManager().findFragmentById(R.id.content_container);

        // the entrance takes one tap in 3 s: a tap of an earlier test may be that recent
        long last = ((SoulService) SoulServiceRouter.getService()).getLastStartTime();
        // Sleeps out what is left of the 3 s guard, with 100 ms to spare. If the last start was
        // 1000 ms ago, this waits 2100 ms. Math.max keeps the value from going negative, which
        // Thread.sleep rejects.
        Thread.sleep(Math.max(0, last + 3100 - System.currentTimeMillis()));
        tapAt(home, ((XhFragmentHomeBinding) room.getBinding()).contentFrame);

        waitUntil(() -> (intent[0] = next(SoulEngineBottomDialogActivity.class.getName())) != null);
        SoulEngineBottomDialogActivity assistant = start(SoulEngineBottomDialogActivity.class, intent[0]);
        RecyclerView list = assistant.getDialogFragment().binding.recyclerView;
        // The holder exists only once the list has laid out its first row.
        waitUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        MessageAdapter.ScheduleActivityViewHolder card =
                (MessageAdapter.ScheduleActivityViewHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("鱼群春季专场", card.getBinding().goodsTitle.getText().toString());
        assertEquals("转发赚钱", card.getBinding().forwardText.getText().toString());

        // The tap goes through the dialog's window, where the card is drawn.
        tapAt(assistant.getDialogFragment().getDialog(), card.getBinding().forwardButton);

        // the forward service opens its dialog on this activity, and the feed learns it was forwarded
        ForwardDialogFragment[] forward = {null};
        waitUntil(() -> {
            for (Fragment f : assistant.getSupportFragmentManager().getFragments()) {
                if (f instanceof ForwardDialogFragment) forward[0] = (ForwardDialogFragment) f;
            }
            return forward[0] != null;
        });
        assertEquals(2, forward[0].getFragmentType());
        assertEquals("A2001", forward[0].getLiveId());
        // Feedback from earlier tests can still be in the list, so only the newest entry counts,
        // and only once it carries m4.
        waitUntil(() -> !SoulArea.feedback.isEmpty()
                && "m4".equals(SoulArea.feedback.get(SoulArea.feedback.size() - 1).get("messageId").getAsString()));
        JsonObject feedback = SoulArea.feedback.get(SoulArea.feedback.size() - 1);
        assertEquals("ACTIVITY", feedback.get("actionObject").getAsString());
        assertEquals("FORWARD", feedback.get("actionType").getAsString());
        // The holder is looked up again on each check, since rebinding the changed message can
        // give the row another holder. The label changes once the forward has been handled.
        waitUntil(() -> "再次转发".equals(((MessageAdapter.ScheduleActivityViewHolder) list.findViewHolderForAdapterPosition(0))
                .getBinding().forwardText.getText().toString()));
    }
}

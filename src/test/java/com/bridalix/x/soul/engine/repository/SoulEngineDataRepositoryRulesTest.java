/*
 * Checks, against the test backend, how the assistant's repository picks what the entrance and the
 * poll show. Each test signs in through SoulTests, then triggers the repository or the SoulService
 * directly. It then inspects two things: the message stored in MMKV under
 * SOUL_ENGINE/key_pull_message, read back by shown, and the bottom-dialog intents Robolectric
 * recorded, drained by startedDialog. Request counts come from gqueries, which matches the query's
 * operation name in each recorded request body. Assertions therefore compare against a count taken
 * before the action.
 */
package com.bridalix.x.soul.engine.repository;

import static com.bridalix.x.StartJobs.waitUntil;
import static com.bridalix.x.soul.engine.SoulTests.gqueries;
import static com.bridalix.x.soul.engine.SoulTests.startedDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.bridalix.x.soul.engine.SoulService;
import com.bridalix.x.soul.engine.SoulTests;
import com.bridalix.x.soul.engine.model.HttpApiModel;
import com.bridalix.x.soul.engine.service.SoulEngineService;
import com.bridalix.x.soul.protocol.SoulServiceRouter;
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
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import backend.SoulArea;

/** The rules the assistant feed rests on: unread messages, presets, repeats, empty answers, errors. */
@RunWith(RobolectricTestRunner.class)
public class SoulEngineDataRepositoryRulesTest {

    Application app;
    ShadowApplication shadowApp;
    SoulService soul;

    @Before
    public void setUp() throws InterruptedException {
        SoulTests.signIn("soul-rules-token", "13800000037");
        app = RuntimeEnvironment.getApplication();
        shadowApp = shadowOf(app);
        // MMKV must be initialized before shown opens the SOUL_ENGINE store.
        MMKV.initialize(app);
        // the entrance is tapped on a page of the app
        Robolectric.buildActivity(FragmentActivity.class).setup();
        soul = (SoulService) SoulServiceRouter.getService();
    }

    @After
    public void restoreFeed() {
        SoulTests.restoreFeed();
    }

    /**
     * Parses the stored message back into a MessageResponse. Gson returns null while nothing is
     * stored yet, which the failure test waits on.
     */
    static HttpApiModel.MessageResponse shown() {
        return new Gson().fromJson(MMKV.mmkvWithID("SOUL_ENGINE").decodeString("key_pull_message"),
                HttpApiModel.MessageResponse.class);
    }

    /** Taps the entrance (past its 3 s guard) and returns the dialog it opens. */
    Intent openEntrance() throws InterruptedException {
        // Resetting the last start time puts the tap outside the 3 s guard, so each call opens the
        // dialog afresh.
        soul.setLastStartTime(0);
        soul.releaseSoul();
        Intent[] opened = {null};
        waitUntil(() -> (opened[0] = startedDialog(shadowApp)) != null);
        return opened[0];
    }

    @Test
    public void theEntranceShowsUnreadMessagesNewestFirstThenAPreset() throws InterruptedException {
        // The third tap expects a preset, so the preset list is fetched and its cache entry waited
        // for up front.
        SoulEngineDataRepository.Companion.queryCmsPreMsgList(app);
        waitUntil(() -> MMKV.mmkvWithID("SOUL_ENGINE").decodeString("key_cms_pre_msg_list") != null);

        // Unread messages come newest first: m2, then m1, so each tap moves on to the next older
        // one.
        assertEquals("start_type_by_user", openEntrance().getStringExtra("startType"));
        assertEquals("m2", shown().getMessageId());
        openEntrance();
        assertEquals("m1", shown().getMessageId());
        // all read: one of the CMS presets, as a plain message
        openEntrance();
        assertEquals("亲爱的，今天也要元气满满哦~", shown().getSubTitle());
        assertEquals("NO_ACTION", shown().getType());
    }

    @Test
    public void withNothingUnreadAndNoPresetsTheEntranceSaysSo() throws InterruptedException {
        // Every seeded message is marked read and no presets are fetched in this test, which
        // leaves only the fixed fallback text.
        for (JsonObject m : SoulArea.messages) m.addProperty("read", true);
        openEntrance();
        assertEquals("亲爱的，好像您还没有收到消息，一会再来看看吧~", shown().getSubTitle());
    }

    @Test
    public void aSecondTapWithinThreeSecondsIsIgnored() throws InterruptedException {
        int before = gqueries("querySoulUnreadMessage");
        openEntrance();
        // This second tap falls inside the guard, since the first tap inside openEntrance left the
        // last start time set.
        soul.releaseSoul();
        waitUntil(() -> true);
        assertEquals(before + 1, gqueries("querySoulUnreadMessage"));
        // openEntrance already drained the first dialog's intent, so null here means the second
        // tap started none.
        assertNull(startedDialog(shadowApp));
    }

    @Test
    public void aPulledMessageOpensTheDialogOnce() throws InterruptedException {
        int before = gqueries("queryMessage");
        SoulEngineDataRepository.Companion.queryPullMessage(app);
        Intent[] opened = {null};
        waitUntil(() -> (opened[0] = startedDialog(shadowApp)) != null);
        assertEquals("m2", shown().getMessageId());

        // Pulling the same newest message again still reaches the backend, hence the count of two,
        // but must not start another dialog.
        SoulEngineDataRepository.Companion.queryPullMessage(app);
        waitUntil(() -> gqueries("queryMessage") == before + 2);
        waitUntil(() -> true);
        assertNull(startedDialog(shadowApp));
    }

    @Test
    public void anEmptyPullOpensNothing() throws InterruptedException {
        // A shallow copy of the list. The finally block puts the same objects back even if an
        // assertion fails.
        List<JsonObject> seeded = new ArrayList<>(SoulArea.messages);
        SoulArea.messages.clear();
        try {
            int before = gqueries("queryMessage");
            SoulEngineDataRepository.Companion.queryPullMessage(app);
            waitUntil(() -> gqueries("queryMessage") == before + 1);
            waitUntil(() -> true);
            assertNull(startedDialog(shadowApp));
        } finally {
            SoulArea.messages.addAll(seeded);
        }
    }

    @Test
    public void thePollAsksNothingWhileTheHomePageIsClosed() throws InterruptedException {
        // The proxied home service now reports its live page as closed, so the first poll round
        // must send no queryMessage.
        SoulTests.homeOpen(false);
        int before = gqueries("queryMessage");
        SoulEngineService service = Robolectric.buildService(SoulEngineService.class).create().get();
        try {
            waitUntil(() -> true);
            assertEquals(before, gqueries("queryMessage"));
            // the next round comes 30 s later, and asks once the home page is open
            SoulTests.homeOpen(true);
            // Advancing the main looper by 30 s runs the next round, which must ask exactly once.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(30));
            waitUntil(() -> gqueries("queryMessage") == before + 1);
        } finally {
            // Destroying the service in finally keeps its rounds from running into later tests.
            service.onDestroy();
        }
    }

    @Test
    public void whenTheUnreadQueryFailsTheLocalPresetIsKept() throws InterruptedException {
        SoulEngineDataRepository.Companion.queryCmsPreMsgList(app);
        waitUntil(() -> MMKV.mmkvWithID("SOUL_ENGINE").decodeString("key_cms_pre_msg_list") != null);
        // the session expired: the query is refused, the user signed out, and no dialog opens
        Backend.get().sessions.remove("soul-rules-token");
        soul.setLastStartTime(0);
        soul.releaseSoul();
        // Waits for a stored message: the cached preset is what ends up shown, and no dialog is
        // started.
        waitUntil(() -> shown() != null);
        assertEquals("亲爱的，今天也要元气满满哦~", shown().getSubTitle());
        assertNull(startedDialog(shadowApp));
    }
}

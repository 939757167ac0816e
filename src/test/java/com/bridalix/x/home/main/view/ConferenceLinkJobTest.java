/*
 * Follows a conference deep link kept in settings from the splash screen through the home screen
 * to the one-to-many replay screen. Each next activity is built from the Intent the previous one
 * started. signIn stores a token, registers it with the backend and sets a privacy version. Every
 * controller built goes into opened, and close tears them all down and logs out of the IM live
 * service, so nothing outlives a test. The tests check the replay's products, title and video,
 * that destroying it drops its listener and callback, and what retry does with a running or paused
 * player.
 */
package com.bridalix.x.home.main.view;

import static com.bridalix.x.StartJobs.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.bridalix.arch.basic.MXApp;
import com.bridalix.x.event.XEventService;
import com.bridalix.x.event.protocol.XEventServiceRouter;
import com.bridalix.x.home.databinding.XhActivityOneToMultiProductBinding;
import com.bridalix.x.home.main.adapter.OneToMultiProductAdapter;
import com.bridalix.x.live.ui.MXReplayVideoView;
import com.bridalix.x.settings.protocol.IXAppSettings;
import com.bridalix.x.settings.protocol.XAppSettingsRouter;
import com.bridalix.x.splash.SolvoTixActivity;
import com.tencent.rtmp.TXVodPlayer;
import com.welrerio.im.live.IMLiveService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

/** A link to a meeting's replay, kept at the splash, opens the one-to-many screen. */
@RunWith(RobolectricTestRunner.class)
public class ConferenceLinkJobTest {

    /**
     * Controllers in the order they were built, so the last one is the replay screen. One test
     * removes and destroys it itself, so close does not destroy it twice.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void signIn() {
        Backend.start();
        IXAppSettings settings = XAppSettingsRouter.getAppSettings();
        settings.setToken("conference-token");
        Backend.get().sessions.put("conference-token", "13800000001");
        // The same privacy version the home tests set when they start past the agreement.
        settings.setPrivacyVersion("v1");
    }

    @After
    public void close() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        IMLiveService.getInstance().logout(null);
    }

    /**
     * Polls with peek so the Intent is consumed only once it exists. It then checks the intent
     * names type, builds and sets up that activity with it, and keeps the controller for teardown.
     */
    private <T extends android.app.Activity> T follow(ShadowActivity from, Class<T> type) throws InterruptedException {
        waitUntil(() -> from.peekNextStartedActivity() != null);
        Intent next = from.getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, next).setup();
        opened.add(controller);
        return controller.get();
    }

    @Test
    public void aConferenceLinkOpensTheReplayWithTheMeetingsProducts() throws Exception {
        // Stored before the splash starts, so the splash finds the link already kept.
        XAppSettingsRouter.getAppSettings().setAssetLinkUrl("xapp://x/conference?conferenceId=C3001");
        ActivityController<SolvoTixActivity> launcher = Robolectric.buildActivity(SolvoTixActivity.class).setup();
        opened.add(launcher);

        HomeLiveActivity home = follow(shadowOf(launcher.get()), HomeLiveActivity.class);
        OneToMultiProductActivity replay = follow(shadowOf(home), OneToMultiProductActivity.class);

        assertEquals("C3001", replay.conferenceId);
        OneToMultiProductAdapter products = replay.getAdapter();
        // Products arrive asynchronously. The expected order P1002, P1003, P1001 is how the replay
        // lists them, not sorted by code.
        waitUntil(() -> products.getData().size() == 3);
        String[] codes = new String[3];
        for (int i = 0; i < 3; i++) codes[i] = products.getData().get(i).getProductCode();
        assertArrayEquals(new String[]{"P1002", "P1003", "P1001"}, codes);
        XhActivityOneToMultiProductBinding screen = (XhActivityOneToMultiProductBinding) replay.getBinding();
        assertEquals("春季会场回放", screen.titleText.getText().toString());
        assertEquals("http://127.0.0.1/vod/C3001.mp4", screen.videoView.getPlaybackUrl());
    }

    @Test
    public void closingTheReplayLeavesNeitherItsEventListenerNorItsAppStatusCallbackBehind() throws Exception {
        XAppSettingsRouter.getAppSettings().setAssetLinkUrl("xapp://x/conference?conferenceId=C3001");
        ActivityController<SolvoTixActivity> launcher = Robolectric.buildActivity(SolvoTixActivity.class).setup();
        opened.add(launcher);
        HomeLiveActivity home = follow(shadowOf(launcher.get()), HomeLiveActivity.class);
        OneToMultiProductActivity replay = follow(shadowOf(home), OneToMultiProductActivity.class);
        // Both objects are read from private fields before teardown, so the same instances can be
        // looked for after it.
        Object listener = ReflectionHelpers.getField(replay, "flutterEventListener");
        Object callback = ReflectionHelpers.getField(replay.getViewModel(), "appStatusCallback");
        List<?> listeners = ((XEventService) XEventServiceRouter.getService()).getListeners();
        // Both must be registered while the replay is alive; otherwise the later absence would
        // prove nothing.
        assertTrue(listeners.contains(listener) && MXApp.INSTANCE.getCallbacks().contains(callback));

        // Removing the replay's controller from opened keeps close from destroying it a second
        // time.
        opened.remove(opened.size() - 1).pause().stop().destroy();

        assertFalse(listeners.contains(listener));
        assertFalse(MXApp.INSTANCE.getCallbacks().contains(callback));
    }

    @Test
    public void retryingAPlayingOrPausedReplayGoesOnFromWhereItIs() throws Exception {
        XAppSettingsRouter.getAppSettings().setAssetLinkUrl("xapp://x/conference?conferenceId=C3001");
        ActivityController<SolvoTixActivity> launcher = Robolectric.buildActivity(SolvoTixActivity.class).setup();
        opened.add(launcher);
        HomeLiveActivity home = follow(shadowOf(launcher.get()), HomeLiveActivity.class);
        OneToMultiProductActivity replay = follow(shadowOf(home), OneToMultiProductActivity.class);
        MXReplayVideoView video = ((XhActivityOneToMultiProductBinding) replay.getBinding()).videoView;
        waitUntil(() -> video.getPlayerSwitch() == 1);
        TXVodPlayer player = video.getVideoPlayer();
        // Seeking to 30 sets the position both retries must keep.
        video.seek(30);

        // A retry while playing must keep the same player instance and its position.
        video.onRetry();
        assertSame(player, video.getVideoPlayer());
        assertEquals(30, (int) ReflectionHelpers.getField(player, "position"));

        // Pausing first shows that a retry on a paused player resumes it: it is playing again,
        // still at 30, and the status view is back to 0.
        video.pausePlay();
        video.onRetry();
        assertSame(player, video.getVideoPlayer());
        assertTrue(player.isPlaying());
        assertEquals(30, (int) ReflectionHelpers.getField(player, "position"));
        assertEquals(0, video.getBinding().statusView.getStatus());
    }
}

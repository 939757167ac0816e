/*
 * Checks how a room view plays each kind of room: one on air, one ended with a playback, and one
 * ended without one. Before each test, openRoomView signs in with a backend session token and
 * attaches a fresh view to an activity. It installs a listener that records each player callback
 * as a string, so tests can wait on single events and compare their exact order. Which path a room
 * takes depends on the backend's data for its live number.
 */
package com.bridalix.x.live.ui;

import static com.bridalix.x.StartJobs.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.bridalix.x.settings.protocol.XAppSettingsRouter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

/** Job 7: the live room view loads a room's detail and plays its live stream or its playback. */
@RunWith(RobolectricTestRunner.class)
public class MXLiveVideoViewJobTest {

    /**
     * Player events in arrival order: for example "begin false" for a live start and "begin true"
     * for a replay start.
     */
    private final List<String> events = new ArrayList<>();
    private MXLiveVideoView view;

    @Before
    public void openRoomView() {
        Backend.start();
        Backend.get().sessions.put("app-token-view", "13800000001");
        XAppSettingsRouter.getAppSettings().setToken("app-token-view");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        view = new MXLiveVideoView(activity);
        activity.setContentView(view);
        view.attachActivity(activity);
        view.setListener(new OnLiveVideoListener() {
            @Override
            public void onPrepared() {
                events.add("prepared");
            }

            @Override
            public void onPlayBegin(boolean isReplay) {
                events.add("begin " + isReplay);
            }

            @Override
            public void onPlayStop(boolean isReplay) {
                events.add("stop " + isReplay);
            }

            @Override
            public void onPlayEnd(boolean isReplay) {
                events.add("end " + isReplay);
            }

            // Progress ticks are not recorded, so the event list can be compared with exact lists.
            @Override
            public void onPlayProgress(int playDuration, int playableDuration, int playProcess) {
            }
        });
    }

    @Test
    public void aRoomOnAirPlaysItsPullStream() throws Exception {
        view.startPlayByLiveNo("L3002", null);
        waitUntil(() -> events.contains("begin false"));

        assertEquals("L3002", view.getDetailEntity().liveNo);
        // An on-air room plays its pull stream, whose path ends with the live number.
        assertEquals("rtmp://127.0.0.1/live/L3002", view.getUrl());
        assertFalse(view.isReplay());
        // the first frame took the loading view away
        assertEquals(0, view.getBinding().statusView.getStatus());
    }

    @Test
    public void anEndedRoomPlaysItsPlayback() throws Exception {
        view.startPlayByLiveNo("L2001", null);
        waitUntil(() -> events.contains("begin true"));

        assertTrue(view.isReplay());
        assertEquals("http://127.0.0.1/vod/L2001.m3u8", view.getPlaybackUrl());
        // A replay yields exactly prepared then begin, with no stop or end between.
        assertEquals(List.of("prepared", "begin true"), events);
        assertEquals(0, view.getBinding().statusView.getStatus());
    }

    @Test
    public void anEndedRoomWithoutPlaybackEndsWithoutPlaying() throws Exception {
        boolean[] ended = {false};
        // The callback passed to startPlayByLiveNo is the only signal to wait on, since no player
        // event is expected for a room with neither URL.
        view.startPlayByLiveNo("L2002", () -> ended[0] = true);
        waitUntil(() -> ended[0]);

        assertNull(view.getUrl());
        assertNull(view.getPlaybackUrl());
        assertTrue(events.isEmpty());
    }
}

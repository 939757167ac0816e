/*
 * Drives NetworkChangeReceiver directly with connectivity-change broadcasts while the shadow
 * ConnectivityManager reports no active network. Every NetworkStatusEvent is collected through the
 * receiver's callback field. Two broadcasts in a row, followed by a second of main-looper time,
 * must yield exactly one event, with succeed false, and must leave checkPending cleared. A third
 * broadcast while the network is still gone must add nothing.
 */
package com.bridalix.android.library.kit.util.networkchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkChangeBaseTest {

    @Test
    public void aBurstOfBroadcastsGivesOneEventWhenTheNetworkGoes() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network info is the network-gone state that the single event is expected
        // to report as not succeeded.
        shadowOf(manager).setActiveNetworkInfo(null);
        List<NetworkStatusEvent> events = new ArrayList<>();
        NetworkChangeReceiver receiver = new NetworkChangeReceiver();
        receiver.callback = events::add;

        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        receiver.onReceive(app, change);
        receiver.onReceive(app, change);
        // Advancing the main looper's clock by one second lets any delayed check the receiver
        // posted run before the events list is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(1, events.size());
        assertFalse(events.get(0).succeed);
        assertFalse(receiver.checkPending);

        // Same state again: no new event.
        receiver.onReceive(app, change);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, events.size());
    }
}

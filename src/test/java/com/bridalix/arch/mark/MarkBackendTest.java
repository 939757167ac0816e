/*
 * Checks that marks pass through registered interceptors before reaching the local backend. Each
 * test starts the backend, points MXApp at the Robolectric application, initializes routing and
 * Mark with a fixed key, id and device id, then tracks an event or page. Sent marks are read back
 * from NetArea.marks, which still holds marks from earlier tests, so lookups take the latest match
 * by event name.
 */
package com.bridalix.arch.mark;

import static com.bridalix.MainLooper.await;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.bridalix.arch.basic.MXApp;
import com.bridalix.arch.mark.protocol.IMark;
import com.bridalix.arch.mark.protocol.Mark;
import com.bridalix.arch.mark.protocol.OnTrackAction;
import com.bridalix.arch.mark.protocol.OnTrackInterceptor;
import com.bridalix.arch.mark.protocol.bean.PageData;
import com.bridalix.arch.mark.protocol.bean.event.AppStartEvent;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Map;

import backend.Backend;
import backend.NetArea;
import cn.altavik.android.rudolph.Rudolph;

/** Marks go through the interceptors, then to the backend's marks endpoint. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MarkBackendTest {

    /** The latest mark of that name: the backend keeps the marks of earlier tests too. */
    private static JsonObject markNamed(String name) {
        // Returns null when no stored mark has that event name; each stored mark must carry an
        // event field for getAsString to work.
        JsonObject latest = null;
        for (JsonObject mark : NetArea.marks) {
            if (name.equals(mark.get("event").getAsString())) latest = mark;
        }
        return latest;
    }

    @Test
    public void aMarkIsSentAfterEveryInterceptorProceeded() {
        Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        MXApp.application = app;
        Rudolph.init(app);
        IMark mark = Mark.getInstance();
        mark.init(app, "mark-key", "2004", "device-1");
        mark.getCommonProperties().put("session_id", "s1");
        // A one-element array lets the anonymous interceptor hand its action out to the test, as a
        // plain local could not be reassigned inside it.
        OnTrackAction[] held = new OnTrackAction[1];
        mark.addInterceptor(new OnTrackInterceptor() {
            @Override
            public void interceptPage(Context context, String pageName, Map<String, Object> properties, OnTrackAction action) {
                action.proceed();
            }

            @Override
            public void interceptEvent(Context context, String eventName, Map<String, Object> properties, OnTrackAction action) {
                // Added before proceed is called, so it ends up in the sent mark, as checked
                // further down.
                properties.put("shop_id", "s100001");
                // The start mark proceeds later, as after a lookup; the interceptor stays for the
                // later tests' marks, which go on at once.
                if ("startup".equals(eventName)) held[0] = action;
                else action.proceed();
            }
        });

        AppStartEvent event = new AppStartEvent();
        event.setType("cold");
        mark.track(app, event);
        // Runs everything already posted to the main looper, so the null check below means the
        // mark was held, not merely still queued.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("held by the interceptor", null, markNamed("startup"));

        // Releasing the held action sends the mark; sending may finish off the test thread, so
        // await polls for it.
        held[0].proceed();
        await(() -> markNamed("startup") != null);
        JsonObject sent = markNamed("startup");
        // distinctId is the device id given to init.
        assertEquals("device-1", sent.get("distinctId").getAsString());
        JsonObject properties = sent.getAsJsonObject("properties");
        assertEquals("cold", properties.get("type").getAsString());
        assertEquals("s100001", properties.get("shop_id").getAsString());
        // session_id comes from the common properties set before tracking, type from the event
        // itself.
        assertEquals("s1", properties.get("session_id").getAsString());
    }

    @Test
    public void aPageViewSendsItsMaterialIdUnderMaterialId() {
        Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        MXApp.application = app;
        Rudolph.init(app);
        IMark mark = Mark.getInstance();
        mark.init(app, "mark-key", "2004", "device-1");

        mark.markPage(app, new PageData().pageName("material_detail").materialId("m42"));
        // The toString check skips a pageView of another page left by an earlier test, since
        // markNamed returns the latest pageView of any page.
        await(() -> markNamed("pageView") != null
                && markNamed("pageView").toString().contains("material_detail"));
        JsonObject properties = markNamed("pageView").getAsJsonObject("properties");
        // The id given through PageData.materialId must arrive under the key material_id.
        assertTrue(properties.has("material_id"));
        assertEquals("m42", properties.get("material_id").getAsString());
    }
}

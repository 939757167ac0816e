package com.bridalix.x.soul.engine;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.bridalix.arch.imageloader.glide.MXGlideEngine;
import com.bridalix.arch.imageloader.protocol.MXImageLoader;
import com.bridalix.x.home.protocol.HomeServiceRouter;
import com.bridalix.x.home.protocol.IHomeService;
import com.bridalix.x.settings.protocol.XAppSettingsRouter;
import com.bridalix.x.soul.engine.service.SoulEngineService;
import com.bridalix.x.soul.engine.view.SoulEngineBottomDialogActivity;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowApplication;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import backend.SoulArea;

/** What the assistant's tests share: a signed-in user with unread feed messages, the home page state. */
public final class SoulTests {
    private SoulTests() {
    }

    public static void signIn(String token, String phone) throws InterruptedException {
        // an answer to an earlier test's request (a refused token, biz code 777) still on its way
        // would sign this session out: let it arrive and be handled first
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // what XApplication.initApp does once the privacy terms are agreed
        MXImageLoader.getInstance().setEngine(new MXGlideEngine());
        XAppSettingsRouter.getAppSettings().setToken(token);
        Backend.get().sessions.put(token, phone);
        seeded.clear();
        for (JsonObject m : SoulArea.messages) {
            m.remove("read");
            seeded.add(m.deepCopy());
        }
        SoulEngineService.Companion.setRunning(false);
        homeOpen(true);
    }

    private static final List<JsonObject> seeded = new ArrayList<>();

    /**
     * Puts the feed's messages back as they were before the test (read marks, feedback results), and
     * lets later tests find the real home service again.
     */
    public static void restoreFeed() {
        SoulArea.messages.clear();
        SoulArea.messages.addAll(seeded);
        HomeServiceRouter.service = null;
    }

    /** Sets whether the home service reports its live page as open (the home screen is not started here). */
    public static void homeOpen(boolean open) {
        HomeServiceRouter.service = (IHomeService) Proxy.newProxyInstance(IHomeService.class.getClassLoader(),
                new Class<?>[]{IHomeService.class},
                (proxy, method, args) -> method.getName().equals("isHomeLiveActivityOpen")
                        ? Boolean.valueOf(open) : method.getReturnType() == boolean.class ? Boolean.FALSE : null);
    }

    /** The bottom dialog among the activities started so far, or null. */
    public static Intent startedDialog(ShadowApplication app) {
        for (Intent i = app.getNextStartedActivity(); i != null; i = app.getNextStartedActivity()) {
            if (SoulEngineBottomDialogActivity.class.getName().equals(i.getComponent().getClassName())) return i;
        }
        return null;
    }

    /** How many gquery requests of this operation the backend received. */
    public static int gqueries(String operation) {
        int n = 0;
        for (okhttp3.mockwebserver.RecordedRequest r : Backend.get().requests) {
            if (r.getPath().startsWith("/api/gquery") && r.getBody().clone().readUtf8().contains("query " + operation + "(")) n++;
        }
        return n;
    }
}

package com.bridalix.flutter.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.bridalix.arch.basic.MXApp;
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter;
import com.bridalix.flutter.runtime.protocol.IFlutterRuntime;
import com.bridalix.flutter.runtime.protocol.router.MXFlutterActivityRouter;
import com.bridalix.flutter.runtime.protocol.router.MXFlutterRuntimeRouter;
import com.bridalix.x.channel.XChannel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.Backend;
import cn.altavik.android.rudolph.Rudolph;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/** Calls sent on the app's Flutter channels as the Dart side would, through the runtime the app initialises. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FlutterChannelsTest {

    Application app;
    IFlutterRuntime runtime;
    FlutterEngine engine;
    MXFlutterActivity page;

    /** What the Dart side gets back for one call. */
    static class Reply implements MethodChannel.Result {
        boolean answered;
        Object value;
        String errorCode;
        String errorMessage;
        boolean notImplemented;

        @Override
        public void success(Object result) {
            answered = true;
            value = result;
        }

        @Override
        public void error(String code, String message, Object details) {
            answered = true;
            errorCode = code;
            errorMessage = message;
        }

        @Override
        public void notImplemented() {
            answered = true;
            notImplemented = true;
        }
    }

    @Before
    public void setUp() {
        Backend.start();
        app = RuntimeEnvironment.getApplication();
        MXApp.application = app;
        Rudolph.f(app);
        MXNetServiceRouter.getInstance().init(app, 1);
        // as XApplication.initRuntime does
        runtime = MXFlutterRuntimeRouter.getRuntime();
        runtime.registerChannels(XChannel.getChannels());
        runtime.init(app, "mainXapp");
        engine = FlutterEngineCache.getInstance().get("flutter_boost_default_engine");
        page = openPage("xapp://flutter.bridalix.com/personalCenter", null);
    }

    MXFlutterActivity openPage(String url, Map<String, Object> params) {
        MXFlutterActivityRouter.Builder builder = new MXFlutterActivityRouter.Builder().setUrl(url);
        if (params != null) {
            builder.setParams(params);
        }
        builder.build().start(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        return Robolectric.buildActivity(MXFlutterActivity.class, started).setup().get();
    }

    Reply call(String channel, String method, Map<String, Object> args) {
        Reply reply = new Reply();
        engine.getDartExecutor().handleMethodCallFromDart(channel, new MethodCall(method, args), reply);
        shadowOf(Looper.getMainLooper()).idle();
        return reply;
    }

    static Map<String, Object> args(Object... keyValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void flutterPageOpensThroughTheRouterWithItsParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("tab", "verified");
        MXFlutterActivity verified = openPage("xapp://flutter.app.example/verified", params);
        assertEquals("xapp://flutter.app.example/verified", verified.getUrl());
        assertEquals("verified", verified.getParams().get("tab"));
        assertTrue(verified.fragment instanceof MXFlutterFragment);
        assertEquals("xapp://flutter.app.example/verified", runtime.getPageName(verified));
    }

    @Test
    public void keyValueStorageKeepsWhatFlutterStores() {
        Reply set = call("key_value_storage", "setValue", args("key", "guide_seen", "value", "yes"));
        assertEquals(Boolean.TRUE, set.value);
        assertEquals("yes", call("key_value_storage", "getValue", args("key", "guide_seen")).value);
        assertEquals("", call("key_value_storage", "getValue", args("key", "never_set")).value);
        Reply missing = call("key_value_storage", "setValue", args("key", "only_key"));
        assertNotNull(missing.errorCode);
    }

    @Test
    public void unknownMethodAndUnknownChannelAreNotImplemented() {
        assertTrue(call("key_value_storage", "clear", args()).notImplemented);
        assertTrue(call("no_such_channel", "x", args()).notImplemented);
    }

    @Test
    public void pageManagerGoBackClosesTheTopPage() {
        MXFlutterActivity second = openPage("xapp://flutter.app.example/aboutUs", null);
        Reply reply = call("page_manager", "goBack", args("skip", 1));
        assertEquals(Boolean.TRUE, reply.value);
        assertTrue(second.isFinishing());
    }
}

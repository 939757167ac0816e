/*
 * Boots the app's services against a local backend before each test, routes to the hybrid activity
 * for the backend's bridge page, and builds that activity under Robolectric so subclasses get the
 * page's WebView. Tests drive the native side with send, which hands a JSON message to the
 * WebView's chrome client as a prompt. They read the reply with answerFor, which parses the last
 * JavaScript the shadow WebView evaluated and matches it by callback id. All work runs on the main
 * looper, which idle and waitFor drain explicitly.
 */
package com.bridalix.arch.hybrid;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;

import com.bridalix.arch.basic.MXApp;
import com.bridalix.arch.hybrid.protocol.router.MXHybridActivityRouter;
import com.bridalix.arch.hybrid.protocol.router.MXHybridRouter;
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter;

import org.json.JSONObject;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.Backend;
import cn.altavik.android.rudolph.Rudolph;

/**
 * Opens the bridge page of the replacement backend in /web and talks to the page's native side
 * the way the page's bridge.js does: a prompt() carrying {event, params, callbackId}, answered
 * through AKJSBridge._executeCallbackFromNative.
 */
public abstract class WebBridgeTestBase {
    /**
     * Group 1 takes the callback id up to the first quote. Group 2 is greedy and DOTALL, so it
     * runs to the final "')" at the end of the script, taking in any quotes or newlines inside the
     * JSON. Example: "..._executeCallbackFromNative('cb1','{"errno":0}')" gives cb1 and
     * {"errno":0}.
     */
    private static final Pattern ANSWER =
            Pattern.compile("AKJSBridge\\._executeCallbackFromNative\\('([^']*)','(.*)'\\)$", Pattern.DOTALL);

    protected Application app;
    protected String pageUrl;
    protected MXHybridActivity activity;
    protected MXWebFragment fragment;
    protected android.webkit.WebView page;
    /**
     * Source of callback ids; JUnit makes a new instance per test, so ids restart at cb1 in each
     * test.
     */
    private int seq;

    @Before
    public void openPage() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The same string is compared with the WebView's last loaded URL below, so both must match
        // exactly.
        pageUrl = Backend.start() + "/h5/bridge.html";
        // what the Application does at start for the pages: app context and activity stack,
        // routes, net, hybrid
        MXApp.application = app;
        // Registered before the activity is built below so that its creation is seen by these
        // callbacks.
        app.registerActivityLifecycleCallbacks(MXApp.INSTANCE.getActivityLifecycleCallbacks());
        Rudolph.init(app);
        MXNetServiceRouter.getInstance().init(app, 1);
        MXHybridRouter.getHybrid().init(app);
        // Routing only fires an Intent; under Robolectric nothing is launched, so the intent is
        // taken from the shadow application and the activity is built from it by hand.
        new MXHybridActivityRouter.Builder().setUrl(pageUrl).build().start(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull("/web was not started", started);
        activity = Robolectric.buildActivity(MXHybridActivity.class, started).setup().get();
        fragment = activity.getWebFragment();
        page = (android.webkit.WebView) fragment.getWebView().getView();
        // The load can be posted rather than done at once, so this polls until the shadow records
        // the page URL as last loaded.
        waitFor(() -> pageUrl.equals(shadowOf(page).getLastLoadedUrl()));
        // The shadow WebView neither fetches nor runs the page, so the finish callback is called
        // by hand; idle then runs whatever it posted.
        shadowOf(page).getWebViewClient().onPageFinished(page, pageUrl);
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Drains the main looper before each check and sleeps 25 ms between tries, for at most 200
     * tries (about 5 s). If the condition never holds it returns anyway, so the caller's own check
     * is what fails.
     */
    protected static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(25);
        }
        idle();
    }

    /** The page's prompt() with a bridge message; returns the callback id it carried. */
    protected String send(String event, String params) throws Exception {
        // Ids run cb1, cb2, ... in send order.
        String callbackId = "cb" + (++seq);
        // params is parsed into a nested object rather than sent as a string; text that is not a
        // JSON object throws here.
        JSONObject message = new JSONObject()
                .put("event", event)
                .put("params", new JSONObject(params))
                .put("callbackId", callbackId);
        // The prompt result is built by reflection with a receiver that ignores confirm and
        // cancel, since the reply is read from evaluated JavaScript, not from this result.
        JsResult.ResultReceiver receiver = result -> { };
        JsPromptResult result = ReflectionHelpers.callConstructor(JsPromptResult.class,
                ReflectionHelpers.ClassParameter.from(JsResult.ResultReceiver.class, receiver));
        shadowOf(page).getWebChromeClient().onJsPrompt(page, pageUrl, message.toString(), "", result);
        return callbackId;
    }

    /** The answer sent back to the page for this callback id, or null when none came. */
    protected JSONObject answerFor(String callbackId) throws Exception {
        // Reads once more after waiting, so null comes back when no matching answer appeared in
        // time.
        waitFor(() -> answerIn(callbackId) != null);
        return answerIn(callbackId);
    }

    /**
     * Only the most recent evaluated script is checked. If it answers another id, or a later
     * script replaced it, or its text is not valid JSON, this returns null and waitFor keeps
     * polling.
     */
    private JSONObject answerIn(String callbackId) {
        String js = shadowOf(page).getLastEvaluatedJavascript();
        if (js == null) {
            return null;
        }
        Matcher m = ANSWER.matcher(js);
        if (!m.find() || !m.group(1).equals(callbackId)) {
            return null;
        }
        try {
            return new JSONObject(jsText(m.group(2)));
        } catch (Exception e) {
            return null;
        }
    }

    /** The text a single-quoted JS string literal stands for, as the page's script receives it. */
    private static String jsText(String literal) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < literal.length(); i++) {
            char c = literal.charAt(i);
            if (c != '\\' || i + 1 == literal.length()) {
                text.append(c);
                continue;
            }
            char e = literal.charAt(++i);
            if (e == 'u') {
                text.append((char) Integer.parseInt(literal.substring(i + 1, i + 5), 16));
                i += 4;
            } else {
                text.append(e == 'n' ? '\n' : e == 'r' ? '\r' : e == 't' ? '\t' : e);
            }
        }
        return text.toString();
    }

    /**
     * Returns null when no answer for the sent id arrived within waitFor's limit.
     */
    protected JSONObject call(String event, String params) throws Exception {
        return answerFor(send(event, params));
    }
}

/*
 * Exercises the poster and operationGuide method channels on the runtime and page opened by
 * XForwardChannelsTest.startRuntime, reusing its Reply and static call. setUp signs a fixed phone
 * in through a backend session and drops any share mode stored for that phone, so mode tests start
 * from none. Poster tests check the saved image file and the mode kept both in the backend's
 * shareModes and in local settings. Guide tests check the tips dialog, the activity its action
 * starts, and the answer given when its countdown ends.
 */
package com.bridalix.x.channel;

import static com.bridalix.MainLooper.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.bridalix.arch.basic.MXApp;
import com.bridalix.arch.dialog.sharetips.MXShareTipsDialog;
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter;
import com.bridalix.flutter.runtime.MXFlutterActivity;
import com.bridalix.flutter.runtime.protocol.IFlutterRuntime;
import com.bridalix.flutter.runtime.protocol.IMXFrameLayout;
import com.bridalix.flutter.runtime.protocol.router.MXFlutterActivityRouter;
import com.bridalix.flutter.runtime.protocol.router.MXFlutterRuntimeRouter;
import com.bridalix.x.forward.protocol.ForwardServiceRouter;
import com.bridalix.x.settings.protocol.XAppSettingsRouter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import backend.Backend;
import backend.ForwardArea;
import cn.altavik.android.rudolph.Rudolph;
import com.idlefish.flutterboost.FlutterBoost;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/** The app channels poster and operationGuide, called as the Dart side would through the initialised runtime. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class XPosterGuideChannelsTest {

    /**
     * One number keys both the backend session and the backend's stored share mode for this user.
     */
    private static final String PHONE = "13800000021";

    Application app;
    FlutterEngine engine;

    @Before
    public void setUp() {
        Backend.start();
        app = RuntimeEnvironment.getApplication();
        MXApp.application = app;
        Rudolph.init(app);
        MXNetServiceRouter.getInstance().init(app, 1);
        XAppSettingsRouter.getAppSettings().setToken("poster-token");
        Backend.get().sessions.put("poster-token", PHONE);
        // Removed so a mode stored by an earlier test cannot leak into this one.
        ForwardArea.shareModes.remove(PHONE);
        engine = XForwardChannelsTest.startRuntime(app);
    }

    XForwardChannelsTest.Reply call(String channel, String method, Map<String, Object> args) {
        return XForwardChannelsTest.call(engine, channel, method, args);
    }

    @Test
    public void aProductPosterIsComposedFromTheServedImages() {
        // the device's storage, where the poster is saved
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Map<String, Object> args = new HashMap<>();
        // Type 1 with a product number asks for that product's poster.
        args.put("type", 1);
        args.put("productNo", "P1001");
        XForwardChannelsTest.Reply reply = call("poster", "getPoster", args);

        // the screen lays out again, as a device's next frames do: the poster's layout listener runs
        View screen = ((IMXFrameLayout) FlutterBoost.instance().getTopContainer()).getFrameLayout();
        // Layout is requested on every poll, so passes keep happening while the poster's images
        // load. Without them its layout listener would not run and the reply would not come.
        await(() -> {
            screen.requestLayout();
            return reply.answered;
        });
        Map<?, ?> poster = (Map<?, ?>) reply.value;
        // The key follows the locally kept mode: "H5" reads h5_poster_image_path, and any other
        // mode reads mini_poster_image_path.
        String path = (String) ("H5".equals(XAppSettingsRouter.getAppSettings().getPosterMode())
                ? poster.get("h5_poster_image_path") : poster.get("mini_poster_image_path"));
        // Passing the path as the message shows which file was empty or missing.
        assertTrue(path, new java.io.File(path).length() > 0);
    }

    @Test
    public void aPosterWithoutATypeIsAnswered() {
        XForwardChannelsTest.Reply reply = call("poster", "getPoster", new HashMap<>());
        // No await is needed: the answer is already in once call has idled the looper.
        assertTrue(reply.answered);
    }

    @Test
    public void posterModeIsKeptByTheBackendAndReadBackFromIt() {
        Map<String, Object> args = new HashMap<>();
        // Mode 1 is kept as "MINI", both in the backend under PHONE and in local settings. getMode
        // maps it back to 1, and "H5" to 0.
        args.put("mode", 1);
        XForwardChannelsTest.Reply set = call("poster", "setMode", args);
        await(() -> set.answered);
        assertEquals(true, set.value);
        assertEquals("MINI", ForwardArea.shareModes.get(PHONE));
        assertEquals("MINI", XAppSettingsRouter.getAppSettings().getPosterMode());

        XForwardChannelsTest.Reply mini = call("poster", "getMode", new HashMap<>());
        await(() -> mini.answered);
        assertEquals(1, mini.value);

        // changed elsewhere: getMode asks the backend again rather than answering from what it saved
        ForwardArea.shareModes.put(PHONE, "H5");
        XForwardChannelsTest.Reply h5 = call("poster", "getMode", new HashMap<>());
        await(() -> h5.answered);
        assertEquals(0, h5.value);
        assertEquals("H5", XAppSettingsRouter.getAppSettings().getPosterMode());
    }

    @Test
    public void aModeTheBackendRefusesIsAnsweredWithItsErrorAndNotSaved() {
        XAppSettingsRouter.getAppSettings().setPosterMode("H5");
        // Without its session the token is refused by the backend, so setMode fails.
        Backend.get().sessions.remove("poster-token");
        Map<String, Object> args = new HashMap<>();
        args.put("mode", 1);
        XForwardChannelsTest.Reply set = call("poster", "setMode", args);
        await(() -> set.answered);
        // The refusal comes back through error, leaving value null and the local "H5" untouched.
        assertEquals(null, set.value);
        org.junit.Assert.assertNotNull(set.errorMessage);
        assertEquals("H5", XAppSettingsRouter.getAppSettings().getPosterMode());
    }

    @Test
    public void textCopyGuideShowsTheCopyTipsWhoseActionOpensWeChat() {
        XForwardChannelsTest.Reply reply = call("operationGuide", "textCopyGuide", new HashMap<>());

        MXShareTipsDialog tips = (MXShareTipsDialog) ShadowDialog.getLatestDialog();
        assertTrue(tips.isShowing());
        assertEquals("文案已复制，去微信粘贴", tips.binding.copyTextView.getText().toString());
        com.bridalix.x.StartJobs.tapAt(tips, tips.binding.actionButton);
        // Tapping the action starts an activity in WeChat's package and closes the tips, yet the
        // textCopyGuide call stays unanswered.
        Intent wechat = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", wechat.getComponent().getPackageName());
        assertFalse(tips.isShowing());
        assertFalse(reply.answered);
    }

    @Test
    public void linkCopyGuideAnswersWithTheOptionItsCountdownEndsOn() {
        XForwardChannelsTest.Reply reply = call("operationGuide", "linkCopyGuide", new HashMap<>());

        MXShareTipsDialog tips = (MXShareTipsDialog) ShadowDialog.getLatestDialog();
        assertEquals("链接仅限微信中查看", tips.binding.copyLinkView.getText().toString());
        assertFalse(reply.answered);
        // Moves the looper clock six seconds ahead so the countdown's delayed tasks run. When it
        // ends, the call is answered with 2 and the tips close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(2, reply.value);
        assertFalse(tips.isShowing());
    }
}

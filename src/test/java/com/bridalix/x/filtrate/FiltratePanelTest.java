/*
 * Drives the filterPanel channel the app registers, on a productList page opened through the
 * router. Each call sends an empty panelInfo and drains the main looper. panelRequest answers the
 * backend's brands and statuses. showPanel opens a dialog fragment and answers only when it is
 * confirmed or dismissed. A confirmed choice is kept for the next request, while a dismissed one
 * is not.
 */
package com.bridalix.x.filtrate;

import static com.bridalix.MainLooper.await;
import static com.bridalix.x.StartJobs.tapAt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.bridalix.arch.basic.MXApp;
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter;
import com.bridalix.flutter.runtime.MXFlutterActivity;
import com.bridalix.flutter.runtime.channel.FiltrateChannel;
import com.bridalix.flutter.runtime.protocol.IFlutterRuntime;
import com.bridalix.flutter.runtime.protocol.router.MXFlutterActivityRouter;
import com.bridalix.flutter.runtime.protocol.router.MXFlutterRuntimeRouter;
import com.bridalix.x.channel.XChannel;
import com.bridalix.x.filtrate.protocol.FiltrateServiceRouter;
import com.bridalix.x.filtrate.protocol.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.Backend;
import cn.altavik.android.rudolph.Rudolph;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/** The Flutter filter panel: filterPanel calls as the Dart side sends them, through the runtime the app initialises. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FiltratePanelTest {

    FlutterEngine engine;
    /**
     * The activity whose fragments host the panel that showPanel opens.
     */
    MXFlutterActivity page;

    /**
     * Like the forward tests' Reply, but an error keeps its code instead of its message.
     */
    static class Reply implements MethodChannel.Result {
        boolean answered;
        Object value;
        String errorCode;

        @Override
        public void success(Object result) {
            answered = true;
            value = result;
        }

        @Override
        public void error(String code, String message, Object details) {
            answered = true;
            errorCode = code;
        }

        @Override
        public void notImplemented() {
            answered = true;
        }
    }

    @Before
    public void setUp() {
        Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        MXApp.application = app;
        Rudolph.init(app);
        MXNetServiceRouter.getInstance().init(app, 1);
        // Clears the static service left by an earlier test.
        FiltrateServiceRouter.service = null;
        IFlutterRuntime runtime = MXFlutterRuntimeRouter.getRuntime();
        runtime.registerChannels(XChannel.getChannels());
        runtime.init(app, "mainXapp");
        // the runtime outlives a test: its panel, made for an earlier test's page, is not reused
        ((FiltrateChannel) runtime.getChannels().get("filterPanel")).setDialogFragment(null);
        engine = FlutterEngineCache.getInstance().get("flutter_boost_default_engine");
        new MXFlutterActivityRouter.Builder().setUrl("xapp://flutter.bridalix.com/productList").build().start(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        page = Robolectric.buildActivity(MXFlutterActivity.class, started).setup().get();
    }

    Reply call(String method) {
        Reply reply = new Reply();
        Map<String, Object> args = new HashMap<>();
        // Every call sends an empty panelInfo JSON object.
        args.put("panelInfo", "{}");
        engine.getDartExecutor().handleMethodCallFromDart("filterPanel", new MethodCall(method, args), reply);
        shadowOf(Looper.getMainLooper()).idle();
        return reply;
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> list(Reply reply, String key) {
        // Unchecked casts: the answer is a map of named lists of maps, such as brandList and
        // forecastList.
        return (List<Map<String, Object>>) ((Map<String, Object>) reply.value).get(key);
    }

    @Test
    public void panelRequestAnswersTheBrandsAndStatusesOfTheBackend() {
        Reply reply = call("panelRequest");
        await(() -> reply.answered);
        // The backend serves two brands, two statuses and a total of 3.
        assertEquals(2, list(reply, "brandList").size());
        assertEquals("素语", list(reply, "brandList").get(0).get("brandName"));
        assertEquals("S", list(reply, "brandList").get(0).get("letters"));
        assertEquals(2, list(reply, "forecastList").size());
        assertEquals(3, ((Map<String, Object>) reply.value).get("total"));
    }

    @Test
    public void showPanelAnswersWhatTheUserChoseAndKeepsItForTheNextRequest() {
        Reply reply = call("showPanel");
        // The panel is added under tag "1234" to the child fragment manager of the page's first
        // fragment.
        FiltrateDialogFragment panel = (FiltrateDialogFragment) page.getSupportFragmentManager()
                .getFragments().get(0).getChildFragmentManager().findFragmentByTag("1234");
        assertNotNull(panel);
        View root = panel.getView();
        LinearLayout brands = root.findViewById(R.id.xbfp_brand_list);
        // Waiting for a nonzero width makes sure the box has been laid out, so tapAt has a real
        // position to hit.
        await(() -> brands.getChildCount() == 2 && brands.getChildAt(0).getWidth() > 0);
        // the user taps 素语 where it shows in the panel's window
        assertEquals("素语", ((CheckBox) brands.getChildAt(0)).getText().toString());
        // Taps at the box's position in the dialog's window, so it goes through the panel's own
        // touch handling.
        tapAt(panel.getDialog(), brands.getChildAt(0));
        LinearLayout statuses = root.findViewById(R.id.xbfp_status_list);
        ((CheckBox) statuses.getChildAt(1)).setChecked(true);
        // Nothing is answered before confirm.
        assertTrue(!reply.answered);

        tapAt(panel.getDialog(), root.findViewById(R.id.xbfp_confirm));
        assertTrue(reply.answered);
        // The answer marks exactly what was chosen: brand 0 and status 1 are true, and brand 1
        // stays false.
        assertEquals(Boolean.TRUE, list(reply, "brandList").get(0).get("select"));
        assertEquals(Boolean.FALSE, list(reply, "brandList").get(1).get("select"));
        assertEquals(Boolean.TRUE, list(reply, "forecastList").get(1).get("select"));

        Reply again = call("panelRequest");
        await(() -> again.answered);
        // A later panelRequest reports the confirmed choice.
        assertEquals(Boolean.TRUE, list(again, "brandList").get(0).get("select"));
    }

    @Test
    public void cancelledPanelKeepsTheEarlierChoice() {
        Reply reply = call("showPanel");
        FiltrateDialogFragment panel = (FiltrateDialogFragment) page.getSupportFragmentManager()
                .getFragments().get(0).getChildFragmentManager().findFragmentByTag("1234");
        LinearLayout brands = panel.getView().findViewById(R.id.xbfp_brand_list);
        await(() -> brands.getChildCount() == 2);
        ((CheckBox) brands.getChildAt(1)).setChecked(true);
        panel.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        // Dismissing still answers the showPanel call, with brand 1 unselected.
        assertTrue(reply.answered);
        assertEquals(Boolean.FALSE, list(reply, "brandList").get(1).get("select"));
    }
}

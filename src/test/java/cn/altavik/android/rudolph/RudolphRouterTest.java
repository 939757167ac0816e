package cn.altavik.android.rudolph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cn.altavik.android.rudolph.router.Router;

import com.bridalix.arch.basic.MXApp;
import com.bridalix.arch.gateway.protocol.IGateway;
import com.bridalix.arch.gateway.protocol.MXEnv;
import com.bridalix.arch.gateway.protocol.router.MXGatewayRouter;
import com.bridalix.arch.utils.AppSettings;
import com.bridalix.flutter.runtime.MXFlutterActivity;
import com.bridalix.x.router.define.XNativeRoute;
import com.bridalix.x.router.protocol.XRouterRouter;
import com.velvovio.lib.mediapreview.MediaPreviewActivity;
import com.velvovio.lib.mediapreview.protocol.MediaFile;
import com.velvovio.lib.mediapreview.protocol.router.MediaPreviewActivityRouter;

/**
 * The router as the app starts it (XApplication.initRudolph: scheme "xapp", then the tables). Its
 * own instrumented package gives it its own sandbox, so its services are created here first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "cn.altavik.android.rudolph")
public class RudolphRouterTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        MXApp.INSTANCE.setContext(app);
        Rudolph.setScheme("xapp");
        Rudolph.init(app);
    }

    /**
     * GatewayRoutes registers /arch/gateway: MXGateway is made once (whatever the case or scheme of
     * the path asked), and its init reads the saved env.
     */
    @Test
    public void serviceRouteCreatesServiceOnceAndInitsIt() {
        AppSettings.putInt("env", MXEnv.ENV_TEST_2);
        IGateway gateway = MXGatewayRouter.getGateway();
        assertEquals(MXEnv.ENV_TEST_2, gateway.getEnv());
        AppSettings.putInt("env", MXEnv.ENV_PRE);
        IGateway again = (IGateway) Rudolph.builder("xapp://app.example/Arch/Gateway").build().open();
        assertSame(gateway, again);
        assertEquals(MXEnv.ENV_TEST_2, again.getEnv());
    }

    /**
     * MediapreviewRoutes registers /media/preview: its router starts it with the builder's extras,
     * which the activity then takes in.
     */
    @Test
    public void activityRouterStartsActivityWithExtras() {
        ArrayList<MediaFile> files = new ArrayList<>();
        files.add(MediaFile.fromVideo("file:///v.mp4", "file:///v.jpg"));
        new MediaPreviewActivityRouter.Builder().setFiles(files).setPosition(2).build().start(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MediaPreviewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getIntExtra("position", -1));
        // The activity's Rudolph.bind(this) fills its @Extra fields through MediaPreviewActivityBinder.
        MediaPreviewActivity activity = Robolectric.buildActivity(MediaPreviewActivity.class, started).get();
        Rudolph.bind(activity);
        assertEquals(2, activity.position);
        assertEquals("file:///v.mp4", activity.files.get(0).getUri());
    }

    /** A url's query becomes extras, typed as the table declares them ("position" is an int). */
    @Test
    public void urlQueryBecomesTypedExtras() {
        Rudolph.builder("xapp://app.example/media/preview?position=3&from=scan").build().open(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MediaPreviewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(3, started.getIntExtra("position", -1));
        assertEquals("scan", started.getStringExtra("from"));
    }

    /** XRouter's interceptor (added as XApplication does) opens a Flutter page for its paths. */
    @Test
    public void interceptorTakesFlutterPath() {
        Rudolph.addInterceptor(XRouterRouter.getXRouter().getInterceptor());
        Rudolph.builder("xapp://app.example/personalCenter").build().open(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MXFlutterActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("xapp://flutter.app.example/personalCenter", started.getStringExtra("url"));
    }

    /** XRouter tells a native route's url from the page shown, even with one page open. */
    @Test
    public void xRouterKnowsTheShownNativePage() {
        MediaPreviewActivity shown = Robolectric.buildActivity(MediaPreviewActivity.class).get();
        MXApp.getActivityStacks().push(shown);
        try {
            assertTrue(XRouterRouter.getXRouter().isSupportedUrl("xapp://app.example/media/preview"));
        } finally {
            MXApp.getActivityStacks().remove(shown);
        }
    }

    /**
     * RouterRoutes registers /globalranking as a METHOD route: the router calls XNativeRoute's
     * @Route("/globalRanking") method with the context (logged out, it opens nothing).
     */
    @Test
    public void methodRouteCallsItsMethod() {
        List<String> outcomes = new ArrayList<>();
        Router<?> router = Rudolph.builder("xapp://app.example/globalRanking").build();
        router.setOnRouteListener(new OnRouteListener() {
            @Override
            public void onSuccess(Router<?> r) {
                outcomes.add("success");
            }

            @Override
            public void onError(Router<?> r, Throwable t) {
                outcomes.add(String.valueOf(t));
            }
        });
        router.open(app);
        assertEquals(XNativeRoute.class, router.target);
        assertEquals("[success]", outcomes.toString());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** A path no table registers, or a url of another scheme, opens nothing and reports the error. */
    @Test
    public void unknownPathReportsError() {
        List<String> errors = new ArrayList<>();
        for (String url : new String[] {"/no/such/page", "other://app.example/media/preview"}) {
            Router<?> router = Rudolph.builder(url).build();
            router.setOnRouteListener(new OnRouteListener() {
                @Override
                public void onSuccess(Router<?> r) {
                }

                @Override
                public void onError(Router<?> r, Throwable t) {
                    errors.add(r.rawUrl);
                }
            });
            assertNull(router.target);
            assertNull(router.open(app));
        }
        assertEquals(2, errors.size());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}

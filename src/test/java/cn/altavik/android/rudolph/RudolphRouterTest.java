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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cn.altavik.android.rudolph.router.Router;
import cn.torvirex.sczbar.CaptureActivity;

import com.welrerio.log.Logger;
import com.welrerio.log.protocol.ILogger;
import com.welrerio.log.protocol.router.LoggerRouter;

/** The router as the app starts it (XApplication.initRudolph: scheme "xapp", then the tables). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RudolphRouterTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Rudolph.h("xapp");
        Rudolph.f(app);
    }

    /** LoggerRoutes registers /akc/logger: one Logger, whichever form of the path asks for it. */
    @Test
    public void serviceRouteGivesOneInstance() {
        ILogger logger = LoggerRouter.getLogger();
        assertTrue(logger instanceof Logger);
        assertSame(logger, Rudolph.e("xapp://app.example/AKC/Logger").a().c());
    }

    /** ScanRoutes registers /sczbar/captureactivity: a url starts it with its query as extras. */
    @Test
    public void activityUrlStartsActivityWithQueryExtras() {
        Rudolph.e("xapp://app.example/sczbar/captureactivity?from=scan").a().d(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("scan", started.getStringExtra("from"));
    }

    /** A path no table registers, or a url of another scheme, opens nothing and reports the error. */
    @Test
    public void unknownPathReportsError() {
        List<String> errors = new ArrayList<>();
        for (String url : new String[] {"/no/such/page", "other://app.example/akc/logger"}) {
            Router<Object> router = Rudolph.e(url).a();
            router.setOnRouteListener(new OnRouteListener() {
                @Override
                public void onSuccess(Router<?> r) {
                }

                @Override
                public void onError(Router<?> r, Throwable t) {
                    errors.add(r.a);
                }
            });
            assertNull(router.c_4);
            assertNull(router.d(app));
        }
        assertEquals(2, errors.size());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}

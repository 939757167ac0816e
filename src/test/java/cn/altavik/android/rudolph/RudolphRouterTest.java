package cn.altavik.android.rudolph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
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

import com.bridalix.arch.basic.MXApp;
import com.bridalix.arch.gateway.protocol.IGateway;
import com.bridalix.arch.gateway.protocol.MXEnv;
import com.bridalix.arch.gateway.protocol.router.MXGatewayRouter;
import com.bridalix.arch.utils.AppSettings;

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
        Rudolph.h("xapp");
        Rudolph.f(app);
    }

    /**
     * GatewayRoutes registers /arch/gateway: MXGateway is made once (whatever the case or scheme of
     * the path asked), and its init reads the saved env.
     */
    @Test
    public void serviceRouteCreatesServiceOnceAndInitsIt() {
        MXApp.INSTANCE.setContext(app);
        AppSettings.putInt("env", MXEnv.ENV_TEST_2);
        IGateway gateway = MXGatewayRouter.getGateway();
        assertEquals(MXEnv.ENV_TEST_2, gateway.getEnv());
        AppSettings.putInt("env", MXEnv.ENV_PRE);
        IGateway again = (IGateway) Rudolph.e("xapp://app.example/Arch/Gateway").a().c();
        assertSame(gateway, again);
        assertEquals(MXEnv.ENV_TEST_2, again.getEnv());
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

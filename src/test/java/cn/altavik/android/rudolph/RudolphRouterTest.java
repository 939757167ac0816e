package cn.altavik.android.rudolph;

import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RudolphRouterTest {
    @Test
    public void smoke() {
        Rudolph.h("xapp");
        Rudolph.f(RuntimeEnvironment.getApplication());
        assertNotNull(Rudolph.find(Uri.parse("/mediaservice")));
        assertNotNull(Rudolph.find(Uri.parse("xapp://app.example/mediaService")));
    }
}

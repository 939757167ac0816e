/*
 * Checks MXApp's current-activity tracking and its foreground and background reporting inside a
 * Robolectric Application. attach() wires MXApp into that Application. MXApp keeps its activity
 * stack, callback list and context as shared state, so attach() resets them before registering
 * MXApp's component and lifecycle callbacks. The lifecycle test destroys the activities newest
 * first and expects the current activity to fall back to the earlier one and then to null.
 */
package com.bridalix.arch.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MXAppBaseTest {

    /** Registers MXApp the way the Application does in attachBaseContext. */
    private static Application attach() {
        Application app = RuntimeEnvironment.getApplication();
        MXApp.INSTANCE.setContext(app);
        // The stack and callback list are emptied before the callbacks are registered, so
        // activities or callbacks left from an earlier test cannot change getCurrentActivity or
        // the recorded events.
        MXApp.getActivityStacks().clear();
        MXApp.INSTANCE.setCallbacks(new ArrayList<>());
        app.registerComponentCallbacks(MXApp.INSTANCE.getComponentCallbacks());
        app.registerActivityLifecycleCallbacks(MXApp.INSTANCE.getActivityLifecycleCallbacks());
        return app;
    }

    @Test
    public void currentActivityFollowsTheLifecycle() {
        attach();
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        // With two activities set up, the one set up last is the current activity.
        assertSame(second.get(), MXApp.getCurrentActivity());

        second.pause().stop().destroy();
        assertSame(first.get(), MXApp.getCurrentActivity());
        first.pause().stop().destroy();
        assertNull(MXApp.getCurrentActivity());
    }

    @Test
    public void hidingTheUiAndResumingTellsTheCallbacks() {
        Application app = attach();
        List<String> events = new ArrayList<>();
        MXApp.registerCallback(new AppStatusCallback() {
            @Override
            public void onForeground() {
                events.add("foreground");
            }

            @Override
            public void onBackground() {
                events.add("background");
            }
        });
        ActivityController<Activity> page = Robolectric.buildActivity(Activity.class).setup();
        page.pause().stop();
        // The UI-hidden trim level is sent by hand after the page stops. The test expects it to
        // set inBackground and fire onBackground, and expects the later resume to fire
        // onForeground and clear the flag, giving the ordered list background, foreground.
        app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        assertEquals(true, MXApp.inBackground);
        page.start().resume();

        assertEquals(List.of("background", "foreground"), events);
        assertEquals(false, MXApp.inBackground);
    }
}

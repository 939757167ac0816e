/*
 * Starts the manifest's launcher activity under Robolectric and prints the visible text tree. The
 * backend starts before each test and stops once after the class. start resolves the launcher
 * intent, builds and sets up that activity and runs pending main-looper work. dump then walks the
 * decor view depth-first.
 */
package com.bridalix.x;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

/**
 * Starts the program under Robolectric: the replacement backend on loopback, then the Application
 * and the launcher activity from the manifest; prints what the screen shows (on a first start, the
 * privacy overlay). Skipped by `mvn test`; run with
 *   mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Before
    public void startBackend() {
        // Prints the value Backend.start returns.
        System.out.println("backend: " + Backend.start());
    }

    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Without a launcher entry the activity class cannot be found, so the test fails with that
        // message.
        if (launch == null) throw new AssertionError("no MAIN/LAUNCHER activity in the manifest");
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        // setup drives the activity through create, start and resume, so that its first screen is
        // built.
        Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
        // Runs work posted during start-up, such as overlays shown after resume, before the tree
        // is printed.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("activity: " + cls.getName());
        dump(activity.getWindow().getDecorView(), 0);
    }

    private static void dump(View v, int depth) {
        // A view that is not VISIBLE is skipped along with all its children.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            // Each line is indented two spaces per level; TextViews with no text are left out.
            if (t != null && t.length() > 0) System.out.println("  ".repeat(depth) + "[" + v.getClass().getSimpleName() + "] " + t);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1);
        }
    }
}

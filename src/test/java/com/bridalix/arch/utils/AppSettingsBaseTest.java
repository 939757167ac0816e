/*
 * Robolectric tests of helpers in arch.utils: AppSettings read-back, the DeviceUtils id,
 * FastRepeatClickUtils timing and ToastUtils showing toasts, including from a worker thread. setUp
 * gives MXApp.INSTANCE the application context before each test.
 */
package com.bridalix.arch.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.Toast;

import org.robolectric.RuntimeEnvironment;

import com.bridalix.MainLooper;
import com.bridalix.arch.basic.MXApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppSettingsBaseTest {

    @Before
    public void setUp() {
        MXApp.INSTANCE.setContext(RuntimeEnvironment.getApplication());
    }

    @Test
    public void valuesStoredUnderThePlainNamesAreReadBack() {
        AppSettings.putBoolean("eyeStatus", false);
        AppSettings.putInt("env", 2);
        AppSettings.putString("USER_STABLE_INFO", "{}");

        // The defaults passed here differ from the stored values, so each assertion proves the
        // stored value was read.
        assertFalse(AppSettings.getBoolean("eyeStatus", true));
        assertEquals(2, AppSettings.getInt2("env", 0));
        assertEquals("{}", AppSettings.getString2("USER_STABLE_INFO", ""));
    }

    @Test
    public void deviceIdStaysTheSameOnceTheUdidIsStored() {
        String first = DeviceUtils.getDeviceId();
        // The id is 32 characters long.
        assertEquals(32, first.length());
        // The static and the instance accessor must return the same id.
        assertEquals(first, DeviceUtils.getInstance().getDeviceId());
    }

    @Test
    public void repeatClickWindowRunsFromTheLastAcceptedClick() {
        View view = new View(RuntimeEnvironment.getApplication());
        // With a 60-second window the first click is accepted (false) and an immediate second one
        // is flagged (true).
        assertFalse(FastRepeatClickUtils.isFastRepeatClick(view, 60_000));
        assertTrue(FastRepeatClickUtils.isFastRepeatClick(view, 60_000));
        // With a zero window the click is not treated as fast.
        assertFalse(FastRepeatClickUtils.isFastClick(view, 0));
    }

    @Test
    public void toastShowsTheText() {
        ToastUtils.getInstance().show("已复制", ToastUtils.TYPE_SUCCESS, Toast.LENGTH_SHORT);
        assertEquals(1, ShadowToast.shownToastCount());
        // An empty message shows nothing, so the count stays at 1.
        ToastUtils.getInstance().show("");
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void toastFromAWorkerThreadShowsAndLetsTheThreadEnd() throws InterruptedException {
        Thread worker = new Thread(() -> ToastUtils.getInstance().showToast("已保存"));
        // Daemon, so a worker that hangs can't keep the JVM alive. The join is bounded to 5
        // seconds, and isAlive then shows whether showToast returned.
        worker.setDaemon(true);
        worker.start();
        worker.join(5_000);
        assertFalse(worker.isAlive());
        // The toast is only counted once the main looper runs, so the test waits there.
        MainLooper.await(() -> ShadowToast.shownToastCount() == 1);
    }
}

/*
 * Checks that the logger writes its lines into one file under the app's external files dir,
 * filtered by level. Before each test, mountedStorage marks external storage as mounted and
 * registers free space for the log dir. Each test then gives the logger a new writer on that dir.
 * The second test lowers the level and restores it in a finally, because the logger is shared by
 * every test in the JVM.
 */
package com.bridalix.x.log;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Environment;

import com.welrerio.log.protocol.router.LoggerRouter;
import com.welrerio.log.protocol.router.LoggerWriterRouter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Job 41: what the app logs is written to its log files. */
@RunWith(RobolectricTestRunner.class)
public class XLogJobTest {

    private File logDir;

    @Before
    public void mountedStorage() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // getExternalFilesDir is read only after the storage state is set to mounted.
        logDir = new File(app.getExternalFilesDir(null), "x-logger");
        // 1 GB free where the logs go
        ShadowStatFs.registerStats(logDir, 1 << 18, 1 << 18, 1 << 18);
    }

    @Test
    public void logLinesGoToTheLogFile() throws Exception {
        // a writer as the app gives the logger one (LoggerReport), pointed at this test's mounted storage
        LoggerRouter.getLogger().setWriter(new LoggerWriterRouter.Builder().build().open().init(logDir.getPath()));
        // An i line is expected in the file as " I/" followed by the tag, a colon and the text.
        LoggerRouter.getLogger().i("XLogJobTest", "hello log");
        // At the default level a d line is dropped, which the last assertion checks.
        LoggerRouter.getLogger().d("XLogJobTest", "below the level");

        File[] files = logDir.listFiles();
        // Exactly one file means both calls went to the same file.
        assertTrue(files != null && files.length == 1);
        String text = new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.UTF_8);
        assertTrue(text, text.contains(" I/XLogJobTest: hello log"));
        assertTrue(text, !text.contains("below the level"));
    }

    @Test
    public void debugLinesGoToTheLogFileAtTheVerboseLevel() throws Exception {
        LoggerRouter.getLogger().setWriter(new LoggerWriterRouter.Builder().build().open().init(logDir.getPath()));
        // level 0 (V) as a level task from the log server sets it
        LoggerRouter.getLogger().setLevel(0);
        try {
            LoggerRouter.getLogger().d("XLogJobTest", "debug line");
        } finally {
            // Restores level 2, under which d lines are dropped as the first test expects, even if
            // the write above throws.
            LoggerRouter.getLogger().setLevel(2);
        }

        File[] files = logDir.listFiles();
        assertTrue(files != null && files.length == 1);
        String text = new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.UTF_8);
        assertTrue(text, text.contains(" D/XLogJobTest: debug line"));
    }
}

/*
 * Runs the download service that the router returns against a local Backend that serves files. It
 * checks where a downloaded image is stored and what the caller's callback receives. setUp runs in
 * this order: it starts the backend, gives MXApp and Rudolph the application, initialises the
 * service and binds the downloader process, all before a test touches the service. The album test
 * passes a path that was never created and expects the result callback to have run with false by
 * the time insertToAlbums returns.
 */
package com.bridalix.arch.download;

import static com.bridalix.MainLooper.await;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import com.bridalix.arch.basic.MXApp;
import com.bridalix.arch.utils.MD5Utils;
import com.bridalix.arch.download.protocol.DownloadService;
import com.bridalix.arch.download.protocol.MxDownloadServiceRouter;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.bridalix.arch.download.protocol.MxDownloadCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.function.BooleanSupplier;

import backend.Backend;
import backend.FlutterArea;
import cn.altavik.android.rudolph.Rudolph;

/** Files downloaded from the backend through the download service the router hands out. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MxDownloadServiceTest {

    Application app;
    DownloadService service;

    @Before
    public void setUp() {
        Backend.start();
        app = RuntimeEnvironment.getApplication();
        MXApp.application = app;
        Rudolph.init(app);
        service = MxDownloadServiceRouter.getService();
        service.init(null);
        com.bridalix.DownloaderProcess.bind(app);
    }

    @Test
    public void downloadWritesTheFileIntoTheDownloadFolder() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String url = Backend.get().url() + "/files/goods.png";
        // A one-element array lets the anonymous callback write the completed byte count. The
        // value -1 means no completion has been reported yet.
        int[] completed = {-1};
        service.downloadFile(activity, url, false, false, new MxDownloadCallback() {
            public void onProgress(String filePath, int currentBytes, int totalBytes) { }
            public void onDownloadComplete(String filePath, int currentBytes, int totalBytes) { completed[0] = currentBytes; }
            public void onDownloadStart(String filePath, int currentBytes, int totalBytes) { }
            public void onMultipleComplete(java.util.List<String> filePath) { }
            public void onError(String filePath, Throwable e) { }
            public void onCancel() { }
        });
        // images are kept under the md5 of their URL with a .jpg name
        File file = new File(new File(app.getExternalCacheDir(), service.getFolderName()), MD5Utils.md5(url) + ".jpg");
        // The expected size is the length of the bytes the backend holds for goods.png, so an
        // equal file length means the whole body was written.
        int size = FlutterArea.files.get("goods.png").length;
        // The download finishes off the calling thread, so the file length is polled rather than
        // read once. The callback check follows the same way, because completion may be reported
        // after the bytes reach the disk.
        await(() -> file.length() == size);
        // the downloader's completed callback reaches the caller
        await(() -> completed[0] == size);
    }

    @Test
    public void insertingAVideoThatCannotBeCopiedReportsFailure() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File missing = new File(app.getExternalCacheDir(), "gone.mp4");
        // The holder starts at null, so a callback that never runs fails the assert differently
        // from one that reports false.
        Boolean[] result = {null};
        service.insertToAlbums(activity, missing.getAbsolutePath(), false, inserted -> result[0] = inserted);
        assertEquals(Boolean.FALSE, result[0]);
    }
}

package com.bridalix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.robolectric.Robolectric;

/** Test helper: the FileDownloader service, bound as the system would bind it. */
public final class DownloaderProcess {
    private DownloaderProcess() {
    }

    public static void bind(Application app) {
        FileDownloadService.SeparateProcessService service = Robolectric.setupService(FileDownloadService.SeparateProcessService.class);
        IBinder binder = service.onBind(new Intent(app, FileDownloadService.SeparateProcessService.class));
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, FileDownloadService.SeparateProcessService.class), binder);
        // On a device the service runs in its own process, with its own message flow. Here both sides
        // share one, and the service takes it over when it is created: hand it back to the app's side,
        // whose gate delivers the download callbacks.
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
        // Callbacks go to the main thread one by one: a batch whose post an earlier test's looper reset
        // dropped would otherwise hold back every later one.
        FileDownloader.setGlobalPost2UIInterval(-1);
    }
}

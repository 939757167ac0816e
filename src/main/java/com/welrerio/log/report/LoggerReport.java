/*
 * Runs a background poller that fetches log tasks from a server and acts on them: a level task
 * changes the logger's level, and an upload task zips the logger's files for a time range, plus
 * files from registered listeners, and uploads the archive. init2 must be called first; it
 * installs the routed writer into the logger and starts the worker thread, after which setAdapter
 * supplies the ids the poll needs. The worker and active() share lastCheckTime, which throttles
 * polling to once per 30 minutes unless reset to zero. Each task outcome is reported back
 * asynchronously with a numeric result code.
 */
package com.welrerio.log.report;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;

import cn.altavik.android.rudolph.annotations.Export;
import cn.altavik.android.rudolph.annotations.Route;

import com.welrerio.log.protocol.router.LoggerRouter;
import com.welrerio.log.protocol.router.LoggerWriterRouter;
import com.welrerio.log.report.net.APIService;
import com.welrerio.log.report.net.BaseResponse;
import com.welrerio.log.report.net.ResponseMapping;
import com.welrerio.log.report.net.entity.Result;
import com.welrerio.log.report.net.entity.Task;
import com.welrerio.log.report.protocol.ExtFile;
import com.welrerio.log.report.protocol.ILoggerReport;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@Route("/akc/logger/report")
@Export
public class LoggerReport implements ILoggerReport, Runnable {
    private static final String TAG = "LoggerReport";
    public Application application;
    public File zipFile;
    public boolean initialized;
    /**
     * Time in milliseconds of the last finished poll; zero forces a poll on the worker's next
     * one-second tick, and volatile lets active() write it from other threads.
     */
    public volatile long lastCheckTime = 0;
    public Thread workerThread;
    public IAdapter adapter;
    /**
     * Created on the first listener; copy-on-write lets the worker iterate it while listeners are
     * being added.
     */
    public List<OnZipListener> zipListeners;
    private final static String SEPARATOR = "/";

    /**
     * The Bundle-based init does nothing; setup happens in init2.
     */
    @Override
    public void init(Bundle params) {

    }

    @Override
    public ILoggerReport setOnZipListener(OnZipListener listener) {
        // Each call appends, so adding the same listener twice makes its files get zipped twice.
        if (zipListeners == null) {
            zipListeners = new CopyOnWriteArrayList<>();
        }
        zipListeners.add(listener);
        Log.d(TAG, "addOnZipListener：" + listener.getClass().getName() + ", size:" + zipListeners.size());
        return this;
    }

    @Override
    public ILoggerReport init2(Context context, String directoryPath) {
        // Once an init2 call has succeeded, later calls change nothing, so the zip path, writer
        // and worker thread are not set up again.
        if (initialized) {
            Log.w(TAG, "init, 重复初始化！");
            return this;
        }
        Log.d(TAG, "init, directory:" + directoryPath);
        // One archive path is reused for every upload; compressLogs deletes and recreates it each
        // time.
        zipFile = new File(ContextCompat.getDataDir(context) + File.separator + "logger.zip");
        // Opens the routed writer, initialises it with the log directory and hands it to the
        // logger before the worker starts polling.
        LoggerRouter.getLogger().setWriter(new LoggerWriterRouter.Builder().build().open().init(directoryPath));
        // Zero makes the first loop pass poll at once, since the elapsed time then exceeds 30
        // minutes.
        lastCheckTime = 0;
        application = (Application) context.getApplicationContext();
        workerThread = new Thread(this);
        workerThread.start();
        initialized = true;
        Log.d(TAG, "init, success!");
        return this;
    }

    @Override
    public void run() {
        Log.d(TAG, "run");
        // No exit condition: an InterruptedException is logged and looping continues.
        while (true) {
            // While fewer than 1,800,000 ms have passed since lastCheckTime, each pass sleeps one
            // second, so a reset by active() takes effect within about a second.
            try {
                // poll the server for tasks at most every 30 minutes
                if (System.currentTimeMillis() - lastCheckTime < 1000 * 60 * 30) {
                    Thread.sleep(1000);
                    continue;
                }
                // Without an adapter, or with any empty id below, the worker retries every 15
                // seconds; lastCheckTime is untouched, so the retry isn't throttled.
                if (adapter == null) {
                    Log.e(TAG, "run, adapter 未设置！");
                    Thread.sleep(1000 * 15);
                    continue;
                }
                String appId = adapter.getAppId();
                String userId = adapter.getUserId();
                String clientId = adapter.getClientId();
                if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(userId) || TextUtils.isEmpty(clientId)) {
                    Log.e(TAG, "run, 参数错误！");
                    Thread.sleep(1000 * 15);
                    continue;
                }
                try {
                    Log.i(TAG, "run, get config...");
                    // Blocks the worker until the first emitted task arrives; a request error is
                    // thrown and caught below.
                    Task task = APIService.getInstance().fetchLogTask(userId, clientId, appId).blockingFirst();
                    // With no tasks, continue still runs the finally, so the next poll waits
                    // another 30 minutes.
                    if (task.log == null || task.log.size() <= 0) {
                        Log.i(TAG, "run, 没有日志上传任务！");
                        continue;
                    }
                    for (Task.TaskInfo info : task.log) {
                        // Result code 4 is reported for a task when external-storage write
                        // permission isn't granted.
                        boolean havePermission = ContextCompat.checkSelfPermission(application, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
                        if (!havePermission) {
                            reportTaskResult(clientId, info.logTaskId, 4, "没有读写权限!");
                        }
                        // Type 0 sets the logger level from the task; type 1 uploads only when
                        // status is 0 or 1 and skips other statuses; any other type is just
                        // logged.
                        switch (info.type) {
                            case 0:
                                Log.d(TAG, "run, 设置日志等级:" + info.logLevel);
                                LoggerRouter.getLogger().setLevel(info.logLevel);
                                break;
                            case 1:
                                Log.i(TAG, "run, 日志上传, status:" + info.status);
                                switch (info.status) {
                                    case 0:
                                    case 1:
                                        uploadTask(adapter.getClientId(), info);
                                        break;
                                }
                                break;
                            default:
                                Log.e(TAG, "run, 未知任务类型:" + info.type);
                        }
                    }
                } catch (Exception e) {
                    // Any exception here ends the current batch of tasks; the finally still stamps
                    // lastCheckTime, so failures also wait 30 minutes before the next poll.
                    Log.e(TAG, "run, get config error！", e);
                } finally {
                    lastCheckTime = System.currentTimeMillis();
                }
            } catch (InterruptedException e) {
                Log.w(TAG, "Interrupted!");
            } catch (Exception e) {
                Log.e(TAG, "run error!", e);
            }
        }
    }

    /**
     * Zips the task's time range and uploads it, reporting code 2 when compressLogs returns null,
     * 1 after the upload returns, and 3 on any exception.
     */
    public final void uploadTask(String clientId, Task.TaskInfo info) {
        Log.i(TAG, "upload, clientId:" + clientId + ",info:" + info.toString());
        try {
            // Task times are in seconds and the logger takes milliseconds: a beginTime of 60
            // becomes 60000.
            File file = compressLogs(info.beginTime * 1000L, info.endTime * 1000L);
            // Null covers both no matching files and a failed zip, so both are reported as code 2.
            if (file == null) {
                Log.d(TAG, "upload, 日志不存在!");
                reportTaskResult(clientId, info.logTaskId, 2, "日志不存在");
                return;
            }
            Log.d(TAG, "upload, 正在上传...");
            // Blocks until the upload's first emission; the returned list is only logged.
            ArrayList<Result> results = APIService.getInstance().uploadFile(clientId, info.logTaskId, file).blockingFirst();
            for (Result r : results) {
                Log.d(TAG, "upload, 已成功上传文件:" + r.filename);
            }
            reportTaskResult(clientId, info.logTaskId, 1, "上传成功");
        } catch (Exception e) {
            Log.e(TAG, "upload, 上传日志失败！", e);
            reportTaskResult(clientId, info.logTaskId, 3, "上传失败!");
        }
    }

    /**
     * Builds the archive at zipFile: logger files from beginTime to endTime go under the "log"
     * entry prefix, then each listener's existing ext files are added. Returns null when no files
     * match, the archive can't be recreated, or writing fails.
     */
    public final File compressLogs(long beginTime, long endTime) {
        File[] files = LoggerRouter.getLogger().getLogFiles(beginTime, endTime);
        if (files == null || files.length == 0) {
            Log.i(TAG, "search, 没有找到任何日志文件！");
            return null;
        }
        try {
            // The old archive is removed first, so each upload holds only this call's files;
            // failure to delete or create returns null.
            if (zipFile.exists()) {
                if (!zipFile.delete()) {
                    Log.d(TAG, "search, 文件删除失败！");
                    return null;
                }
            }
            if (!zipFile.createNewFile()) {
                Log.d(TAG, "search, 压缩文件创建失败！");
                return null;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        // try-with-resources closes the stream, which finishes the last entry and writes the zip's
        // central directory.
        try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zipFile))) {
            // A plain log file a.log becomes entry "log/a.log" on Android, where File.separator is
            // '/'.
            String base = "log";
            for (File logFile : files) {
                addToZip(zos, logFile, base);
            }
            Log.d(TAG, "search, listeners:" + (zipListeners != null ? zipListeners.size() : 0));
            if (zipListeners != null) {
                for (OnZipListener listener : zipListeners) {
                    List<ExtFile> extFiles = listener.getExtFiles();
                    for (ExtFile extFile : extFiles) {
                        Log.d(TAG, "search, onAttachedExtFile:" + (extFile.file != null ? extFile.file.getAbsolutePath() : null));
                        // Ext files that are null or no longer exist are skipped.
                        if (extFile.file != null && extFile.file.exists()) {
                            String entryName = extFile.entryName;
                            // Without an entryName, a directory's contents go under its own name
                            // and a single file gets SEPARATOR as its prefix.
                            if (TextUtils.isEmpty(entryName)) {
                                if (extFile.file.isDirectory()) {
                                    entryName = extFile.file.getName();
                                } else {
                                    entryName = SEPARATOR;
                                }
                            }
                            addToZip(zos, extFile.file, entryName);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // A failure midway leaves a partial archive on disk and returns null, which uploadTask
            // reports as code 2.
            Log.e(TAG, "search, compress Zip failed!!!", e);
            return null;
        }
        return zipFile;
    }

    /**
     * Sends the result without blocking: the request runs on the io scheduler, and the final
     * observeOn delivers the result there too; errors are only logged, and the caller returns
     * before the report completes.
     */
    public final void reportTaskResult(String clientId, long taskId, int result, String msg) {
        Log.d(TAG, "taskId:" + taskId + ",result:" + result + ",msg:" + msg);
        APIService service = APIService.getInstance();
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("clientId", clientId);
        params.put("logTaskId", taskId);
        params.put("uploadResultCode", result);
        params.put("upLoadMsg", msg);
        Observable<BaseResponse<Object>> observable = service.api.reportUploadResult(params);
        Scheduler scheduler = Schedulers.io();
        observable.subscribeOn(scheduler)
                .map(new ResponseMapping<>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(scheduler)
                .observeOn(scheduler)
                .subscribe(r -> {
                }, e -> Log.e(TAG, "reportTaskResult failed!", e));
    }

    /**
     * Recurses into directories, extending base with each subdirectory name: a directory x holding
     * sub/b.txt with base "log" gives entry "log/sub/b.txt", because the top directory's own name
     * isn't added.
     */
    public final void addToZip(ZipOutputStream zos, File file, String base) throws IOException {
        Log.d(TAG, "compressZip,file:" + file.getName() + ",base:" + base);
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            // listFiles returns null for an unreadable directory, which is then skipped.
            if (files == null) {
                return;
            }
            for (File f : files) {
                if (f.isDirectory()) {
                    addToZip(zos, f, base + "/" + f.getName());
                } else {
                    writeZipEntry(zos, f, base);
                }
            }
        } else {
            writeZipEntry(zos, file, base);
        }
    }

    public final void writeZipEntry(ZipOutputStream zos, File file, String base) throws IOException {
        // A vanished file is logged and skipped without adding an entry.
        if (!file.exists()) {
            Log.w(TAG, "file \"" + file.getPath() + "\" not found! ");
            return;
        }
        ZipEntry entry = new ZipEntry(base + File.separator + file.getName());
        // putNextEntry closes any previous open entry, so no explicit closeEntry is needed between
        // files.
        zos.putNextEntry(entry);
        // Copies the file in 1024-byte chunks; the finally closes the input stream even if writing
        // fails.
        BufferedInputStream bis = new BufferedInputStream(new FileInputStream(file));
        byte[] data = new byte[1024];
        int count;
        try {
            while ((count = bis.read(data)) != -1) {
                zos.write(data, 0, count);
            }
        } finally {
            bis.close();
        }
    }

    @Override
    public ILoggerReport setAdapter(IAdapter adapter) {
        Log.d(TAG, "setAdapter");
        // Takes effect on the worker's next pass; until it is set, polling retries every 15
        // seconds.
        this.adapter = adapter;
        return this;
    }

    @Override
    public void active() {
        Log.d(TAG, "active");
        // Zeroing lastCheckTime bypasses the 30-minute wait and forces a poll within about a
        // second.
        lastCheckTime = 0;
    }
}

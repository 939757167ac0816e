/*
 * Finds the current process name by trying three sources in order: the /proc cmdline file, the
 * ActivityManager's running processes, then reflection into the application's internal fields. The
 * result tells whether this is the main process. Each source catches its own failures and yields
 * an empty string so the next one can be tried. The last two sources and isMainProcess read
 * MXApp.application, which must be set.
 */
package com.bridalix.arch.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.bridalix.arch.basic.MXApp;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Field;
import java.util.List;

public final class ProcessUtils {
    public ProcessUtils() {
        // Every member is static, and calling this constructor always throws.
        throw new UnsupportedOperationException("u can't instantiate me...");
    }


    /**
     * Return the name of process.
     *
     * @return the name of process
     */
    public static String getProcessName() {
        String processName = readProcessName();
        // An empty result falls through to the next source. Only the last source's result is
        // returned unchecked, so it may be empty.
        if (!TextUtils.isEmpty(processName)) return processName;
        processName = activityManagerProcessName();
        if (!TextUtils.isEmpty(processName)) return processName;
        return reflectProcessName();
    }

    private static String readProcessName() {
        String processName = "";
        try {
            // cmdline holds NUL-terminated arguments. trim strips characters up to U+0020, NUL
            // included, so a trailing NUL after the name is removed.
            File file = new File("/proc/" + android.os.Process.myPid() + "/" + "cmdline");
            try (BufferedReader mBufferedReader = new BufferedReader(new FileReader(file))) {
                // An empty file makes readLine return null. The exception that follows is caught, and
                // the method returns "".
                processName = mBufferedReader.readLine().trim();
            }
        } catch (Exception e) {
            e.printStackTrace();
            processName = "";
        }
        return processName;
    }

    private static String activityManagerProcessName() {
        try {
            ActivityManager activityManager = (ActivityManager) MXApp.application.getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager != null) {
                List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
                if (runningAppProcesses != null && runningAppProcesses.size() != 0) {
                    int myPid = android.os.Process.myPid();
                    for (ActivityManager.RunningAppProcessInfo info : runningAppProcesses) {
                        // Matches on this process's pid and skips entries whose name is null.
                        if (info.pid == myPid && info.processName != null) {
                            return info.processName;
                        }
                    }
                }
            }
        } catch (Exception ignore) {
        }
        return "";
    }

    private static String reflectProcessName() {
        String processName = "";
        try {
            Application mApplication = MXApp.application;
            // getField finds only public fields. Any exception along this chain is printed, and
            // the method returns "".
            Field mLoadedApkField = mApplication.getClass().getField("mLoadedApk");
            mLoadedApkField.setAccessible(true);
            Object mLoadedApk = mLoadedApkField.get(mApplication);
            Field mActivityThreadField = mLoadedApk.getClass().getDeclaredField("mActivityThread");
            mActivityThreadField.setAccessible(true);
            Object mActivityThread = mActivityThreadField.get(mLoadedApk);
            processName = (String) mActivityThread.getClass().getDeclaredMethod("getProcessName").invoke(mActivityThread);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return processName;
    }

    /**
     * Return whether the process is the main process.
     *
     * @return {@code true}: yes<br>{@code false}: no
     */
    public static boolean isMainProcess() {
        // Secondary processes carry a suffix after the package name, so they compare unequal. An
        // empty name also gives false.
        return MXApp.application.getPackageName().equals(getProcessName());
    }
}

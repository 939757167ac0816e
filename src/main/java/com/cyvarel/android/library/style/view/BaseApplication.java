/*
 * Base Application that installs MultiDex and runs start-up hooks in a fixed order from onCreate.
 * initApp calls onPreInit in every process, then finds the current process name by matching its
 * pid against the running app processes. Only when that name equals the package name (the main
 * process) does it run onMainProcessInit on the calling thread and queue onWorkerInit on the
 * RxJava computation scheduler.
 */
package com.cyvarel.android.library.style.view;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;

import androidx.annotation.CallSuper;
import androidx.annotation.WorkerThread;
import androidx.multidex.MultiDex;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

public abstract class BaseApplication extends Application {

    /**
     * 初始化app的钩子，在主进程中执行
     */
    public abstract void onMainProcessInit();

    public abstract void onPreInit();

    @WorkerThread
    public abstract void onWorkerInit();

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Done in attachBaseContext, before onCreate, so classes in secondary dex files can load
        // when the hooks run.
        MultiDex.install(this);
    }

    @CallSuper
    @Override
    public void onCreate() {
        super.onCreate();

        initApp();
    }

    public final void initApp() {
        onPreInit();

        int currentPid = Process.myPid();

        String currentProcName = null;
        ActivityManager ams = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        if (ams != null) {
            List<ActivityManager.RunningAppProcessInfo> processInfoList = ams.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo procInfo : processInfoList) {
                if (procInfo.pid == currentPid) {
                    currentProcName = procInfo.processName;
                    break;
                }
            }
        }

        // When no pid matches, currentProcName stays null and equalsIgnoreCase(null) is false, so
        // the main-process hooks are skipped.
        if (getPackageName().equalsIgnoreCase(currentProcName)) {

            //只有主进程才会执行的操作

            //执行钩子里的代码
            onMainProcessInit();

            //异步执行一些动作
            Schedulers.computation().scheduleDirect(this::onWorkerInit);
        }
    }
}

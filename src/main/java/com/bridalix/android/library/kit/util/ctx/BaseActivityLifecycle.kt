/*
 * Receives Activity lifecycle callbacks to keep three things: a most-recent-first list of soft
 * references to activities, a count of created activities and a count of started ones. The started
 * count drives foreground state. Crossing between zero and non-zero flips foreground, copies it
 * into Ctx.isAppInForeground and notifies the registered AppForegroundCallbacks entries. Resume
 * moves the resumed activity to index 0, so the head of the list is the top activity, and destroy
 * removes its entry. The counters and the list are plain fields with no locking.
 */
package com.bridalix.android.library.kit.util.ctx

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import java.lang.ref.SoftReference

/**
 * Activity的管理者
 */
class BaseActivityLifecycle private constructor() : Application.ActivityLifecycleCallbacks {

    /**
     * The constructor is private, so this lazily built instance is the only one.
     */
    companion object  {
        /** 共用的BaseActivityLifecycle */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            BaseActivityLifecycle()
        }
    }

    /** 维护的所有Activity */
    val activities = ArrayList<SoftReference<Activity>>()

    /** Activity数量 */
    var activityCount = 0
        private set

    /** 是否在前台 */
    var foreground = false
        private set

    /** 已经启动的数量 */
    var startedCount = 0
        private set

    /**
     * 根据Activity的状态更新前台状态
     * @param isForeground 是否在前台
     * @param activity 当前Activity
     */
    private fun updateForeground(isForeground: Boolean, activity: Activity?) {
        // 先判断前后台状态是否有变化
        if (isForeground == foreground) {
            // Callbacks fire only on a real change. For example, when a second activity starts,
            // startedCount goes from 1 to 2, both states are true, and nothing happens.
            return
        }
        // 通知各个模块的监听器
        if (Ctx.isAppInForeground != isForeground) {
            // Double-checked creation under the class lock makes sure the shared callback registry
            // exists before it is iterated.
            if (AppForegroundCallbacks.instance == null) {
                synchronized(AppForegroundCallbacks::class.java) {
                    if (AppForegroundCallbacks.instance == null) {
                        AppForegroundCallbacks.instance = AppForegroundCallbacks()
                    }
                }
            }
            val appForegroundCallbacks = AppForegroundCallbacks.instance!!
            try {
                // Each live referent gets the new state. An exception from one callback ends this
                // pass for the rest, but it is caught, so the state update below still runs.
                for (key in appForegroundCallbacks.callbacks.keys) {
                    appForegroundCallbacks.callbacks[key]?.get()?.onResult(isForeground)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            Log.d("Ctx", "AppInForeground = $isForeground")
        }
        // Written even when it already matched, so the Ctx flag and foreground stay aligned.
        Ctx.isAppInForeground = isForeground
        foreground = isForeground
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        Log.i("ActivityLifeCycle", "${activity::class.java.simpleName} onActivityCreated")
        Log.i("ActivityLifeCycle", "activities num = ${++activityCount}")
        // Index 0 always holds the newest created activity.
        activities.add(0, SoftReference(activity))
    }

    override fun onActivityStarted(activity: Activity) {
        Log.i("ActivityLifeCycle", "${activity::class.java.simpleName} onActivityStarted")
        updateForeground(++startedCount > 0, activity)
    }

    override fun onActivityResumed(activity: Activity) {
        Log.i(
            "ActivityLifeCycle",
            "${activity::class.java.simpleName} onActivityResumed"
        )
        // runCatching is inline, so the bare returns inside leave onActivityResumed itself, not
        // just the lambda.
        runCatching {
            if (activities.isNullOrEmpty()) {
                return
            }
            // 当前Activity已在顶部时不做处理
            if (activities.first().get() != null && activity == activities.first().get()) {
                return
            }
            
            var softActivity: SoftReference<Activity>? = null
            // Referents are compared one by one. Cleared references never match, and if several
            // references point to the same activity, the last one wins.
            activities.forEach { ref ->
                if (ref.get() == activity)
                    softActivity = ref
            }
            
            // 确保当前的Activity是顶部Activity
            if (null != softActivity) {
                // Removing and reinserting at 0 moves it to the top. An activity not found in the
                // list is not added here.
                activities.remove(softActivity!!)
                activities.add(index = 0, element = softActivity!!)
            }
        }

        activity::class.java.simpleName
    }

    override fun onActivityPaused(activity: Activity) {
        Log.w("ActivityLifeCycle", "${activity::class.java.simpleName} onActivityPaused")
    }

    override fun onActivityStopped(activity: Activity) {
        Log.w("ActivityLifeCycle", "${activity::class.java.simpleName} onActivityStopped")
        // Stopping the last started activity brings startedCount to 0 and turns foreground false.
        // When switching activities, the next onActivityStarted normally comes before the previous
        // onActivityStopped, so the count stays above 0.
        updateForeground(--startedCount > 0, activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        Log.e("ActivityLifeCycle", "${activity::class.java.simpleName} onActivityDestroyed")
        Log.i("ActivityLifeCycle", "activities num = ${--activityCount}")
        // An entry is found by its referent. If its SoftReference was already cleared, it cannot
        // be matched and stays in the list.
        var softActivity: SoftReference<Activity>? = null
        runCatching {
            activities.forEach { ref ->
                if (ref.get() == activity)
                    softActivity = ref
            }
            if (null != softActivity) {
                activities.remove(softActivity!!)
            }
        }

        // When the last activity is destroyed, any leftover entries, including cleared references,
        // are dropped.
        if (activityCount == 0) {
            activities.clear()
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle?) {
        Log.w("ActivityLifeCycle", "${activity::class.java.simpleName} onActivitySaveInstanceState")
    }


}

package com.bridalix.x.callback

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.bridalix.arch.basic.MXApp

/**
 * Drives AppStatusInit: app start when the first activity is created, app killed when the last one
 * is destroyed; foreground and background come from MXApp's app status callbacks.
 */
class ActivityLifeListener(application: Application) : Application.ActivityLifecycleCallbacks {

    private val status = AppStatusInit(application)
    private var created = 0
    private var recreating = 0

    init {
        MXApp.registerCallback(status)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (recreating > 0) {
            recreating--
            return
        }
        if (created++ == 0) {
            status.onAppStart()
        }
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (activity.isChangingConfigurations) {
            recreating++
            return
        }
        if (--created == 0) {
            status.onAppKilled()
        }
    }
}

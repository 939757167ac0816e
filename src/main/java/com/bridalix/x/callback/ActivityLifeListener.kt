package com.bridalix.x.callback

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Turns activity lifecycle events into app status: start (first activity created), foreground and
 * background (first started / last stopped), killed (last activity destroyed); AppStatusInit acts on
 * them.
 */
class ActivityLifeListener(application: Application) : Application.ActivityLifecycleCallbacks {

    private val status = AppStatusInit(application)
    private var created = 0
    private var started = 0

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (created++ == 0) {
            status.onAppStart()
        }
    }

    override fun onActivityStarted(activity: Activity) {
        if (started++ == 0) {
            status.onAppForeground()
        }
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        if (--started == 0) {
            status.onAppBackground()
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (--created == 0) {
            status.onAppKilled()
        }
    }
}

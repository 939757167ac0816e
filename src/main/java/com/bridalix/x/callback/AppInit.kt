package com.bridalix.x.callback

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.bridalix.x.log.XLog

/**
 * Writes each activity's creation and destruction to the app log, so an uploaded log shows the
 * screens the user went through.
 */
class AppInit : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        XLog.logger?.i("AppInit", "created ${activity.javaClass.name}")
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
        XLog.logger?.i("AppInit", "destroyed ${activity.javaClass.name}")
    }
}

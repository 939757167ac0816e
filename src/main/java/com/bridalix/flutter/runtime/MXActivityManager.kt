/*
 * Tracks live activities as Application lifecycle callbacks in a list with the newest first:
 * creation inserts at the front and destruction removes the entry. goBack walks from the front and
 * finishes a given number of the most recent activities. The shared instance is created on first
 * access through the companion.
 */
package com.bridalix.flutter.runtime

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log

class MXActivityManager : Application.ActivityLifecycleCallbacks {
    companion object {
        private var instance: MXActivityManager? = null
            @JvmName("instanceOrNull")
            get() {
                if (field == null) {
                    field = MXActivityManager()
                }
                return field
            }

        @Synchronized
        fun getInstance(): MXActivityManager {
            return instance!!
        }
    }

    private var activities: MutableList<Activity> = ArrayList()

    fun goBack(targetIndex: Int) {
        try {
            val iterator = activities.iterator()
            var i = 0
            // i++ < targetIndex lets exactly targetIndex entries through. With [C, B, A] and
            // targetIndex 2, C and B are finished and removed and A stays; 0 or less removes
            // nothing.
            while (iterator.hasNext() && i++ < targetIndex) {
                val activity = iterator.next()
                if (!activity.isFinishing && !activity.isDestroyed) {
                    activity.finish()
                }
                // The entry is removed even if the activity was already finishing, so the list
                // drops it before onActivityDestroyed runs.
                iterator.remove()
            }
        } catch (e: Exception) {
            Log.e("MXActivityManager", "goBack failed!", e)
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.add(0, activity)
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
    }

}

package com.bridalix.arch.basic

import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks2
import android.content.res.Configuration
import android.os.Bundle
import java.util.Stack

object MXApp {
    val initMs = System.currentTimeMillis()

    var backgroundTime: Long = 0
    var inBackground = false
    var initialized = false

    private val componentCallbacks = object : ComponentCallbacks2 {
        override fun onTrimMemory(level: Int) {
            // TRIM_MEMORY_UI_HIDDEN arrives once all of the app's UI is hidden, so it marks the
            // move to background.
            if (level === ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
                inBackground = true
                backgroundTime = System.currentTimeMillis()
                // Dispatches over a copied array, so a callback that registers another does not
                // alter the list being walked.
                getCallbacks(this@MXApp)?.forEach { callback ->
                    callback.onBackground()
                }
            }
        }

        override fun onConfigurationChanged(newConfig: Configuration) {

        }

        override fun onLowMemory() {

        }
    }

    private val lifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity?, savedInstanceState: Bundle?) {
            // The top of the stack is the most recently created activity, which is not necessarily
            // the one in focus.
            activityStack.push(activity)
        }

        override fun onActivityStarted(activity: Activity?) {

        }

        override fun onActivityResumed(activity: Activity?) {
            // Only the first resume after the UI was hidden fires onForeground; switching between
            // activities leaves inBackground false.
            if (inBackground) {
                backgroundTime = 0
                inBackground = false
                getCallbacks(this@MXApp)?.forEach { callback ->
                    callback.onForeground()
                }
            }

        }

        override fun onActivityPaused(activity: Activity?) {


        }

        override fun onActivityStopped(activity: Activity?) {

        }

        override fun onActivitySaveInstanceState(activity: Activity?, outState: Bundle?) {

        }

        override fun onActivityDestroyed(activity: Activity?) {
            // Removes the activity from any position, since activities are not destroyed in
            // creation order.
            activityStack.remove(activity)
        }
    }

    private fun getCallbacks(app: MXApp): Array<AppStatusCallback>? {
        return app.snapshotCallbacks();
    }


    @JvmStatic
    fun getCurrentActivity(): Activity? {
        val b = activityStack
        return if (b.isEmpty()) {
            null
        } else {
            b.peek()
        }
    }

    private val activityStack = Stack<Activity?>()

    /**
     * StackUtils.currentContext falls back to this, and reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Application

    var callbacks = ArrayList<AppStatusCallback>()

    @JvmStatic
    fun registerCallback(callback: AppStatusCallback) {
        synchronized(callbacks) {
            callbacks.add(callback)
        }
    }

    /**
     * Copies under the lock so dispatch runs outside it; returns null rather than an empty array
     * when nothing is registered.
     */
    private fun snapshotCallbacks(): Array<AppStatusCallback>? {
        synchronized(callbacks) {
            return if (callbacks.size > 0) {
                callbacks.toTypedArray()
            } else {
                null
            }
        }
    }

}

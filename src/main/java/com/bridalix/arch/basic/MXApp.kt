/*
 * Keeps process-wide app state: the Application, a stack of live activities, and whether the UI is
 * hidden. activityLifecycleCallbacks pushes each created activity and removes each destroyed one,
 * so currentActivity is the newest activity still alive. componentCallbacks sets the background
 * flag on TRIM_MEMORY_UI_HIDDEN and notifies registered AppStatusCallbacks, and the next resumed
 * activity clears the flag and sends onForeground. Both objects act only once registered with the
 * Application.
 */
package com.bridalix.arch.basic

import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks2
import android.content.ContextWrapper
import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import java.util.Stack

object MXApp {
    /**
     * Wall-clock millis of the object's first access, since a Kotlin object initializes lazily.
     */
    val initMs = System.currentTimeMillis()

    /**
     * Millis when the UI went hidden; reset to 0 once an activity resumes.
     */
    var backgroundTime: Long = 0
    @JvmField var inBackground = false
    var initialized = false
    var isExited = false

    /** Overlay-permission launchers an activity registered, read by whoever asks on its behalf. */
    val permissionLaunchers = HashMap<Activity, MutableList<ActivityResultLauncher<String>>>()

    val componentCallbacks = object : ComponentCallbacks2 {
        override fun onTrimMemory(level: Int) {
            // Other trim levels leave the background state untouched.
            if (level === ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
                inBackground = true
                backgroundTime = System.currentTimeMillis()
                // Listeners run over an array copied under the lock, so one listener can register
                // another during dispatch without breaking the iteration.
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

    val activityLifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            activityStack.push(activity)
        }

        override fun onActivityStarted(activity: Activity) {

        }

        override fun onActivityResumed(activity: Activity) {
            // Only the first resume after going hidden notifies; resumes while already in the
            // foreground do nothing.
            if (inBackground) {
                backgroundTime = 0
                inBackground = false
                getCallbacks(this@MXApp)?.forEach { callback ->
                    callback.onForeground()
                }
            }

        }

        override fun onActivityPaused(activity: Activity) {


        }

        override fun onActivityStopped(activity: Activity) {

        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

        }

        override fun onActivityDestroyed(activity: Activity) {
            // remove drops the instance wherever it sits, not only at the top.
            activityStack.remove(activity)
        }
    }

    private fun getCallbacks(app: MXApp): Array<AppStatusCallback>? {
        return app.snapshotCallbacks();
    }


    /**
     * The newest created activity that is not yet destroyed, which is not necessarily the resumed
     * one: create A, create B, destroy B gives A, and an empty stack gives null.
     */
    val currentActivity: Activity?
        @JvmName("currentActivity0") get() {
            val b = activityStack
            return if (b.isEmpty()) {
                null
            } else {
                b.peek()
            }
        }

    /**
     * The property getter is renamed so that this function can hold the getCurrentActivity name
     * for Java.
     */
    @JvmStatic
    fun getCurrentActivity(): Activity? = currentActivity

    val activityStack = Stack<Activity>()

    @JvmStatic
    fun getActivityStacks(): Stack<Activity> = activityStack

    /** The application; Java reads the field. */
    @JvmField var application: Application? = null

    var context: Application
        /**
         * Throws until a value is set; the setter writes through to application.
         */
        @JvmName("context0") get() = application ?: throw UninitializedPropertyAccessException("MXApp.context")
        set(value) {
            application = value
        }

    @JvmStatic
    fun getContext(): Application = context

    /** A context that media files resolve their content through instead of the application, when set. */
    var contextWrapper: ContextWrapper? = null

    @JvmStatic
    fun getApp(): Application = context

    @JvmStatic
    fun getApplication(): Application = context

    var callbacks = ArrayList<AppStatusCallback>()

    @JvmStatic
    fun registerCallback(callback: AppStatusCallback) {
        synchronized(callbacks) {
            callbacks.add(callback)
        }
    }

    /**
     * Returns a copy so callers iterate outside the lock, and returns null when empty so callers
     * skip dispatch with ?.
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

/*
 * Deprecated second tracker of live activities. init creates the stack and registers
 * RouterLifecycleCallbacks, which append each created activity and remove each destroyed one under
 * lock, logging its ROLLING_BACK_ID_KEY extra. currentContext returns the newest tracked activity,
 * or falls back to MXApp.context, which throws if unset. hasRollingBackId reports whether an
 * activity's launching intent carries that extra.
 */
package com.bridalix.arch.basic

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log
import java.util.Stack
import java.util.UUID

@Deprecated("")
object StackUtils {
    lateinit var synonymStacks: Stack<Activity>
    /**
     * Creates the stack lazily so reads before init don't throw
     * UninitializedPropertyAccessException.
     */
    fun ensureStack() {
        if (!this::synonymStacks.isInitialized) {
            synonymStacks = Stack()
        }
    }

    fun currentContext(): Context? {
        this.ensureStack()
        return if (synonymStacks.isNotEmpty()) {
            // The most recently created activity still tracked, since the callbacks append at the
            // end.
            synonymStacks.lastElement()
        } else {
            com.bridalix.arch.basic.MXApp.context
        }
    }

    /**
     * Callbacks are registered only while the stack doesn't exist yet, so init must run before
     * currentContext or ensureStack for tracking to start; later calls just empty the stack and
     * keep the existing registration.
     */
    fun init(context: Application) {
        if (!this::synonymStacks.isInitialized) {
            synonymStacks = Stack()
            context.registerActivityLifecycleCallbacks(RouterLifecycleCallbacks())
        } else {
            synonymStacks.clear()
        }
    }


    fun hasRollingBackId(activity: Activity): Boolean {
        // False for a missing intent, missing extras or empty extras; otherwise only the key's
        // presence counts, even if its value is null.
        if (activity.intent != null && activity.intent!!.extras != null && !activity.intent!!
                .extras!!.isEmpty
        ) {
            return activity.intent!!.extras!!
                .containsKey("ROLLING_BACK_ID_KEY")
        }
        UUID.randomUUID()
        return false
    }

    /**
     * Monitor that serializes add and remove on synonymStacks from the lifecycle callbacks.
     */
    val lock = Any()

    private class RouterLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity?, savedInstanceState: Bundle?) {
            if (activity != null) {
                Log.d(
                    "StackManger",
                    StringBuilder("onActivityCreated, ROLLING_BACK_ID_KEY=")
                        .append(if (activity.intent?.extras != null) activity.intent?.extras!!.get("ROLLING_BACK_ID_KEY") else null)
                        .append(", Activity=").append(activity.localClassName)
                        .toString()
                )
                StackUtils.ensureStack()
                // Appends to the end, the same end that lastElement reads in currentContext.
                synchronized(lock) { synonymStacks.add(activity) }

                Log.d(
                    "StackManger",
                    StringBuilder("pushIntoStack, size=").append(synonymStacks.size)
                        .append(", key=")
                        .append(if (activity.intent?.extras != null) activity.intent?.extras!!.get("ROLLING_BACK_ID_KEY") else null)
                        .toString()
                )

            }
        }

        override fun onActivityStarted(activity: Activity?) {}
        override fun onActivityResumed(activity: Activity?) {
            if (activity != null) {
                Log.i(
                    "StackManger",
                    StringBuilder("onActivityResumed,").append("ROLLING_BACK_ID_KEY=[")
                        .append(if (activity.intent?.extras != null) activity.intent?.extras!!.get("ROLLING_BACK_ID_KEY") else null)
                        .append("] ")
                        .append(activity.localClassName).toString()
                )
                // Resume only makes sure the stack exists; it doesn't reorder, so a resumed older
                // activity doesn't become current.
                StackUtils.ensureStack()
            }
        }

        override fun onActivityPaused(activity: Activity?) {}
        override fun onActivityStopped(activity: Activity?) {}
        override fun onActivitySaveInstanceState(activity: Activity?, outState: Bundle?) {}
        override fun onActivityDestroyed(activity: Activity?) {
            if (activity != null) {
                Log.d(
                    "StackManger",
                    StringBuilder("onActivityDestroyed, ROLLING_BACK_ID_KEY=")
                        .append(if (activity.intent?.extras != null) activity.intent?.extras!!.get("ROLLING_BACK_ID_KEY") else null)
                        .append(", Activity=").append(activity.localClassName)
                        .toString()
                )
                popActivity(activity)
            }
        }

        private fun popActivity(activity: Activity) {
            Log.d("StackManger", "popActivity")
            StackUtils.ensureStack()
            synchronized(lock) {
                // Removes by equality wherever the activity sits; an untracked activity is a
                // no-op.
                StackUtils.synonymStacks.remove(activity)
            }
        }
    }
}

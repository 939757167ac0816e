/*
 * Keeps StackManger's activity stack in step with activity lifecycles: each created activity is
 * pushed on top and each destroyed one is removed, so the top is the newest live activity. Null
 * activities are skipped, and paused, started, stopped and save-state events do nothing.
 */
package com.github.galnobex.managers

import android.app.Activity
import android.app.Application
import android.os.Bundle

import com.github.galnobex.utils.kt.d

class RouterLifecycleCallbacks : Application.ActivityLifecycleCallbacks {

    override fun onActivityPaused(activity: Activity?) {
    }

    override fun onActivityResumed(activity: Activity?) {
        activity?.let {
            d("on Activity Resumed index[${activity?.intent?.extras?.get(ROLLING_BACK_ID_KEY)}] ${activity?.localClassName}")
            StackManger.instance.checkStack()
        }
    }

    override fun onActivityStarted(activity: Activity?) {
    }

    override fun onActivityDestroyed(activity: Activity?) {
        activity?.let {
            d("on Activity Destroyed index[${activity?.intent?.extras?.get(ROLLING_BACK_ID_KEY)}] ${activity?.localClassName}")
            val manager = StackManger.instance
            // checkStack must come first, since the lateinit stack throws on access until it is
            // created; changes then happen under the manager's lock.
            manager.checkStack()
            synchronized(manager.lock) {
                // Removes the first matching entry; an activity not on the stack leaves it
                // unchanged.
                manager.synonymStacks.remove(activity)
            }
            d("==> Pop Activity ${manager.synonymStacks.size}")
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity?, outState: Bundle?) {
    }

    override fun onActivityStopped(activity: Activity?) {
    }

    override fun onActivityCreated(activity: Activity?, savedInstanceState: Bundle?) {
        activity?.let {
            d("on Activity onCreated index[${activity?.intent?.extras?.get(ROLLING_BACK_ID_KEY).toString()}] ${activity?.localClassName}")
            val manager = StackManger.instance
            manager.checkStack()

            synchronized(manager.lock) {
                manager.synonymStacks.add(activity)
            }
            d("==> Push to Stack ${manager.synonymStacks.size} key:${activity?.intent?.extras?.get(ROLLING_BACK_ID_KEY).toString()}")
        }
    }

}

/*
 * Holds one process-wide stack of live activities behind a singleton created once under
 * synchronization, plus a lock object that the lifecycle callbacks hold while changing the stack.
 * The stack is lateinit and only checkStack creates it, so callers invoke checkStack before
 * touching it.
 */
package com.github.galnobex.managers

import android.app.Activity
import android.content.Context

import com.github.galnobex.controller.EnvironmentController

import java.util.Stack

/**
 * A Stack manager that can get the activity by lastElement
 */
class StackManger {
    val lock: Any = Any()

    val currentContext: Context?
        get() {
            checkStack()
            var activity: Activity? = null

            // Returns the top activity, or null when the stack is empty.
            if (!synonymStacks.isEmpty())
                activity = synonymStacks.lastElement()
            else {
                try {
                    EnvironmentController.getInstance()
                } catch (e: Exception) {

                }
            }
            return activity
        }

    lateinit var synonymStacks: Stack<Activity?>

    //getInstance
    companion object {
        val instance: StackManger by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            StackManger()
        }
    }

    fun checkStack() {
        //init stack
        if (!::synonymStacks.isInitialized)
            synonymStacks = Stack()
    }

}

/*
 * Holds an Action object; each call to run throws NullPointerException.
 */
package com.github.galnobex.basic.util

import io.reactivex.functions.Action

internal val SAFE_SUBSCRIBE_ACTION_7 : Action = object : Action {
    override fun run() {
        throw NullPointerException()
    }
}

/*
 * Functional interface, so a lambda taking three nullable strings implements forward.
 */
package com.bridalix.x.home.listener

fun interface PushIMForwardListener {
    fun forward(liveNo: String?, activityId: String?, activityProductId: String?)
}

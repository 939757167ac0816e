/*
 * Single-method callback taking a context and three identifiers, all nullable.
 */
package com.bridalix.live.uiwidget.atmosphere.gift.callback

import android.content.Context

interface ForwardCallback {
    fun forwardActivity(context: Context?, liveNo: String?, activityId: String?, activityProductId: String?)
}

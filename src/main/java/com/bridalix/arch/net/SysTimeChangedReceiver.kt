/*
 * Broadcast receiver that calls logout on the service from MXNetServiceRouter for every intent it
 * gets, checking neither the action nor the context.
 */
package com.bridalix.arch.net

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter

class SysTimeChangedReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        MXNetServiceRouter.getInstance().logout()
    }
}

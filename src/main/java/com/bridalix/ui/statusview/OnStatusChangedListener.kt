/*
 * A callback that MXStatusView invokes with the new code after every switch or clear.
 */
package com.bridalix.ui.statusview

interface OnStatusChangedListener {

    fun onStatusChanged(status: Int)
}

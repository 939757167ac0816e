/*
 * Lets the menu pass clear-screen requests, quality changes and setting dialog requests back to
 * its owner.
 */
package com.bridalix.x.home.main.pop

import com.bridalix.arch.dialog.listener.MultiSettingListener

interface MenuCallback {
    fun showSettingDialog(type: Int, multiSettingListener: MultiSettingListener)

    fun onQualityChanged(qualityDesc: String)

    fun onClearScreen()
}

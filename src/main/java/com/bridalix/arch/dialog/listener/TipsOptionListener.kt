/*
 * Callback receiving an integer option code and the share tips dialog.
 */
package com.bridalix.arch.dialog.listener

import com.bridalix.arch.dialog.sharetips.MXShareTipsDialog

interface TipsOptionListener {
    fun onTipsOptionSelected(option: Int, dialog: MXShareTipsDialog)
}

/*
 * Toolbar menu item that may nest child items through menu; @Keep preserves its fields from
 * shrinking.
 */
package com.bridalix.arch.hybrid.protocol

import androidx.annotation.Keep

@Keep
data class ToolbarMenu(
    var hide: Boolean,
    var image: String?,
    var badge: String?,
    var onclick: String?,
    var textColor: String?,
    var text: String?,
    var menu: List<ToolbarMenu>?
)

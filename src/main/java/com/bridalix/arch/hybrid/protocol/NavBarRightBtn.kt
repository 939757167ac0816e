/*
 * One right-side navigation bar button; @Keep stops code shrinking from removing or renaming its
 * fields.
 */
package com.bridalix.arch.hybrid.protocol

import androidx.annotation.Keep

@Keep
class NavBarRightBtn {
    @JvmField
    var title: String? = null

    @JvmField
    var iconUrl: String? = null

    @JvmField
    var onclick: String? = null

    @JvmField
    var titleColor: String? = null

    @JvmField
    var titleSize = 0
}

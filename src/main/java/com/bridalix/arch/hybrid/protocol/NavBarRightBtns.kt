/*
 * Wrapper holding the nullable list of buttons that setRightButtons receives.
 */
package com.bridalix.arch.hybrid.protocol

import androidx.annotation.Keep

@Keep
class NavBarRightBtns {
    @JvmField
    var btns: List<NavBarRightBtn>? = null
}

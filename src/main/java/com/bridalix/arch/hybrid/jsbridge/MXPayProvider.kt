/*
 * Open base for the payment bridge provider; the subclass supplies event handling.
 */
package com.bridalix.arch.hybrid.jsbridge

import com.bridalix.arch.hybrid.protocol.AbsProvider

open class MXPayProvider : AbsProvider() {
    companion object
}

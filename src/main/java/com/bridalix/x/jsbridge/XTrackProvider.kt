/*
 * Empty base provider that the tracking-event handler subclass extends.
 */
package com.bridalix.x.jsbridge

import com.bridalix.arch.hybrid.protocol.AbsProvider

open class XTrackProvider : AbsProvider() {
    companion object {

    }
}

/*
 * Exposes one shared MXLiveMark, created on first access and then reused.
 */
package com.bridalix.x.live.ui.helper

object LiveMarkHelper {

    val liveViewMark: MXLiveMark by lazy {
        MXLiveMark()
    }
}

package com.bridalix.flutter.runtime.protocol

import android.widget.FrameLayout

/**
 * A Flutter container that holds a native FrameLayout next to the Flutter view (posters are drawn there).
 */
interface IMXFrameLayout {
    fun getFrameLayout(): FrameLayout
}

/*
 * Listener that MXApp notifies when the app goes to the background or returns to the foreground.
 */
package com.bridalix.arch.basic

interface AppStatusCallback {

  fun onForeground()

  fun onBackground()


}

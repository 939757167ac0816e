/*
 * Single-method callback that receives a FlutterEvent through onEvent.
 */
package com.bridalix.flutter.runtime.protocol

interface OnFlutterEventListener {
    fun onEvent(flutterEvent: FlutterEvent)
}

/*
 * Pairs a mutable key string with an optional, reassignable map payload.
 */
package com.bridalix.flutter.runtime.protocol

data class FlutterEvent(
    var key: String,
    var data: Map<Any, Any>?
)

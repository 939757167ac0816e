/*
 * Mutable holder of an optional route and argument map, both initially null.
 */
package com.bridalix.flutter.runtime.protocol

/**
 * desc   : flutter参数
 */

class FlutterPageArgs {
    var route: String? = null
    var arguments: Map<String, Any?>? = null
}

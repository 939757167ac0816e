/*
 * Holds an error's code, its message and the name of its request; all three start null.
 */
package com.bridalix.flutter.runtime.model

import androidx.annotation.Keep

@Keep
class FlutterBFFError{
    var code : String? = null
    var message : String? = null
    var requestName : String? = null
}

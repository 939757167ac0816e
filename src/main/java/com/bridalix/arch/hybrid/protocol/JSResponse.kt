/*
 * Serializable envelope holding errno, code, message and a payload of type T.
 */
package com.bridalix.arch.hybrid.protocol

import java.io.Serializable

class JSResponse<T> : Serializable {
    @JvmField
    var errno: Int = 0
    @JvmField
    var data: T? = null
    @JvmField
    var code = 0
    @JvmField
    var message: String? = null

    companion object
}

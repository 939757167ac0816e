/*
 * Reply channel for a handled event: data, finish, or error.
 */
package com.bridalix.arch.hybrid.protocol

interface JSCallback {
    fun onSuccess(data: Any?)
    fun onFinish()
    @Deprecated("")
    fun onEvent(key: String?, data: Any?)
    fun onError(errCode: Int, errMessage: String?)
}

/*
 * Receives the outcomes of an upgrade check: a result, an error, no upgrade needed, and whether
 * Home may open.
 */
package com.bridalix.arch.upgrade.protocol

interface ResultCallback {
    //回调成功
    fun onResult(methodName: String?, result: String?)

    //回调失败
    fun onError(code: String?, errorMsg: String?)

    //不需要升级
    fun onComplete()

    //校验版本升级后是否可以进入Home页面
    fun onJumpNext(jumpNext: Boolean)
}

/*
 * Callback reporting whether the material protocol was agreed, along with its version number.
 */
package com.bridalix.x.home.protocol.listener

/**
 * 素材协议同意 监听
 */
interface MaterialProtocolAgreeListener {
    fun onAgreeResult(isAgree:Boolean,materialVersion:Int)
}

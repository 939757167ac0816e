/*
 * Callback for IM connection changes, with one method for each state.
 */
package com.bridalix.live.core.im

/**
 * IM连接状态监听
 */
public interface LiveIMConnectListener {

    /**
     * IM连接变化通知
     */
    fun onConnected()

    fun onDisconnected()

}

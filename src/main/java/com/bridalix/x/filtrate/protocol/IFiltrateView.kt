package com.bridalix.x.filtrate.protocol

/**
 * View contract with one hook that receives MessageEvent objects sent from outside the view.
 */
interface IFiltrateView {
    /**
     * 响应外部的消息
     */
    fun onMessageEvent(message: MessageEvent)
}

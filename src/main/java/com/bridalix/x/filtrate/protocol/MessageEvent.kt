package com.bridalix.x.filtrate.protocol

/**
 * 发给筛选面板的外部消息
 */
class MessageEvent(val message: String?)

/*
 * Leave message body that carries one boolean flag named message.
 */
package com.bridalix.live.core.protocol.im.entity;

import androidx.annotation.Keep;

/**
 * 接收到的数据格式
 * {
 * message:true,
 * }
 * <p>
 * 暂时放字符串，如果有其他数据字段，变更为对象
 */
@Keep
public class LiveChatMessageLeaveBody {
    public boolean message;
}

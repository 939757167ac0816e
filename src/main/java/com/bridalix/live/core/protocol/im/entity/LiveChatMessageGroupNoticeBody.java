/*
 * Group notice for receiveUserId; content keeps the received JSON as a plain, unparsed string.
 */
package com.bridalix.live.core.protocol.im.entity;

import androidx.annotation.Keep;

@Keep
public class LiveChatMessageGroupNoticeBody {
    public String receiveUserId;

    /**
     * 接收到的数据格式
     * {
     * title:"**"
     * }
     * <p>
     * 暂时放字符串，如果有其他数据字段，变更为对象
     */
    public String content;
}

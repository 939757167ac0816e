/*
 * Plain text chat body with a single content string, matching the JSON shape above.
 */
package com.bridalix.live.core.protocol.im.entity;

import androidx.annotation.Keep;

/**
 * 接收到的数据格式
 * {
 * content:"**"
 * }
 */
@Keep
public class LiveChatMessageTextBody {
    public String content;
}

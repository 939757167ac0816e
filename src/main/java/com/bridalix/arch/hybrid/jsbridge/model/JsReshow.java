/*
 * Pairs an event name with the name of the callback function to call.
 */
package com.bridalix.arch.hybrid.jsbridge.model;

import androidx.annotation.Keep;

@Keep
public class JsReshow {
    /**
     * 事件名称
     */
    public String event;

    /**
     * 回调函数名
     */
    public String callback;
}

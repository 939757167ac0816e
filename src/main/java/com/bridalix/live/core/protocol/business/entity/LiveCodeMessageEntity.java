/*
 * Pairs a status code with its message.
 */
package com.bridalix.live.core.protocol.business.entity;

import androidx.annotation.Keep;

/**
 * 直播状态信息
 */
@Keep
public class LiveCodeMessageEntity {

    /**
     * 0或200正常 其他的异常
     */
    public int code;
    public String message;

    /**
     * Codes 0 and 200 both mean success; every other value is a failure.
     */
    public boolean isSuccess(){
        return code==200||code==0;
    }
}

package com.bridalix.live.core.protocol.im.entity;

import androidx.annotation.Keep;

/**
 * Result of an IM room operation (join, leave...): success, error code and message.
 */
@Keep
public class LiveIMOptionResultEntity {
    /**
     * 是否成功
     */
    public boolean success = true;
    /**
     * 错误码
     */
    public int code = 200;
    /**
     * 文本描述信息
     */
    public String message = "";

    public LiveIMOptionResultEntity() {
    }

    public LiveIMOptionResultEntity(boolean success, int code, String message) {
        this.success = success;
        this.code = code;
        this.message = message;
    }
}

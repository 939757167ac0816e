/*
 * Result of an IM operation with a typed extra payload; the defaults describe success with code
 * 200 and an empty message.
 */
package com.bridalix.live.core.protocol.im.entity;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

@Keep
public class LiveIMOptionResultExtraEntity<Extra> {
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
    /**
     * 扩展字段
     */
    public Extra extra = null;

    /**
     * Sets all four fields explicitly; extra may be null.
     */
    public LiveIMOptionResultExtraEntity(boolean success, int code, String message, @Nullable Extra extra) {
        this.success = success;
        this.code = code;
        this.message = message;
        this.extra = extra;
    }

    /**
     * Sets only extra, so the defaults stand: success true, code 200, empty message.
     */
    public LiveIMOptionResultExtraEntity(Extra extra) {
        this.extra = extra;
    }
}

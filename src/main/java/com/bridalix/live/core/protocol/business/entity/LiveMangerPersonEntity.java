/*
 * Represents one row of the live-admin grid. The type field separates real people (TYPE_NORMAL)
 * from the add and remove button rows (TYPE_PLUS and TYPE_MINUS).
 */
package com.bridalix.live.core.protocol.business.entity;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 直播管理
 */
@Keep
public class LiveMangerPersonEntity implements Serializable {
    public static final int TYPE_NORMAL = 0; // 正常类型
    public static final int TYPE_PLUS = -101; // 添加按钮类型
    public static final int TYPE_MINUS = -102; // 删除按钮类型

    public String userCode;
    public String avatar;
    public String remark;
    public boolean chosen;
    public boolean unavailable;
    public int type = TYPE_NORMAL; // 存储各类按钮情况

    /**
     * This is the only constructor, so every instance is created with an explicit type, which
     * replaces the TYPE_NORMAL default.
     */
    public LiveMangerPersonEntity(int type) {
        this.type = type;
    }
}

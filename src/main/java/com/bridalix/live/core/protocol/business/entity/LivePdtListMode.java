/*
 * Int constants for list mode; LiveProductEntity._mode defaults to NORMAL.
 */
package com.bridalix.live.core.protocol.business.entity;

import androidx.annotation.Keep;

/**
 * 直播添加商品页商品列表模式
 */
@Keep
public class LivePdtListMode {
    public static final int NORMAL = 1;     // 正常（搜索列表）
    public static final int CHOOSE = 2;     // 选择（已选列表）
}

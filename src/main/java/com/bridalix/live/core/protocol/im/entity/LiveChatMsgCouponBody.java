/*
 * Coupon event body: coupon identity, type and texts, and validity begin and end times as longs.
 * fullAmount and reduceAmount are ints in yuan, so they hold no fractions. desc is ready-made text
 * for display, and actionTime is a string, unlike the long validity times.
 */
package com.bridalix.live.core.protocol.im.entity;

import androidx.annotation.Keep;

@Keep
public class LiveChatMsgCouponBody {

    /**
     * 活动id
     */
    public String mshopActivityId;
    public String userNickName;

    /**
     * 代金券名称
     */
    public String couponName;

    /**
     * 代金券描述
     */
    public String couponDesc;

    /**
     * 代金券类型
     */
    public int couponType;

    /**
     * 代金券code
     */
    public String couponId;

    /**
     * 活动code
     */
    public String activityId;

    /**
     * 代金券开始时间
     */
    public long validityPeriodBeginDate;

    /**
     * 代金券结束时间
     */
    public long validityPeriodEndDate;

    /**
     * 整体价格，元为单位
     */
    public int fullAmount;

    /**
     * 减免价格，元为单位
     */
    public int reduceAmount;

    /**
     * 低版本使用文本，高版本请自行组装
     */
    public String desc;

    /**
     * 操作时间
     */
    public String actionTime;
}

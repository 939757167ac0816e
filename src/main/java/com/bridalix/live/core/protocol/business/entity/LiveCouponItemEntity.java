package com.bridalix.live.core.protocol.business.entity;

import androidx.annotation.Keep;

@Keep
public class LiveCouponItemEntity {

    /**
     * activityId : da02ebccfdb440fcb5e12d526c1431ad
     * activityName : f5154820df9f4ec6815738876d7e0a97
     * couponDesc : 互动任务2:点赞
     * couponId : b1a7b9ab0927441bbc9ead1ac14dd65a
     * couponName : 优惠券2
     * couponPrice : 15 ---面额
     * couponRemainNum : 9998---剩余数量
     * couponType : 1
     * endEffectiveDate : 1610467199000
     * relativeTimeDesc : 至5月21日有效
     * timeType : 1
     */

    public String activityId;
    public String activityName;
    public String couponDesc;
    public String couponId;
    public String couponName;
    /**
     * Face value per the sample above. It is a long, like taskPrice, while the remaining count is
     * an int.
     */
    public long couponPrice;
    public int couponRemainNum;
    public int couponType;
    public long endEffectiveDate;
    public String relativeTimeDesc;
    public long taskPrice;
    public int  timeType;


}

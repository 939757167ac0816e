package com.bridalix.live.core.protocol.im.entity;

import androidx.annotation.Keep;

/**
 * 接收到的数据格式
 * {
 * couponName:"**",
 * couponType:"**",
 * couponDesc:"**",
 * couponId:"**",
 * fullAmount:"**",
 * reduceAmount:"**",
 * nickName:"**",
 * msgShowText:"**"
 * }
 */
@Keep
public class LiveChatMsgCouponReceivedBody {

    /**
     * 代金券id
     */
    public String couponId;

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
     * 活动id
     */
    public String mshopActivityId;

    /**
     * 昵称
     */
    public String nickName;

    /**
     * 描述消息，由app侧自行开发时使用
     */
    public String msgShowText;

}

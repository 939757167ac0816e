/*
 * Sign-up notice: user, product, activity product, activity and live identifiers, an optional
 * signNum, and scrolling notice text. Every field is a string, the count included.
 */
package com.bridalix.live.core.protocol.im.entity;

import androidx.annotation.Keep;

@Keep
public class LiveChatMsgNoticeSignUpBody {
    /**
     * 用户编号
     */
    public String userCode;
    /**
     * 用户名称
     */
    public String nickName;
    /**
     * 商品编号
     */
    public String productCode;
    /**
     * 活动商品编号
     */
    public String activityProductId;
    /**
     * 活动id
     */
    public String activityId;
    /**
     * 直播信息
     */
    public String liveNo;
    /**
     * 可以不返回
     */
    public String signNum;
    /**
     * 滚动公告内容
     */
    public String content;
}

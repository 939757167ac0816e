/*
 * Holds user, activity, product and display fields for one gift entry and exposes them through
 * GiftIdentify. The fluent setters return this so calls can be chained. The interface setters are
 * void and write the same fields: the gift id is activityProductId, the user id is userCode and
 * the stay time is giftStayTime. The send size lives only in giftSendSize.
 */
package com.bridalix.live.uiwidget.atmosphere.gift.bean;

import com.bridalix.arch.utils.StringUtils;
import com.bridalix.live.uiwidget.atmosphere.gift.GiftIdentify;

public class ForwardInfoBean extends BaseGiftBean implements GiftIdentify{
    private String activityId;
    private String activityProductId;
    private String avatar;
    private String forwardDesc1;
    private String forwardDesc2;
    /**
     * Written by both setGiftStayTime and setTheGiftStay, and read by both getGiftStayTime and
     * getTheGiftStay, so either setter changes what both getters return.
     */
    private long giftStayTime;
    private String nickName;
    private String ossUrl;
    private String productName;
    private int totalForwardQty;
    private String userCode;
    private String userLevel;
    /**
     * Starts at 1, so an entry whose size was never set reports a single send; only the
     * GiftIdentify methods touch it.
     */
    private int giftSendSize = 1;


    public String getActivityId() {
        return activityId;
    }

    public String getActivityProductId() {
        return activityProductId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getForwardDesc1() {
        return forwardDesc1;
    }

    public String getForwardDesc2() {
        return forwardDesc2;
    }

    public long getGiftStayTime() {
        return giftStayTime;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOssUrl() {
        return ossUrl;
    }

    public String getProductName() {
        return productName;
    }

    public int getTotalForwardQty() {
        return totalForwardQty;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public ForwardInfoBean setActivityId(String activityId) {
        this.activityId = activityId;
        return this;
    }

    public ForwardInfoBean setActivityProductId(String activityProductId) {
        this.activityProductId = activityProductId;
        return this;
    }

    public ForwardInfoBean setAvatar(String avatar) {
        this.avatar = avatar;
        return this;
    }

    public ForwardInfoBean setForwardDesc1(String forwardDesc1) {
        this.forwardDesc1 = forwardDesc1;
        return this;
    }

    public ForwardInfoBean setForwardDesc2(String forwardDesc2) {
        this.forwardDesc2 = forwardDesc2;
        return this;
    }

    /**
     * Writes the same field as setTheGiftStay, but returns this for chaining.
     */
    public ForwardInfoBean setGiftStayTime(long l) {
        this.giftStayTime = l;
        return this;
    }

    public ForwardInfoBean setNickName(String nickName) {
        this.nickName = nickName;
        return this;
    }

    public ForwardInfoBean setOssUrl(String ossUrl) {
        this.ossUrl = ossUrl;
        return this;
    }

    public ForwardInfoBean setProductName(String productName) {
        this.productName = productName;
        return this;
    }

    public ForwardInfoBean setTotalForwardQty(int forwardQty) {
        this.totalForwardQty = forwardQty;
        return this;
    }

    public ForwardInfoBean setUserCode(String userCode) {
        this.userCode = userCode;
        return this;
    }

    public ForwardInfoBean setUserLevel(String userLevel) {
        this.userLevel = userLevel;
        return this;
    }

    @Override
    public String getTheGiftId() {
        // Whatever StringUtils.isEmpty treats as empty comes back as "", so callers get either the
        // id or an empty string rather than the raw field.
        return StringUtils.isEmpty(activityProductId)? "" : activityProductId;
    }

    @Override
    public void setTheGiftId(String giftId) {
        // Writes activityProductId, replacing any value set through setActivityProductId and
        // changing what getActivityProductId returns.
        this.activityProductId = giftId;
    }

    @Override
    public String getTheUserId() {
        // Same rule as getTheGiftId, applied to userCode.
        return StringUtils.isEmpty(userCode)? "" : userCode;
    }

    @Override
    public void setTheUserId(String userId) {
        // Writes userCode, the same field as setUserCode.
        this.userCode = userId;
    }

    @Override
    public int getTheSendGiftSize() {
        return this.giftSendSize;
    }

    @Override
    public void setTheSendGiftSize(int size) {
        this.giftSendSize = size;
    }

    @Override
    public long getTheGiftStay() {
        return this.giftStayTime;
    }

    @Override
    public void setTheGiftStay(long stayTime) {
        this.giftStayTime = stayTime;
    }
}

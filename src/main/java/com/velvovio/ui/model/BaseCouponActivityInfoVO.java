/*
 * Holds one coupon activity's price, type, claim status, validity window and display texts as
 * plain serializable properties with no logic of its own. ForwardProductVO.getForwardDesc reads
 * couponType, status and couponPrice to decide whether a coupon price replaces the sale price in
 * the forwarded text.
 */
package com.velvovio.ui.model;

import java.io.Serializable;

public class BaseCouponActivityInfoVO implements Serializable {

    private int couponPrice;//优惠券金额，单位分
    /**
     * getForwardDesc counts a coupon when this is 20 or 21, or when it is 10 and status is 1; any
     * other combination leaves the price untouched.
     */
    private int couponType;//优惠券类型
    private long endTime;//券结束时间
    private String message;//活动信息（领券页）
    private String oldMessage;//原价文案（领券页）
    private long startTime;//券开始时间
    private int status;//优惠券领取状态
    private String typeMessage;//活动类型信息（商品信息页）

    /**
     * getForwardDesc divides this by 100 in double arithmetic, so 1990 becomes 19.9.
     */
    public int getCouponPrice() {
        return couponPrice;
    }

    public int getCouponType() {
        return couponType;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getMessage() {
        return message;
    }

    public String getOldMessage() {
        return oldMessage;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getStatus() {
        return status;
    }

    public String getTypeMessage() {
        return typeMessage;
    }

    public void setCouponPrice(int couponPrice) {
        this.couponPrice = couponPrice;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOldMessage(String oldMessage) {
        this.oldMessage = oldMessage;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTypeMessage(String typeMessage) {
        this.typeMessage = typeMessage;
    }
}

/*
 * One coupon task's progress. taskCurrentValue and taskValue are strings, so comparing them as
 * numbers needs parsing first.
 */
package com.bridalix.live.core.protocol.business.entity;

import androidx.annotation.Keep;

@Keep
public class LiveCouponTaskEntity {


    /**
     * taskCurrentValue : 2
     * taskDesc : 满60秒得优惠券，还差2秒
     * taskKey : stay_live_time
     * taskStatus : false
     * taskValue : 60
     */

    public String taskCurrentValue;
    public String taskDesc;
    public String taskKey;
    public boolean taskStatus;
    public String taskValue;

}

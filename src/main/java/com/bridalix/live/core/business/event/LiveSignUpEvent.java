/*
 * Event carrying four string identifiers: live number, product code, activity product id and
 * activity id. The empty constructor leaves all four null.
 */
package com.bridalix.live.core.business.event;

import androidx.annotation.Keep;

@Keep
public class LiveSignUpEvent {

    public String liveNo;
    public String productCode;
    public String activityProductId;
    public String activityId;

    public LiveSignUpEvent() {
    }

    /**
     * All four parameters are Strings in field order, so swapped arguments compile without any
     * error.
     */
    public LiveSignUpEvent(String liveNo, String productCode, String activityProductId, String activityId) {
        this.liveNo = liveNo;
        this.productCode = productCode;
        this.activityProductId = activityProductId;
        this.activityId = activityId;
    }
}

/*
 * Holds three integer counts: forwards, order amount and orders.
 */
package com.bridalix.live.core.protocol.business.entity;

import androidx.annotation.Keep;

@Keep
public class LiveTVLiveMyTransData {

    public int forwardCount;
    public int orderAmount;
    public int orderCount;

}

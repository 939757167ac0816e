/*
 * Maps each JSON key "1" to "6" to its own field. A key that is absent or null leaves its field
 * null.
 */
package com.bridalix.live.core.protocol.business.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * 以 "1"~"6" 为键映射的会员价信息
 */
@Keep
public class LiveShopVipPriceMap {
    /**
     * Declares no fields, so a mapped entry records only that the key held an object; none of that
     * object's contents is kept.
     */
    public static class Daigou {
    }

    @SerializedName("1")
    public Daigou one;
    @SerializedName("2")
    public Daigou two;
    @SerializedName("3")
    public Daigou three;
    @SerializedName("4")
    public Daigou four;
    @SerializedName("5")
    public Daigou five;
    @SerializedName("6")
    public Daigou six;
}

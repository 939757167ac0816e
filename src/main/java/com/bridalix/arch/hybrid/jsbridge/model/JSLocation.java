/*
 * Location payload with latitude and longitude kept as strings, the user's city name, and a
 * located city id that stays 0 unless set.
 */
package com.bridalix.arch.hybrid.jsbridge.model;

import androidx.annotation.Keep;

/**
 * 定位信息
 */
@Keep
public class JSLocation {
    /**
     * 纬度
     */
    public String lat;

    /**
     * 经度
     */
    public String lng;

    /**
     * 用户所在城市名
     */
    public String city;

    /**
     * 定位所在城市ID
     */
    public int cityId = 0;

    /**
     * Leaves the strings null and cityId at 0.
     */
    public JSLocation() {
    }

    public JSLocation(String lat, String lng, String city, int cityId) {
        this.lat = lat;
        this.lng = lng;
        this.city = city;
        this.cityId = cityId;
    }
}

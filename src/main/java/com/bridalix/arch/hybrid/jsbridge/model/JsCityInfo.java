/*
 * @Keep keeps the public city and cityId fields from being renamed.
 */
package com.bridalix.arch.hybrid.jsbridge.model;

import androidx.annotation.Keep;

/**
 * 城市选择参数
 */
@Keep
public class JsCityInfo {
    public String city;
    public int cityId;
}

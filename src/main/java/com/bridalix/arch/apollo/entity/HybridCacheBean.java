/*
 * Hybrid cache settings from CanaryBean, filled by Gson; absent keys leave enable false, rate 0
 * and every list or string null.
 */
package com.bridalix.arch.apollo.entity;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class HybridCacheBean implements Serializable {
    public boolean enable;
    public List<String> cacheTypes;
    public String c;
    public String android;
    public String iOS;
    public List<String> userCodes;
    public List<String> excludeUserCodes;
    public int rate;
}

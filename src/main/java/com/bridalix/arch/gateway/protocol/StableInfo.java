/*
 * Holds three private strings exposed only by getters; @Keep guards the class against removal or
 * renaming during shrinking.
 */
package com.bridalix.arch.gateway.protocol;

import androidx.annotation.Keep;

@Keep
public class StableInfo {
    private String cn_name;
    private String en_name;
    private String expire_time;

    public String getCNName() {
        return cn_name;
    }

    public String getEnName() {
        return en_name;
    }

    public String getExpireTime() {
        return expire_time;
    }
}

/*
 * Flag payload telling whether page sliding is intercepted; false unless set.
 */
package com.bridalix.arch.hybrid.jsbridge.model;

import androidx.annotation.Keep;

@Keep
public class JsMoveIntercept {
    /**
     * 是否拦截页面滑动
     */
    public boolean intercept;
}

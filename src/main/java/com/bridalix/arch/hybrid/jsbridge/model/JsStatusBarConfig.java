/*
 * Status bar payload: a hide flag and an integer style, false and 0 unless set.
 */
package com.bridalix.arch.hybrid.jsbridge.model;

import androidx.annotation.Keep;

@Keep
public class JsStatusBarConfig {
    /**
     * 状态栏是否隐藏
     */
    public boolean hide;

    /**
     * 状态栏样式
     */
    public int style;
}

/*
 * Navigation bar color payload: a background color string and an integer tint style.
 */
package com.bridalix.arch.hybrid.jsbridge.model;

import androidx.annotation.Keep;

@Keep
public class JsNavigationBarColor {
    /**
     * 背景颜色
     */
    public String backgroundColor;

    /**
     * 着色样式
     */
    public int tintStyle;
}

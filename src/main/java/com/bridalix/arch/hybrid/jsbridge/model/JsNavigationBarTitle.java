/*
 * Navigation bar title payload: the title text and its font color.
 */
package com.bridalix.arch.hybrid.jsbridge.model;

import androidx.annotation.Keep;

@Keep
public class JsNavigationBarTitle {
    /**
     * title 内容
     */
    public String title;

    /**
     * 字体颜色
     */
    public String color;
}

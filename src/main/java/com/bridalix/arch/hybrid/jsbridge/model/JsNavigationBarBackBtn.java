/*
 * Back-button settings for the navigation bar: an icon url and a click callback name.
 */
package com.bridalix.arch.hybrid.jsbridge.model;

import androidx.annotation.Keep;

@Keep
public class JsNavigationBarBackBtn {
    /**
     * 返回按钮图标 icon 地址。
     */
    public String iconUrl;

    /**
     * 返回按钮点击事件回调。
     */
    public String onclick;
}

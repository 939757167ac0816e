/*
 * One share target offered in a dialog: an integer platform code, an icon and a title.
 */
package com.bridalix.arch.hybrid.jsbridge.model;

import androidx.annotation.Keep;

@Keep
public class JsSharePlatform {
    /**
     * 平台
     */
    public int platform;

    /**
     * 图标
     */
    public String icon;

    /**
     * 标题
     */
    public String title;
}

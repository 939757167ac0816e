package com.bridalix.arch.hybrid.jsbridge.model;

import androidx.annotation.Keep;

/**
 * 标题样式
 */
@Keep
public class JsSetTitleStyle {

    /**
     * 标题文案
     */
    public String title;

    /**
     * 标题背景颜色
     */
    public String bgColor;

    /**
     * 标题文案颜色
     */
    public String textColor;

    /**
     * 左边按钮
     */
    public JsSetBtn leftBtn;

    /**
     * 右边按钮
     */
    public JsSetBtn rightBtn;
}

package com.bridalix.arch.hybrid.jsbridge.model;

import androidx.annotation.Keep;

/**
 * 设置按钮
 */
@Keep
public class JsSetBtn {

    /**
     * 按钮是否隐藏
     */
    public boolean hide;

    /**
     * 按钮图标
     * 若为 null 或空字符串，采用按钮文字方案
     */
    public String image;

    /**
     * 按钮点击事件回调
     */
    public String onclick;

    /**
     * 按钮文案
     */
    public String text;

    /**
     * 按钮文字颜色
     */
    public String textColor;

}

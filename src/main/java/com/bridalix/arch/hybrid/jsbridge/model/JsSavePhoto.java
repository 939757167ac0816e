package com.bridalix.arch.hybrid.jsbridge.model;

import androidx.annotation.Keep;

/**
 * Either base64Img or webUrl may be null.
 */
@Keep
public class JsSavePhoto {
    /**
     * 图片 base64 数据
     */
    public String base64Img;

    /**
     * 图片 url 地址
     */
    public String webUrl;
}

/*
 * Link share payload: title, description, image address and the url to share.
 */
package com.bridalix.arch.hybrid.jsbridge.model;

import androidx.annotation.Keep;

@Keep
public class JsShareInfo {
    /**
     * 标题
     */
    public String title;

    /**
     * 描述
     */
    public String desc;

    /**
     * 图片地址
     */
    public String imageUrl;

    /**
     * url地址
     */
    public String shareUrl;
}

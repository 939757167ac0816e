/*
 * Mini-program share payload: app id, high-definition image data, title and format descriptions,
 * path, user name, web page url, and whether to carry a share ticket, which is false when unset.
 */
package com.bridalix.arch.hybrid.jsbridge.model;

import androidx.annotation.Keep;

@Keep
public class JsShareMini {
    /**
     * 小程序id
     */
    public String appId;

    /**
     * 高清图片数据
     */
    public String hdImageData;

    /**
     * 标题描述
     */
    public String titleDesc;

    /**
     * 跳转路径地址
     */
    public String path;

    /**
     * 用户名
     */
    public String userName;

    /**
     * 网页地址
     */
    public String webpageUrl;

    /**
     * 格式描述
     */
    public String formatDesc;

    /**
     * 是否携带shareTicket
     */
    public boolean withShareTicket;

}

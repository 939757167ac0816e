/*
 * Share-dialog payload: the dialog title, share title and text, url, image url or image data, the
 * platform entries to offer, an integer share type and an app id.
 */
package com.bridalix.arch.hybrid.jsbridge.model;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class JsShareDialog {
    /**
     * 标题
     */
    public String title;

    /**
     * shareTitle 是分享的标题
     */
    public String shareTitle;

    /**
     * 分享的文案
     */
    public String shareDesc;

    /**
     * 分享的 url
     */
    public String shareUrl;

    /**
     * 分享的 imageUrl
     */
    public String shareImageUrl;

    /**
     * 分享的图片数据
     */
    public String shareImageData;

    /**
     * 分享的平台
     */
    public List<JsSharePlatform> platforms;

    /**
     * Integer share type; 0 when not set.
     */
    public int shareType;

    /**
     * 应用id
     */
    public String appId;
}

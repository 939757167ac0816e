/*
 * Carries the data for sharing a link: several share URLs, a title, a description, a thumbnail, a
 * request id and an integer flag. Every member is a plain field with a matching getter and setter,
 * so callers fill it field by field and read it back with no transformation.
 */
package com.velvovio.ui.model;

import java.io.Serializable;

/**
 * 分享数据
 */
public class LinkInfoVO implements Serializable {

    /**
     * 普通分享链接
     **/
    private String normalSharaUrl;
    /**
     * 小程序分享链接
     **/
    private String miniShareUrl;
    /**
     * 分享描述信息
     **/
    private String linkDesc;
    /**
     * 缩略图
     **/
    private String linkLogo;
    /**
     * 分享标题
     **/
    private String linkTitle;
    /**
     * H5分享链接
     **/
    private String shareUrl;
    /**
     * 买手选款id
     **/
    private String shareRequestId;

    /**
     * Primitive int, so it reads 0 until set; callers cannot tell an explicit 0 from an unset
     * value.
     */
    private int flagKey;

    public int getFlagKey() {
        return flagKey;
    }

    public String getLinkDesc() {
        return linkDesc;
    }

    public String getLinkLogo() {
        return linkLogo;
    }

    public String getLinkTitle() {
        return linkTitle;
    }

    public String getMiniShareUrl() {
        return miniShareUrl;
    }

    /**
     * Accessor names follow the field spelling exactly, so the bean property is normalSharaUrl.
     */
    public String getNormalSharaUrl() {
        return normalSharaUrl;
    }

    public String getShareRequestId() {
        return shareRequestId;
    }

    /**
     * shareUrl and normalSharaUrl are separate fields; setting one leaves the other untouched.
     */
    public String getShareUrl() {
        return shareUrl;
    }

    public void setFlagKey(int flagKey) {
        this.flagKey = flagKey;
    }

    public void setLinkDesc(String linkDesc) {
        this.linkDesc = linkDesc;
    }

    public void setLinkLogo(String linkLogo) {
        this.linkLogo = linkLogo;
    }

    public void setLinkTitle(String linkTitle) {
        this.linkTitle = linkTitle;
    }

    public void setMiniShareUrl(String miniShareUrl) {
        this.miniShareUrl = miniShareUrl;
    }

    public void setNormalSharaUrl(String normalSharaUrl) {
        this.normalSharaUrl = normalSharaUrl;
    }

    public void setShareRequestId(String shareRequestId) {
        this.shareRequestId = shareRequestId;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}

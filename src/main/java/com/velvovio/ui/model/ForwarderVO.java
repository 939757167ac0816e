/*
 * Holds seven string values describing a forwarding user and their shop, exposed through plain
 * getters and setters with no validation or derived logic. It implements Serializable so instances
 * can go through Java serialization; with no serialVersionUID declared, the runtime computes one
 * from the class shape, so adding, removing or retyping a field changes it.
 */
package com.velvovio.ui.model;

import java.io.Serializable;

/**
 * 转发实体
 */
public class ForwarderVO implements Serializable {

    /**
     * 转售价
     **/
    private String forwarderMessage;
    /**
     * 转售用户姓名
     **/
    private String forwarderName;
    /**
     * 转达人店铺logo
     **/
    private String forwarderShopLogoUrl;
    /**
     * 转达人店铺名称
     **/
    private String forwarderShopName;
    /**
     * 转达人店铺描述
     **/
    private String forwarderShopDesc;
    /**
     * 转达人图片信息
     **/
    private String forwarderLabelUrl;

    /**
     * Has no doc comment; like every field here it stays null until its setter is called.
     */
    private String forwarderLinkLogo;

    /**
     * Each getter returns the stored reference as is, so an unset field comes back null rather
     * than empty.
     */
    public String getForwarderLabelUrl() {
        return forwarderLabelUrl;
    }

    public String getForwarderLinkLogo() {
        return forwarderLinkLogo;
    }

    public String getForwarderMessage() {
        return forwarderMessage;
    }

    public String getForwarderName() {
        return forwarderName;
    }

    public String getForwarderShopDesc() {
        return forwarderShopDesc;
    }

    public String getForwarderShopLogoUrl() {
        return forwarderShopLogoUrl;
    }

    public String getForwarderShopName() {
        return forwarderShopName;
    }

    public void setForwarderLabelUrl(String forwarderLabelUrl) {
        this.forwarderLabelUrl = forwarderLabelUrl;
    }

    public void setForwarderLinkLogo(String forwarderLinkLogo) {
        this.forwarderLinkLogo = forwarderLinkLogo;
    }

    public void setForwarderMessage(String forwarderMessage) {
        this.forwarderMessage = forwarderMessage;
    }

    public void setForwarderName(String forwarderName) {
        this.forwarderName = forwarderName;
    }

    public void setForwarderShopDesc(String forwarderShopDesc) {
        this.forwarderShopDesc = forwarderShopDesc;
    }

    public void setForwarderShopLogoUrl(String forwarderShopLogoUrl) {
        this.forwarderShopLogoUrl = forwarderShopLogoUrl;
    }

    public void setForwarderShopName(String forwarderShopName) {
        this.forwarderShopName = forwarderShopName;
    }
}

/*
 * Gathers what a QR-code share needs: share URLs, the selected forward and template types,
 * forwarder and shop details, a product status code, a pop flag and a Bitmap. The Bitmap field is
 * transient, so Java serialization carries every other field but leaves qrBitmap null in any
 * deserialized copy, and a receiver must set it again.
 */
package com.velvovio.ui.model;

import android.graphics.Bitmap;

import java.io.Serializable;

public class QRInfoVO implements Serializable {
    /**
     * 分享链接
     **/
    private String shareUrl;

    /**
     * No doc comment; stored separately from shareUrl, so both must be set when both are used.
     */
    private String miniShareUrl;

    /**
     * 转发类型
     **/
    private int selectForwardType;
    /**
     * 转售用户姓名
     **/
    private String forwarderName;
    /**
     * 商品状态 1:可转售;2:转售中;-1:不可转售;3:过期预售
     */
    private int cn;
    /**
     * 转达人店铺logo
     **/
    private String forwarderShopLogoUrl;
    /**
     * Undocumented like forwarderMessage below; both are plain strings that stay null until set.
     */
    private String forwarderShopName;
    /**
     * 转达人信息
     **/
    private String forwarderLabelUrl;

    private String forwarderMessage;
    /**
     * 预期佣金
     **/
    private String forwarderShopDesc;
    /**
     * 根据minishareurt 组装的二维码
     **/
    private transient Bitmap qrBitmap;
    /**
     * 是否弹窗
     **/
    private boolean isPop;
    /**
     * 选中模板类型
     **/
    private int selectTemplateType = - 1;

    /**
     * Returns the raw status code; the documented codes are 1, 2, -1 and 3, and a fresh object
     * reports 0, which is none of them.
     */
    public int getCn() {
        return cn;
    }

    public String getForwarderLabelUrl() {
        return forwarderLabelUrl;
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

    public String getMiniShareUrl() {
        return miniShareUrl;
    }

    /**
     * Returns null after deserialization or before setQrBitmap is called, since the field is
     * transient and has no default.
     */
    public Bitmap getQrBitmap() {
        return qrBitmap;
    }

    public int getSelectForwardType() {
        return selectForwardType;
    }

    /**
     * Starts at -1 rather than 0 because of the field initializer, so a value of 0 means a setter
     * stored 0.
     */
    public int getSelectTemplateType() {
        return selectTemplateType;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    /**
     * Paired with setPop, so the bean property is named 'pop'; defaults to false.
     */
    public boolean isPop() {
        return isPop;
    }

    public void setCn(int cn) {
        this.cn = cn;
    }

    public void setForwarderLabelUrl(String forwarderLabelUrl) {
        this.forwarderLabelUrl = forwarderLabelUrl;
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

    public void setMiniShareUrl(String miniShareUrl) {
        this.miniShareUrl = miniShareUrl;
    }

    public void setPop(boolean pop) {
        isPop = pop;
    }

    public void setQrBitmap(Bitmap qrBitmap) {
        this.qrBitmap = qrBitmap;
    }

    public void setSelectForwardType(int selectForwardType) {
        this.selectForwardType = selectForwardType;
    }

    public void setSelectTemplateType(int selectTemplateType) {
        this.selectTemplateType = selectTemplateType;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}

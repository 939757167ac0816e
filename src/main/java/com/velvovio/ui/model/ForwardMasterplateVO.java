/*
 * Describes one forward template: its key, sort order, type, names, content values, optional video
 * and share links. ForwardProductVO picks a selected template by the isDefault flag or by matching
 * masterplateKey against its chosen template type, then copies shareUrl and miniShareUrl into its
 * QR info. clone supplies the copies kept in ForwardProductVO's original-template list.
 */
package com.velvovio.ui.model;

import java.io.Serializable;
import java.util.List;

public class ForwardMasterplateVO implements Serializable, Cloneable {
    /**
     * Read through isDefault(); ForwardProductVO's selection methods pick a template with this set
     * when no explicit key is chosen.
     */
    private boolean isDefault;
    private String masterplateDetailName;

    /**
     * Compared with ForwardProductVO's selectTemplateType, which is -1 when nothing was chosen, so
     * a key of -1 would also match then.
     */
    private int masterplateKey;
    private String masterplateName;

    private int masterplateSort;

    private int masterplateType;
    private List<MasterplateValueVO> masterplateValues;

    private ProductVideoInfo masterplateVideoValue;

    private String miniShareRequestId;
    private String miniShareUrl;
    private String shareRequestId;
    private String shareUrl;

    /**
     * Shallow copy through Object.clone: primitives and strings are copied, but the copy shares
     * the masterplateValues list and masterplateVideoValue object with the original, so edits to
     * those through one affect both. As the class implements Cloneable, Object.clone does not
     * throw here and the null return is not reached.
     */
    @Override
    public Object clone() {
        ForwardMasterplateVO o = null;
        try {
            o = (ForwardMasterplateVO)super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }

    public String getMasterplateDetailName() {
        return masterplateDetailName;
    }

    public int getMasterplateKey() {
        return masterplateKey;
    }

    public String getMasterplateName() {
        return masterplateName;
    }

    public int getMasterplateSort() {
        return masterplateSort;
    }

    public int getMasterplateType() {
        return masterplateType;
    }

    public List<MasterplateValueVO> getMasterplateValues() {
        return masterplateValues;
    }

    public ProductVideoInfo getMasterplateVideoValue() {
        return masterplateVideoValue;
    }

    public String getMiniShareRequestId() {
        return miniShareRequestId;
    }

    public String getMiniShareUrl() {
        return miniShareUrl;
    }

    public String getShareRequestId() {
        return shareRequestId;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public void setMasterplateDetailName(String masterplateDetailName) {
        this.masterplateDetailName = masterplateDetailName;
    }

    public void setMasterplateKey(int masterplateKey) {
        this.masterplateKey = masterplateKey;
    }

    public void setMasterplateName(String masterplateName) {
        this.masterplateName = masterplateName;
    }

    public void setMasterplateSort(int masterplateSort) {
        this.masterplateSort = masterplateSort;
    }

    public void setMasterplateType(int masterplateType) {
        this.masterplateType = masterplateType;
    }

    public void setMasterplateValues(List<MasterplateValueVO> masterplateValues) {
        this.masterplateValues = masterplateValues;
    }

    public void setMasterplateVideoValue(ProductVideoInfo masterplateVideoValue) {
        this.masterplateVideoValue = masterplateVideoValue;
    }

    public void setMiniShareRequestId(String miniShareRequestId) {
        this.miniShareRequestId = miniShareRequestId;
    }

    public void setMiniShareUrl(String miniShareUrl) {
        this.miniShareUrl = miniShareUrl;
    }

    public void setShareRequestId(String shareRequestId) {
        this.shareRequestId = shareRequestId;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}

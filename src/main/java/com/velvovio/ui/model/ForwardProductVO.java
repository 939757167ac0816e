/*
 * Collects what is needed to forward one product: poster and coupon data, forwarder, link,
 * templates and modes, plus the current template and forward-type choices. getForwardDesc turns
 * prices in cents into multi-line share text, and getQrInfoVO builds a fresh QRInfoVO from the
 * forwarder, the selected template's share links, cn and the bitmap. The selection getters rewrite
 * selectTemplateType, which getSelectCommonForwardMasterplateVO then matches on, so call order
 * changes which template is chosen.
 */
package com.velvovio.ui.model;

import android.graphics.Bitmap;

import com.bridalix.arch.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ForwardProductVO implements Serializable {
    private int cn;
    private ForwardMasterplateVO forwardMasterplate;
    /**
     * Scanned by getSelectForwardMasterplateVO for the first default entry, and cloned once into
     * originForwardMasterplates.
     */
    private List<ForwardMasterplateVO> forwardMasterplates;
    private ForwarderVO forwarder;
    private boolean isContainCommonTemplate;
    private LinkInfoVO linkInfo;
    private List<MasterplateValueVO> materialInfos;
    private List<ForwardModeVO> modeInfos;
    private boolean isOldPoster;
    /**
     * Filled lazily with clones of forwardMasterplates; once non-null it is never rebuilt, so a
     * later setForwardMasterplates does not change it.
     */
    private List<ForwardMasterplateVO> originForwardMasterplates;
    private ProductPosterInfoVO posterInfo;
    /**
     * transient keeps the bitmap out of Java serialization, so a deserialized copy has null here
     * until setQrBitmap is called again.
     */
    private transient Bitmap qrBitmap;//海报搞一个bitmap 吧
    // 推单信息
    private QRInfoVO qrInfoVO;
    /**
     * 保存当前选中的普通模板信息
     */
    private ForwardMasterplateVO selectCommonForwardMasterplateVO;
    /**
     * 保存当前选中的转发方式
     */
    private ForwardMasterplateVO selectForwardMasterplateVO;

    /**
     * 转发方式
     */
    private int selectForwardType;
    private LinkInfoVO selectLinkInfoVo;
    /**
     * {@link com.velvovio.ui.interf.TemplateType}，-1 表示使用默认模板
     */
    private int selectTemplateType = -1;

    /**
     * Appends one shallow clone per entry of forwardMasterplates and returns the list. When
     * forwardMasterplates is null or empty the result is empty, and since the caller stores it,
     * that empty list stays cached even if templates are set later.
     */
    private List<ForwardMasterplateVO> cloneOriginForwardMasterplates() {
        if (originForwardMasterplates == null) {
            originForwardMasterplates = new ArrayList<>();
        }
        if (forwardMasterplates != null && forwardMasterplates.size() > 0) {
            for (int i = 0; i < forwardMasterplates.size(); i++) {
                // A null entry would throw NullPointerException here.
                ForwardMasterplateVO o = (ForwardMasterplateVO)forwardMasterplates.get(i).clone();

                originForwardMasterplates.add(o);
            }
        }
        return originForwardMasterplates;
    }

    public int getCn() {
        return cn;
    }

    /**
     * Builds title-and-price, size, design and design-number lines, then tag and sale prices and
     * an optional group-size note; returns an empty string when posterInfo or its product info is
     * null. Example: price 12900, tag 15900, hasApply true, addPriceType 1, addPrice 10 gives
     * 129.0 plus round(0.1 × 129) = 13, so 142.0.
     */
    public String getForwardDesc(boolean hasApply) {

        ProductPosterInfoVO posterInfoVO = getPosterInfo();
        double price = 0D;
        double tagPrice = 0D;
        double couponPrice = 0D;
        boolean hasCoupon = false;
        ShareProductInfoVO productInfo = null;
        if (posterInfoVO != null) {
            productInfo = posterInfoVO.getProductInfo();
            if (productInfo != null) {
                price = productInfo.getPrice();
                tagPrice = productInfo.getTagPrice();
            }
            CouponInfoVO couponInfo = posterInfoVO.getCouponInfo();
            if (couponInfo != null) {
                BaseCouponActivityInfoVO baseCouponActivityInfo = couponInfo.getBaseCouponActivityInfo();
                // 已领取的 10 类券，或 20、21 类券
                if (baseCouponActivityInfo != null && ((baseCouponActivityInfo.getCouponType() == 10
                        && baseCouponActivityInfo.getStatus() == 1)
                        || baseCouponActivityInfo.getCouponType() == 20
                        || baseCouponActivityInfo.getCouponType() == 21)) {
                    hasCoupon = true;
                    couponPrice = baseCouponActivityInfo.getCouponPrice();
                }
            }
        }

        double rhinoSalePrice = price / 100;
        if (hasApply) {
            // addPriceType 0 adds addPrice as is to the divided price; any other type treats it as
            // a percentage of that price, rounded to a whole number.
            if (productInfo != null && productInfo.getAddPriceType() == 0) {
                rhinoSalePrice += productInfo.getAddPrice();
            } else if (productInfo != null) {
                rhinoSalePrice += Math.round(productInfo.getAddPrice() / 100.0 * rhinoSalePrice);
            }
        }
        // The coupon price replaces rather than reduces the sale price, and only without markup: a
        // 9900 coupon gives 99.0.
        if (hasCoupon && !hasApply) {
            rhinoSalePrice = couponPrice / 100;
        }
        double rhinoTagPrice = tagPrice / 100;
        // When tagPrice is 0 a positive sale price drops to 0.0, so the title shows ¥0.0 and the
        // 售价 part is skipped.
        if (rhinoSalePrice > rhinoTagPrice) {
            rhinoSalePrice = rhinoTagPrice;
        }
        StringBuilder builder = new StringBuilder();
        if (productInfo != null) {

            // StringBuilder.append(double) prints Double.toString form such as 142.0, whereas the
            // tag price goes through StringUtils.formatPrice.
            builder.append(productInfo.getTitleDesc()).append("-").append("¥").append(rhinoSalePrice).append("\n");
            // Status 1, or status 2 with isForwardOutOfStock true, uses the size filter text;
            // other statuses use the plain size text.
            builder.append(productInfo.getStatus() == 1 || (productInfo.getStatus() == 2 && productInfo.isForwardOutOfStock()) ? productInfo.getSizeFilterDesc() : productInfo.getSizeDesc()).append("\n");
            builder.append(productInfo.getDesignDesc()).append("\n");
            builder.append(productInfo.getDesignNumDesc()).append("\n");

            if (tagPrice > 0) {
                builder.append("吊牌价 ").append("¥").append(StringUtils.formatPrice(rhinoTagPrice));
            }
            if (rhinoSalePrice > 0) {
                builder.append("  ").append("售价 ").append("¥").append(rhinoSalePrice);
            }
            if (productInfo.getCombinationNum() > 1) {
                builder.append("\n").append("此商品").append(productInfo.getCombinationNum()).append("件一组");
            }

        }
        return builder.toString();
    }

    public ForwardMasterplateVO getForwardMasterplate() {
        return forwardMasterplate;
    }

    public List<ForwardMasterplateVO> getForwardMasterplates() {
        return forwardMasterplates;
    }

    public ForwarderVO getForwarder() {
        return forwarder;
    }

    public LinkInfoVO getLinkInfo() {
        return linkInfo;
    }

    public List<MasterplateValueVO> getMaterialInfos() {
        return materialInfos;
    }

    public List<ForwardModeVO> getModeInfos() {
        return modeInfos;
    }

    /**
     * Every later call returns the same list, including an empty one cached when no templates were
     * present at first call.
     */
    public List<ForwardMasterplateVO> getOriginForwardMasterplates() {
        if (originForwardMasterplates == null) {
            originForwardMasterplates = cloneOriginForwardMasterplates();
        }

        return originForwardMasterplates;
    }

    public ProductPosterInfoVO getPosterInfo() {
        return posterInfo;
    }

    public Bitmap getQrBitmap() {
        return qrBitmap;
    }

    /**
     * getSelectForwardMasterplateVO must run first because it may rewrite selectTemplateType,
     * copied below. Each call replaces the qrInfoVO field with a new object, so a value from
     * setQrInfoVO is discarded here.
     */
    public QRInfoVO getQrInfoVO() {
        ForwardMasterplateVO forwardMasterplateVO = getSelectForwardMasterplateVO();
        qrInfoVO = new QRInfoVO();
        if (posterInfo != null && posterInfo.getProductInfo() != null) {
            ShareProductInfoVO productInfo = posterInfo.getProductInfo();
            qrInfoVO.setPop(productInfo.isPOP());
        }
        if (forwarder != null) {
            qrInfoVO.setForwarderLabelUrl(forwarder.getForwarderLabelUrl());
            qrInfoVO.setForwarderMessage(forwarder.getForwarderMessage());
            qrInfoVO.setForwarderName(forwarder.getForwarderName());
            qrInfoVO.setForwarderShopDesc(forwarder.getForwarderShopDesc());
            qrInfoVO.setForwarderShopLogoUrl(forwarder.getForwarderShopLogoUrl());
            qrInfoVO.setForwarderShopName(forwarder.getForwarderShopName());
        }
        qrInfoVO.setSelectForwardType(selectForwardType);
        qrInfoVO.setSelectTemplateType(selectTemplateType);
        if (forwardMasterplateVO != null) {
            qrInfoVO.setShareUrl(forwardMasterplateVO.getShareUrl());
            qrInfoVO.setMiniShareUrl(forwardMasterplateVO.getMiniShareUrl());
        }

        qrInfoVO.setCn(cn);
        qrInfoVO.setQrBitmap(getQrBitmap());
        return qrInfoVO;
    }

    /**
     * Walks every clone without stopping, so the last match wins. Example: keys 1 (default), 2, 3
     * with selectTemplateType 3 gives key 3; with -1 gives key 1. If nothing matches, the earlier
     * stored selection is returned.
     */
    public ForwardMasterplateVO getSelectCommonForwardMasterplateVO() {
        if (getOriginForwardMasterplates() != null && getOriginForwardMasterplates().size() > 0) {
            for (int i = 0; i < getOriginForwardMasterplates().size(); i++) {
                ForwardMasterplateVO item = getOriginForwardMasterplates().get(i);
                if (item != null) {
                    if (
                    // 选择默认的
                            (selectTemplateType == -1 && item.isDefault())
                                    // 人工干预
                                    || item.getMasterplateKey() == selectTemplateType) {
                        selectCommonForwardMasterplateVO = item;
                    }
                }
            }
        }
        return selectCommonForwardMasterplateVO;
    }

    /**
     * Takes the first default entry and records its key; falls back to forwardMasterplate only
     * when the list is null or empty. A list with no default leaves the selection and
     * selectTemplateType unchanged.
     */
    public ForwardMasterplateVO getSelectForwardMasterplateVO() {
        if (getForwardMasterplates() != null && getForwardMasterplates().size() > 0) {
            for (int i = 0; i < getForwardMasterplates().size(); i++) {
                ForwardMasterplateVO item = getForwardMasterplates().get(i);
                if (item != null && item.isDefault()) {
                    selectForwardMasterplateVO = item;
                    selectTemplateType = item.getMasterplateKey();
                    break;
                }
            }
        } else if (getForwardMasterplate() != null) {
            selectForwardMasterplateVO = getForwardMasterplate();
            selectTemplateType = getForwardMasterplate().getMasterplateKey();
        }
        return selectForwardMasterplateVO;
    }

    public int getSelectForwardType() {
        return selectForwardType;
    }

    public LinkInfoVO getSelectLinkInfoVo() {
        return selectLinkInfoVo;
    }

    /**
     * A non-null forwardMasterplate overrides the stored value on every call, so a set value
     * survives only while forwardMasterplate is null.
     */
    public int getSelectTemplateType() {
        if (forwardMasterplate != null) {
            selectTemplateType = forwardMasterplate.getMasterplateKey();
        }
        return selectTemplateType;
    }

    /**
     * Only ever sets the flag to true, never back to false, so a true from an earlier call or the
     * setter persists.
     */
    public boolean isContainCommonTemplate() {
        if (getModeInfos() != null && getModeInfos().size() > 0) {
            for (int i = 0; i < getModeInfos().size(); i++) {
                if (getModeInfos().get(i).getType() == 3) {
                    isContainCommonTemplate = true;
                    break;
                }
            }
        }
        return isContainCommonTemplate;
    }

    public boolean isOldPoster() {
        return isOldPoster;
    }

    public void setCn(int cn) {
        this.cn = cn;
    }

    public void setContainCommonTemplate(boolean containCommonTemplate) {
        isContainCommonTemplate = containCommonTemplate;
    }

    public void setForwardMasterplate(ForwardMasterplateVO forwardMasterplate) {
        this.forwardMasterplate = forwardMasterplate;
    }

    public void setForwardMasterplates(List<ForwardMasterplateVO> forwardMasterplates) {
        this.forwardMasterplates = forwardMasterplates;
    }

    public void setForwarder(ForwarderVO forwarder) {
        this.forwarder = forwarder;
    }

    public void setLinkInfo(LinkInfoVO linkInfo) {
        this.linkInfo = linkInfo;
    }

    public void setMaterialInfos(List<MasterplateValueVO> materialInfos) {
        this.materialInfos = materialInfos;
    }

    public void setModeInfos(List<ForwardModeVO> modeInfos) {
        this.modeInfos = modeInfos;
    }

    public void setOldPoster(boolean oldPoster) {
        isOldPoster = oldPoster;
    }

    public void setPosterInfo(ProductPosterInfoVO posterInfo) {
        this.posterInfo = posterInfo;
    }

    public void setQrBitmap(Bitmap qrBitmap) {
        this.qrBitmap = qrBitmap;
    }

    public void setQrInfoVO(QRInfoVO qrInfoVO) {
        this.qrInfoVO = qrInfoVO;
    }

    public void setSelectCommonForwardMasterplateVO(ForwardMasterplateVO selectCommonForwardMasterplateVO) {
        this.selectCommonForwardMasterplateVO = selectCommonForwardMasterplateVO;
    }

    public void setSelectForwardMasterplateVO(ForwardMasterplateVO selectForwardMasterplateVO) {
        this.selectForwardMasterplateVO = selectForwardMasterplateVO;
    }

    public void setSelectForwardType(int selectForwardType) {
        this.selectForwardType = selectForwardType;
    }

    public void setSelectLinkInfoVo(LinkInfoVO selectLinkInfoVo) {
        this.selectLinkInfoVo = selectLinkInfoVo;
    }

    public void setSelectTemplateType(int selectTemplateType) {
        this.selectTemplateType = selectTemplateType;
    }
}

/*
 * Pairs a ShareProductInfoVO with a CouponInfoVO for a product poster; both references stay null
 * until set, and the getters return them without copying.
 */
package com.velvovio.ui.model;

import java.io.Serializable;

/**
 * 商品海报model
 */
public class ProductPosterInfoVO implements Serializable {
    /**
     * 商品信息
     **/
    private ShareProductInfoVO productInfo;
    /**
     * 优惠券信息
     **/
    private CouponInfoVO couponInfo;

    /**
     * Serializing this object also serializes whatever both fields reference.
     */
    public CouponInfoVO getCouponInfo() {
        return couponInfo;
    }

    public ShareProductInfoVO getProductInfo() {
        return productInfo;
    }

    public void setCouponInfo(CouponInfoVO couponInfo) {
        this.couponInfo = couponInfo;
    }

    public void setProductInfo(ShareProductInfoVO productInfo) {
        this.productInfo = productInfo;
    }
}

/*
 * Holds a label image URL together with its integer width and height, with plain accessors and no
 * scaling or checks.
 */
package com.velvovio.ui.model;

import java.io.Serializable;

/**
 * 商品标签实体
 */
public class ProductLabelVO implements Serializable {
    /**
     * 标签url
     **/
    private String productLabelUrl;
    /**
     * 标签宽度
     **/
    private int width;
    /**
     * 标签高度
     **/
    private int height;

    /**
     * Width and height are primitives, so an unset label reports 0 for both instead of null.
     */
    public int getHeight() {
        return height;
    }

    public String getProductLabelUrl() {
        return productLabelUrl;
    }

    public int getWidth() {
        return width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setProductLabelUrl(String productLabelUrl) {
        this.productLabelUrl = productLabelUrl;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}

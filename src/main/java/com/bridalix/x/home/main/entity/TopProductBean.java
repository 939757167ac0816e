/*
 * Wraps a ProductBean as a row for the adapter library's SectionEntity, so one list can mix header
 * rows and product rows; each constructor picks whether the row is a header and what header text
 * it carries.
 */
package com.bridalix.x.home.main.entity;

import androidx.annotation.Keep;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.io.Serializable;

@Keep
public class TopProductBean extends SectionEntity<ProductBean> implements Serializable {

    public TopProductBean(ProductBean productBean) {
        super(productBean);
    }

    public TopProductBean(boolean isHeader, ProductBean productBean) {
        super(isHeader, "");
        t = productBean;
    }

    public TopProductBean(boolean isHeader, String header) {
        super(isHeader, header);
    }

    /**
     * The label is passed to super as the header text and also kept in labelName, and the product
     * goes into t, so a single header row carries both.
     */
    public TopProductBean(boolean isHeader, String labelName, ProductBean productBean) {
        super(isHeader, labelName);
        t = productBean;
        this.labelName = labelName;
    }

    public String labelName;
}

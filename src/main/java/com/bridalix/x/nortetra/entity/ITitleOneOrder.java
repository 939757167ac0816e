/*
 * First-kind title whose product details come back as a ForwardInfo record.
 */
package com.bridalix.x.nortetra.entity;

import androidx.annotation.Keep;

/**
 * 带商品信息的标题
 */
@Keep
public interface ITitleOneOrder extends ITitleOne {
    ForwardInfo getProductInfo();
}

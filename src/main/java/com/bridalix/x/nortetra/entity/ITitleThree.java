/*
 * Title that exposes a list of ForwardProductInfo entries through one getter.
 */
package com.bridalix.x.nortetra.entity;

import androidx.annotation.Keep;

import java.util.List;

/**
 * 带商品列表的标题
 */
@Keep
public interface ITitleThree extends AbsTitle{
    List<ForwardProductInfo> getForwardProductInfo();
}

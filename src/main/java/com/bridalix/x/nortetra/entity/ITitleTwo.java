/*
 * Brand title contract: a brand image URL and name, two ForwardInfo lists and a list of SaleInfo
 * entries.
 */
package com.bridalix.x.nortetra.entity;

import androidx.annotation.Keep;

import java.util.List;

/**
 * 基于品牌的标题
 * 比如  logo + name
 */
@Keep
public interface ITitleTwo extends AbsTitle {
     String getBrandImgUrl();
     String getBrandName();
     List<ForwardInfo> getForwards();
     List<ForwardInfo> getIDOUs();

    List<SaleInfo> getSaleList();
}

/*
 * Describes one product in the live product list. It holds catalogue, price, shop, shipping, stock
 * and audit fields from the response, plus underscore-prefixed fields that the client sets for
 * selection, list mode and sorting.
 */
package com.bridalix.live.core.protocol.business.entity;

import androidx.annotation.Keep;

/**
 * 直播商品列表
 */
@Keep
public class LiveProductEntity {

    public String productCode;
    public String productName;
    public String sellerCode;
    public int highestSalePrice;    // 最高价
    public int salePrice;    // 价格
    public String categoryName;
    public String styleNo;
    public int status;
    public String weight;
    public String volume;
    public String productGroupCode;
    public String productGroupName;
    public String publishLocation;
    public long publishTime;
    public String enterpriseName;
    public String brandName;
    public String brandCode;
    public String brandLogoUrl;
    public String ossUrl;
    public int tagPrice;
    public int isNormProduct;
    public int isSingleSpec;
    public String specImgUrl;
    public String categoryCode;
    public int verifiedType;    // 认证类型
    public int chargeType;      // 代发款类型

    public double storeRate;         // 店铺得分
    public long storeCode;          //  店铺code
    public int publishMode;      //  上架方式
    public int isPostageFlag;    //  是否包邮
    public int postageFee;       //  运费
    public int auditStatus;      // 审核状态
    public String templateName;     // 模板名称
    public String templateId;       // 模板ID
    public boolean created;
    public String shareDescription;
    public boolean isSoldOut;

    public int  countStock; // 库存
    public int  soldCount; // 销量

// ------------ 供前端使用
    public boolean _chosen;     // 被选择项
    /**
     * Starts true, so an item counts as selectable until the client marks it unavailable.
     */
    public boolean _available = true;  // 选择项内是否可用
    // 列表模式
    public int _mode = LivePdtListMode.NORMAL;
    // 排序用的索引
    public long _sortIndex;

    /**
     * Returns productCode directly, so reading the public field gives the same value.
     */
    @Deprecated
    public String getProductCode() {
        return this.productCode;
    }
}

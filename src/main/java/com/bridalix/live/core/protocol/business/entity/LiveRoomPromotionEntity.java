/*
 * Holds a promotion response: a delivery description plus a list of promotion product beans. The
 * bean fields are read by name and are not parcelable.
 */
package com.bridalix.live.core.protocol.business.entity;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class LiveRoomPromotionEntity {

    public String deliverDesc;

    @Keep
    public List<LiveRoomPromotionBean> list;

    /**
     * Shares most field names with LiveRoomProductEntity but differs in type: status,
     * isCombination and combinationNum are Strings and earnPrice is a long, so copying values
     * across needs parsing or conversion.
     */
    @Keep
    public static class LiveRoomPromotionBean {
        public String activityId;
        public long earnPrice;
        public String status; /*10进行中，99已结束*/
        public int countStock;
        public String activityName;
        public String productName;
        public int salePrice;
        public int tagPrice;
        public int sortNum;
        public int polyNum;
        public int polyFlag;
        public int hide;
        public boolean isUpScreen;
        public String productCode;
        public String ossUrl;
        public String thirdProductCode;
        public int productType;
        public String isCombination; /* 1是 0否 */
        public String combinationNum;
        public String storeCode;
        public String spuId;
        public String akcActivityId;
        public String akcProductCode;
        public String mshopActivityId;
        public String mshopProductCoe;
        public LiveShopVipPriceMap mshopVipPriceMap;
        public String overseaType;
        public LiveActivityProductResp liveActivityProductResp;
        public int highestSalePrice;
        public String activityProductId;
    }
}

/*
 * One live channel entry for a listing: host and creator identity, status, timing, counters, cover
 * and promo video addresses, plus nested product summaries and activities. showProductList and
 * activityList have no initial value and may be null.
 */
package com.bridalix.live.core.protocol.business.entity;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class LiveChannelItemEntity {

    public long appointmentViewerCount;
    public String hostAvatar;
    public String hostNickName;
    public String liveCreatorAvatar;
    public String liveCreatorNickName;
    public String liveNo;
    public int liveStatus;
    public String liveTitle;
    public long moreProductCount;
    public long planBeginTime;
    public long totalViewingCount;
    //封面地址
    public String coverUrl;
    //景框url
    public String propagandaVideoUrl;
    //景框封面地址
    public String propagandaVideoCoverUrl;
    public int sortValue;

    /**
     * 直播中商品列表
     */
    public ArrayList<ProductInfoEntity> showProductList;

    /**
     * 直播间玩法
     */
    public ArrayList<LiveXiangdianActivityEntity> activityList;

    /**
     * Static nested class, so it can be built without an outer LiveChannelItemEntity instance.
     */
    @Keep
    public static class ProductInfoEntity {
        public String ossUrl;
        public long countStock;
        public int highestSalePrice;
        public int salePrice;
        public int status;
        public int tagPrice;
        public String productCode;
        public String merchantCode;
        public String productName;
    }
}

package com.bridalix.live.core.protocol.business.entity;

import androidx.annotation.Keep;

/**
 * 直播间商品标题变更通知
 */
@Keep
public class LiveMessageTitleChangeNotice {
    /**
     * 活动商品id
     */
    public String activityProductId;
    /**
     * 商品ID
     */
    public String productCode;
    /**
     * 商品短标题
     */
    public String shortName;
    /**
     * 商品亮点
     */
    public String lightspot;
}

/*
 * Product transfer body. Gson's SerializedName maps the JSON keys akcActivityId and akcProductId
 * onto activityId and thirdProductCode, so renaming those Java fields does not break parsing.
 */
package com.bridalix.live.core.protocol.im.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class LiveChatMessageTVProductTransBody {

    public String mshopProductId;
    public String mshopActivityId;
    public String content;
    /**
     * 第三方活动Id，
     * 击阿卡狗发的活动Id填入该字段
     */
    @SerializedName(value = "akcActivityId")
    public String activityId;

    /**
     * 第三方商品code，
     * 击阿卡狗发的SkuId填入该字段
     */
    @SerializedName(value = "akcProductId")
    public String thirdProductCode;
}

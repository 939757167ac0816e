package com.bridalix.live.core.protocol.business.entity;

import androidx.annotation.Keep;

/**
 * Plain holder whose fields follow the JSON keys listed below. Unlike LiveDetailEntity, it is not
 * Parcelable.
 */
@Keep
public class LiveEndEntity {

    /**
     * "liveNo": "string",             // 直播编码
     * "liveTitle": "string",          // 直播标题
     * "coverUrl": "string",           // 封面图URL
     * "liveCreatorNickName": "string",// 创建人昵称
     * "liveCreatorAvatar": "string",  // 创建人头像
     * "hasRecommend": true,           // 是否有推品
     * "hasOrder": true,               // 是否有订单
     * "canViewPlayBack": true         // 是否可观看回放
     */
    public String liveNo;
    public String liveTitle;
    public String coverUrl;
    public String liveCreatorNickName;
    public String liveCreatorAvatar;
    public boolean hasRecommend;
    public boolean hasOrder;
    public boolean canViewPlayBack;

}

/*
 * Holds one recommended live session for the live room: ids, counts, cover, title, creator and
 * host details, product images and activities. Three helpers classify liveStatus.
 */
package com.bridalix.live.core.protocol.business.entity;

import androidx.annotation.Keep;

import java.util.ArrayList;

/**
 * 网络数据
 * 直播间推荐
 * （直播间使用）
 */
@Keep
public class LiveRecommendEntity {
    public String   liveNo;                     // 直播id
    public long     appointmentViewerCount;     // 预约人数
    public int      totalViewingCount;          // 总参观人次
    public int      liveStatus;                 // 直播状态，10：未开播，20：直播中，30~80：已结束
    public String   coverUrl;                   // 封面图
    public String   liveTitle;                  // 直播标题
    public long     totalProductCount;          // 商品总数
    public long     moreProductCount;           // 更多商品数
    public String   liveCreatorAvatar;          // 主播头像
    public String   liveCreatorNickName;        // 主播昵称

    public long     awesomeCount;               // 点赞数
    public ArrayList<LiveProPicEntity> showProductList;     // 商品图数据
    public ArrayList<LiveXiangdianActivityEntity> activityList;    // 活动数据

    public long     planBeginTime;              // 预约时间
    public String   hostAvatar;                 // 主播头像
    public String   hostNickName;               // 主播昵称
    public String   hostCode;                   // 主播Code

    public boolean _isNotBegin() {
        return liveStatus == 10;
    }    // 是否处于未开播状态（10）
    public boolean _isLiving() {
        return liveStatus == 20;
    }    // 是否处于进行中状态（20）
    /**
     * True only for 30, 40, 50, 60, 70 or 80. Statuses outside 10, 20 and that set, such as 35,
     * make all three helpers return false.
     */
    public boolean _isFinish() {
        return (liveStatus == 30 || liveStatus == 40 || liveStatus == 50 || liveStatus == 60 || liveStatus == 70 || liveStatus == 80);
    }    // 是否已结束状态（30~80）
}

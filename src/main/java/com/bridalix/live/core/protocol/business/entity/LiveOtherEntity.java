/*
 * Holds a summary of another live session for display in the live room: status, counts, start
 * time, cover, title, creator and product images. It also provides two helpers that test
 * liveStatus.
 */
package com.bridalix.live.core.protocol.business.entity;

import androidx.annotation.Keep;

import java.util.List;

/**
 * 网络数据
 * 其他直播
 * （直播间使用）
 */
@Keep
public class LiveOtherEntity {
    public int liveStatus;                      // 直播状态，10：未开播，20：直播中
    public long appointmentViewerCount;          // 预约人数
    public long planBeginTime;                   // 定时开播时间
    public int totalViewingCount;               // 总参观人次
    public String coverUrl;                     // 封面图
    public String liveNo;                       // 直播id
    public String liveCreatorNickName;          // 直播创造者昵称
    public String liveTitle;                    // 直播标题
    public int moreProductCount;                 // 更多商品数目
    public List<LiveProPicEntity> showProductList;    // 展示的商品图片列表

    /**
     * True only for 10. Any value other than 10 or 20 makes both helpers return false.
     */
    public boolean _isNotBegin() {
        return liveStatus == 10;
    }    // 是否处于未开播状态（10）
    public boolean _isLiving() {
        return liveStatus == 20;
    }    // 是否处于进行中状态（20）
}

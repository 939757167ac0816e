/*
 * Holds the data used to build a live poster: sharer, title, tags, status, shop and brand info,
 * start time, counts, prices, shown products and activities. Several strings and both lists start
 * as empty values rather than null, though the response may still overwrite them. Three helpers
 * classify liveStatus.
 */
package com.bridalix.live.core.protocol.business.entity;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络数据
 * 获取海报信息
 * （直播间使用）
 */
@Keep
public class LivePosterInfoEntity {
    public String invUserCode;          // 分享人id
    public String liveTitle = "";       // 直播标题
    public List<String> tags = new ArrayList<>(); // 直播标签
    public int liveStatus;              // 直播状态，10：未开播，20：直播中，30~80：已结束
    public String showName;             // 品牌店铺名
    public String showLogo;             // 品牌店铺头像
    public String brandName = "";       // 品牌名
    public String brandLogo = "";       // 品牌logo
    public String coverUrl = "";        // 直播封面链接
    public String liveNo = "";          // 直播Id
    public long planBeginTime;        // 开播时间
    public long totalViewingCount;    // 总参观人数
    public boolean isOverSea;          // true：海外 false：国内
    public String overSeaType;         // 海外类型
    public int productCount;            // 产品数量
    public int lowPrice;                // 最低价

    /**
     * 展示的商品
     */
    public List<LiveRoomProductEntity> showProductList = new ArrayList<>();

    /**
     * 营销活动信息
     */
    public List<LiveXiangdianActivityEntity> activityList = new ArrayList<>();

    public boolean _isNotBegin() {
        return liveStatus == 10;
    }    // 是否处于未开播状态（10）
    public boolean _isLiving() {
        return liveStatus == 20;
    }    // 是否处于进行中状态（20）
    /**
     * True only for the exact values 30, 40, 50, 60, 70 and 80, so a value such as 35 or 90 does
     * not count as finished. Because 10 and 20 are checked separately, a status can match none of
     * the three helpers.
     */
    public boolean _isFinish() {
        return (liveStatus == 30 || liveStatus == 40 || liveStatus == 50 || liveStatus == 60 || liveStatus == 70 || liveStatus == 80);
    }    // 是否已结束状态（30~80）
}

/*
 * Snapshot of a live room's real-time figures, chat mute settings, notices and on-screen products.
 * The product list and forwardInfo start as empty objects rather than null. The two pop-window
 * notices start as null, so readers must check them before use.
 */
package com.bridalix.live.core.protocol.business.entity;

import androidx.annotation.Keep;

import java.util.ArrayList;

/**
 * 直播间实时数据
 */
@Keep
public class LiveBusinessDataEntity {

    /**
     * 当前直插直播人数
     */
    public int viewerCount;

    /**
     * 商品数量
     */
    public int productCount;

    /**
     * 点赞数量
     */
    public long awesomeCount;

    /**
     * 品牌数量
     */
    public int brandNum;

    /**
     * 累计观看人数
     */
    public int totalViewingCount;

    /**
     * 围观用户数
     */
    public int onlineUserCount;
    /**
     * * 评论数
     */
    public int commentCount;
    /**
     * 评论人数
     */
    public int commentUserCount;
    /**
     * 点赞人数
     */
    public int awesomeUserCount;


    /**
     * 红点提醒接口
     */
    public boolean isForbidSendMsg;
    public int shutUpAllMember;
    public String notification;
    public String remind;

    public ArrayList<LiveOnScreenProductEntity> list = new ArrayList<>();

    /**
     * B招商入住弹窗
     */
    public LiveIntoPopWindowInfoEntity mshopBWindowNotification = null;

    /**
     * B招商外层轮询弹窗
     */
    public LiveIntoPopWindowInfoEntity mshopEWindowNotification = null;

    /**
     * 分享转发信息
     */
    public LiveTVLiveMyTransData forwardInfo = new LiveTVLiveMyTransData();
}

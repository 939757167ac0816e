/*
 * Poster data for a school live broadcast, with helpers that classify liveStatus.
 */
package com.bridalix.live.core.protocol.business.entity;

import androidx.annotation.Keep;

import com.bridalix.live.core.protocol.common.LiveConstant;

@Keep
public class SchoolLivePosterInfoEntity {

    public long actualBeginTime;
    public String invUserCode;
    public String liveCreatorAvatar;
    public String liveDesc;
    public String livePic;
    /**
     * The annotation documents intent only; any int can be stored here.
     */
    public @LiveConstant.LiveStatus int liveStatus;
    public String liveTitle;
    public long planBeginTime;
    public String teacher;
    public long totalViewingCount;

    // 10: 未开播
    public boolean _isNotBegin(){
        return liveStatus == 10;

    }

    // 20: 直播中
    public boolean _isLiving(){
        return liveStatus == 20;

    }


    // 30 ~ 80: 各种结束状态
    public boolean _isFinish(){
        // Matches only the six exact values 30, 40, 50, 60, 70 and 80, so 35 or 90 returns false,
        // as do 10 and 20.
        return liveStatus == 30 ||
                liveStatus == 40 ||
                liveStatus == 50 ||
                liveStatus == 60 ||
                liveStatus == 70 ||
                liveStatus == 80;
    }
}

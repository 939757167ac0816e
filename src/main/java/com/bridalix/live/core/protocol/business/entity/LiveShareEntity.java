/*
 * Carries the data for sharing a live: title, description, link, thumbnail, seller name and
 * avatar, live status and total viewing count. Every field is private and reached through getters
 * and setters. shortLink has neither, so it can only be set from outside by reflection-based
 * filling. getLink is the one accessor with logic: it returns shortLink whenever that is non-empty
 * and falls back to link otherwise.
 */
package com.bridalix.live.core.protocol.business.entity;

import android.text.TextUtils;

import androidx.annotation.Keep;

/**
 * 直播分享信息
 */

@Keep
public class LiveShareEntity {

    /** 直播分享title */
    private String title;
    /** 直播分享desc */
    private String desc;
    /** 直播分享link */
    private String link;
    /** 直播缩略图链接 */
    private String imgUrl;
    /** 商家昵称 */
    private String sellerNickName;
    /** 商家头像 */
    private String sellerAvatar;
    /** 直播状态 */
    private int liveStatus;

    /** 历史累计 */
    private long liveTotalViewingCount;

    /**
     * Has no accessor of its own; only getLink reads it.
     */
    private String shortLink;

    public String getSellerNickName() {
        return sellerNickName;
    }

    public void setSellerNickName(String sellerNickName) {
        this.sellerNickName = sellerNickName;
    }

    public String getSellerAvatar() {
        return sellerAvatar;
    }

    public void setSellerAvatar(String sellerAvatar) {
        this.sellerAvatar = sellerAvatar;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty. With shortLink "" and link set, the
     * method returns link; with shortLink set, it returns shortLink whatever setLink stored.
     */
    public String getLink() {
        if (!TextUtils.isEmpty(shortLink)) {
            return shortLink;
        }
        return link;
    }

    /**
     * Writes only link. If shortLink is non-empty, getLink keeps returning shortLink and ignores
     * this value.
     */
    public void setLink(String link) {
        this.link = link;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    public long getLiveTotalViewingCount() {
        return liveTotalViewingCount;
    }

    public void setLiveTotalViewingCount(long liveTotalViewingCount) {
        this.liveTotalViewingCount = liveTotalViewingCount;
    }
}

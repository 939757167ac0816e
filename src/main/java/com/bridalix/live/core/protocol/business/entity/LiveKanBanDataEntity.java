/*
 * Holds dashboard statistics for one live session behind private fields with plain getters and
 * setters. No setter validates or copies its input, so null strings and negative counts pass
 * through unchanged. The only derived value is isSaleOrdersShow, which turns saleOrders into a
 * display decision. Unlike LiveDetailEntity, this class is not Parcelable, and totalViewingCount
 * is an int here where it is a long there.
 */
package com.bridalix.live.core.protocol.business.entity;

import androidx.annotation.Keep;

@Keep
public class LiveKanBanDataEntity {
    /**
     * liveNo : string
     * liveTitle : string
     * coverUrl : string
     * liveStatus : 0
     * closeRemark : string
     * hostCode : string
     * hostNickName : string
     * hostAvatar : string
     * liveCreatorCode : string
     * liveCreatorNickName : string
     * liveCreatorAvatar : string
     * totalViewingCount : 0
     * onlineUserCount : 0
     * viewerCount : 0
     * saleOrders : 0
     * saleAmount : 0
     * commentCount : 0
     * commentUserCount : 0
     * awesomeCount : 0
     * awesomeUserCount : 0
     */

    private String liveNo;
    private String liveTitle;
    private String coverUrl;
    /**
     * A raw int with no derived helpers in this class; any meaning of its values is decided by
     * callers.
     */
    private int liveStatus;
    private String closeRemark;
    private String hostCode;
    private String hostNickName;
    private String hostAvatar;
    private String liveCreatorCode;
    private String liveCreatorNickName;
    private String liveCreatorAvatar;
    /**
     * An int, so it holds at most 2147483647, unlike the long used for the same name in
     * LiveDetailEntity.
     */
    private int totalViewingCount;
    private int onlineUserCount;
    private int viewerCount;
    private int saleOrders;
    /**
     * The only amount field, and the only long here; every other count is an int.
     */
    private long saleAmount;
    private int commentCount;
    private int commentUserCount;
    private int awesomeCount;
    private int awesomeUserCount;

    /**
     * Each accessor pair below returns or assigns its field as is, with no null handling or range
     * checks.
     */
    public String getLiveNo() {
        return liveNo;
    }

    public void setLiveNo(String liveNo) {
        this.liveNo = liveNo;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    public String getCloseRemark() {
        return closeRemark;
    }

    public void setCloseRemark(String closeRemark) {
        this.closeRemark = closeRemark;
    }

    public String getHostCode() {
        return hostCode;
    }

    public void setHostCode(String hostCode) {
        this.hostCode = hostCode;
    }

    public String getHostNickName() {
        return hostNickName;
    }

    public void setHostNickName(String hostNickName) {
        this.hostNickName = hostNickName;
    }

    public String getHostAvatar() {
        return hostAvatar;
    }

    public void setHostAvatar(String hostAvatar) {
        this.hostAvatar = hostAvatar;
    }

    public String getLiveCreatorCode() {
        return liveCreatorCode;
    }

    public void setLiveCreatorCode(String liveCreatorCode) {
        this.liveCreatorCode = liveCreatorCode;
    }

    public String getLiveCreatorNickName() {
        return liveCreatorNickName;
    }

    public void setLiveCreatorNickName(String liveCreatorNickName) {
        this.liveCreatorNickName = liveCreatorNickName;
    }

    public String getLiveCreatorAvatar() {
        return liveCreatorAvatar;
    }

    public void setLiveCreatorAvatar(String liveCreatorAvatar) {
        this.liveCreatorAvatar = liveCreatorAvatar;
    }

    public int getTotalViewingCount() {
        return totalViewingCount;
    }

    public void setTotalViewingCount(int totalViewingCount) {
        this.totalViewingCount = totalViewingCount;
    }

    public int getOnlineUserCount() {
        return onlineUserCount;
    }

    public void setOnlineUserCount(int onlineUserCount) {
        this.onlineUserCount = onlineUserCount;
    }

    public int getViewerCount() {
        return viewerCount;
    }

    public void setViewerCount(int viewerCount) {
        this.viewerCount = viewerCount;
    }

    /**
     * Returns the raw value, which may be negative; use isSaleOrdersShow to decide whether to
     * display it.
     */
    public int getSaleOrders() {
        return saleOrders;
    }

    public void setSaleOrders(int saleOrders) {
        this.saleOrders = saleOrders;
    }

    public long getSaleAmount() {
        return saleAmount;
    }

    public void setSaleAmount(long saleAmount) {
        this.saleAmount = saleAmount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getCommentUserCount() {
        return commentUserCount;
    }

    public void setCommentUserCount(int commentUserCount) {
        this.commentUserCount = commentUserCount;
    }

    public int getAwesomeCount() {
        return awesomeCount;
    }

    public void setAwesomeCount(int awesomeCount) {
        this.awesomeCount = awesomeCount;
    }

    public int getAwesomeUserCount() {
        return awesomeUserCount;
    }

    public void setAwesomeUserCount(int awesomeUserCount) {
        this.awesomeUserCount = awesomeUserCount;
    }

    /**
     * Zero still counts as showable, and only a negative value hides it. For example, saleOrders 0
     * gives true and -1 gives false.
     */
    public boolean isSaleOrdersShow(){
        return saleOrders >= 0;
    }
}

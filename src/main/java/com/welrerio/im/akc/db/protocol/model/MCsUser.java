/*
 * Plain holder for a customer-service user's profile fields, with getters and setters.
 */
package com.welrerio.im.akc.db.protocol.model;

public class MCsUser {
    /**
     * Public and also exposed via getId/setId, so writes through either path affect the same
     * value.
     */
    public long id;
    private String akid;
    private String avatarUrl;
    private String csName;
    private String csGroupName;
    private String csGroupId;
    private int csLevel;
    /**
     * Kept as a String; no parsing or formatting happens here.
     */
    private String time;
    /**
     * Stored as an int flag; this class attaches no meaning to its values.
     */
    private int vipSupported;

    public String getAkid() {
        return akid;
    }

    public void setAkid(String akid) {
        this.akid = akid;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getCsName() {
        return csName;
    }

    public void setCsName(String csName) {
        this.csName = csName;
    }

    public String getCsGroupName() {
        return csGroupName;
    }

    public void setCsGroupName(String csGroupName) {
        this.csGroupName = csGroupName;
    }

    public String getCsGroupId() {
        return csGroupId;
    }

    public void setCsGroupId(String csGroupId) {
        this.csGroupId = csGroupId;
    }

    public int getCsLevel() {
        return csLevel;
    }

    public void setCsLevel(int csLevel) {
        this.csLevel = csLevel;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getVipSupported() {
        return vipSupported;
    }

    public void setVipSupported(int vipSupported) {
        this.vipSupported = vipSupported;
    }
}

/*
 * Keeps one customer-service agent as a row in the ObjectBox store: its group id and name, its own
 * id, display name, avatar, VIP-support value, level and a time string. @Keep stops code shrinking
 * from removing or renaming the class. Convert copies these fields to and from MCsUser, and
 * CustomerServerUserCursor reads them through the getters when the object is put. Group id and
 * agent id are indexed for lookups.
 */
package com.welrerio.im.akc.db.entity;

import androidx.annotation.Keep;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Index;
import io.objectbox.annotation.Uid;

import java.io.Serializable;

/**
 * 客服
 */
@Keep
@Entity
public class CustomerServerUser implements Serializable {
    /**
     * Store key. 0 means the object has not been stored yet. CustomerServerUserCursor writes the
     * assigned key straight into this field after a put, and the id getter reads it directly.
     */
    @Id
    public long id;

    /**
     * 客服分组id
     */
    @Index
    private String csGroupId;

    /**
     * 客服分组名称
     */
    private String csGroupName;

    /**
     * 客服id
     */
    @Index
    private String akid;

    /**
     * 客服名称
     */
    private String csName;

    /**
     * 客服头像
     */
    private String avatarUrl;

    /**
     * 是否支持VIP客户
     */
    private int vipSupported;

    /**
     * 客服级别
     */
    private int csLevel;

    @Uid(2831448016855072375L)
    private String time;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCsGroupId() {
        return csGroupId;
    }

    public void setCsGroupId(String csGroupId) {
        this.csGroupId = csGroupId;
    }

    public String getCsGroupName() {
        return csGroupName;
    }

    public void setCsGroupName(String csGroupName) {
        this.csGroupName = csGroupName;
    }

    public String getAkid() {
        return akid;
    }

    public void setAkid(String akid) {
        this.akid = akid;
    }

    public String getCsName() {
        return csName;
    }

    public void setCsName(String csName) {
        this.csName = csName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public int getVipSupported() {
        return vipSupported;
    }

    public void setVipSupported(int vipSupported) {
        this.vipSupported = vipSupported;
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
}

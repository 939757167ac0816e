/*
 * Plain ObjectBox entity holding a user's profile. The store creates it with the implicit
 * no-argument constructor and fills its private fields, while UserInfoCursor.put reads the fields
 * through the getters and writes the assigned id back through setId.
 */
package com.welrerio.im.akc.db.entity;

import androidx.annotation.Keep;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Index;

import java.io.Serializable;

@Entity
@Keep
public class UserInfo implements Serializable {

    /**
     * Zero means the object is not yet stored; the first put replaces it with the id the store
     * assigns.
     */
    @Id
    private long id;
    /**
     * Indexed by a hash of the string, as declared in the model, for lookups by akId.
     */
    @Index
    private String akId;
    private String name;
    private String avatar;
    private int appType;
    private String userCode;
    private String ext;
    private long updateTime;

    public String getAkId() {
        return akId;
    }

    public int getAppType() {
        return appType;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getExt() {
        return ext;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setAkId(String akId) {
        this.akId = akId;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }
}

/*
 * Keeps one chat member in ObjectBox and maps it to and from JSON with fastjson. The stored fields
 * are the chat it belongs to (indexed), the user id, name, join time, status, role, mute flag and
 * an extra string, plus a to-one link to a stored UserInfo. The JSON keys differ from the field
 * names for user id and join time, and both the store key and the relation stay out of JSON.
 * Convert copies the plain fields to and from MMember.
 */
package com.welrerio.im.akc.db.entity;

import com.alibaba.fastjson.annotation.JSONField;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Index;
import io.objectbox.relation.ToOne;

import java.io.Serializable;

@Entity
public class Member implements Serializable {

    public static final long serialVersionUID = 1L;

    /**
     * Excluded from JSON in both directions, so incoming JSON never sets the store key and
     * outgoing JSON never shows it.
     */
    @Id
    @JSONField(serialize=false, deserialize=false)
    public long id;

    private int status;
    private int role;

    @Index
    private String chatId;

    /**
     * Read from and written to the JSON key "akid".
     */
    @JSONField(name = "akid")
    private String userId;

    private String name;

    /**
     * Read from and written to the JSON key "joinAt". The three-argument constructor fills it with
     * the current time in milliseconds.
     */
    @JSONField(name = "joinAt")
    private long joinTime;

    /**
     * Link to a stored UserInfo, built from this member and the relation info in Member_. It is
     * kept out of JSON, and getUserInfo reads its target.
     */
    @JSONField(serialize=false, deserialize=false)
    public ToOne<UserInfo> userInfo = new ToOne<>(this, Member_.userInfo);

    /**
     * 是否禁言用户
     */
    private boolean isMute;

    private String ext;

    /**
     * transient keeps this store reference out of Java serialization. Nothing in this class reads
     * it.
     */
    public transient BoxStore __boxStore;

    /**
     * Leaves every field at its default: joinTime 0, status 0, role 0, mute false.
     */
    public Member() {
    }

    /**
     * Sets joinTime to the current time in milliseconds. status and role stay 0, and mute stays
     * false.
     */
    public Member(String chatId, String userId, String name) {
        this.chatId = chatId;
        this.userId = userId;
        this.name = name;
        joinTime = System.currentTimeMillis();
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getJoinTime() {
        return joinTime;
    }

    public void setJoinTime(long joinTime) {
        this.joinTime = joinTime;
    }

    public boolean isMute() {
        return isMute;
    }

    public void setMute(boolean mute) {
        isMute = mute;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    /**
     * Returns null only when the public userInfo field has been set to null. Otherwise it returns
     * the link's target, which is itself null when no UserInfo is linked.
     */
    public UserInfo getUserInfo(){
        if(userInfo != null){
            return userInfo.getTarget();
        }
        return null;
    }
}

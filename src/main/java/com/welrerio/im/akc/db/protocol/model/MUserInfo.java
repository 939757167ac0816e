/*
 * Holds a user's cached profile fields together with the time they were last updated, and
 * isNeedRequest uses that timestamp to decide whether the profile should be fetched again for a
 * given message send time.
 */
package com.welrerio.im.akc.db.protocol.model;

import app.helper.TextBuilders;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MUserInfo {
    private long id;
    private int appType;
    private String akId;
    private String name;
    private String avatar;
    private String ext;
    private String userCode;
    private long updateTime;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getAppType() {
        return appType;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public String getAkId() {
        return akId;
    }

    public void setAkId(String akId) {
        this.akId = akId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    /**
     * 是否需要刷新,给定时间的日期晚于更新时间的日期，则刷新
     */
    public boolean isNeedRequest(long sendTime) {
        // Compares calendar days, not exact times, in the default locale and time zone.
        long updateTime = getUpdateTime();
        // A zero or negative updateTime always asks for a refresh, which covers a freshly
        // constructed object whose field defaults to 0.
        if (updateTime <= 0) {
            return true;
        }
        // yyyyMMdd strings compare lexicographically in the same order as the days they encode, so
        // the string comparison below acts as a day comparison.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        String currentDateStr = TextBuilders.formatDate(sendTime, simpleDateFormat);
        String updateDateStr = simpleDateFormat.format(new Date(getUpdateTime()));
        // Only a strictly later day returns true. A send time two minutes after an update made
        // just before midnight refreshes, while a send time hours later on the same day does not,
        // and an earlier day never does.
        return currentDateStr.compareTo(updateDateStr) > 0;
    }


}

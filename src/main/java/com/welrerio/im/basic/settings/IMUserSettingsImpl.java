/*
 * Keeps one user's IM session state in the per-user SharedPreferences file supplied by
 * IMUserSharedPreferences, so every preference getter and setter needs a non-empty global client
 * user id and throws IllegalArgumentException otherwise. The sequence, sequence time and IM
 * version setters only move their stored value upward, while server time lives in an in-memory
 * IMServerTime instead of preferences. Writes use apply, so readers see them at once.
 */
package com.welrerio.im.basic.settings;

import android.os.Bundle;

import cn.altavik.android.rudolph.annotations.Export;
import cn.altavik.android.rudolph.annotations.Route;

import com.welrerio.im.basic.IMServerTime;
import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.basic.protocol.settings.IUserSettings;

@Route("/im/settings/user")
@Export
public class IMUserSettingsImpl extends IMUserSharedPreferences<IUserSettings> implements IUserSettings {

    private static final String KEY_USER_MAX_SEQUENCE = "user_max_sequence";
    private static final String KEY_USER_MAX_SEQUENCE_TIME = "user_max_sequence_time";
    private static final String KEY_IM_TOKEN = "IM_TOKEN";
    private static final String KEY_IM_USER_ID = "IM_USER_ID";
    private static final String KEY_LOGOUT = "IM_LOGOUT";
    private static final String KEY_IM_VERSION = "IM_VERSION";
    private static final String KEY_DB_VERSION = "IM_DB_VERSION";
    /**
     * Created per instance and not written to preferences here, so a new IMUserSettingsImpl starts
     * with a fresh IMServerTime.
     */
    private IMServerTime serverTime;

    public IMUserSettingsImpl() {
        serverTime = new IMServerTime();
    }

    /**
     * Defaults to true, so a user file without the key, such as a fresh one, reads as logged out.
     */
    public boolean isLogout() {
        return  getPreferences().getBoolean(KEY_LOGOUT, true);
    }

    public long getDBVersion() {
        return getPreferences().getLong(KEY_DB_VERSION, 0L);
    }

    public long getImServerTime() {
        return serverTime.get();
    }

    public String getImToken() {
        return getPreferences().getString(KEY_IM_TOKEN, "");
    }

    public String getImUserId() {
        return getPreferences().getString(KEY_IM_USER_ID, "");
    }

    public int getImVersion() {
        return getPreferences().getInt(KEY_IM_VERSION, 0);
    }

    public long getMaxSequence() {
        return getPreferences().getLong(KEY_USER_MAX_SEQUENCE, 0L);
    }

    public long getMaxSequenceTime() {
        return getPreferences().getLong(KEY_USER_MAX_SEQUENCE_TIME, 0L);
    }

    public String getTag() {
        return new StringBuilder("IMUserSettings_").append(this.getSPName()).toString();
    }

    @Override
    public void init(Bundle bundle) {
    }

    /**
     * Advances only: with 100 stored, (90, t) is ignored including t, while (120, t) writes
     * sequence and time in one edit.
     */
    public IUserSettings saveMaxSequence(long mId, long mTime) {
        if (mId > this.getMaxSequence()) {
            this.getPreferences().edit().putLong(KEY_USER_MAX_SEQUENCE, mId).putLong(KEY_USER_MAX_SEQUENCE_TIME, mTime).apply();
        }

        return this;
    }

    /**
     * Same upward-only rule as the two-argument form but leaves the stored sequence time
     * untouched.
     */
    public IUserSettings saveMaxSequence(long mId) {
        if (mId > this.getMaxSequence()) {
            this.getPreferences().edit().putLong(KEY_USER_MAX_SEQUENCE, mId).apply();
        }

        return this;
    }

    public IUserSettings setDBVersion(long version) {
        IMLogger.i(this.getTag(), "setDBVersion: " + version);
        this.getPreferences().edit().putLong(KEY_DB_VERSION, version).apply();
        return this;
    }

    public IUserSettings setIMServerTime(long time) {
        IMLogger.i(this.getTag(), "setIMServerTime: " + time);
        this.serverTime.set(time);
        return this;
    }

    public IUserSettings setImToken(String token) {
        // The log records only the call, not the token value.
        IMLogger.i(this.getTag(), "setImToken");
        this.getPreferences().edit().putString(KEY_IM_TOKEN, token).apply();
        return this;
    }

    public IUserSettings setImUserId(String mUserId) {
        IMLogger.i(this.getTag(), "setImUserId,imUserId: " + mUserId);
        this.getPreferences().edit().putString(KEY_IM_USER_ID, mUserId).apply();
        return this;
    }

    /**
     * Only raises the version: with 3 stored, setImVersion(2) or (3) writes and logs nothing,
     * while 5 logs "3 -> 5" and saves.
     */
    public IUserSettings setImVersion(int version) {
        int oldVersion = this.getImVersion();
        if (oldVersion < version) {
            IMLogger.i(this.getTag(), "setImVersion, " + oldVersion + " -> " + version);
            this.getPreferences().edit().putInt(KEY_IM_VERSION, version).apply();
        }

        return this;
    }

    public IUserSettings setLogout(boolean b) {
        IMLogger.i(this.getTag(), "setLogout: " + b);
        this.getPreferences().edit().putBoolean(KEY_LOGOUT, b).apply();
        return this;
    }

    /**
     * Upward-only like the sequence: a time not greater than the stored one is dropped.
     */
    public IUserSettings setMaxSequenceTime(long time) {
        if (time > this.getMaxSequenceTime()) {
            this.getPreferences().edit().putLong(KEY_USER_MAX_SEQUENCE_TIME, time).apply();
        }

        return this;
    }
}

/*
 * Contract for per-user IM state: login flag, token, IM user id, versions, server time and the
 * highest message sequence seen. Through IUserSharedPreferences it is bound to one prefix and
 * client user, and each setter returns the settings object for chaining.
 */
package com.welrerio.im.basic.protocol.settings;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteService;

import org.jetbrains.annotations.Nullable;

public interface IUserSettings extends IUserSharedPreferences<IUserSettings>, IRouteService {
    boolean isLogout();

    long getDBVersion();

    long getImServerTime();

    String getImToken();

    String getImUserId();

    int getImVersion();

    long getMaxSequence();

    long getMaxSequenceTime();

    @Override
    void init(@Nullable Bundle bundle);

    /**
     * IMUserSettingsImpl stores both values only when sequence exceeds the stored maximum.
     */
    IUserSettings saveMaxSequence(long sequence, long time);

    IUserSettings saveMaxSequence(long sequence);

    IUserSettings setDBVersion(long version);

    IUserSettings setIMServerTime(long time);

    IUserSettings setImToken(String token);

    IUserSettings setImUserId(String imUserId);

    IUserSettings setImVersion(int version);

    IUserSettings setLogout(boolean logout);

    IUserSettings setMaxSequenceTime(long time);
}

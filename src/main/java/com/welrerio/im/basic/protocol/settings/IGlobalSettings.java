/*
 * Contract for the app-wide IM settings: a client id, the current client user id, a device UUID
 * and the SharedPreferences file that stores them. Setters return the settings object so calls
 * chain.
 */
package com.welrerio.im.basic.protocol.settings;

import android.content.SharedPreferences;
import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteService;

import org.jetbrains.annotations.Nullable;

public interface IGlobalSettings extends IRouteService {
    String getClientId();

    String getClientUserId();



    @Override
    void init(@Nullable Bundle bundle);

    IGlobalSettings setClientId(String clientId);

    IGlobalSettings setClientUserId(String user);

    String getSPName();

    SharedPreferences getSharedPreferences();

    String getUUid();}

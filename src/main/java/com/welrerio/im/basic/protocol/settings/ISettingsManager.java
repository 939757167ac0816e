/*
 * Contract for finding and deleting SharedPreferences files by exact name or by name prefix;
 * IMSettingsManagerImpl looks for them in the shared_prefs folder under the app data directory.
 */
package com.welrerio.im.basic.protocol.settings;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteService;

import java.io.File;

import org.jetbrains.annotations.Nullable;

public interface ISettingsManager extends IRouteService {
    boolean delete(String name);

    void deleteAll(String prefix);

    File getSharedPrefByName(String name);

    File[] getSharedPrefByPrefix(String prefix);

    @Override
    void init(@Nullable Bundle bundle);
}

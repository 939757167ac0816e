/*
 * Maps SharedPreferences names to their XML files in the shared_prefs folder under the app data
 * directory and deletes them, singly or by name prefix. The context comes from IMContext on every
 * path lookup, and failures are logged rather than thrown.
 */
package com.welrerio.im.basic.settings;

import android.os.Bundle;

import androidx.core.content.ContextCompat;

import cn.altavik.android.rudolph.annotations.Export;
import cn.altavik.android.rudolph.annotations.Route;

import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.basic.protocol.router.IMContext;
import com.welrerio.im.basic.protocol.settings.ISettingsManager;

import java.io.File;

@Route("/im/settings/manager")
@Export
public class IMSettingsManagerImpl implements ISettingsManager {
    private static String TAG =  "IMSettingsManager";
    /**
     * Returns true only when the file existed and was removed; a missing file or a caught
     * exception gives false.
     */
    public boolean delete(String name) {
        IMLogger.i(TAG, "delete," + name);
        File file = this.getSharedPrefByName(name);

        try {
            if (file.exists()) {
                return file.delete();
            }
        } catch (Exception e) {
            IMLogger.e(TAG, new StringBuilder("delete file \"").append(file.getAbsolutePath()).append("\" failed!").toString(), e);
        }

        return false;
    }

    /**
     * Each file whose name starts with prefix is deleted in turn; a failed delete is logged and
     * the loop goes on, and a missing folder gives null and nothing is deleted.
     */
    public void deleteAll(String prefix) {
        try {
            IMLogger.i(TAG, "deleteAll, prefix:" + prefix);
            File[] files = this.getSharedPrefByPrefix(prefix);
            if (files != null) {
                for (File file : files) {
                    if (!file.delete()) {
                        IMLogger.e(TAG, "delete shared preference \"" + file.getPath() + "\" failed!");
                    } else {
                        IMLogger.i(TAG, "delete shared preference \"" + file.getPath() + "\" succeed!");
                    }
                }
            }
        } catch (Exception e) {
            IMLogger.e(TAG, "clear user SharedPreferences failed!", e);
        }

    }

    /**
     * Builds <dataDir>/shared_prefs/<name>.xml, e.g. name "IM_GLOBAL" gives
     * .../shared_prefs/IM_GLOBAL.xml; the returned File may not exist.
     */
    public File getSharedPrefByName(String name) {
        StringBuilder buf = new StringBuilder();
        String filePath = buf.append(ContextCompat.getDataDir(IMContext.get().getContext())).append(File.separator).append("shared_prefs").append(File.separator).append(name).append(".xml").toString();
        File file = new File(filePath);
        return file;
    }

    /**
     * Returns null when the shared_prefs folder does not exist; matching is on the whole file
     * name, extension included.
     */
    public File[] getSharedPrefByPrefix(String prefix) {
        StringBuilder buf = new StringBuilder();
        String filePath = buf.append(ContextCompat.getDataDir(IMContext.get().getContext())).append(File.separator).append("shared_prefs").toString();
        File file = new File(filePath);
        // only the preference files whose names start with the prefix
        return file.exists() ? file.listFiles((dir, fileName) -> fileName.startsWith(prefix)) : null;
    }

    public void init(@org.jetbrains.annotations.Nullable Bundle bundle) {
    }
}

/*
 * Base for settings kept in one SharedPreferences file per client user, named prefix + "_" +
 * userId. init sets the prefix and starting user, and getPreferences follows the global client
 * user id on each call, reopening the file when it changes.
 */
package com.welrerio.im.basic.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.basic.protocol.router.IMContext;
import com.welrerio.im.basic.protocol.router.IMGlobalSettings;
import com.welrerio.im.basic.protocol.router.IMSettingsManager;
import com.welrerio.im.basic.protocol.settings.IUserSharedPreferences;

public abstract  class IMUserSharedPreferences<T extends IUserSharedPreferences<T>> implements IUserSharedPreferences<T> {
    private SharedPreferences userPreferences;
    private String prefix;
    private String userId;

    public boolean delete() {
        return IMSettingsManager.get().delete(this.getSPName());
    }

    /**
     * Removes every user's file for this prefix, e.g. prefix "im" matches im_u1.xml and im_u2.xml.
     */
    public void deleteAll() {
        IMSettingsManager.get().deleteAll(this.prefix + "_");
    }


    /**
     * If init stored "u1" under prefix "im" and the global user is now "u2", userId becomes "u2"
     * and file "im_u2" is opened. The lock is on IMUserSettingsImpl.class, shared by every
     * instance.
     */
    public SharedPreferences getPreferences() {
        String clientUserId = IMGlobalSettings.get().getClientUserId();
        if (TextUtils.isEmpty(clientUserId)) throw new IllegalArgumentException("clientUserId is null");
        if (this.userPreferences == null || !this.userId.equals(clientUserId)) {
            synchronized(IMUserSettingsImpl.class) {
                if (this.userPreferences == null || !this.userId.equals(clientUserId)) {
                    IMLogger.d(this.getTag(), "getPreferences, user:" + this.userId + ", clientUserId:" + clientUserId);
                    this.userId = clientUserId;
                    this.userPreferences = IMContext.get().getContext().getSharedPreferences(this.getSPName(), Context.MODE_PRIVATE);
                }
            }
        }

        synchronized(IMUserSettingsImpl.class) {
            return this.userPreferences;
        }
    }

    /**
     * Uses the current userId, which getPreferences may have switched; before init the prefix is
     * null and the name starts with "null_".
     */
    public String getSPName() {
        String spName = this.prefix + "_" + this.userId;
        return spName;
    }

    public abstract String getTag();


    public T init(String prefix) {
        return this.init(prefix, IMGlobalSettings.get().getClientUserId());
    }

    public T init(String prefix, String userId) {
        this.prefix = prefix;
        this.userId = userId;
        IMLogger.d(this.getTag(), "init, prefix:" + prefix + ", userId:" + userId);
        return (T)this;
    }

    public String getClientUserId(){
        return userId;
    }

    public String getPrefix() {
        return this.prefix;
    }

}

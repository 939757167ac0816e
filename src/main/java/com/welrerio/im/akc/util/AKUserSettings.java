/*
 * Keeps per-user IM settings in a preferences store named "IM_AKC" that is tied to the user id
 * from AppSettings. Only one instance is held, and get() replaces it when the signed-in user id
 * changes, so callers should fetch it through get() each time rather than keep a reference.
 * Setters write and then return the instance so calls can be chained.
 */
package com.welrerio.im.akc.util;

import android.text.TextUtils;

import com.welrerio.im.basic.settings.IMUserSettingsImpl;
import com.bridalix.arch.utils.AppSettings;

public class AKUserSettings extends IMUserSettingsImpl implements IAKUserSettings {

    private static final String PREFERENCES_NAME = "IM_AKC";
    private static final String STABLE_ENV_HEAD = "StableEnvHead";
    private static final String WAIT_GROUP = "WaitGroup";

    /**
     * Volatile so that a thread passing the unlocked check in get() sees a fully constructed
     * instance.
     */
    private static volatile IAKUserSettings instance;

    private AKUserSettings() {
        super();
        init(PREFERENCES_NAME, AppSettings.getUserId());
    }

    public static IAKUserSettings get() {

        String userId = AppSettings.getUserId();
        if (TextUtils.isEmpty(userId)) {
            throw new IllegalArgumentException("userId is null");
        }

        // Double-checked: the second test inside the lock stops two threads that both saw a stale
        // user from each building an instance. An empty user id throws before this point.
        if (instance == null || !instance.getClientUserId().equals(userId)) {
            synchronized (AKUserSettings.class) {
                if (instance == null || !instance.getClientUserId().equals(userId)) {
                    instance = new AKUserSettings();
                }
            }
        }
        return instance;
    }



    @Override
    public String getStableEnvHead() {
        return getPreferences().getString(STABLE_ENV_HEAD, "");
    }

    @Override
    public String getUserWaitGroupMsgId(String groupName) {
        // Each group gets its own key by appending its name, e.g. group "sales" reads key
        // "WaitGroupsales"; an unknown group yields "".
        return getPreferences().getString(WAIT_GROUP + groupName, "");
    }


    @Override
    public IAKUserSettings setStableEnvHead(String value){
        getPreferences().edit().putString(STABLE_ENV_HEAD, value).apply();
        return this;
    }

    @Override
    public IAKUserSettings setUserWaitGroupMsgId(String groupName, String msgid) {
        getPreferences().edit().putString(WAIT_GROUP + groupName, msgid).apply();
        return this;
    }
}

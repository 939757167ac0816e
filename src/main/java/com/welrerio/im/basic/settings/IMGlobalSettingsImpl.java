/*
 * Stores app-wide IM identity in the private "IM_GLOBAL" SharedPreferences file, taken from the
 * Android context that IMContext supplies at construction. getClientId builds a client id from the
 * package name and an MD5 of a device UUID the first time it is asked, and getUUid creates and
 * saves that UUID on demand, so both stay the same across launches. The client user id is cached
 * in memory and read by IMUserSharedPreferences to pick each user's file.
 */
package com.welrerio.im.basic.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import cn.altavik.android.rudolph.annotations.Export;
import cn.altavik.android.rudolph.annotations.Route;

import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.basic.protocol.router.IMContext;
import com.welrerio.im.basic.protocol.settings.IGlobalSettings;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

@Route("/im/settings/global")
@Export
public class IMGlobalSettingsImpl implements IGlobalSettings {
    private static final String TAG = "IMGlobalSettingsImpl";
    private SharedPreferences globalPreferences;
    private static final String IM_PREFERENCE = "IM_GLOBAL";
    private static final String KEY_CLIENT_ID = "clientid";
    private static final String KEY_IM_USER = "user";
    private static final String KEY_UUID = "uuid";
    private String user;
    private String uuid;
    private String pkgName;
    /**
     * Returns the lowercase hex MD5 of buf's bytes in the platform default charset, always 32
     * characters; if MD5 is unavailable the input is returned unchanged.
     */
    private static String md5(String buf) {
        String result = buf;
        byte[] digest = null;

        try {
            digest = MessageDigest.getInstance("MD5").digest(buf.getBytes());
            StringBuilder sb = new StringBuilder();
            byte[] bytes = digest;
            int length = digest.length;

            for(int i = 0; i < length; ++i) {
                byte b = bytes[i];
                // Masks the signed byte to 0..255 and pads values under 16, so byte -1 gives "ff"
                // and byte 10 gives "0a" rather than "a".
                int value = b & 255;
                if (value < 16) {
                    sb.append("0");
                }

                sb.append(Integer.toHexString(value));
            }

            result = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Reads the stored id on each call with no field cache; when it is empty it builds
     * "Android-<package>-<md5 of UUID>" and saves it, so later calls return the same string.
     */
    public String getClientId() {
        String clientId = this.globalPreferences.getString("clientid", "");
        if (TextUtils.isEmpty(clientId)) {
            clientId = new StringBuilder("Android-").append(this.pkgName).append("-").append(md5(this.getUUid())).toString();
            this.setClientId(clientId);
        }

        return clientId;
    }

    /**
     * An empty cache triggers a read from preferences; if nothing is stored the result is "" and
     * the read repeats on the next call.
     */
    public String getClientUserId() {
        if (!TextUtils.isEmpty(this.user)) {
            return this.user;
        } else {
            this.user = this.globalPreferences.getString("user", "");
            return this.user;
        }
    }


    public void init(@org.jetbrains.annotations.Nullable Bundle bundle) {
    }

    public IGlobalSettings setClientId(String clientId) {
        this.globalPreferences.edit().putString("clientid", clientId).apply();
        return this;
    }

    public IGlobalSettings setClientUserId(String user) {
        IMLogger.i("IMGlobalSettingsImpl", "setClientUserId,user:" + user);
        this.user = user;
        this.globalPreferences.edit().putString("user", user).apply();
        return this;
    }

    public String getSPName() {
        return "IM_GLOBAL";
    }

    public SharedPreferences getSharedPreferences() {
        return this.globalPreferences;
    }

    /**
     * Order is memory, then preferences, then a new random UUID whose 36-character string is saved
     * with apply, visible to readers at once and written to disk in the background.
     */
    public String getUUid() {
        if (TextUtils.isEmpty(this.uuid)) {
            this.uuid = this.globalPreferences.getString("uuid", "");
            if (TextUtils.isEmpty(this.uuid)) {
                String UUID32 = String.format("%s", new Object[]{UUID.randomUUID()});
                IMLogger.i("UUID", UUID32);
                this.uuid = UUID32;
                this.globalPreferences.edit().putString("uuid", UUID32).apply();
            }
        }

        IMLogger.i("UUID", this.uuid);
        return this.uuid;
    }

    /**
     * IMContext.get() must already return a context here, otherwise construction fails with
     * NullPointerException.
     */
    public IMGlobalSettingsImpl() {
        this.globalPreferences = IMContext.get().getContext().getSharedPreferences("IM_GLOBAL", Context.MODE_PRIVATE);
        this.pkgName = IMContext.get().getContext().getPackageName();
    }
}

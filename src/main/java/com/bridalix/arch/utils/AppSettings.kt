/*
 * Keeps one private SharedPreferences file, opened from MXApp.context on first use of prefs, with
 * typed get and put helpers and in-memory caches for the user's id, token, sub-user id, avatar and
 * nickname. Each cached getter returns its field while it is non-empty and otherwise rereads its
 * key, so an empty stored value is read again on every call. putString does not touch these
 * caches, so once a getter has returned a non-empty value it keeps returning it for the life of
 * the process; only userToken has a setter that replaces its cached value. The plain-named helpers
 * forward to the 2-suffixed ones, and both read and write the same stored values.
 */
package com.bridalix.arch.utils

import android.content.Context
import android.content.SharedPreferences
import com.bridalix.arch.basic.MXApp

object AppSettings {
    /**
     * Null until the prefs getter first opens the file; after that the same instance is reused.
     */
    private var preferences: SharedPreferences? = null

    /**
     * Per-process copies of stored user values; null or empty means the next read goes back to
     * preferences.
     */
    private var cachedUserId: String? = null
    private var cachedUserToken: String? = null
    private var cachedSubuserId: String? = null
    private var cachedAvatar: String? = null
    private var cachedNickname: String? = null

    @JvmStatic
    val subuserId: String?
        get() { 
            if (cachedSubuserId.isNullOrEmpty()) {
                cachedSubuserId = getString2("KEY_SUBUSER_ID", "")
            }
            return cachedSubuserId
        }
    @JvmStatic
    var userToken: String?
        set(value) {
            // Only the cached value; callers persist KEY_USER_TOKEN themselves.
            cachedUserToken = value
        }
        get() { 
            // Setting userToken to null or "" does not stick: the next get reloads KEY_USER_TOKEN
            // from storage instead of returning the cleared value.
            if (cachedUserToken == null || cachedUserToken?.isEmpty()!!) {
                cachedUserToken = getString2("KEY_USER_TOKEN", "")
            }
            return cachedUserToken
        }
    @JvmStatic
    val avatar: String?
        get() {
            if (cachedAvatar == null || cachedAvatar?.isEmpty()!!) {
                cachedAvatar = getString2("KEY_AVATAR", "")
            }
            return cachedAvatar
        }
    @JvmStatic
    val nickname: String?
        get() {
            if (cachedNickname == null || cachedNickname?.isEmpty()!!) {
                cachedNickname = getString2("KEY_NICKNAME", "")
            }
            return cachedNickname
        }
    @JvmStatic
    val userId: String?
        get() { 
            if (cachedUserId == null || cachedUserId?.isEmpty()!!) {
                cachedUserId = getString2("KEY_USER_ID", "")
            }
            return cachedUserId
        }

    @JvmStatic
    fun putInt2(key: String?, value: Int) {
        // apply() updates the in-memory copy at once and writes to disk in the background, so a
        // getInt2 right after this already sees the new value.
        prefs.edit().putInt(key, value).apply()
    }

    @JvmStatic
    fun getInt2(key: String?, defValue: Int): Int {
        return prefs.getInt(key, defValue)
    }

    @JvmStatic
    fun putString2(key: String?, value: String?) {
        prefs.edit().putString(key, value).apply()
    }

    @JvmStatic
    fun getString2(key: String, defValue: String?): String? {
        return prefs.getString(key, defValue)
    }

    @JvmStatic
    fun putBoolean2(key: String?, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }

    @JvmStatic
    fun getBoolean2(key: String?, defValue: Boolean): Boolean {
        return prefs.getBoolean(key, defValue)
    }

    // The plain names callers use for the same stored values.
    @JvmStatic
    fun putInt(key: String?, value: Int) = putInt2(key, value)

    @JvmStatic
    fun getInt(key: String?, defValue: Int): Int = getInt2(key, defValue)

    @JvmStatic
    fun putString(key: String?, value: String?) = putString2(key, value)

    @JvmStatic
    fun getString(key: String, defValue: String?): String? = getString2(key, defValue)

    @JvmStatic
    fun putBoolean(key: String?, value: Boolean) = putBoolean2(key, value)

    @JvmStatic
    fun getBoolean(key: String?, defValue: Boolean): Boolean = getBoolean2(key, defValue)

    val prefs: SharedPreferences
        get() {
            // Every helper and cached getter goes through this getter, so MXApp.context must be
            // usable before the first read or write.
            if (preferences == null) {
                preferences = MXApp.context.getSharedPreferences("eachingmobile.pref", Context.MODE_PRIVATE)
            }
            return preferences!!
        }

}

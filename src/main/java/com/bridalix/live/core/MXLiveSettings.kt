/*
 * Keeps the live user's values in AppSettings under the companion's keys. Each setter writes one
 * key, each getter reads one back with an empty-string default, and clear() resets them all.
 */
package com.bridalix.live.core

import android.os.Bundle

import cn.altavik.android.rudolph.annotations.Export
import cn.altavik.android.rudolph.annotations.Route

import com.bridalix.arch.utils.AppSettings
import com.bridalix.live.core.protocol.IMXLiveSettings

@Route
@Export
class MXLiveSettings : IMXLiveSettings {

    /**
     * Overwrites the values instead of removing the keys: strings become "" and the login type
     * becomes 0. Getters called afterwards return "", just as if nothing had been stored.
     */
    override fun clear() {
        AppSettings.putString2(KEY_USER_ID, "")
        AppSettings.putString2(KEY_LIVE_NO, "")
        AppSettings.putString2(KEY_NICK_NAME, "")
        AppSettings.putString2(KEY_AVATAR, "")
        AppSettings.putInt2(KEY_LOGIN_TYPE, 0)
    }

    override fun init(bundle: Bundle?) {
    }

    override fun getNickName(): String {
        // The trailing ?: "" keeps the result non-null even if getString2 returns null despite its
        // default.
        return AppSettings.getString2(KEY_NICK_NAME, "") ?: ""
    }

    override fun getUserId(): String {
        return AppSettings.getString2(KEY_LIVE_NO, "") ?: ""
    }

    override fun getUserCode(): String {
        return AppSettings.getString2(KEY_LIVE_NO, "") ?: ""
    }

    override fun getAvatar(): String {
        return AppSettings.getString2(KEY_AVATAR, "") ?: ""
    }

    override fun setAvatar(value: String) {
        AppSettings.putString2(KEY_AVATAR, value)
    }

    override fun setUserId(value: String) {
        AppSettings.putString2(KEY_USER_ID, value)
    }

    override fun setNickName(value: String) {
        AppSettings.putString2(KEY_NICK_NAME, value)
    }

    override fun setLoginType(value: Int) {
        AppSettings.putInt2(KEY_LOGIN_TYPE, value)
    }

    override fun setLiveNo(value: String) {
        AppSettings.putString2(KEY_LIVE_NO, value)
    }

    /**
     * Keys shared by the setters, getters and clear(). Renaming one leaves values saved under the
     * old key unread.
     */
    companion object {
        /**
         * 直播 token
         */
        const val KEY_USER_ID = "live_token"

        /**
         * 直播 code
         */
        const val KEY_LIVE_NO = "live_user_code"

        /**
         * 直播用户昵称
         */
        const val KEY_NICK_NAME = "live_nick_name"

        /**
         * 直播用户头像
         */
        const val KEY_AVATAR = "live_avatar"

        /**
         * 直播权身份
         */
        const val KEY_LOGIN_TYPE = "live_user_role"
    }

}

/*
 * Holds a lazily created shared instance and a mutable set of the standard public storage
 * directory names taken from Environment.
 */
package com.bridalix.android.library.kit.util.akc.file

import android.os.Environment

class SteamUtils {

    companion object {
        /**
         * Synchronized lazy initialization means concurrent first reads still construct exactly
         * one instance. COMMON_DIRS is a mutable set, so any caller can add or remove entries for
         * everyone.
         */
        val INSTANCE by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            SteamUtils()
        }

        /**
         * 公共目录
         */
        public val COMMON_DIRS = mutableSetOf(
            Environment.DIRECTORY_DOCUMENTS,
            Environment.DIRECTORY_MUSIC,
            Environment.DIRECTORY_PODCASTS,
            Environment.DIRECTORY_RINGTONES,
            Environment.DIRECTORY_ALARMS,
            Environment.DIRECTORY_NOTIFICATIONS,
            Environment.DIRECTORY_PICTURES,
            Environment.DIRECTORY_MOVIES,
            Environment.DIRECTORY_DOWNLOADS,
            Environment.DIRECTORY_DCIM
        )
    }
}

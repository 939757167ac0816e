/*
 * Holds the set of standard Android public storage directory names and a single lazily created
 * SteamUtils instance; the class itself declares nothing else.
 */
package com.github.galnobex.utils.file

import android.os.Environment

class SteamUtils {

    companion object {

        val directories: Set<String> = setOf(
                Environment.DIRECTORY_DOCUMENTS,
                Environment.DIRECTORY_MUSIC,
                Environment.DIRECTORY_PODCASTS,
                Environment.DIRECTORY_RINGTONES,
                Environment.DIRECTORY_ALARMS,
                Environment.DIRECTORY_NOTIFICATIONS,
                Environment.DIRECTORY_PICTURES,
                Environment.DIRECTORY_MOVIES,
                Environment.DIRECTORY_DOWNLOADS,
                Environment.DIRECTORY_DCIM)

        /**
         * Created on first access under a lock, so all threads get the same instance.
         */
        val INSTANCE: SteamUtils by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            SteamUtils()
        }
    }

}

/*
 * Hashes text with MD5 and returns the digest as lowercase hex, or an empty string for null input
 * or when hashing throws.
 */
package com.bridalix.arch.utils

import java.security.MessageDigest
import java.util.Formatter

object MD5Utils {

    @JvmStatic
    val instance: MD5Utils
        get() = this

    /**
     * 对数据进行hash.
     *
     * @param data The data.
     * @return The MD5 of the data as a hex string.
     */
    @JvmStatic
    fun md5(data: String?): String {
        if (data == null) {
            return ""
        }
        try {
            val messageDigest = MessageDigest.getInstance("MD5")
            // Kotlin's toByteArray encodes as UTF-8, so the same text gives the same hash on every
            // device.
            messageDigest.update(data.toByteArray())
            val digest = messageDigest.digest()
            val formatter = Formatter()
            for (b in digest) {
                // %02x prints each signed byte as two lowercase hex digits, for example -1 as ff,
                // so the 16-byte digest becomes 32 characters.
                formatter.format("%02x", b)
            }
            val s = formatter.toString()
            formatter.close()
            return s
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }
}

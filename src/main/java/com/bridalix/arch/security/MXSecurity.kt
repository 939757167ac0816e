package com.bridalix.arch.security

import android.content.Context
import java.security.MessageDigest

/**
 * Request signing for the net layer and the IM API. init must run first; it returns 0 on success.
 * The sign is the lower-case MD5 of the signed text joined with the nonce, timestamp (and body
 * MD5), so the server can recompute it from what is sent.
 */
object MXSecurity {

    private var appId: String = ""

    /**
     * @param debug whether the gateway is on a non-production environment (the sign is the same)
     */
    @JvmStatic
    fun init(context: Context?, debug: Boolean): Int {
        if (context == null) return -1
        appId = context.packageName
        return 0
    }

    @JvmStatic
    fun getAppId(): String = appId

    /** IM API sign (Sign.java): text, nonce, timestamp. */
    @JvmStatic
    fun signV1(text: String, nonce: String?, timestamp: String?): String =
        md5("$text&$nonce&$timestamp")

    /** Gateway sign (MXV1Sign): text, nonce, timestamp and the body MD5 ("" without a body). */
    @JvmStatic
    fun signV3(text: String, nonce: String?, timestamp: String?, bodyMd5: String?): String =
        md5("$text&$nonce&$timestamp&$bodyMd5")

    private fun md5(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
}

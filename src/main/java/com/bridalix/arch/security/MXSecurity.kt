package com.bridalix.arch.security

import android.content.Context
import java.util.Properties
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Request signing for the net layer and the IM API. init must run first; it loads the app's sign
 * secret (sign_secret of assets/config.properties) and returns 0 on success. The sign is the
 * lower-case hex HMAC-SHA256, keyed with that secret, of the signed text joined with the nonce,
 * timestamp (and body MD5), so only a holder of the secret can make or check it.
 */
object MXSecurity {

    private var appId: String = ""

    private var secret: String = ""

    /**
     * @param debug whether the gateway is on a non-production environment (the sign is the same)
     */
    @JvmStatic
    fun init(context: Context?, debug: Boolean): Int {
        if (context == null) return -1
        appId = context.packageName
        secret = context.assets.open("config.properties").use { Properties().apply { load(it) } }
            .getProperty("sign_secret").orEmpty()
        return 0
    }

    @JvmStatic
    fun getAppId(): String = appId

    /** IM API sign (Sign.java): text, nonce, timestamp. */
    @JvmStatic
    fun signV1(text: String, nonce: String?, timestamp: String?): String =
        hmac("$text&$nonce&$timestamp")

    /** Gateway sign (MXV1Sign): text, nonce, timestamp and the body MD5 ("" without a body). */
    @JvmStatic
    fun signV3(text: String, nonce: String?, timestamp: String?, bodyMd5: String?): String =
        hmac("$text&$nonce&$timestamp&$bodyMd5")

    private fun hmac(text: String): String =
        Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(secret.toByteArray(), "HmacSHA256")) }
            .doFinal(text.toByteArray()).joinToString("") { "%02x".format(it) }
}

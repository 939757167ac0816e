/*
 * Models a server reply that may arrive either as a code/success/status envelope or as an
 * errors-plus-data form. isSuccess accepts whichever success signal is present, and message turns
 * errors into readable text.
 */
package com.bridalix.arch.net.protocol

import androidx.annotation.Keep
import java.io.Serializable

@Keep
open class MXNetResponse<T : Any?> : Serializable {
    var errors: List<MXBFFError>? = null
    var data: T? = null
    var success: Boolean? = null
    var code: String? = null
    var status: String? = null
    /**
     * A non-empty errors list overrides the stored message, for example an error with message bad,
     * requestName q and code 7 yields "bad(q_7)\n".
     */
    var message: String? = null
        get() {
            if (errors != null && errors!!.isNotEmpty()) {
                val builder = StringBuilder()
                errors?.forEach {
                    builder.append(it.message).append("(").append(it.requestName).append("_")
                        .append(it.code).append(")").append("\n")
                }
                return builder.toString()
            }
            return field
        }

    /**
     * True when all three envelope fields are null, or an errors list exists.
     */
    open fun isBFF(): Boolean {
        return (code == null && success == null && message == null) || errors != null
    }

    /**
     * Checks code "200", then success true, then status "success" in any case; otherwise only a
     * BFF reply with non-null data counts.
     */
    fun isSuccess(): Boolean {
        if ("200" == code) {
            return true
        }

        if (success == true) {
            return true
        }

        if ("success".equals(status, true)) {
            return true
        }

        return if (isBFF()) {
            data != null
        } else false
    }
}

/*
 * Data class of seven strings; `package` needs backticks because package is a Kotlin keyword.
 */
package com.bridalix.flutter.runtime.model

import androidx.annotation.Keep

@Keep
data class PayInfo(
    val appid: String,
    val partnerid: String,
    val prepayid: String,
    val noncestr: String,
    val `package`: String,
    val sign: String,
    val timestamp: String,
)

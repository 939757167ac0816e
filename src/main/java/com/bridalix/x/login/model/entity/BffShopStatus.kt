/*
 * Holds a shop's auth status, which defaults to 99 when absent.
 */
package com.bridalix.x.login.model.entity

import androidx.annotation.Keep

@Keep
data class BffShopStatus(
    var authStatus: Int = 99
)

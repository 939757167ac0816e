/*
 * One whitelist entry, whose url HybridModel's checks use as a case-insensitive prefix.
 */
package com.bridalix.arch.hybrid.net.entity

import androidx.annotation.Keep

@Keep
data class PageInfo(
    var url: String,
    var md5: String? = null,
    var type: Int
) {
    override fun toString(): String = "PageInfo(url=$url, md5=$md5, type=$type)"
}

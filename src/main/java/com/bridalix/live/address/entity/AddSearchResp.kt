package com.bridalix.live.address.entity

import androidx.annotation.Keep

/**
 * @description 地址列表
 *
 */
@Keep
@Suppress("unused")
data class AddSearchResp(
    var addrs: List<Address>?,
)

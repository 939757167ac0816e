package com.bridalix.live.address.entity

import androidx.annotation.Keep

/**
 * @description 地址列表以及计数信息
 */
@Keep
@Suppress("unused")
data class AddressListResult(
    val addrs: List<Address>,
    val count: AddressChangeCount,
)

package com.bridalix.arch.net.sign

import cn.altavik.android.rudolph.annotations.Export
import cn.altavik.android.rudolph.annotations.Route
import com.bridalix.arch.net.protocol.interceptor.IMXV2Sign

/**
 * Sign of the v2 gateway (gozuul): the same headers and signed query as v1.
 */
@Route("/arch/net/sign/v2")
@Export
open class MXV2Sign(channel: Int = 1) : MXV1Sign(channel), IMXV2Sign

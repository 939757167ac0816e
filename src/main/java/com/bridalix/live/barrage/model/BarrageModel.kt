/*
 * Holds a business gateway service, created through the network service router when BarrageModel
 * is constructed.
 */
package com.bridalix.live.barrage.model

import com.bridalix.arch.net.protocol.router.MXNetServiceRouter

class BarrageModel {

    /**
     * 业务网关接口
     */
    val bizGatewayApi: BizGatewayApI = MXNetServiceRouter.getInstance().createService<BizGatewayApI>(
        BizGatewayApI::class.java
    )

    companion object
}

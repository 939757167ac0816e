package com.bridalix.x.home.bffparams

import com.bridalix.arch.net.protocol.MXBFFRequest

object DrawRequest {

    /**
     * The store board of the live session liveNo (today's figures of the user-info sheet).
     */
    @JvmStatic
    fun buildRequest(liveNo: String?): MXBFFRequest {
        return MXBFFRequest(linkedMapOf<String, Any?>("liveNo" to liveNo), """
        query toolAppShopDataBoard {
          toolAppShopDataBoard {
             shareTimes
             viewPerson
             orderCount
             saleAmount
             commission
             averagePrice
             registerCount
            }
        }
        """)
    }
}

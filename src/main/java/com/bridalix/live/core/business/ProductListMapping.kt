/*
 * Unwraps a room's product list after setting every product's activityId to null, unlike
 * BrandListMapping, which fills it in. A null response or a null list gives a new empty ArrayList.
 */
package com.bridalix.live.core.business

import com.bridalix.arch.net.protocol.rx.MXNetMapping
import com.bridalix.live.core.protocol.business.entity.LiveBaseSimpleListResponseEntity
import com.bridalix.live.core.protocol.business.entity.LiveRoomProductEntity

internal class ProductListMapping : MXNetMapping<Any?, Any>() {

    @Suppress("UNCHECKED_CAST")
    override fun map(response: Any?): Any {
        val entity = response as LiveBaseSimpleListResponseEntity<LiveRoomProductEntity>?
        entity?.list?.forEach { it.activityId = null }
        return entity?.list ?: ArrayList<Any>()
    }
}

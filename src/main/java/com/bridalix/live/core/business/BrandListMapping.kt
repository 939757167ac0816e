/*
 * Turns a brand list response into its plain list, copying each brand's activityId onto every
 * product of that brand so the products carry it themselves.
 */
package com.bridalix.live.core.business

import com.bridalix.android.library.kit.util.AkCollectionUtils
import com.bridalix.arch.net.protocol.rx.MXNetMapping
import com.bridalix.live.core.protocol.business.entity.LiveBaseSimpleListResponseEntity
import com.bridalix.live.core.protocol.business.entity.LiveTrailerBrandEntity

internal class BrandListMapping : MXNetMapping<Any?, Any>() {

    @Suppress("UNCHECKED_CAST")
    override fun map(response: Any?): Any {
        val entity = response as LiveBaseSimpleListResponseEntity<LiveTrailerBrandEntity>?
        entity?.list?.forEach {
            if (!AkCollectionUtils.isCollectionEmpty(it.productList)) {
                it.productList.forEach { p -> p.activityId = it.activityId }
            }
        }
        // A null response or a null list yields a new empty ArrayList, so downstream code receives
        // a list rather than null.
        return entity?.list ?: ArrayList<Any>()
    }
}

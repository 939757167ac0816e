/*
 * Reduces a paged response of live details to its first entry, so callers get a single
 * LiveDetailEntity. A null response, a null list or an empty list yields a freshly constructed
 * LiveDetailEntity instead of null.
 */
package com.bridalix.live.core.business

import com.bridalix.arch.net.protocol.rx.MXNetMapping
import com.bridalix.live.core.protocol.business.entity.LiveBasePageListResponseEntity
import com.bridalix.live.core.protocol.business.entity.LiveDetailEntity

internal class LivingInfoMapping : MXNetMapping<Any?, Any>() {

    @Suppress("UNCHECKED_CAST")
    override fun map(response: Any?): Any {
        val feedsResult = response as LiveBasePageListResponseEntity<LiveDetailEntity>?
        val detailEntity: LiveDetailEntity? = feedsResult?.list?.firstOrNull()

        return detailEntity ?: LiveDetailEntity()
    }
}

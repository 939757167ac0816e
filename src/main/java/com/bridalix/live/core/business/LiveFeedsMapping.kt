/*
 * Extracts the list from a paged feeds response of any element type, returning a new empty
 * ArrayList when the response or its list is null.
 */
package com.bridalix.live.core.business

import com.bridalix.arch.net.protocol.rx.MXNetMapping
import com.bridalix.live.core.protocol.business.entity.LiveBasePageListResponseEntity

internal class LiveFeedsMapping : MXNetMapping<Any?, Any>() {

    override fun map(response: Any?): Any {
        val feedsResult = response as LiveBasePageListResponseEntity<*>?

        return feedsResult?.list ?: ArrayList<Any>()
    }
}

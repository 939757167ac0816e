/*
 * Unwraps the admin list from a manager-person response, falling back to a new empty ArrayList
 * when the response or adminList is null.
 */
package com.bridalix.live.core.business

import com.bridalix.arch.net.protocol.rx.MXNetMapping
import com.bridalix.live.core.protocol.business.entity.LiveMangerPersonFeedEntity

class LiveManagerPersonListMapping : MXNetMapping<Any?, Any>() {
    override fun map(response: Any?): Any {
        val liveMangerPersonFeedEntity = response as LiveMangerPersonFeedEntity?

        return liveMangerPersonFeedEntity?.adminList ?: ArrayList<Any>()
    }
}

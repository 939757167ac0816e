/*
 * Contract for list message entries: implementers supply obj and itemType, while actionResult,
 * items and list read null and ignore writes unless overridden.
 */
package com.bridalix.x.soul.engine.model

interface MessageType {
    var obj: Any?

    /**
     * The same slot as obj, under the name the list code reads and writes.
     */
    var tag: Any?
        get() = obj
        set(value) {
            obj = value
        }
    var actionResult: String?
        get() = null
        set(value) {}
    var items: ArrayList<HttpApiModel.Coupon>?
        get() = null
        set(value) {}
    var list: ArrayList<HttpApiModel.Coupon>?
        get() = null
        set(value) {}
    val itemType: Int

    companion object {
        /**
         * Maps content names to integer codes 1 through 8, with each code used once.
         */
        val typeCodes = mapOf(
                "PRODUCT" to 1,
                "LIVE_REPLAY" to 2,
                "COUPON_SHARE" to 3,
                "ACTIVITY" to 4,
                "VENUE" to 5,
                "HOT_SALE" to 6,
                "LINK_CUSTOM" to 7,
                "MATERIAL" to 8
        )
    }
}

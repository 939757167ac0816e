/*
 * Holds a product id and a status, which toString prints inside braces.
 */
package com.bridalix.x.live.ui.entity

class LiveProductMarkInfo {
    /**
     * Ignores the passed builder and copies the current Builder companion defaults, which every
     * caller shares.
     */
    constructor(builder: Builder) {
        productId = Builder.defaultProductId
        liveProductStatus = Builder.defaultProductStatus
    }

    constructor()

    var productId: String? = ""
    var liveProductStatus: String? = ""
    override fun toString(): String {
        return "{productId=$productId, liveProductStatus=$liveProductStatus}"
    }

    class Builder {
        companion object {
            var defaultProductId: String? = ""
            val instance = Builder()
            var defaultProductStatus: String? = ""
        }
    }
}

/*
 * Holds share fields for title, link, description and image, with a builder that creates its
 * request only once, lazily.
 */
package com.prirofen.protocol.share

open class ShareRequestVO {
    var title: String? = null
    var url: String? = null
    var desc: String? = null
    var imageUrl: String? = null

    open class Builder {
        lateinit var request: ShareRequestVO
        fun initRequest() {
            if (!::request.isInitialized) {
                request = ShareRequestVO()
            }
        }

        /**
         * Only ensures that a request exists.
         */
        fun updateRequest() {
            initRequest()
        }
    }
}

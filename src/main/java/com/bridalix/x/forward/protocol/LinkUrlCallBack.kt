/*
 * Delivers a nullable link URL together with a type code and extra data.
 */
package com.bridalix.x.forward.protocol

interface LinkUrlCallBack {

    fun onLinkUrl(
        toUrl: String?,
        type: Long,
        data: Any?
    )

}

/*
 * Serializable share link with its link type, its web and mini-program URLs, its share text and
 * image, and optional mini-program card data.
 */
package com.bridalix.x.forward.protocol.entity

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class BaseShareLink : Serializable {
    /**
     * ConferenceInfo treats the exact value "H5" as the web link and any other value as the
     * mini-program link.
     */
    var linkType: String = ""
    val linkUrl: String = ""
    val miniLinkUrl: String = ""
    var linkTypeDesc: String? = null
    var urlShareTitle: String? = null
    var urlShareDesc: String? = null
    var urlShareImg: String? = null
    var requestId: String? = null
    var miniAppCardInfo: MiniAppCardInfo? = null


    /**
     * This class must also be Serializable, or Java serialization of a BaseShareLink that holds
     * one fails with NotSerializableException.
     */
    @Keep
    class MiniAppCardInfo : Serializable {
        var appid: String? = null
        var hdImageData: String? = null
        var messageDescription: String? = null
        var messageThumbData: String? = null
        var messageTitle: String? = null
        var miniProgramType: Int? = null
        var path: String? = null
        var userName: String? = null
        var webPageUrl: String? = null
        var withShareTicket: Boolean? = null
    }
}

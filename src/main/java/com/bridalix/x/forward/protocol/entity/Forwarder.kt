/*
 * Forwarder's name, shop logo, shop name, shop description and message, each a non-null string
 * defaulting to empty.
 */
package com.bridalix.x.forward.protocol.entity

import androidx.annotation.Keep

@Keep
class Forwarder {
    val forwarderName: String= ""
    val forwarderShopLogoUrl: String= ""
    val forwarderShopName: String= ""
    val forwarderShopDesc: String= ""
    val forwarderMessage: String= ""
}

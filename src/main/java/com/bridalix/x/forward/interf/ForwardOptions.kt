package com.bridalix.x.forward.interf

import com.bridalix.x.forward.protocol.entity.BaseShareLink

/**
 * A child page of the forward dialog: hands out its share link and takes the chosen forward type.
 */
interface ForwardOptions {
    fun getShareLink(): BaseShareLink?

    fun updateForwardType(forwardType: String, cn: Int)
}

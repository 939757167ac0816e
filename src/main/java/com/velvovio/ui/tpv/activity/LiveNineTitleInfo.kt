/*
 * Mutable holder implementing ILiveTitle: callers assign logo, title and result, and the getters
 * return them unchanged, with the product count defaulting to an empty string.
 */
package com.velvovio.ui.tpv.activity

import com.velvovio.ui.xd.entity.akc.ILiveTitle

class LiveNineTitleInfo : ILiveTitle {
    var logo: String? = null
    var title: String? = null
    var result: String = ""
    override fun getProductCount(): String {
        return result
    }

    override fun getLiveTitle(): String? = title

    override fun getLogoUrl(): String? = logo
}

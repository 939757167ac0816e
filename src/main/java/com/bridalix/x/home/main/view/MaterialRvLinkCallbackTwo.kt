/*
 * Does the same as MaterialRvLinkCallbackOne: passes the link url, load time and data to
 * fragment.shareMaterial, then marks the item selected without waiting for the share result and
 * redraws every row.
 */
package com.bridalix.x.home.main.view

import com.bridalix.x.forward.protocol.LinkUrlCallBack
import com.bridalix.x.home.main.entity.MaterialEditInfo

class MaterialRvLinkCallbackTwo(val fragment: HomeMaterialFragment, val materialEditInfo: MaterialEditInfo) : LinkUrlCallBack {

    override fun onLinkUrl(linkData: String?, loadDate: Long, data: Any?) {
        fragment.shareMaterial(
            materialEditInfo,
            materialEditInfo.contentType,
            linkData,
            loadDate,
            data
        )
        materialEditInfo.isShareSelect = true
        fragment.mAdapter.notifyDataSetChanged()
    }
}

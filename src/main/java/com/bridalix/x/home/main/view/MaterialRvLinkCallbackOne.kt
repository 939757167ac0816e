/*
 * Takes a prepared link url, starts fragment.shareMaterial with it, and marks the item selected at
 * once, before and regardless of the share result, then redraws the whole list.
 */
package com.bridalix.x.home.main.view

import com.bridalix.x.forward.protocol.LinkUrlCallBack
import com.bridalix.x.home.main.entity.MaterialEditInfo

class MaterialRvLinkCallbackOne(val fragment: HomeMaterialFragment, val materialEditInfo: MaterialEditInfo) : LinkUrlCallBack {

    override fun onLinkUrl(linkData: String?, loadDate: Long, data: Any?) {
        fragment.shareMaterial(
            materialEditInfo,
            materialEditInfo.contentType, linkData, loadDate, data
        )
        materialEditInfo.isShareSelect = true
        fragment.mAdapter.notifyDataSetChanged()
    }
}

/*
 * Forwards each share result to forwardCallBack with an empty id; only a successful share marks
 * the item selected and redraws the list through notifyDataSetChanged.
 */
package com.bridalix.x.home.main.view

import com.bridalix.arch.share.protocol.calback.ShareResultCallBack
import com.bridalix.x.home.main.entity.MaterialEditInfo

class MaterialRvSelectShareCallback(val fragment: HomeMaterialFragment, val materialEditInfo: MaterialEditInfo) : ShareResultCallBack {

    override fun onShareResult(isSuccess: Boolean, channel: Int) {
        fragment.forwardCallBack?.onResult(isSuccess, "")
        if (isSuccess) {
            materialEditInfo.isShareSelect = true
            fragment.mAdapter.notifyDataSetChanged()
        }
    }
}

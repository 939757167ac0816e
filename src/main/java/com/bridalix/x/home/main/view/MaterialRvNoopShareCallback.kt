/*
 * Forwards each share result to forwardCallBack with an empty id and does nothing else.
 */
package com.bridalix.x.home.main.view

import com.bridalix.arch.share.protocol.calback.ShareResultCallBack

class MaterialRvNoopShareCallback(val fragment: HomeMaterialFragment) : ShareResultCallBack {

    override fun onShareResult(isSuccess: Boolean, channel: Int) {
        fragment.forwardCallBack?.onResult(isSuccess, "")
    }
}

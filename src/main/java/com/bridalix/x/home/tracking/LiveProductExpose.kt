/*
 * Tracks exposure of shopping-bag product items shown by a LiveRoomActDialogAdapter. The
 * three-argument constructor stores the context and live identifiers and creates one reusable
 * event that every exposure overwrites. With the no-argument constructor, the context and event
 * stay null. Nothing is tracked in that case: the context assertion throws, and the exception is
 * caught and printed.
 */
package com.bridalix.x.home.tracking

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.bridalix.arch.mark.protocol.Mark
import com.bridalix.arch.mark.protocol.bean.event.ResourceExposeEvent
import com.bridalix.x.home.main.dialog.LiveRoomActDialogAdapter
import com.bridalix.x.home.main.viewmodel.CommonEntityHelper
import com.bridalix.x.widget.utils.OnExposeScrollListener

/**
 * @desc：LiveProductExpose 购物袋商品列表曝光
 */
class LiveProductExpose : OnExposeScrollListener {

    private var context: Context? = null
    private var resourceExposeEvent: ResourceExposeEvent? = null

    var liveNo: String? = ""
    var liveName: String? = ""

    constructor()

    constructor(context: Context, liveNo: String?, liveName: String?) {
        this.context = context
        this.liveNo = liveNo
        this.liveName = liveName
        resourceExposeEvent = ResourceExposeEvent(context)
    }

    override fun onItemExposed(recyclerView: RecyclerView, adapterPosition: Int) {
        try {
            val adapter = recyclerView.adapter as LiveRoomActDialogAdapter? ?: return
            // A null item skips tracking, so the assertions below only run on a non-null product.
            val product = adapter.getItem(adapterPosition)
            if (product != null) {
                resourceExposeEvent?.resourceType = "购物袋商品列表"
                resourceExposeEvent?.activityId = product?.activityId
                resourceExposeEvent?.productId = product?.activityProductId
                resourceExposeEvent?.liveNo = liveNo
                resourceExposeEvent?.liveName = liveName
                resourceExposeEvent?.liveType = "鱼群"
                // The rank is 1-based: position 0 becomes rank 1.
                resourceExposeEvent?.resourceRank = adapterPosition + 1
                resourceExposeEvent?.liveProductStatus = CommonEntityHelper.getLiveStatusText(product!!)
                // Tracks with the context given to the constructor, not the RecyclerView's
                // context.
                Mark.instance.track(context!!, resourceExposeEvent!!)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

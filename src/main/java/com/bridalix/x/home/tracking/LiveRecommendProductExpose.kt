/*
 * Tracks exposure of recommended shopping-bag products in a LiveProductAdapter list, reusing one
 * event built from the fragment. Only items whose model is a ProductBean are reported, carrying
 * the product's ids, the live identifiers, a 1-based rank and a status text. With the no-argument
 * constructor the event stays null. The assertion before tracking then throws, and the exception
 * is caught and printed, so nothing is sent.
 */
package com.bridalix.x.home.tracking

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bridalix.arch.mark.protocol.Mark
import com.bridalix.arch.mark.protocol.bean.event.ResourceExposeEvent
import com.bridalix.x.home.main.adapter.LiveProductAdapter
import com.bridalix.x.home.main.entity.ProductBean
import com.bridalix.x.home.main.viewmodel.CommonEntityHelper
import com.bridalix.x.widget.utils.OnExposeScrollListener

/**
 * @desc：LiveRecommendProductExpose 推荐购物袋商品列表曝光
 */
class LiveRecommendProductExpose : OnExposeScrollListener {

    private var resourceExposeEvent: ResourceExposeEvent? = null

    var liveNo: String? = ""
    var liveName: String? = ""

    constructor()

    /**
     * The event is tied to the fragment, while tracking later uses the RecyclerView's context.
     */
    constructor(fragment: Fragment, liveNo: String?, liveName: String?) {
        this.liveNo = liveNo
        this.liveName = liveName
        resourceExposeEvent = ResourceExposeEvent(fragment)
    }

    override fun onItemExposed(recyclerView: RecyclerView, adapterPosition: Int) {
        try {
            val adapter = recyclerView.adapter as LiveProductAdapter? ?: return
            // A missing item ends the call without tracking.
            val liveMultiItem = adapter.getItem(adapterPosition) ?: return
            val model = liveMultiItem?.model
            // Items whose model is anything other than a ProductBean are skipped.
            if (model is ProductBean) {
                val item: ProductBean = model
                resourceExposeEvent?.resourceType = "推荐购物袋商品列表"
                resourceExposeEvent?.activityId = item?.activityId
                resourceExposeEvent?.productId = item?.activityProductId
                resourceExposeEvent?.liveNo = liveNo
                resourceExposeEvent?.liveName = liveName
                resourceExposeEvent?.liveType = "鱼群"
                // The rank is the adapter position plus one: position 2 is reported as rank 3.
                resourceExposeEvent?.resourceRank = adapterPosition + 1
                resourceExposeEvent?.liveProductStatus = CommonEntityHelper.getLiveStatusText(item!!)
                Mark.instance.track(recyclerView.context, resourceExposeEvent!!)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

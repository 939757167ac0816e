/*
 * Sends a resource exposure event for each live-room drawer item that the scroll listener reports
 * as exposed. onItemExposed reads the item type from the LiveDrawerAdapter item and maps four
 * types to a bean's product model, a fixed page name and a fixed resource type. trackExpose then
 * fills one shared ResourceExposeEvent, built once from the fragment, and tracks it. Because that
 * event object is reused, each call overwrites the fields it sets. liveNo and liveName are public
 * and can be changed after construction.
 */
package com.bridalix.x.home.tracking

import com.bridalix.x.home.main.entity.BaseDrawerEntity
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bridalix.arch.mark.protocol.Mark
import com.bridalix.arch.mark.protocol.bean.event.ResourceExposeEvent
import com.bridalix.x.home.main.adapter.LiveDrawerAdapter
import com.bridalix.x.home.main.entity.MineTransPondBean
import com.bridalix.x.home.main.entity.ProductBean
import com.bridalix.x.home.main.entity.draw.HotProductBean
import com.bridalix.x.home.main.entity.draw.HotSalesBean
import com.bridalix.x.home.main.entity.draw.StationActivityRankBean
import com.bridalix.x.widget.utils.OnExposeScrollListener

/**
 * @desc：HomeSlideExpose 直播间侧滑
 */
class HomeSlideExpose(fragment: Fragment, liveNo: String?, liveName: String?) : OnExposeScrollListener() {

    /**
     * This is assigned only here and never reassigned in this class, so the non-null assertion in
     * trackExpose holds.
     */
    private var resourceExposeEvent: ResourceExposeEvent? = ResourceExposeEvent(fragment)

    var liveNo: String? = ""
    var liveName: String? = ""

    init {
        this.liveNo = liveNo
        this.liveName = liveName
    }

    override fun onItemExposed(recyclerView: RecyclerView, adapterPosition: Int) {
        // Returns only when there is no adapter. The cast expects a LiveDrawerAdapter.
        val adapter = recyclerView.adapter as LiveDrawerAdapter? ?: return
        // Items that are not a BaseDrawerEntity yield null, and those items, like any type other
        // than 10, 4, 3 or 1, match no branch and are not tracked. For example, type 4 casts to
        // HotSalesBean and reports the resource type 全站热销榜单.
        when ((adapter.getItem(adapterPosition) as? BaseDrawerEntity)?.getItemType()) {
            10 -> {
                // Each branch assumes its type number maps to that bean class, so a mismatch makes
                // the cast throw.
                val model = adapter.getItem(adapterPosition) as StationActivityRankBean
                trackExpose(recyclerView.context, model.productModel, adapterPosition, "直播间排行榜","全站活动榜")
            }
            4 -> {
                val model = adapter.getItem(adapterPosition) as HotSalesBean
                trackExpose(recyclerView.context, model.productModel, adapterPosition, "直播间排行榜","全站热销榜单")
            }
            3 -> {
                val model = adapter.getItem(adapterPosition) as MineTransPondBean
                trackExpose(recyclerView.context, model.productModel, adapterPosition, "直播间爱豆个人榜","我的转发商品列表")
            }
            1 -> {
                val model = adapter.getItem(adapterPosition) as HotProductBean
                trackExpose(recyclerView.context, model.productModel, adapterPosition, "直播间排行榜","直播间热播榜")
            }
        }
    }

    /**
     * 曝光商品
     */
    private fun trackExpose(context: Context, product: ProductBean?, position: Int, pageName: String?, resourceType: String?) {
        // A null product model means no event is sent.
        product ?: return
        try {
            resourceExposeEvent?.pageName = pageName
            resourceExposeEvent?.resourceType = resourceType
            resourceExposeEvent?.activityId = product.activityId
            resourceExposeEvent?.productId = product.activityProductId
            resourceExposeEvent?.liveNo = liveNo
            resourceExposeEvent?.liveName = liveName
            resourceExposeEvent?.liveType = "鱼群"
            // The rank is 1-based, so adapter position 0 is reported as rank 1.
            resourceExposeEvent?.resourceRank = position + 1
            Mark.instance.track(context, resourceExposeEvent!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}

/*
 * Handles a tap on a live-drawer row. After a 500 ms fast-click guard, it reads the row's item
 * type, takes that item's product, starts forwarding it, and then reports a ranked-product click.
 * Station-activity rank rows go through the forward service with a callback, while the other three
 * ranked types go through the adapter's forwardProduct.
 */
package app.live.drawer.click

import android.view.View
import com.obtaren.AppHelpers
import com.bridalix.android.library.kit.util.FastClickJudge
import com.bridalix.x.forward.protocol.ForwardServiceRouter
import com.bridalix.x.home.main.adapter.ShowForwardProductCallback
import com.bridalix.x.home.main.adapter.LiveDrawerAdapter
import com.bridalix.x.home.main.entity.MineTransPondBean
import com.bridalix.x.home.main.entity.BaseDrawerEntity
import com.bridalix.x.home.main.entity.ProductBean
import com.bridalix.x.home.main.entity.draw.HotProductBean
import com.bridalix.x.home.main.entity.draw.HotSalesBean
import com.bridalix.x.home.main.entity.draw.StationActivityRankBean

internal class DrawerItemClickListener(
    private val adapter: LiveDrawerAdapter,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Taps that the judge reports as too fast within 500 ms are dropped before any work is
        // done.
        if (FastClickJudge.isFastClickWithin(500)) return
        // A row whose item is not a BaseDrawerEntity yields a null type and falls through to the
        // else branch.
        val type = (adapter.getItem(position) as? BaseDrawerEntity)?.getItemType()
        var currentElement = "直播间排行榜"
        val element: String
        val productModel: ProductBean?
        // 按条目类型区分榜单
        when (type) {
            BaseDrawerEntity.ALL_STATION_RANK -> {
                // The cast matches the type checked above, but productModel may still be null, so
                // its ids are passed on as nulls.
                productModel = (adapter.getItem(position) as StationActivityRankBean).productModel
                ForwardServiceRouter.service.forwardActivity(
                    adapter.contextFragment.requireContext(),
                    true,
                    productModel?.activityId,
                    adapter.liveNo,
                    ShowForwardProductCallback(productModel, adapter)
                )
                element = "全站活动榜"
            }
            BaseDrawerEntity.HOT_SALES -> {
                productModel = (adapter.getItem(position) as HotSalesBean).productModel
                adapter.forwardProduct(productModel)
                element = "全站热销榜单"
            }
            BaseDrawerEntity.MINE_TRANSPOND -> {
                productModel = (adapter.getItem(position) as MineTransPondBean).productModel
                adapter.forwardProduct(productModel)
                currentElement = "直播间爱豆个人榜"
                element = "我的转发商品列表"
            }
            BaseDrawerEntity.HOT_PRODUCT -> {
                productModel = (adapter.getItem(position) as HotProductBean).productModel
                adapter.forwardProduct(productModel)
                element = "直播间热播榜"
            }
            else -> {
                // Unknown types return here, so neither forwarding nor the click report happens.
                return
            }
        }
        // This is reached only after a known branch has run. element names the list the row came
        // from, and position is the row index given to the constructor.
        AppHelpers.markRankedProductClick(
            adapter.contextFragment,
            element,
            "转发",
            productModel?.activityId,
            "",
            productModel?.activityProductId,
            productModel?.name,
            adapter.liveNo,
            adapter.liveName,
            "鱼群",
            position
        )
    }

}

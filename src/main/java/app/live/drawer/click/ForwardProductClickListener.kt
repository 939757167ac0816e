/*
 * Handles a tap inside a drawer row. After the same 500 ms fast-click guard, it takes the product
 * from whichever of the four ranked item types the row holds and passes it to the adapter's
 * handlePlaybackClick. Rows of any other type, or items that are not drawer entities, are ignored.
 */
package app.live.drawer.click

import android.view.View
import com.bridalix.android.library.kit.util.FastClickJudge
import com.bridalix.x.home.main.adapter.LiveDrawerAdapter
import com.bridalix.x.home.main.entity.MineTransPondBean
import com.bridalix.x.home.main.entity.BaseDrawerEntity
import com.bridalix.x.home.main.entity.ProductBean
import com.bridalix.x.home.main.entity.draw.HotProductBean
import com.bridalix.x.home.main.entity.draw.HotSalesBean
import com.bridalix.x.home.main.entity.draw.StationActivityRankBean

internal class ForwardProductClickListener(
    private val adapter: LiveDrawerAdapter,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (FastClickJudge.isFastClickWithin(500)) return
        val type = (adapter.getItem(position) as? BaseDrawerEntity)?.getItemType()
        // Each cast follows from the matched type, and the product itself may be null and is
        // passed on as it is.
        val productModel: ProductBean? = when (type) {
            BaseDrawerEntity.ALL_STATION_RANK -> (adapter.getItem(position) as StationActivityRankBean).productModel
            BaseDrawerEntity.HOT_SALES -> (adapter.getItem(position) as HotSalesBean).productModel
            BaseDrawerEntity.MINE_TRANSPOND -> (adapter.getItem(position) as MineTransPondBean).productModel
            BaseDrawerEntity.HOT_PRODUCT -> (adapter.getItem(position) as HotProductBean).productModel
            else -> return
        }
        adapter.handlePlaybackClick(productModel)
    }

}

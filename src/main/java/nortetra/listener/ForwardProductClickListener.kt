/*
 * Sends clicks on a product item's forward control to the title view's soaringListClickListener,
 * together with the item and a new TitleThreeViewForwardResultCallBack.
 */
package nortetra.listener

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.bridalix.x.nortetra.R
import com.bridalix.x.nortetra.entity.ForwardProductInfo
import com.bridalix.x.nortetra.view.TitleThreeView
import com.bridalix.x.nortetra.view.TitleThreeViewForwardResultCallBack

class ForwardProductClickListener(
        val titleThreeView: TitleThreeView): BaseQuickAdapter.OnItemChildClickListener {

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Every item must be a ForwardProductInfo, because this cast runs for any child click
        // before the id check.
        val data = adapter.getItem(position) as ForwardProductInfo
        when (view.id) {
            R.id.item_three_sz_forward ->
                titleThreeView.soaringListClickListener?.onItemClick(adapter, view, position, data,  TitleThreeViewForwardResultCallBack())
        }
    }
}

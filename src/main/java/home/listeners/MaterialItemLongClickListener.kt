/*
 * Long-pressing the text view of a text material (contentType 1) copies its content, marks the row
 * shared, redraws the list and records the copy with the same arguments the tap listener uses.
 * Other views and content types change nothing.
 */
package home.listeners

import android.view.View
import com.obtaren.AppHelpers
import com.chad.library.adapter.base.BaseQuickAdapter
import com.bridalix.arch.utils.ClipboardUtils
import com.bridalix.x.home.R
import com.bridalix.x.home.main.entity.MaterialEditInfo
import com.bridalix.x.home.main.view.HomeMaterialFragment
import com.bridalix.x.home.main.viewmodel.CommonEntityHelper

class MaterialItemLongClickListener(private val fragment: HomeMaterialFragment) : BaseQuickAdapter.OnItemChildLongClickListener {
    override fun onItemChildLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
        if (view.id == R.id.tv_txt) {
            val data = adapter.data[position] as MaterialEditInfo
            if (data.contentType == 1) {
                ClipboardUtils.Holder.instance.copyText(data.content)
                data.isShareSelect = true
                fragment.mAdapter.notifyDataSetChanged()
                AppHelpers.markMaterialClick(fragment, "转发素材列表", "复制文案", fragment.tabTitle, fragment.activityId, fragment.productId, fragment.liveNo, fragment.materialNo, fragment.tabName, fragment.materialCategory, CommonEntityHelper.getLiveStatusText(fragment.product))
            }
        }
        // True is returned for every view, marking the long press as handled even when nothing was
        // copied.
        return true
    }
}

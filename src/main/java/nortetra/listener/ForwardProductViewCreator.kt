/*
 * Supplies the AutoLinearLayout with forward-product item views. Each call builds a new
 * ItemForwardProductView on the title view's context and ignores the nullable context argument.
 */
package nortetra.listener

import android.content.Context
import com.bridalix.x.nortetra.view.ItemForwardProductView
import com.bridalix.x.nortetra.view.TitleOneView
import com.bridalix.x.nortetra.widget.AutoLinearLayout
import com.bridalix.x.nortetra.entity.ForwardInfo

class ForwardProductViewCreator(
        val titleOneView: TitleOneView
): AutoLinearLayout.Creator<ItemForwardProductView, ForwardInfo> {

    override fun createView(context: Context?): ItemForwardProductView {
        return ItemForwardProductView(titleOneView.context)
    }
}

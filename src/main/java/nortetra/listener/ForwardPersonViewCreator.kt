/*
 * Supplies the AutoLinearLayout with forward-person item views. Each call builds a new
 * ItemForwardPersonView on the title view's context and ignores the nullable context argument.
 */
package nortetra.listener

import android.content.Context
import com.bridalix.x.nortetra.view.ItemForwardPersonView
import com.bridalix.x.nortetra.view.TitleOneView
import com.bridalix.x.nortetra.widget.AutoLinearLayout
import com.bridalix.x.nortetra.entity.ForwardInfo

class ForwardPersonViewCreator(
        val titleOneView: TitleOneView
): AutoLinearLayout.Creator<ItemForwardPersonView, ForwardInfo> {

    override fun createView(context: Context?): ItemForwardPersonView {
        return ItemForwardPersonView(titleOneView.context)
    }

}

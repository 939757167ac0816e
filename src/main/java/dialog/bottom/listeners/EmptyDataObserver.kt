/*
 * Closes the dialog when the observed flag becomes true; false does nothing, and a non-Boolean
 * value makes the cast throw.
 */
package dialog.bottom.listeners

import androidx.lifecycle.Observer
import com.bridalix.x.soul.engine.view.fragment.BottomDialogFragment
import com.bridalix.x.soul.engine.view.util.LogUtil

class EmptyDataObserver(
    private val fragment: BottomDialogFragment
) :
    Observer<Any> {
    override fun onChanged(t: Any) {
        if (t as Boolean) {
            fragment.close()
            LogUtil.logDebug(fragment.requireContext(), "数据为空关闭页面")
        }
    }

}

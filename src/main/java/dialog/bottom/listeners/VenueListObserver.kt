/*
 * Draws a changed message list into the dialog's recycler view when the evaluate result is either
 * "VENUE" or "HOT_SALE"; the when has no else branch, so any other value, null included, leaves
 * the list alone.
 */
package dialog.bottom.listeners

import com.bridalix.x.soul.engine.model.MessageType
import androidx.lifecycle.Observer
import com.bridalix.x.soul.engine.databinding.BottomDialogBinding
import com.bridalix.x.soul.engine.view.fragment.BottomDialogFragment
import com.bridalix.x.soul.engine.view.util.LogUtil

class VenueListObserver(
    private val fragment: BottomDialogFragment,
    private val binding: BottomDialogBinding
) :
    Observer<Any> {
    override fun onChanged(t: Any) {
        // A value that is not an ArrayList throws ClassCastException here, before the result type
        // is checked.
        val listData = t as ArrayList<MessageType>
        when (fragment.viewModel.evaluateResultLiveData.value) {
            "VENUE","HOT_SALE" -> {
                LogUtil.logDebug(fragment.requireContext(), "VENUE list 数据已改变 list size = ${listData.size}")
                fragment.setupList(binding.recyclerView,listData)
            }
        }
    }
}

/*
 * Draws a changed message list into the dialog's recycler view, but only while the view model's
 * evaluate result is "ACTIVITY"; any other value, including null, leaves the shown list as it is.
 */
package dialog.bottom.listeners

import com.bridalix.x.soul.engine.model.MessageType
import android.text.TextUtils
import androidx.lifecycle.Observer
import com.bridalix.x.soul.engine.databinding.BottomDialogBinding
import com.bridalix.x.soul.engine.view.fragment.BottomDialogFragment
import com.bridalix.x.soul.engine.view.util.LogUtil

class ActivityListObserver(
    private val fragment: BottomDialogFragment,
    private val binding: BottomDialogBinding
) :
    Observer<Any> {
    override fun onChanged(t: Any) {
        // The cast is unchecked for the element type, and a value that is not an ArrayList throws
        // ClassCastException.
        val listData = t as ArrayList<MessageType>
        if (TextUtils.equals(fragment.viewModel.evaluateResultLiveData.value, "ACTIVITY")) {
            LogUtil.logDebug(fragment.requireContext(), "ACTIVITY list 数据已改变 list size = ${listData.size}")
            fragment.setupList(binding.recyclerView,listData)
        }
    }
}

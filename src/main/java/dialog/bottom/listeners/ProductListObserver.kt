/*
 * Rebuilds the fragment's recycler view from a changed list through setupList, but only while the
 * view model's evaluate result is PRODUCT; any other result leaves the list untouched.
 */
package dialog.bottom.listeners

import com.bridalix.x.soul.engine.model.MessageType
import android.text.TextUtils
import androidx.lifecycle.Observer
import com.bridalix.x.soul.engine.databinding.BottomDialogBinding
import com.bridalix.x.soul.engine.view.fragment.BottomDialogFragment
import com.bridalix.x.soul.engine.view.util.LogUtil

class ProductListObserver(
    val fragment: BottomDialogFragment,
    val binding: BottomDialogBinding
): Observer<Any> {

    override fun onChanged(t: Any) {
        val data = t as ArrayList<MessageType>?

        if (! TextUtils.equals(fragment.viewModel.evaluateResultLiveData.value, "PRODUCT")) {
            // 不是商品, 跳过
            return
        }

        // Reaching here with a null list makes the !! throw.
        LogUtil.logDebug(fragment.requireContext(), "PRODUCT list 数据已改变 list size = ${data!!.size}")

        val recyclerView = binding.recyclerView
        fragment.setupList(recyclerView, data)
    }
}

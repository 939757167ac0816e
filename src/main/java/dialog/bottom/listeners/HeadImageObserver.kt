package dialog.bottom.listeners

import android.text.TextUtils
import androidx.lifecycle.Observer
import com.bridalix.arch.imageloader.protocol.MXImageLoader
import com.bridalix.x.soul.engine.databinding.BottomDialogBinding
import com.bridalix.x.soul.engine.view.fragment.BottomDialogFragment
import com.bridalix.x.soul.engine.view.util.LogUtil

class HeadImageObserver(
    private val fragment: BottomDialogFragment,
    private val binding: BottomDialogBinding
) :
    Observer<Any> {
    override fun onChanged(t: Any) {
        // A null value passes this cast, and the change is logged before any check.
        val url = t as String?
        LogUtil.logDebug(fragment.requireContext(), "viewModel.headImgUrl 发生变更 url = $url")
        // A null or empty URL is skipped, so the right icon keeps whatever image it already shows.
        if (!TextUtils.isEmpty(url)) {
            // Loads the URL through the image loader's request manager for the fragment's context,
            // straight into the right icon.
            MXImageLoader.getInstance()
                .getRequestManagerForContext(fragment.requireContext())
                .load(url)
                .into(binding.rightIcon)
        }
    }
}

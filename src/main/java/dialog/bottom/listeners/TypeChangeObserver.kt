/*
 * Adds the dialog's bottom buttons when the view model's type changes. NO_ACTION adds one button
 * that runs KnowButtonClickListener, unless startType is start_type_by_user. LINK_CUSTOM adds a
 * two-button row, with CloseClickListener on the left and LinkCustomClickListener on the right,
 * and reports an exposure event built from the current message response. Other types, including
 * null, add nothing. Each matching emission inserts another view.
 */
package dialog.bottom.listeners

import android.text.TextUtils
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.bridalix.arch.mark.protocol.bean.event.ResourceExposeEvent
import com.bridalix.x.soul.engine.R
import com.bridalix.x.soul.engine.databinding.BottomButtonDoubleBinding
import com.bridalix.x.soul.engine.track.SoulEngineTrackResourceExposeEvent
import com.bridalix.x.soul.engine.view.fragment.BottomDialogFragment
import com.bridalix.x.soul.engine.view.util.LogUtil

class TypeChangeObserver(
        val fragment: BottomDialogFragment
): Observer<Any> {

    override fun onChanged(t: Any) {
        val type = t as String?
        LogUtil.logDebug(fragment.requireContext(), "viewModel.type 发生变更 $type")


        if ("NO_ACTION" == type) {
            // A null startType does not match, so it still gets the single button.
            if (! TextUtils.equals("start_type_by_user", fragment.startType)) {
                // 单个按钮
                val view = LayoutInflater.from(fragment.requireContext()).inflate(R.layout.bottom_button_single, null)
                view.setOnClickListener(KnowButtonClickListener(fragment))
                val index = fragment.binding.container.indexOfChild(fragment.binding.titleText)
                // The view goes one slot ahead of titleText: with the title at 3 it lands at 2,
                // before the child that preceded the title. With the title at 0 the index is -1,
                // which appends.
                fragment.binding.container.addView(view, index - 1)
            }

        } else if ("LINK_CUSTOM" == type) {
            // 按钮
            val bottomButtonDoubleBinding =
                    DataBindingUtil.inflate<BottomButtonDoubleBinding>(
                            LayoutInflater.from(fragment.requireContext())
                            , R.layout.bottom_button_double, null, false)
            bottomButtonDoubleBinding.leftButton.setText(R.string.look_up_moment)
            bottomButtonDoubleBinding.leftButton.setOnClickListener(CloseClickListener(fragment))
            bottomButtonDoubleBinding.rightButton.setText(R.string.look_up_now)
            bottomButtonDoubleBinding.rightButton.setOnClickListener(LinkCustomClickListener(fragment))

            val index = fragment.binding.container.indexOfChild(fragment.binding.titleText)
            fragment.binding.container.addView(bottomButtonDoubleBinding.root, index -1)

            // The response may be absent; each field below falls back to an empty string, so the
            // map holds no nulls.
            val messageResponse = fragment.viewModel.messageResponseLiveData.value
            //曝光链接自定义资源
            val context = fragment.requireContext()
            val map = mapOf("page_name" to "灵魂瀑布流",
                    "resource_type" to "推荐自定义链接",
                    "page_desc" to (messageResponse?.subTitle ?: ""),
                    "soul_message_id" to (messageResponse?.messageId ?: ""),
                    "soul_message_type" to "LINK_CUSTOM",
                    "resource_url" to (messageResponse?.materialUrl ?: ""))
            // The same map goes to both reporters, so the two exposure records carry identical
            // fields.
            ResourceExposeEvent(context).attach(map)
            SoulEngineTrackResourceExposeEvent.reportEvent(context, map)
        }
    }
}

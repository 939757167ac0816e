/*
 * Receives the result of sending a chat message and moves it onto the UI thread, where
 * BarrageSendResultRunnable updates the list, the input box and the listener.
 */
package app.live.barrage

import android.widget.EditText
import com.bridalix.android.library.kit.util.callback.ValueCallback
import com.bridalix.live.barrage.MXBarrageViewModel
import com.bridalix.live.core.protocol.im.entity.LiveChatMessageEntity
import com.bridalix.live.core.protocol.im.entity.LiveIMOptionResultExtraEntity

class BarrageSendCallback(private val viewModel: MXBarrageViewModel, private val input: EditText?, private val realContent: String) : ValueCallback<LiveIMOptionResultExtraEntity<LiveChatMessageEntity>> {
    override fun onResult(data: LiveIMOptionResultExtraEntity<LiveChatMessageEntity>?) {
        // Both the result and the view model's activity are force-unwrapped, so a null in either
        // throws here.
        val entity = data!!
        viewModel.activity!!.runOnUiThread(BarrageSendResultRunnable(entity, viewModel, input, realContent))
    }
}

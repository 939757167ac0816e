/*
 * A comment bar that binds its own ViewModel, whose send flow checks the input, hands it to an
 * OnSendListener and passes the asynchronous result to every resultCallbacks entry. The same view
 * model backs XSendCDialog, so the bar and the dialog share input, hint and mute state. setMute
 * swaps the input for a hint while muted and restores it afterwards. A keyboard listener refreshes
 * the bar's summary text when the keyboard hides. setListener must be called before send, cancel
 * or input taps reach the host.
 */
package com.bridalix.x.home.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.core.util.Consumer
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.fragment.app.FragmentActivity
import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.imageloader.protocol.MXImageLoader
import com.bridalix.arch.mvvm.MXViewModel
import com.bridalix.arch.utils.FastRepeatClickUtils
import com.bridalix.arch.utils.InputMethodUtils
import com.bridalix.arch.utils.LoggerUtil
import com.bridalix.arch.utils.ToastUtils
import com.bridalix.live.uiwidget.input.SoftKeyBoardListener
import com.bridalix.x.home.R
import com.bridalix.x.home.databinding.XhSendViewBinding
import com.bridalix.x.settings.protocol.XAppSettingsRouter

class XSendView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs, -1) {
    var viewModel: ViewModel
    var binding: XhSendViewBinding
        private set
    private var savedText: CharSequence? = null

    init {
        binding = DataBindingUtil.inflate<XhSendViewBinding>(
            LayoutInflater.from(this.context), R.layout.xh_send_view, this, true
        )
        viewModel = ViewModel().apply {
            this@XSendView.binding.setViewModel(this)
            // Reset the displayed text after a successful send
            resultCallbacks.add(Consumer<Boolean> { success ->
                if (success) {
                    this@XSendView.binding.tvCount.text =
                        this@XSendView.resources.getString(R.string.xh_live_hint_normal)
                }
            })
        }
        // Requires the view's context to be a FragmentActivity; any other context throws
        // ClassCastException during construction.
        SoftKeyBoardListener(this.context as FragmentActivity).listener =
            KeyBoardChangeListener(this@XSendView)
        findViewById<ImageView>(R.id.iv_user_logo).let {
            MXImageLoader.getLoader().with(this.context)
                .load(XAppSettingsRouter.getAppSettings().avatar)
                .circleCrop2()
                .into(it)
        }

    }

    /**
     * Muting saves the typed text and blanks the field, and unmuting restores it only if it is
     * non-empty. For example, typing "hi" and then muting stores "hi" and clears the field, and
     * unmuting puts "hi" back. A second mute before unmuting would save the now-empty field
     * instead.
     */
    fun setMute(isMute: Boolean, desc: String?) {
        viewModel.muteStatus.set(isMute)
        LoggerUtil.i("XSendView", "setMute=$isMute,desc=$desc")
        if (isMute) {
            //禁言中
            savedText = viewModel.inputText.get()
            viewModel.hintText.set(desc ?: resources.getString(R.string.xh_live_hint_mute))
            viewModel.inputText.set("")
        } else {
            //可以聊天
            viewModel.hintText.set(resources.getString(R.string.xh_live_hint_normal))
            if (savedText != null && savedText?.isNotEmpty() == true) {
                viewModel.inputText.set(savedText)
            }
        }
    }

    fun setListener(listener: OnSendListener) {
        viewModel.listener = listener
    }

    interface OnSendListener {
        fun onInputClick()
        fun onSend(message: String, result: Consumer<Boolean>)
        fun onCancel()
    }

    /**
     * Observable state read through data binding by both the bar and the dialog. resultCallbacks
     * run in the order they were added.
     */
    class ViewModel : MXViewModel() {

        var muteStatus = ObservableBoolean(false)

        var dialog: XSendCDialog? = null
        val inputText = ObservableField<CharSequence>()
        var hintText =
            ObservableField<String>(MXApp.getContext().getString(R.string.xh_live_hint_normal))
        var listener: OnSendListener? = null
        var resultCallbacks = mutableListOf<Consumer<Boolean>>()

        /**
         * Null or empty input, and input over 50 characters, only show a toast. For example, 51
         * characters are refused while 50 are sent. Nothing happens if no listener is set. The
         * listener reports back through the Consumer, and the callbacks also run on failure,
         * receiving false while the text is kept.
         */
        fun send() {
            LoggerUtil.i("SendViewModel", "onSend")
            inputText.get().let {
                if (!it.isNullOrEmpty()) {
                    if (it.length > 50) {
                        ToastUtils.getInstance().showToast("超过最大字数限制",ToastUtils.DEFAULT_STYLE,Toast.LENGTH_SHORT)
                        return
                    }
                    // Clear the input on success and pass the result on to the registered callbacks
                    listener?.onSend(it.toString(), Consumer<Boolean> { success ->
                        if (success) {
                            inputText.set("")
                        }
                        resultCallbacks.forEach { callback -> callback.accept(success) }
                    })
                } else {
                    ToastUtils.getInstance().showToast("请输入文字",ToastUtils.DEFAULT_STYLE,Toast.LENGTH_SHORT)
                }
            }
        }

        /**
         * The keyboard is hidden on every tap, but the listener is called only when
         * FastRepeatClickUtils does not flag the click as a repeat.
         */
        fun onDismissClick(view: View) {
            InputMethodUtils.hideSoftInput(view.context, view)
            if (!FastRepeatClickUtils.isRepeatClick(view, 500)) {
                listener?.onCancel()
            }
        }

        fun onConfirmClick(view: View) {
            InputMethodUtils.hideSoftInput(view.context, view)
            if (!FastRepeatClickUtils.isRepeatClick(view, 500)) {
                listener?.onInputClick()
            }
        }

    }
}

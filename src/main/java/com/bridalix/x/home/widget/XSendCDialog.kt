/*
 * A full-screen bottom input dialog bound to a shared XSendView.ViewModel, whose fields its layout
 * reads and writes through data binding. It closes itself when a send reports success or the
 * background is tapped. Construction binds the view model, registers the result callback, sizes
 * the window and loads the user's avatar. show() then focuses the text field so typing can start
 * at once.
 */
package com.bridalix.x.home.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import androidx.core.util.Consumer
import androidx.databinding.DataBindingUtil
import com.bridalix.arch.imageloader.protocol.MXImageLoader
import com.bridalix.x.home.R
import com.bridalix.x.home.databinding.XhSendDialogBinding
import com.bridalix.x.settings.protocol.XAppSettingsRouter

class XSendCDialog(context: Context, private val viewModel: XSendView.ViewModel) :
    AppCompatDialog(context, R.style.xh_input_dialog_bottom) {

    /**
     * The binding is lazy but first read in init, so inflation still happens during construction.
     * It is inflated without a parent because setContentView attaches it.
     */
    private val binding by lazy {
        DataBindingUtil.inflate<XhSendDialogBinding>(
            LayoutInflater.from(context),
            R.layout.xh_send_dialog,
            null,
            false
        )
    }

    init {
        binding.setViewModel(viewModel)
        // Close the dialog once the message has been sent
        viewModel.resultCallbacks.add(Consumer<Boolean> { success ->
            if (success) {
                dismiss()
            }
        })
        binding.backgroundView.setOnClickListener { dismiss() }
        setContentView(binding.root)
        val window = window
        if (window != null) {
            window.setWindowAnimations(R.style.uw_input_bottom_to_top_animation)
            val attr = window.attributes
            attr.width = ViewGroup.LayoutParams.MATCH_PARENT
            attr.height = ViewGroup.LayoutParams.MATCH_PARENT
            window.attributes = attr
            // Back presses do not close the dialog, so only a background tap or a successful send
            // does. This and the window settings around it are skipped if the dialog has no
            // window.
            setCancelable(false)
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        }
        MXImageLoader.getLoader().with(binding.root.context)
            .load(XAppSettingsRouter.getAppSettings().avatar)
            .circleCrop2()
            .into(binding.ivSend)
    }

    override fun show() {
        super.show()
        // Focus is requested after super.show() so the window exists. With
        // SOFT_INPUT_STATE_VISIBLE, this brings the keyboard up on the input.
        binding.etContent.isFocusable = true
        binding.etContent.isFocusableInTouchMode = true
        binding.etContent.requestFocus()
    }
}

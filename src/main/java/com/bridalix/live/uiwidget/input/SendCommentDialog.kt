/*
 * Bottom input dialog for typing a short comment. The init block inflates the layout, sizes the
 * window to full width, focuses the field and caps text length by truncating and toasting. Taps on
 * the root layout and on the send button go to external click listeners that receive the dialog
 * itself. textSendListener and maxLength are public so callers can set them before typing begins.
 */
package com.bridalix.live.uiwidget.input

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast

import androidx.appcompat.app.AppCompatDialog
import androidx.databinding.DataBindingUtil

import app.live.comment.DismissOnClickListener
import app.live.comment.SendCommentOnClickListener

import com.bridalix.arch.utils.ToastUtils
import com.bridalix.live.uiwidget.R
import com.bridalix.live.uiwidget.databinding.UwDialogInputMessageBinding

class SendCommentDialog(context: Context) : AppCompatDialog(context, R.style.uw_input_dialog_bottom) {
    var textSendListener: OnTextSendListener? = null
    /**
     * Read on every text change, so a new value applies from the next edit on; text already longer
     * is not trimmed until it changes.
     */
    var maxLength = 50
    /**
     * Lazy, but init reads binding at once, so inflation happens during construction; it is
     * inflated without a parent because setContentView attaches it.
     */
    val bindingLazy = lazy {
        DataBindingUtil.inflate<UwDialogInputMessageBinding>(
            LayoutInflater.from(
                context
            ),
            R.layout.uw_dialog_input_message,
            null,
            false
        )
    }
    val binding: UwDialogInputMessageBinding
        get() = bindingLazy.value

    init {
        setContentView(binding.root)
        // The window can be null; attributes are edited and then assigned back, since edits to the
        // returned params apply only once set again.
        window?.let{
            it.setWindowAnimations(R.style.uw_input_bottom_to_top_animation)
            val layoutParams = it.attributes
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.attributes = layoutParams
            setCancelable(true)
            it.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        }
        binding.etChat.setText("")
        binding.etChat.hint = "说点什么？"
        binding.etChat.requestFocus()
        binding.etChat.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(c: CharSequence, start: Int, before: Int, count: Int) {
                val tmp = c.toString()
                // Example: with maxLength 50, pasting 60 characters keeps the first 50, puts the
                // cursor at the end and shows a short toast; setText re-enters this callback, but
                // the new text is not longer than 50, so the branch does not repeat.
                if (tmp.length > maxLength) {
                    binding.etChat.setText(tmp.substring(0, maxLength))
                    binding.etChat.setSelection(binding.etChat.text.toString().length)
                    //超过最大字数提示
                    ToastUtils.getInstance().showToast("超过最大字数限制", DEFAULT_FLAG, DEFAULT_FLAG)
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        binding.rootLayout.setOnClickListener(DismissOnClickListener(this))
        binding.tvSend.setOnClickListener(SendCommentOnClickListener(this))
    }

    override fun dismiss() {
        super.dismiss()
        binding.etChat.clearFocus()
    }

    /**
     * Re-enables focus and requests it after showing, so the field regains the focus that dismiss
     * cleared.
     */
    override fun show() {
        super.show()
        binding.etChat.run {
            this.isFocusable = true
            this.isFocusableInTouchMode = true
            this.requestFocus()
        }
    }

    companion object {
        /**
         * Short toast length, passed for both extra arguments of showToast.
         */
        const val DEFAULT_FLAG = Toast.LENGTH_SHORT
    }
}

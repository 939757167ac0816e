/*
 * Keeps XSendView's summary text in step with its input whenever the soft keyboard hides, and
 * closes the view model's dialog at that point.
 */
package com.bridalix.x.home.widget

import com.bridalix.arch.utils.LoggerUtil
import com.bridalix.arch.utils.StringUtils
import com.bridalix.live.uiwidget.input.SoftKeyBoardListener
import com.bridalix.x.home.R

class KeyBoardChangeListener(val view: XSendView) : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {

    override fun onKeyboardHidden(height: Int) {
        view.viewModel.dialog?.dismiss()
        val muteStatus = view.viewModel.muteStatus.get()
        LoggerUtil.i("XSendView", "keyBoardHide--> muteStatus =$muteStatus")
        // While muted the hint is shown; otherwise the typed text is shown, or the normal hint
        // when the input is null or empty.
        if (muteStatus) {
            view.binding.tvCount.text = view.viewModel.hintText.get()
        } else {
            val inputText = view.viewModel.inputText.get()
            val countText = inputText?.toString()
            if (StringUtils.isEmpty(countText)) {
                view.binding.tvCount.text = view.resources.getString(R.string.xh_live_hint_normal)
            } else {
                view.binding.tvCount.text = countText
            }
        }
    }

    override fun onKeyboardShown(height: Int) {
    }
}

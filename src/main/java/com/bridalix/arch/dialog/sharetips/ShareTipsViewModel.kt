/*
 * Holds the observable state that the share tips layout binds to and runs a five-second countdown
 * for the copy tips. The dialog writes text and visibility flags before showing, and the layout
 * observes them. When the timer finishes, the view model reports option 2 and the dialog to
 * optionListener.
 */
package com.bridalix.arch.dialog.sharetips

import android.os.CountDownTimer
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import com.bridalix.arch.dialog.listener.TipsOptionListener
import com.bridalix.arch.utils.LoggerUtil

class ShareTipsViewModel(private val dialog: MXShareTipsDialog) : ViewModel() {
    private val tag = "ShareTipsViewModel"

    @JvmField val isCopyTextVisible = ObservableBoolean(false)
    @JvmField val isCopyLinkVisible = ObservableBoolean(false)
    @JvmField val isSaveMediaVisible = ObservableBoolean(false)
    @JvmField val countDownText = ObservableField("")
    @JvmField val copyTextMessage = ObservableField("")
    @JvmField val copyLinkTitle = ObservableField("")
    var savingMessage: String? = null
    var savedMessage: String? = null

    @JvmField val isSuccess = ObservableBoolean(false)
    @JvmField val progressText = ObservableField("")
    @JvmField val buttonText = ObservableField("")
    /**
     * Holds the running timer; onFinish clears it.
     */
    var countDownTimer: CountDownTimer? = null
    @JvmField val cancelText = ObservableField("")

    var optionListener: TipsOptionListener? = null

    fun startCountDown() {
        // Ticks every 100 ms over 5,000 ms.
        countDownTimer = object : CountDownTimer(5000L, 100) {
            override fun onFinish() {
                // Reports option 2 only if a listener was set; the dialog is not dismissed here.
                optionListener?.onTipsOptionSelected(2, dialog)
                countDownTimer = null
                LoggerUtil.i(tag, "showCountDown--->onFinish")
            }

            override fun onTick(millisUntilFinished: Long) {
                // Rounds up to whole seconds: 4,900 ms left gives 4 + 1 = 5, and 999 ms gives 0 +
                // 1 = 1, so the label never reads 0.
                val second = millisUntilFinished / 1000 + 1
                countDownText.set(second.toString())
                LoggerUtil.i(tag, "showCountDown--->onTick" + second.toString())
            }
        }
        countDownTimer?.start()
    }
}

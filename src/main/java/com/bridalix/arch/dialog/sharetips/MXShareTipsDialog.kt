/*
 * Shows a bottom-anchored, non-dimming panel after a share action: a copy-link or copy-text
 * success note with a countdown, or a save-media progress view with an animated status icon. Each
 * showXxx method fills ShareTipsViewModel's observable fields first and then calls show(). On
 * first use, show() runs onCreate, which inflates the data-bound layout and wires the status image
 * and action click handler. Because binding exists only after onCreate, anything that touches it
 * must run after show(). onStart restyles the window each time the dialog becomes visible.
 */
package com.bridalix.arch.dialog.sharetips

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import com.bridalix.arch.dialog.MXDialog
import com.bridalix.arch.dialog.R
import com.bridalix.arch.dialog.databinding.MxpdShareTipsBinding
import com.bridalix.arch.dialog.listener.TipsOptionListener
import com.bridalix.arch.dialog.sharetips.body.CopyLinkParams
import com.bridalix.arch.dialog.sharetips.body.CopyTextParams
import com.bridalix.arch.dialog.sharetips.body.SaveMediaAndCopyTextParams
import com.bridalix.arch.dialog.sharetips.body.SaveMediaParams
import com.bridalix.arch.utils.DisplayUtils

/**
 * Uses the mxpd_dialog theme; the view model is built with this instance so listeners receive the
 * dialog.
 */
class MXShareTipsDialog(context: Context) : MXDialog(context, R.style.mxpd_dialog) {

    /**
     * Assigned in onCreate; reading it before the first show() throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: MxpdShareTipsBinding

    /**
     * Created during construction and given this dialog, so ShareTipsViewModel passes the same
     * instance the caller holds.
     */
    val viewModel = ShareTipsViewModel(this)
    /** The view model reports the countdown's end to it, the action button its tap. */
    var optionListener: TipsOptionListener?
        get() = viewModel.optionListener
        set(value) {
            viewModel.optionListener = value
        }

    var isLoading: Boolean = false

    /** Files to save, from the save-media params. */
    private var total = 0

    companion object {

        /**
         * Returns a fresh dialog for chaining, e.g. create(ctx).showCopyTextTips().
         */
        fun create(context: Context): MXShareTipsDialog {
            val dialog = MXShareTipsDialog(context)
            if (dialog.isShowing) {
                dialog.dismiss()
            }
            return dialog
        }
    }

    /**
     * 复制链接成功提示弹窗
     * @param params
     */
    fun showCopyLinkTips(params: CopyLinkParams = CopyLinkParams()): MXShareTipsDialog {
        // Fields are set before show() so the layout bound in onCreate reads the link text and
        // visibility on first display.
        viewModel.apply {
            copyLinkTitle.set("链接仅限微信中查看")
            buttonText.set("在微信打开")
            isCopyLinkVisible.set(true)
            isSuccess.set(true)

        }
        show()
        // Started after show(); the five-second timer updates countDownText and, when it finishes,
        // notifies the view model's listener.
        viewModel.startCountDown()
        return this
    }

    /**
     * 复制文案成功提示弹窗
     * @param params
     */
    fun showCopyTextTips(params: CopyTextParams = CopyTextParams()): MXShareTipsDialog {
        viewModel.apply {
            copyTextMessage.set("文案已复制，去微信粘贴")
            buttonText.set("打开微信")
            isCopyTextVisible.set(true)
            isSuccess.set(true)
        }

        show()
        // Same order as the link variant: content first, then show(), then the countdown.
        viewModel.startCountDown()
        return this
    }

    /**
     * 保存图片/视频并复制文案提示弹窗
     * @param params
     */
    fun showSaveMediaAndCopyTextTips(params: SaveMediaAndCopyTextParams): MXShareTipsDialog {
        this.run {
            total = params.total
            viewModel.apply {
                // Plain strings, not observables, so setting them does not refresh the layout;
                // only progressText does.
                savingMessage = "相册保存中…(%d/%d)"
                savedMessage = "图片/视频已保存至相册"
                isSaveMediaVisible.set(true)
                isCopyTextVisible.set(true)
                copyTextMessage.set("朋友圈文案已复制")
                // Seeds the progress line at zero; for example, params.total = 3 gives (0/3) using
                // the same pattern as savingMessage.
                progressText.set(String.format("相册保存中…(%d/%d)", 0, params.total))
                buttonText.set("打开朋友圈")
                cancelText.set("取消")
            }
            show()
            // Must follow show() because it reads binding; no countdown is started for save tips.
            startIconAnimation()
        }
        return this
    }

    /**
     * 保存图片/视频提示弹窗
     * @param params
     */
    fun showSaveMediaTips(params: SaveMediaParams): MXShareTipsDialog {
        // Same as the combined variant but without the copy-text section.
        this.run {
            total = params.total
            viewModel.apply {
                savingMessage = "相册保存中…(%d/%d)"
                savedMessage = "图片/视频已保存至相册"
                isSaveMediaVisible.set(true)
                progressText.set(String.format("相册保存中…(%d/%d)", 0, params.total))
                buttonText.set("打开微信")
                cancelText.set("取消")
            }
            show()
            startIconAnimation()
        }
        return this
    }

    /**
     * One more file saved: shows (saved/total) and, once all are saved, the saved note, the
     * success icon and the countdown.
     */
    fun updateProgress(saved: Int) {
        if (saved < total) {
            viewModel.progressText.set(String.format(viewModel.savingMessage ?: "", saved, total))
        } else {
            viewModel.progressText.set(viewModel.savedMessage)
            viewModel.isSuccess.set(true)
            viewModel.startCountDown()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent and then set as content; attaching the view model lets the
        // layout follow its observable fields.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.mxpd_share_tips, null, false)
        binding.viewModel = viewModel
        setContentView(binding.root)
        // Swaps the status image: the loading animation while isSuccess is false, the success
        // drawable once it is true. It is registered here, so only changes made after creation
        // trigger it.
        viewModel.isSuccess.addOnPropertyChangedCallback(object : androidx.databinding.Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: androidx.databinding.Observable?, propertyId: Int) {
                var resId = R.drawable.mxpd_loading_animation
                if (viewModel.isSuccess.get()) {
                    resId = R.drawable.mxpd_share_ok
                }
                binding.statusImage.setImageResource(resId)
            }
        })

        // Action taps are handled by ShareTipsClickListener, which is given this dialog.
        binding.actionButton.setOnClickListener(ShareTipsClickListener(this@MXShareTipsDialog))
    }

    override fun onStart() {
        super.onStart()
        // Runs on every show and re-applies the window settings.
        val window = window
        if (window != null) {
            // A transparent background with zero dim leaves only the panel visible over the
            // screen.
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val lp = window.attributes
            lp.dimAmount = 0.0f
            // With bottom gravity, y lifts the panel 70 dp above the bottom edge.
            lp.y = DisplayUtils.dpToPx(context, 70f)
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            // Plain assignment replaces all existing flags with FLAG_NOT_FOCUSABLE alone, so the
            // panel does not take input focus from the screen behind.
            lp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            window.attributes = lp
            window.setDimAmount(0.0f)
            window.setGravity(Gravity.BOTTOM)
            window.setWindowAnimations(R.style.mxpd_bottomAnim)

            // The status bar colour is set only on API levels above 21.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                window.statusBarColor = ContextCompat.getColor(context, R.color.mxpd_share_transparent)
            }
        }
    }

    /**
     * Does nothing unless the current status image is an AnimationDrawable, such as the loading
     * animation.
     */
    private fun startIconAnimation() {
        val drawable = binding.statusImage.drawable
        if (drawable is AnimationDrawable) {
            drawable.start()
        }
    }
}

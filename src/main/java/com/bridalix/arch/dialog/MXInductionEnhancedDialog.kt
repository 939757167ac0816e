/*
 * Shows a bottom-anchored, transparent, undimmed dialog with a title, an optional image, a
 * description, a toggleable tip row and a confirm button. Callers set texts, the image and
 * listeners through the chaining setters and public properties before the first show, because
 * onCreate reads those values once when it fills the views. The checked flag starts true and flips
 * on each tap of the tip row. It is reported to confirmListener on confirm and to dismissListener
 * on every dismiss, including the close button and the area handled by mInductionCL.
 */
package com.bridalix.arch.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bridalix.arch.dialog.listener.InductionEnhancedListener
import com.bridalix.arch.imageloader.protocol.MXImageLoader
import com.bridalix.arch.utils.DisplayUtils
import com.bridalix.arch.utils.LoggerUtil

class MXInductionEnhancedDialog(context: Context) : Dialog(context), View.OnClickListener {

    companion object {

        /**
         * Only constructs the dialog, so it is the same as calling the constructor.
         */
        fun create(context: Context): MXInductionEnhancedDialog = MXInductionEnhancedDialog(context)

    }

    private val TAG = "MXInductionEnhancedDialog"

    private lateinit var mInductionClose: ImageView
    private lateinit var mInductionTitle: TextView
    private lateinit var mInductionImage: ImageView
    private lateinit var mInductionDesc: TextView
    private lateinit var mInductionTipsLL: LinearLayout
    private lateinit var mInductionChoose: ImageView
    private lateinit var mInductionTips: TextView
    private lateinit var mInductionConfirm: TextView
    private lateinit var mInductionCL: ConstraintLayout

    private var title: String? = ""
    private var desc: String? = ""
    private var confirmText: String? = ""
    var tips: String? = ""
    var imageUrl: String? = ""
    /**
     * -1 means no resource. setImageRes ignores negative values, so it stays -1 unless a value of
     * zero or more is given.
     */
    private var imageRes: Int = -1
    /**
     * Margin in dp, applied to both the start and end of the image only when it is greater than 0.
     */
    var imageMargin: Int = -1
    /**
     * Starts true and is toggled together with the tip icon in onClick.
     */
    private var checked = true

    var confirmListener: InductionEnhancedListener? = null
    var dismissListener: InductionEnhancedListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.mxpd_dialog_induction_enhanced)

        mInductionClose = findViewById(R.id.induction_enhanced_close)
        mInductionTitle = findViewById(R.id.induction_enhanced_title)
        mInductionImage = findViewById(R.id.induction_enhanced_image)
        mInductionDesc = findViewById(R.id.induction_enhanced_desc)
        mInductionTipsLL = findViewById(R.id.induction_enhanced_tips_ll)
        mInductionChoose = findViewById(R.id.induction_enhanced_choose)
        mInductionTips = findViewById(R.id.induction_enhanced_tips)
        mInductionConfirm = findViewById(R.id.induction_enhanced_confirm)
        mInductionCL = findViewById(R.id.induction_enhanced_cl)

        mInductionClose.setOnClickListener(this)
        mInductionTipsLL.setOnClickListener(this)
        mInductionConfirm.setOnClickListener(this)
        mInductionCL.setOnClickListener(this)

        // Null or empty values leave the text that the layout already defines.
        if (!title.isNullOrEmpty())
            mInductionTitle.text = title

        if (!desc.isNullOrEmpty())
            mInductionDesc.text = desc

        if (!tips.isNullOrEmpty())
            mInductionTips.text = tips

        if (!confirmText.isNullOrEmpty())
            mInductionConfirm.text = confirmText

        // If both a resource and a URL are set, the resource is applied first and the URL load
        // then targets the same view.
        if (imageRes > 0)
            mInductionImage.setImageResource(imageRes)

        if (!imageUrl.isNullOrEmpty()) {
            MXImageLoader.getInstance().with(context).load(imageUrl).into(mInductionImage)
        }

        // The image is hidden only when no resource was set (still -1) and there is no URL.
        if (imageRes < 0 && imageUrl.isNullOrEmpty())
            mInductionImage.visibility = View.GONE
        else
            mInductionImage.visibility = View.VISIBLE

        // For example, imageMargin 16 sets both margins to dpToPx(16f). The cast requires the
        // image's layout params to be ConstraintLayout params.
        if (imageMargin > 0) {
            val layoutParams = mInductionImage.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.setMarginStart(DisplayUtils.dpToPx(context, imageMargin * 1f))
            layoutParams.setMarginEnd(DisplayUtils.dpToPx(context, imageMargin * 1f))
            mInductionImage.layoutParams = layoutParams
        }
    }

    /**
     * Null or empty input is ignored, so a setter cannot clear an earlier value. Returning this
     * allows chained calls before show.
     */
    fun setDialogTitle(title: String?): MXInductionEnhancedDialog {
        if (title.isNullOrEmpty()) return this
        this.title = title
        return this
    }

    fun setDescription(desc: String?): MXInductionEnhancedDialog {
        if (desc.isNullOrEmpty()) return this
        this.desc = desc
        return this
    }

    fun setConfirmText(confirmText: String?): MXInductionEnhancedDialog {
        if (confirmText.isNullOrEmpty()) return this
        this.confirmText = confirmText
        return this
    }

    /**
     * Negative values are ignored, which keeps the -1 "no resource" default.
     */
    fun setImageRes(imageRes: Int): MXInductionEnhancedDialog {
        if (imageRes < 0) return this
        this.imageRes = imageRes
        return this
    }

    override fun onClick(v: View?) {
        // Confirm does not dismiss by itself; the listener receives the dialog and the flag. Close
        // and mInductionCL both dismiss, which also fires dismissListener.
        when (v?.id) {
            R.id.induction_enhanced_confirm -> {
                confirmListener?.onInductionResult(checked, this)
            }
            R.id.induction_enhanced_close, R.id.induction_enhanced_cl -> {
                dismiss()
            }
            // The icon and the flag change together, so the image always matches the value later
            // reported to the listeners.
            R.id.induction_enhanced_tips_ll -> {
                if (checked) {
                    mInductionChoose.setImageResource(R.drawable.mxpd_red_unselect)
                    checked = false
                } else {
                    mInductionChoose.setImageResource(R.drawable.mxpd_red_select)
                    checked = true
                }
            }
        }
    }


    /**
     * Window settings are applied in onStart, so they hold each time the dialog starts. These are
     * a transparent background, dimAmount 0, bottom gravity, the slide animation, and MATCH_PARENT
     * in both directions so the window fills the screen.
     */
    override fun onStart() {
        super.onStart()
        val window = window
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val params = window.attributes

            params.dimAmount = 0f
            window.attributes = params
            window.setGravity(Gravity.BOTTOM)
            window.setWindowAnimations(R.style.mxpd_bottomAnim)

            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }


    /**
     * Logs every show under TAG.
     */
    override fun show() {
        super.show()
        LoggerUtil.i(TAG, "show")
    }

    /**
     * Runs after super.dismiss for every dismiss path and passes the current checked value and the
     * dialog.
     */
    override fun dismiss() {
        super.dismiss()
        dismissListener?.onInductionResult(checked, this)
    }
}

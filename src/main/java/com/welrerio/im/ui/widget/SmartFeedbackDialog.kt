/*
 * Bottom dialog that lets a user check feedback labels and type a comment about a message, then
 * hands the updated message to a callback. getInstance serializes the message into the arguments,
 * and onCreate or onIntent reads it back and extracts its SmartFeedbackBody. setViewStates builds
 * one checkable label per opinion, wires the comment counter and the submit button. On submit the
 * body is refilled from the labels and the comment, stored back on the message and passed to
 * onSubmitFeedbackCallback.
 */
package com.welrerio.im.ui.widget

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.ImageButton
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView

import com.welrerio.im.akc.db.protocol.message.body.smart.SmartFeedback
import com.welrerio.im.akc.db.protocol.message.body.smart.SmartFeedbackBody
import com.welrerio.im.akc.db.protocol.model.MChatMessage
import com.welrerio.im.ui.R
import com.welrerio.im.ui.dialog.BottomDialog
import com.github.galnobex.utils.DisplayUtils
import com.google.android.flexbox.FlexboxLayout

class SmartFeedbackDialog : BottomDialog() {

    companion object {

        const val TAG = "FeedbackDialog"

        const val MESSAGE_OBJECT_KEY = "message_object_key"

        /**
         * The style is set here, so every instance built by this factory uses the bottom menu
         * dialog theme.
         */
        fun getInstance(message: MChatMessage): SmartFeedbackDialog {
            return SmartFeedbackDialog().apply {
                setStyle(STYLE_NO_TITLE, R.style.BottomMenuDialog)
                val bundle = Bundle().apply {
                    putSerializable(MESSAGE_OBJECT_KEY, message)
                }
                arguments = bundle
            }
        }
    }

    /**
     * Set by the caller before submit; while it is null, the submit click does nothing.
     */
    var onSubmitFeedbackCallback: OnSubmitFeedbackCallback? = null

    private var chatMessage: MChatMessage? = null
    private var feedbackBody: SmartFeedbackBody? = null

    override fun getLayoutResId(): Int = R.layout.dialog_smart_bot_dissatisfaction


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { arguments ->
            val serializable = arguments.getSerializable(MESSAGE_OBJECT_KEY)
            // A missing or wrongly typed argument leaves chatMessage null, and feedbackBody then
            // stays null too, so no labels are built and submit does nothing.
            chatMessage = serializable as? MChatMessage
            feedbackBody = chatMessage?.getBodyOf(SmartFeedbackBody::class.java)
        }
    }

    override fun onIntent(bundle: Bundle) {
        val serializable = bundle.getSerializable(MESSAGE_OBJECT_KEY)
        chatMessage = serializable as? MChatMessage
        feedbackBody = chatMessage?.getBodyOf(SmartFeedbackBody::class.java)
    }

    /**
     * The StateListDrawable swaps between the unchecked and checked backgrounds, and the color
     * list changes the text color with the checked state, so toggling a label restyles it with no
     * extra code.
     */
    private fun createLabelView(context: Context, item: SmartFeedback): CheckedTextView {
        val tv = CheckedTextView(context)

        val params: FlexboxLayout.LayoutParams =
            FlexboxLayout.LayoutParams(
                FlexboxLayout.LayoutParams.WRAP_CONTENT,
                FlexboxLayout.LayoutParams.WRAP_CONTENT
            )

        val gap: Int = DisplayUtils.dp2px(context, 3f)

        val dpVerticalPadding = DisplayUtils.dp2px(context, 8f)

        val dpHorizontalPadding = DisplayUtils.dp2px(context, 12f)

        params.setMargins(gap, 0, gap, 0)

        tv.setLayoutParams(params)

        tv.setPadding(dpHorizontalPadding, dpVerticalPadding, dpHorizontalPadding, dpVerticalPadding)
        tv.textSize = 12f

        val csl: ColorStateList =
            context.resources.getColorStateList(R.color.selector_smart_dissatifaction_text_color);
        tv.setTextColor(csl);


        val stateDrawable = StateListDrawable()
        val uncheckedDrawable: Drawable =
            context.resources.getDrawable(R.drawable.shape_satisfaction_label_unchecked_bg)
        val checkedDrawable: Drawable =
            context.resources.getDrawable(R.drawable.shape_satisfaction_label_checked_bg)
        stateDrawable.addState(
            intArrayOf(-android.R.attr.state_checked),
            uncheckedDrawable
        )
        stateDrawable.addState(intArrayOf(android.R.attr.state_checked), checkedDrawable)
        tv.background = stateDrawable
        tv.text = item.text
        tv.isClickable = !item.validity
        tv.isFocusable = !item.validity
        // An opinion that arrives with validity true starts checked, so a body that already has
        // selections shows them.
        tv.isChecked = item.validity

        tv.setOnClickListener {
            tv.toggle()
            setFeedbackSubmitState()
        }
        return tv
    }

    /**
     * Returns every label, not only the checked ones, in layout order, each rebuilt from its text
     * with validity set to its checked state. For example, label A checked and label B unchecked
     * give [A true, B false]. Every child of the flexbox must be a CheckedTextView or the cast
     * throws.
     */
    private fun getSelectedFeedback(): List<SmartFeedback> {
        val selectFeedbackList = ArrayList<SmartFeedback>()
        val childCount = requireView().findViewById<FlexboxLayout>(R.id.msg_smart_bot_dissatisfaction_label_layout).childCount
        if (childCount > 0) {
            for (i in 0 until childCount) {
                val view: CheckedTextView =
                   requireView().findViewById<FlexboxLayout>(R.id.msg_smart_bot_dissatisfaction_label_layout).getChildAt(i) as CheckedTextView
                val dislikeBody = SmartFeedback(view.text.toString())
                dislikeBody.validity = view.isChecked
                selectFeedbackList.add(dislikeBody)
            }
        }
        return selectFeedbackList
    }

    /**
     * Submit is enabled only while at least one label is checked. The comment text plays no part,
     * and with no labels the button stays disabled.
     */
    private fun setFeedbackSubmitState() {
        var selected = false
        val childCount = requireView().findViewById<FlexboxLayout>(R.id.msg_smart_bot_dissatisfaction_label_layout).childCount
        if (childCount > 0) {
            for (i in 0 until childCount) {
                val view = requireView().findViewById<FlexboxLayout>(R.id.msg_smart_bot_dissatisfaction_label_layout).getChildAt(i) as CheckedTextView
                if (view.isChecked) {
                    selected = true
                    break
                }
            }
        }
        requireView().findViewById<AppCompatTextView>(R.id.txSubmit).isEnabled = selected
    }

    override fun setViewStates() {
        requireView().findViewById<ImageButton>(R.id.msg_smart_bot_dissatisfaction_close_ib).setOnClickListener { dialog?.dismiss() }

        // With no body or no opinions, the label area keeps its visibility from the layout and no
        // labels are added.
        val feedbackSize = feedbackBody?.opinions?.size ?: 0
        if (feedbackSize > 0) {
            requireView().findViewById<FlexboxLayout>(R.id.msg_smart_bot_dissatisfaction_label_layout).visibility = View.VISIBLE
            // If the dialog has no context, the return leaves setViewStates at once, before the
            // comment watcher and the submit listener below are set.
            feedbackBody?.opinions?.let { list ->
                list.forEach { body ->
                    context?.let { ctx ->
                        requireView().findViewById<ViewGroup>(R.id.msg_smart_bot_dissatisfaction_label_layout).addView(createLabelView(ctx, body))
                    } ?: return
                }
            }
        }

        requireView().findViewById<AppCompatEditText>(R.id.msg_smart_bot_dissatisfaction_message_feedback_et)
            .addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Shows the typed length against 100; for example, two characters show 2/100.
                    requireView().findViewById<AppCompatTextView>(R.id.msg_smart_bot_dissatisfaction_message_feedback_count_tv).text = "${s?.length ?: 0}/100"
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // Rechecks the labels on each edit; because only the labels count, typing
                    // alone never enables submit.
                    setFeedbackSubmitState()
                }

            })

        requireView().findViewById<AppCompatTextView>(R.id.txSubmit).setOnClickListener {

            // All three must be present; otherwise the click is ignored and nothing is written.
            if (onSubmitFeedbackCallback != null && feedbackBody != null && chatMessage != null) {
                feedbackBody?.feedback =
                   requireView().findViewById<AppCompatEditText>(R.id.msg_smart_bot_dissatisfaction_message_feedback_et)
                        .text.toString()
                feedbackBody?.opinions = getSelectedFeedback()
                // The body is changed in place and then written back onto the message before the
                // callback gets it, and the dialog is not dismissed here.
                chatMessage!!.setBodyByObject(feedbackBody)
                onSubmitFeedbackCallback?.onSubmit(chatMessage!!)
            }
        }

    }

}

/*
 * Shows a feedback card for a bot answer. It has selectable option labels, a submit button and a
 * button that opens an edit screen. bindMessage rebuilds the labels from
 * SmartFeedbackBody.opinions. Each label toggle writes into its SmartFeedback and re-evaluates
 * whether submit is enabled. Submit builds a RobotChatMessageSatisfactionV1Req and passes it to
 * the holder's listener. The edit path goes through SmartFeedbackMessageCallback. On success, both
 * paths mark the body valid, save the message through DBServiceRouter and ask the callback to
 * refresh the original message. findView must run before bindMessage, because the label views use
 * the dp values it computes.
 */
package com.welrerio.im.ui.chat.viewholder.smart;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.welrerio.im.akc.api.request.smart.RobotChatMessageSatisfactionV1Req;
import com.welrerio.im.akc.db.protocol.DBServiceRouter;
import com.welrerio.im.akc.db.protocol.annotations.ContentType;
import com.welrerio.im.akc.db.protocol.message.body.smart.SmartFeedback;
import com.welrerio.im.akc.db.protocol.message.body.smart.SmartFeedbackBody;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.akc.util.Config;
import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.chat.annotation.CardType;
import com.welrerio.im.ui.chat.viewholder.BaseViewHolder;
import com.welrerio.im.ui.chat.viewholder.IHolder;
import com.welrerio.im.ui.protocol.annotations.MessageCard;
import com.github.galnobex.utils.DisplayUtils;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.List;

@MessageCard(cardType = CardType.ALL, contentType = ContentType.SMART_CHAT_FEEDBACK_MESSAGE)
/**
 * 反馈
 */
public class SmartFeedBackViewHolder extends BaseViewHolder {

    private static final String TAG = "SmartFeedBackViewHolder";

    /**
     * 反馈选项标签布局
     */
    public FlexboxLayout labelLayout;
    /**
     * 反馈布局
     */
    public LinearLayout feedbackLayout;
    /**
     * 提交
     */
    public AppCompatTextView msg_smart_bot_dissatisfaction_feedback_submit_tv;
    /**
     * 问题反馈
     */
    public AppCompatTextView msg_smart_bot_dissatisfaction_message_feedback_tv;
    /**
     * 反馈内容
     */
    public AppCompatTextView feedbackContentTv;

    /**
     * Set through setSmartFeedbackMessageCallback. While it is null, the edit button does nothing
     * and a successful submit skips the refresh of the original message.
     */
    private SmartFeedbackMessageCallback smartFeedbackMessageCallback;


    /**
     * Filled in findView from DisplayUtils.dp2px with 12, 8 and 3. createLabelView uses them for label
     * padding and margin.
     */
    public int dp12;
    public int dp8;
    public int dp3;

    public SmartFeedBackViewHolder(ViewGroup viewGroup) {
        super(viewGroup);
    }

    @Override
    public int getLayout() {
        return R.layout.item_msg_smart_bot_dissatisfaction;
    }


    @Override
    public void bindMessage() {
        super.bindMessage();
        if (getMessage() == null) {
            return;
        }
        // The callbacks below write into this message, not into whatever the holder shows when
        // the reply comes back.
        final MChatMessage message = getMessage();
        // A body with null opinions returns here and leaves the click listeners from the previous
        // bind on the buttons.
        SmartFeedbackBody smartFeedbackBody = getMessage().getBodyOf(SmartFeedbackBody.class);
        if (smartFeedbackBody == null || smartFeedbackBody.opinions == null) {
            return;
        }
        // Labels are removed and rebuilt on every bind. Once validity is true they are created
        // unselectable, so a finished feedback cannot be changed.
        if (smartFeedbackBody.opinions.size() > 0) {
            labelLayout.removeAllViews();
            for (SmartFeedback feedback : smartFeedbackBody.opinions) {
                labelLayout.addView(createLabelView(itemView.getContext(), feedback, !smartFeedbackBody.validity));
            }
            labelLayout.setVisibility(View.VISIBLE);
        } else {
            labelLayout.removeAllViews();
            labelLayout.setVisibility(View.GONE);
        }
        // The submit area is shown only while validity is false, i.e. before feedback succeeds.
        feedbackLayout.setVisibility(smartFeedbackBody.validity ? View.GONE : View.VISIBLE);
        msg_smart_bot_dissatisfaction_feedback_submit_tv.setOnClickListener(view -> {
            // Without a listener, submit does nothing.
            if (getListener() != null) {
                // The label clicks have already changed the SmartFeedback objects inside this
                // body, so writing it back puts the current selections into the message before the
                // request goes out.
                getMessage().setBodyByObject(smartFeedbackBody);
                RobotChatMessageSatisfactionV1Req robotChatMessageSatisfactionV1Req = new RobotChatMessageSatisfactionV1Req();
                robotChatMessageSatisfactionV1Req.messageId = smartFeedbackBody.message.getMessageId();
                robotChatMessageSatisfactionV1Req.feedback = 2;
                robotChatMessageSatisfactionV1Req.akid = Config.userSettings().getImUserId();
                robotChatMessageSatisfactionV1Req.merchantCode = "";

                robotChatMessageSatisfactionV1Req.locationType = getListener().getLocationType();
                robotChatMessageSatisfactionV1Req.customFeedback = feedbackContentTv.getText().toString();
                // Selected options are read from the checked label views' text in layout order,
                // not from the body.
                robotChatMessageSatisfactionV1Req.opinionList = getSelectedFeedback();


                // The third argument is getMessage() as evaluated at click time, while the success
                // branch updates the message captured at bind.
                getListener().feedback(robotChatMessageSatisfactionV1Req, (success, feedback) -> {
                    IMLogger.d(TAG, " feedbackSubmitTv, success：" + success + "， feedback：" + feedback);
                    if (success) {
                        setEnable(false);
                        feedbackLayout.setVisibility(View.GONE);
                        updateMessage(smartFeedbackBody.message, feedback);

                        // Setting validity and option, then saving, makes later binds show this
                        // card as answered: labels locked and submit area hidden.
                        smartFeedbackBody.validity = true;
                        smartFeedbackBody.option = feedback;
                        message.setBodyByObject(smartFeedbackBody);
                        DBServiceRouter.get().getMessageService().saveOrUpdateMessage(message);

                        if (smartFeedbackMessageCallback != null)
                            smartFeedbackMessageCallback.onRefreshOriginalMessage(smartFeedbackBody.message);
                    }
                }, getMessage());
            }
        });

        msg_smart_bot_dissatisfaction_message_feedback_tv.setOnClickListener(view -> {
            if (smartFeedbackMessageCallback != null) {
                getMessage().setBodyByObject(smartFeedbackBody);
                // The edit callback hands back success and the chosen feedback. On success this
                // path reads the body back from the stored message, so the feedback text shown is
                // whatever that message holds when the callback fires.
                smartFeedbackMessageCallback.onShowEditMessage(getMessage(), (success, feedback) -> {
                    IMLogger.d(TAG, " messageFeedbackTv, success：" + success + "， feedback：" + feedback);
                    if (success) {
                        setEnable(false);
                        updateMessage(smartFeedbackBody.message, feedback);
                        feedbackLayout.setVisibility(View.GONE);

                        SmartFeedbackBody smartBody = message.getBodyOf(SmartFeedbackBody.class);
                        if (smartBody != null) {
                            if (TextUtils.isEmpty(smartBody.feedback)) {
                                feedbackContentTv.setVisibility(View.GONE);
                            } else {
                                feedbackContentTv.setVisibility(View.VISIBLE);
                                feedbackContentTv.setText(smartBody.feedback);
                            }
                            smartBody.validity = true;
                            smartBody.option = feedback;
                            message.setBodyByObject(smartBody);
                            DBServiceRouter.get().getMessageService().saveOrUpdateMessage(message);
                            smartFeedbackMessageCallback.onRefreshOriginalMessage(smartFeedbackBody.message);
                        }
                    }
                });
            }
        });
        // Runs after the labels are rebuilt, so submit starts enabled only if some option came in
        // already checked.
        setFeedbackSubmitState();

        // The text is cleared as well as hidden, so a reused row does not keep text from another
        // message.
        if (TextUtils.isEmpty(smartFeedbackBody.feedback)) {
            feedbackContentTv.setVisibility(View.GONE);
            feedbackContentTv.setText("");
        } else {
            feedbackContentTv.setVisibility(View.VISIBLE);
            feedbackContentTv.setText(smartFeedbackBody.feedback);
        }
    }


    @Override
    public void findView(View view) {
        super.findView(view);
        labelLayout = view.findViewById(R.id.msg_smart_bot_dissatisfaction_label_layout);
        feedbackLayout = view.findViewById(R.id.msg_smart_bot_dissatisfaction_feedback_layout);
        msg_smart_bot_dissatisfaction_message_feedback_tv = view.findViewById(R.id.msg_smart_bot_dissatisfaction_message_feedback_tv);
        msg_smart_bot_dissatisfaction_feedback_submit_tv = view.findViewById(R.id.msg_smart_bot_dissatisfaction_feedback_submit_tv);
        feedbackContentTv = view.findViewById(R.id.msg_smart_bot_dissatisfaction_feedback_content_tv);
        dp12 = DisplayUtils.dp2px(view.getContext(), 12);
        dp8 = DisplayUtils.dp2px(view.getContext(), 8);
        dp3 = DisplayUtils.dp2px(view.getContext(), 3);
    }

    @NonNull
    private CheckedTextView createLabelView(Context context, SmartFeedback feedback, boolean ableToSelect) {
        CheckedTextView label = new CheckedTextView(context);
        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
        params.rightMargin = dp3 * 2;
        label.setLayoutParams(params);
        label.setPadding(dp12, dp8, dp12, dp8);
        label.setTextSize(12);
        label.setTextColor(context.getResources().getColorStateList(R.color.selector_smart_dissatifaction_text_color));
        StateListDrawable drawable = new StateListDrawable();
        Drawable unchecked = context.getResources().getDrawable(R.drawable.shape_satisfaction_label_unchecked_bg);
        Drawable checked = context.getResources().getDrawable(R.drawable.shape_satisfaction_label_checked_bg);
        // The first state set that matches wins, so the unchecked drawable applies when
        // state_checked is absent and the checked one otherwise.
        drawable.addState(new int[]{-android.R.attr.state_checked}, unchecked);
        drawable.addState(new int[]{android.R.attr.state_checked}, checked);
        label.setBackground(drawable);
        label.setText(feedback.text);
        // The initial check mark comes from the option's own validity flag. This is per-option,
        // separate from the body's validity.
        label.setChecked(feedback.validity);
        // Each toggle writes the new checked state into the shared SmartFeedback object and
        // recomputes whether submit is enabled.
        label.setOnClickListener((view) -> {
            label.toggle();
            feedback.validity = label.isChecked();
            setFeedbackSubmitState();
        });
        // This must come after setOnClickListener, because setting a click listener makes a view
        // clickable again.
        label.setClickable(ableToSelect);
        label.setFocusable(ableToSelect);
        return label;
    }

    private List<String> getSelectedFeedback() {
        List<String> selected = new ArrayList<>();
        // Every child is cast to CheckedTextView. That holds because createLabelView is the only
        // source of children added here.
        for (int i = 0; i < labelLayout.getChildCount(); i++) {
            CheckedTextView labelView = ((CheckedTextView) labelLayout.getChildAt(i));
            if (labelView.isChecked()) {
                selected.add(labelView.getText().toString());
            }
        }
        return selected;
    }


    private void setEnable(boolean enable) {
        feedbackContentTv.setEnabled(false);
        for (int i = 0; i < labelLayout.getChildCount(); i++) {
            // Each label gets the given enabled state. Success handlers pass false to lock the
            // choices.
            labelLayout.getChildAt(i).setEnabled(enable);
        }
    }

    /**
     * Submit is enabled as soon as one label is checked; the loop stops there. With no labels or
     * none checked, it stays disabled.
     */
    private void setFeedbackSubmitState() {
        boolean ableToSubmit = false;
        for (int i = 0; i < labelLayout.getChildCount(); i++) {
            CheckedTextView labelView = ((CheckedTextView) labelLayout.getChildAt(i));
            if (labelView.isChecked()) {
                ableToSubmit = true;
                break;
            }
        }
        msg_smart_bot_dissatisfaction_feedback_submit_tv.setEnabled(ableToSubmit);
    }


    public void setSmartFeedbackMessageCallback(SmartFeedbackMessageCallback smartFeedbackMessageCallback) {
        this.smartFeedbackMessageCallback = smartFeedbackMessageCallback;
    }

    /**
     * The host implements this interface. onShowEditMessage reports success and the feedback value
     * through IHolder.Callback, and onRefreshOriginalMessage receives the bot message the feedback
     * refers to.
     */
    public interface SmartFeedbackMessageCallback {
        /**
         * 显示编辑反馈界面
         */
        void onShowEditMessage(MChatMessage message, IHolder.Callback callback);

        /**
         * 更新列表原始消息
         */
        void onRefreshOriginalMessage(MChatMessage message);
    }
}

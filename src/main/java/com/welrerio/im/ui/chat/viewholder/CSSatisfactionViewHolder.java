/*
 * Renders a received satisfaction-survey message as an interactive card with a resolved/unresolved
 * choice, a star rating that picks a set of reason labels, and a submit button. bindMessage hides
 * the card when the message is 12 hours old or older, or when its body does not parse into a valid
 * option body; otherwise initView fills each section from that option body. Every listener
 * captures the same option body object, changes it, and writes it back into the message through
 * the message service, so binding the message again restores its selections. Submitting locks all
 * inputs, hands a request to the registered callback and marks the option body as submitted.
 */
package com.welrerio.im.ui.chat.viewholder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.welrerio.im.akc.api.request.SatisfactionSubmitReq;
import com.welrerio.im.akc.db.protocol.DBServiceRouter;
import com.welrerio.im.akc.db.protocol.annotations.ContentType;
import com.welrerio.im.akc.db.protocol.message.body.SatisfactionOptionBody;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.chat.annotation.CardType;
import com.welrerio.im.ui.protocol.annotations.MessageCard;
import com.github.galnobex.utils.DisplayUtils;
import com.google.android.flexbox.FlexboxLayout;
import com.bridalix.arch.mark.protocol.IMark;
import com.bridalix.arch.mark.protocol.Mark;
import com.bridalix.arch.mark.protocol.bean.event.BtnClickEvent;
import com.willy.ratingbar.BaseRatingBar;

import java.util.ArrayList;
import java.util.List;

@MessageCard(cardType = CardType.RECEIVE, contentType = ContentType.TYPE_CUSTOMER_SERVICE_SATISFACTION)
public class CSSatisfactionViewHolder extends BaseViewHolder {
    private static final String TAG = "SatisfactionViewHolder";
    /**
     * 12小时的毫秒数
     */
    private static final long VALID_TIME = 12L * 3600L * 1000L;

    public TextView titleTv;
    public TextView headline;
    public TextView subhead;

    public ConstraintLayout satisfactionCard;
    public ConstraintLayout unresolvedGroup;
    public CheckedTextView unresolvedTv;
    public ConstraintLayout resolvedGroup;
    public CheckedTextView resolvedTv;
    public BaseRatingBar ratingBar;
    public TextView ratingAppraiseTv;
    public FlexboxLayout appraiseGroup;
    public TextView submitBtn;
    /**
     * 是否显示满意度评价布局
     */
    private boolean isShowEvaluate = false;
    /**
     * 当满意度评价布局高度改变时，
     */
    private OnSatisfactionCallback callback;

    /**
     * Lets the host react to this card, both when its height changes and when the user submits a
     * rating.
     */
    public interface OnSatisfactionCallback {
        /**
         * 当布局高度改变
         */
        void onLayoutChange(CSSatisfactionViewHolder viewHolder);

        /**
         * 当提交按钮被点击
         */
        void onSubmit(MChatMessage message, SatisfactionSubmitReq submitReq);
    }

    /**
     * Records the click, checks the unresolved option and stores resolved = 0, then re-evaluates
     * the submit button and persists; switchResolve must run first because checkSubmit reads the
     * checked states it sets.
     */
    public void onUnresolvedClick(SatisfactionOptionBody optionBody, MChatMessage message, View view) {
        IMark mark = Mark.getInstance();
        Context context = getItemView().getContext();
        BtnClickEvent event = new BtnClickEvent(getItemView().getContext());
        event.setBtnName("评价");
        event.setBtnText("未解决");
        mark.track(context, event);
        switchResolve(false, optionBody);
        checkSubmit();
        saveUpdateOption(message, optionBody);
    }

    /**
     * Mirror of onUnresolvedClick that checks the resolved option and stores resolved = 1.
     */
    public void onResolvedClick(SatisfactionOptionBody optionBody, MChatMessage message, View view) {
        IMark mark = Mark.getInstance();
        Context context = getItemView().getContext();
        BtnClickEvent event = new BtnClickEvent(getItemView().getContext());
        event.setBtnName("评价");
        event.setBtnText("已解决");
        mark.track(context, event);
        switchResolve(true, optionBody);
        checkSubmit();
        saveUpdateOption(message, optionBody);
    }

    public void onRatingChanged(SatisfactionOptionBody optionBody, MChatMessage message, BaseRatingBar ratingBar, float rating, boolean fromUser) {
        // A zero rating only raises the bar's minimum to one star, so after this the user cannot
        // clear the bar back to empty; labels and stored data are left unchanged.
        if (rating == 0f) {
            //空星时
            ratingBar.setMinimumStars(1f);
        } else {
            //满意度评价宽度改变
            if (rating > 0f && !isShowEvaluate) {
                isShowEvaluate = true;
                ratingAppraiseTv.setVisibility(View.VISIBLE);
                appraiseGroup.setVisibility(View.VISIBLE);
            }

            // The rating is truncated to a whole star count, e.g. 3.0 gives index 3, which selects
            // evaluateOptions[2]; a null option list or an index outside 1..size skips tracking
            // and label updates, but the delayed layout callback below still runs.
            final int index = (int) rating;
            final List<SatisfactionOptionBody.EvaluationOption> ops = optionBody.evaluateOptions;
            if (ops != null && index > 0 && index <= ops.size()) {
                //埋点
                IMark mark = Mark.getInstance();
                Context context = getItemView().getContext();
                BtnClickEvent event = new BtnClickEvent(getItemView().getContext());
                event.setBtnName("打星");
                event.setBtnText(String.valueOf(index));
                mark.track(context, event);

                //修改满意度标签
                final SatisfactionOptionBody.EvaluationOption o = optionBody.evaluateOptions.get(index - 1);
                ratingAppraiseTv.setText(o.satisfaction);
                // Only a change made by the user rebuilds the reason labels and persists;
                // otherwise just the satisfaction text is updated.
                if (fromUser) {
                    // Existing label views are reused rather than recreated: child i shows reason
                    // i when the new option has that many reasons and is hidden otherwise, and
                    // every label is unchecked; e.g. with 4 children and 2 reasons, children 0 and
                    // 1 get text and 2 and 3 become GONE.
                    for (int i = 0; i < appraiseGroup.getChildCount(); ++i) {
                        final CheckedTextView ctv = (CheckedTextView) appraiseGroup.getChildAt(i);
                        if (o.reasons != null && o.reasons.size() - i > 0) {
                            ctv.setVisibility(View.VISIBLE);
                            ctv.setText(o.reasons.get(i));
                        } else {
                            ctv.setVisibility(View.GONE);
                        }
                        ctv.setChecked(false);
                    }
                    checkSubmit();
                    // Because every label was just unchecked, getReason returns an empty string
                    // here, so the stored selections are reset together with the new star count.
                    optionBody.selectIndex.clear();
                    optionBody.star = index;
                    optionBody.selectLabels = getReason();
                    saveUpdateOption(message, optionBody);
                }
            }
            // Posted 500 ms later on a Handler tied to the current thread's looper, so the host is
            // told of the height change after the newly visible views have had time to lay out.
            new Handler().postDelayed(() -> {
                if (callback != null) {
                    callback.onLayoutChange(this);
                }
            }, 500L);
        }
    }

    /**
     * Records the submit click and passes the clicked view on, and submit hides it.
     */
    public void onSubmitClick(SatisfactionOptionBody optionBody, MChatMessage message, View view) {
        IMark mark = Mark.getInstance();
        Context context = getItemView().getContext();
        BtnClickEvent event = new BtnClickEvent(getItemView().getContext());
        event.setBtnName("提交");
        mark.track(context, event);
        submit(view, optionBody, message);
    }

    public CSSatisfactionViewHolder(ViewGroup itemView) {
        super(itemView);
    }

    /**
     * Enabled only when one of the two resolve options is checked and at least one star is set;
     * e.g. resolved checked with a rating of 0 leaves it disabled. Only the enabled state is set
     * here, never visibility.
     */
    private void checkSubmit() {
        boolean resolvedOrNot = unresolvedTv.isChecked() || resolvedTv.isChecked();
        boolean checkByScore = ratingBar.getRating() > 0f;
        submitBtn.setEnabled(resolvedOrNot && checkByScore);
    }

    @NonNull
    private CheckedTextView createLabelView(Context context, MChatMessage chatMessage, SatisfactionOptionBody optionBody, String string) {
        final boolean isShowView = string != null && !string.isEmpty();
        final CheckedTextView ctv = new CheckedTextView(context);

        final FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(
                FlexboxLayout.LayoutParams.WRAP_CONTENT,
                FlexboxLayout.LayoutParams.WRAP_CONTENT
        );
        params.rightMargin = DisplayUtils.dp2px(context, 3.5f);
        params.leftMargin = DisplayUtils.dp2px(context, 3.5f);
        ctv.setLayoutParams(params);
        ctv.setPadding(DisplayUtils.dp2px(context, 12),
                DisplayUtils.dp2px(context, 6),
                DisplayUtils.dp2px(context, 12),
                DisplayUtils.dp2px(context, 6)
        );
        ctv.setTextSize(12f);
        ctv.setTextColor(context.getResources().getColorStateList(R.color.selector_appraise_text_color));
        final StateListDrawable stateListDrawable = new StateListDrawable();
        final Drawable normsDrawable = context.getResources().getDrawable(R.drawable.shape_satisfaction_label_unchecked_bg);
        final Drawable checkedDrawable = context.getResources().getDrawable(R.drawable.shape_satisfaction_label_checked_bg);
        stateListDrawable.addState(new int[]{-android.R.attr.state_checked}, normsDrawable);
        stateListDrawable.addState(new int[]{android.R.attr.state_checked}, checkedDrawable);
        ctv.setBackground(stateListDrawable);
        if (isShowView) {
            ctv.setText(string);
        }
        ctv.setClickable(!isShowView);
        ctv.setFocusable(!isShowView);
        ctv.setChecked(isShowView);
        // Registering the listener makes the view clickable whatever was set just above, so lock()
        // decides whether taps are accepted. Each tap flips the label, then selectIndex is rebuilt
        // by scanning every sibling in order, e.g. checking the first and third labels gives [0,
        // 2]. selectLabels is not touched here; it is set only on a star change or a submit.
        ctv.setOnClickListener(v -> {
            ((CheckedTextView) v).toggle();
            final ViewGroup vg = (ViewGroup) ctv.getParent();
            final int count = vg.getChildCount();
            if (optionBody.selectIndex == null) {
                optionBody.selectIndex = new ArrayList<>();
            } else {
                optionBody.selectIndex.clear();
            }
            for (int i = 0; i < count; ++i) {
                final CheckedTextView temp = (CheckedTextView) vg.getChildAt(i);
                if (temp.isChecked()) {
                    optionBody.selectIndex.add(i);
                }
            }
            saveUpdateOption(chatMessage, optionBody);
        });
        ctv.setVisibility(isShowView ? View.VISIBLE : View.GONE);
        return ctv;
    }

    /**
     * Joins the texts of checked labels with the full-width comma "，" and drops the trailing
     * separator, e.g. checked "A" and "C" give "A，C" and none checked gives "";
     * setAppraiseViewStates splits on the same separator.
     */
    private String getReason() {
        final StringBuilder sb = new StringBuilder();
        for (int i = 0; i < appraiseGroup.getChildCount(); ++i) {
            final CheckedTextView ctv = (CheckedTextView) appraiseGroup.getChildAt(i);
            if (ctv.isChecked()) {
                sb.append(ctv.getText()).append("，");
            }
        }
        if (sb.length() > 0) {
            return sb.deleteCharAt(sb.length() - 1).toString();
        }
        return "";
    }

    /**
     * Returns null for an empty body or when parsing throws, after logging; bindMessage treats
     * null like an invalid option and hides the card.
     */
    private SatisfactionOptionBody getSatisfactionOption(MChatMessage message) {
        try {
            if (!TextUtils.isEmpty(message.getBody())) {
                return message.getBodyOf(SatisfactionOptionBody.class);
            }
        } catch (Exception e) {
            IMLogger.e(TAG, "CustomServiceSatisfactionViewHolder,getSatisfactionOption " + e);
        }
        return null;
    }

    /**
     * Order matters: checkSubmit in setSubmitViewStates reads the checked options and rating set
     * by the earlier steps, and lock must come last so it reaches the label views that
     * setAppraiseViewStates creates.
     */
    private void initView(MChatMessage message, SatisfactionOptionBody optionBody) {
        final Context context = itemView.getContext();
        final int padding = DisplayUtils.dp2px(context, 20f);
        // Padding and visibility are restored here because bindMessage zeroes them when it hides a
        // card, and the same holder can later bind a valid one.
        itemView.setPadding(padding, 0, padding, 0);
        itemView.setVisibility(View.VISIBLE);

        titleTv.setVisibility(View.VISIBLE);
        satisfactionCard.setVisibility(View.VISIBLE);
        setTitleViewState(optionBody);

        // 设置【未解决/解决】
        setResolvedViewStates(message, optionBody);

        setAppraiseViewStates(message, optionBody, context);

        setStarViewStates(message, optionBody);

        setSubmitViewStates(message, optionBody);

        lock(optionBody.isSubmit);
    }

    /**
     * 是否在12小时内
     */
    private boolean isValidDate(MChatMessage chatMessage) {
        // Uses the server timestamp; e.g. a message 11 hours old is valid and one exactly 12 hours
        // old is not, while a timestamp in the future gives a negative age and counts as valid.
        return System.currentTimeMillis() - chatMessage.getServerTime() < VALID_TIME;
    }

    /**
     * True makes both resolve options and all labels ignore taps and turns the rating bar into a
     * display-only indicator; false restores input. The submit button is not affected.
     */
    private void lock(boolean boo) {
        unresolvedTv.setClickable(!boo);
        resolvedTv.setClickable(!boo);
        ratingBar.setIsIndicator(boo);
        for (int i = 0; i < appraiseGroup.getChildCount(); ++i) {
            appraiseGroup.getChildAt(i).setClickable(!boo);
        }
    }

    /**
     * Serializes the whole option body into the message and saves it; it is called after each
     * change so a later bind rebuilds the same state.
     */
    private void saveUpdateOption(MChatMessage message, SatisfactionOptionBody optionBody) {
        message.setBodyByObject(optionBody);
        DBServiceRouter.get().getMessageService().saveOrUpdateMessage(message);
    }

    /**
     * The label children are always rebuilt from scratch for the current option body.
     */
    private void setAppraiseViewStates(MChatMessage message, SatisfactionOptionBody optionBody, Context context) {
        appraiseGroup.removeAllViews();
        String[] labels = null;
        try {
            // A null selectLabels throws here and leaves labels null; an empty string splits to
            // one empty element, which becomes a single hidden placeholder.
            labels = optionBody.selectLabels.split("，");
        } catch (Exception e) {
            IMLogger.e(TAG, "CustomServiceSatisfactionViewHolder, setAppraiseViewStates failed!", e);
        }
        // A submitted card shows only the stored label texts, each created checked.
        if (optionBody.isSubmit) {
            if (labels == null || labels.length == 0) {
                appraiseGroup.setVisibility(View.GONE);
            } else {
                appraiseGroup.setVisibility(View.VISIBLE);
                for (String s : labels) {
                    final CheckedTextView ctv = createLabelView(context, message, optionBody, s);
                    appraiseGroup.addView(ctv);
                }
            }
        } else {
            // star 0 gives index -1 for an unrated card, which gets getMaxReasonCount hidden
            // placeholders so that onRatingChanged has child views to fill later.
            final int index = (optionBody.star - 1);
            if (index < 0) {
                appraiseGroup.setVisibility(View.GONE);
                for (int i = 0; i < optionBody.getMaxReasonCount(); ++i) {
                    final CheckedTextView ctv = createLabelView(context, message, optionBody, "");
                    appraiseGroup.addView(ctv);
                }
            } else {
                appraiseGroup.setVisibility(View.VISIBLE);
                // star k reads evaluateOptions[k - 1]; slots past its reasons become hidden
                // placeholders, e.g. a maximum of 5 with 3 reasons gives 3 visible labels and 2
                // hidden ones.
                final List<String> reasons = optionBody.evaluateOptions.get(index).reasons;
                for (int i = 0; i < optionBody.getMaxReasonCount(); ++i) {
                    final String reason = i < reasons.size() ? reasons.get(i) : "";
                    final CheckedTextView ctv = createLabelView(context, message, optionBody, reason);
                    appraiseGroup.addView(ctv);
                }
                // 重置当前选项
                for (int i = 0; i < appraiseGroup.getChildCount(); ++i) {
                    final CheckedTextView ctv = (CheckedTextView) appraiseGroup.getChildAt(i);
                    ctv.setChecked(false);
                    for (int j = 0, k = optionBody.selectIndex.size(); j < k; ++j) {
                        if (i == optionBody.selectIndex.get(j)) {
                            ctv.setChecked(true);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Chains the two groups side by side, unresolved on the left and resolved on the right.
     * resolved 0 checks unresolved, 1 checks resolved, and any other value checks neither. Click
     * listeners are rebound on every bind so they capture the current message and option body.
     */
    private void setResolvedViewStates(MChatMessage message, SatisfactionOptionBody optionBody) {
        final ConstraintLayout.LayoutParams params1 = (ConstraintLayout.LayoutParams) unresolvedGroup.getLayoutParams();
        params1.endToStart = resolvedGroup.getId();
        params1.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        params1.endToEnd = ConstraintLayout.LayoutParams.UNSET;
        unresolvedGroup.setLayoutParams(params1);
        unresolvedGroup.setVisibility(View.VISIBLE);
        final ConstraintLayout.LayoutParams params2 = (ConstraintLayout.LayoutParams) resolvedGroup.getLayoutParams();
        params2.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        params2.startToEnd = unresolvedGroup.getId();
        params2.startToStart = ConstraintLayout.LayoutParams.UNSET;
        resolvedGroup.setLayoutParams(params2);
        resolvedGroup.setVisibility(View.VISIBLE);

        switch (optionBody.resolved) {
            case 0: {
                unresolvedTv.setChecked(true);
                resolvedTv.setChecked(false);
            }
            break;
            case 1: {
                unresolvedTv.setChecked(false);
                resolvedTv.setChecked(true);
            }
            break;
            default: {
                unresolvedTv.setChecked(false);
                resolvedTv.setChecked(false);
                unresolvedGroup.setVisibility(View.VISIBLE);
                resolvedGroup.setVisibility(View.VISIBLE);
            }
            break;
        }
        unresolvedTv.setOnClickListener(view -> onUnresolvedClick(optionBody, message, view));
        resolvedTv.setOnClickListener(view -> onResolvedClick(optionBody, message, view));
    }

    private void setStarViewStates(MChatMessage message, SatisfactionOptionBody optionBody) {
        // The old listener is removed first, so the reset cannot fire a rating callback. For an
        // unrated card the minimum of 0 allows an empty display.
        ratingBar.setOnRatingChangeListener(null);
        // It also clears isShowEvaluate and the satisfaction text, so a holder reused from a rated
        // card starts with those hidden.
        if (optionBody.star == 0) {
            isShowEvaluate = false;
            ratingBar.setStepSize(0.1f);
            ratingBar.setMinimumStars(0f);
            ratingAppraiseTv.setVisibility(View.GONE);
            ratingAppraiseTv.setText("");
        }
        ratingBar.setRating(optionBody.star);
        // The whole-star step is set after the initial rating, so user input moves in whole stars,
        // which the int truncation in onRatingChanged relies on.
        ratingBar.setStepSize(1f);
        // Only a submitted card takes its satisfaction text from parseRatingAppraise here.
        if (optionBody.isSubmit && !TextUtils.isEmpty(optionBody.parseRatingAppraise())) {
            ratingAppraiseTv.setText(optionBody.parseRatingAppraise());
            ratingAppraiseTv.setVisibility(View.VISIBLE);
        }

        // Attached last, so only rating changes made after binding reach onRatingChanged.
        ratingBar.setOnRatingChangeListener((bar, rating, fromUser) -> onRatingChanged(optionBody, message, bar, rating, fromUser));
    }

    private void setSubmitViewStates(MChatMessage message, SatisfactionOptionBody optionBody) {
        checkSubmit();
        // Shown only for an unsubmitted card whose resolved value is not -1; switchResolve reveals
        // it once a choice is made, and checkSubmit decides whether it is enabled.
        submitBtn.setVisibility((!optionBody.isSubmit && optionBody.resolved != -1) ? View.VISIBLE : View.GONE);
        submitBtn.setOnClickListener(view -> onSubmitClick(optionBody, message, view));
    }

    /**
     * Each text is overwritten only when the option supplies one; otherwise the view keeps
     * whatever text it already has.
     */
    private void setTitleViewState(SatisfactionOptionBody optionBody) {
        if (!TextUtils.isEmpty(optionBody.headline)) {
            headline.setText(optionBody.headline);
        }
        if (!TextUtils.isEmpty(optionBody.subhead)) {
            subhead.setText(optionBody.subhead);
        }
    }

    /**
     * Hides the button, leaves only the checked labels visible, and locks input before reporting.
     */
    private void submit(View view, SatisfactionOptionBody optionBody, MChatMessage message) {
        view.setVisibility(View.GONE);
        // 显示
        for (int i = 0; i < appraiseGroup.getChildCount(); ++i) {
            final CheckedTextView ctv = (CheckedTextView) appraiseGroup.getChildAt(i);
            ctv.setVisibility(ctv.isChecked() ? View.VISIBLE : View.GONE);
        }
        lock(true);

        final String labels = getReason();
        // With neither option checked this gives 0, but the button is enabled only when one of
        // them is checked.
        final int resolved = resolvedTv.isChecked() ? 1 : 0;
        if (callback != null) {
            SatisfactionSubmitReq request = new SatisfactionSubmitReq();
            request.staffAkId = optionBody.csid;
            request.sessionId = optionBody.sid;
            request.groupId = optionBody.gid;
            request.userAkId = optionBody.uid;
            // The rating is truncated to whole stars, e.g. 4.0 is sent as 4.
            request.evaluationScore = (int) ratingBar.getRating();
            request.evaluationReason = getReason();
            request.isSolved = resolved;
            callback.onSubmit(message, request);
        }
        // The option body is updated and saved only after the callback returns, so at onSubmit
        // time the message body still holds the unsubmitted state.
        optionBody.resolved = resolved;
        optionBody.star = (int) ratingBar.getRating();
        optionBody.selectLabels = labels;
        optionBody.isSubmit = true;
        // 保存本地
        saveUpdateOption(message, optionBody);
    }

    /**
     * Checks one option, unchecks the other and stores 1 or 0. It reveals the submit button, which
     * is hidden while the stored value is -1, and reports the layout change because the card's
     * height can grow.
     */
    private void switchResolve(boolean isResolved, SatisfactionOptionBody optionBody) {
        final CheckedTextView ctT = isResolved ? resolvedTv : unresolvedTv;
        final CheckedTextView ctF = isResolved ? unresolvedTv : resolvedTv;
        ctT.setChecked(true);
        ctF.setChecked(false);
        optionBody.resolved = isResolved ? 1 : 0;
        if (submitBtn.getVisibility() == View.GONE) {
            submitBtn.setVisibility(View.VISIBLE);
        }
        if (callback != null) {
            callback.onLayoutChange(this);
        }
    }

    @Override
    public void bindMessage() {
        super.bindMessage();
        // An expired or unparseable card collapses with zero padding and hidden views, so the row
        // takes no visible space.
        if (!isValidDate(getMessage())) {
            itemView.setPadding(0, 0, 0, 0);
            itemView.setVisibility(View.GONE);

            titleTv.setVisibility(View.GONE);
            satisfactionCard.setVisibility(View.GONE);
            return;
        }

        final SatisfactionOptionBody option = getSatisfactionOption(getMessage());
        if (option == null || !(option.isValidOption())) {
            itemView.setPadding(0, 0, 0, 0);
            itemView.setVisibility(View.GONE);

            titleTv.setVisibility(View.GONE);
            satisfactionCard.setVisibility(View.GONE);
            return;
        }
        initView(getMessage(), option);
    }

    @Override
    public void findView(View itemView) {
        super.findView(itemView);
        titleTv = itemView.findViewById(R.id.item_satisfaction_prompt);

        satisfactionCard = itemView.findViewById(R.id.item_satisfaction_card);
        headline = itemView.findViewById(R.id.item_satisfaction_title);
        subhead = itemView.findViewById(R.id.item_satisfaction_title2);
        unresolvedGroup = itemView.findViewById(R.id.item_satisfaction_unresolved_group);
        resolvedGroup = itemView.findViewById(R.id.item_satisfaction_resolved_group);
        unresolvedTv = itemView.findViewById(R.id.item_satisfaction_unresolved);
        resolvedTv = itemView.findViewById(R.id.item_satisfaction_resolved);
        ratingBar = itemView.findViewById(R.id.item_satisfaction_rating);
        ratingAppraiseTv = itemView.findViewById(R.id.item_satisfaction_rating_appraise);
        appraiseGroup = itemView.findViewById(R.id.item_satisfaction_appraise_group);
        submitBtn = itemView.findViewById(R.id.item_satisfaction_submit);
    }

    @Override
    public int getLayout() {
        return R.layout.item_msg_sys_satisfaction;
    }

    /**
     * One callback serves both layout-change and submit events; a later call replaces the earlier
     * one and null turns both off.
     */
    public void setOnLayoutChangeListener(OnSatisfactionCallback callback) {
        this.callback = callback;
    }
}

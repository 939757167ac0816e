/*
 * Renders a received smart-chat hot-issue message as a vertical stack of tappable question rows.
 * bindMessage reads the HotIssueBody, clears the container and hands the issue strings to
 * fillView. fillView inflates one row per item, lets the supplied OnItemClickListener put the text
 * in it, and attaches a HotIssueItemClickListener built from that listener, the list and the row's
 * position. A row's click reaches the outer SmartItemHotIssueCallback only if one has been set;
 * with none set, taps go nowhere here. findView must have run before bindMessage so that the
 * container field is filled.
 */
package com.welrerio.im.ui.chat.viewholder.smart;

import app.chat.smart.listener.HotIssueItemClickListener;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.welrerio.im.akc.db.protocol.annotations.ContentType;
import com.welrerio.im.akc.db.protocol.message.body.HotIssueBody;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.chat.annotation.CardType;
import com.welrerio.im.ui.chat.viewholder.BaseViewHolder;
import com.welrerio.im.ui.protocol.annotations.MessageCard;

import java.util.List;

@MessageCard(cardType = CardType.ALL, contentType = ContentType.SMART_CHAT_HOT_ISSUE)
public class SmartItemHotIssueViewHolder extends BaseViewHolder {

    private LinearLayoutCompat hot_issue_container;
    private SmartItemHotIssueCallback smartItemHotIssueCallback;
    public SmartItemHotIssueViewHolder(ViewGroup itemView) {
        super(itemView);
    }

    @Override
    public void bindMessage() {
        super.bindMessage();

        if (getMessage() == null) {
            return;
        }

        HotIssueBody body = getMessage().getBodyOf(HotIssueBody.class);

        // Both null checks are needed because fillView calls list.size() on the list straight
        // away.
        if (body == null || body.issues == null) {
            return;
        }

        // fillView only ever appends rows, so clearing first keeps a rebind of this holder from
        // stacking a second copy; three issues bound twice would otherwise give six rows.
        hot_issue_container.removeAllViews();

        fillView(hot_issue_container, hot_issue_container.getContext(), body.issues, new OnItemClickListener<String>() {
            @Override
            public void onBind(TextView view, String string) {
                view.setText(string);
            }

            @Override
            public void onClickListener(String text, int position) {
                // The callback is optional and may still be null when a row is tapped, so it is
                // checked on every click rather than once at bind time.
                if (smartItemHotIssueCallback != null) {
                    smartItemHotIssueCallback.onClickListener(text);
                }
            }
        });
    }

    /**
     * Works for any element type, because the caller's OnItemClickListener decides how an element
     * becomes text. Returns the same ViewGroup it was given, and an empty list adds no rows.
     */
    public <T> View fillView(ViewGroup viewGroup, Context context, List<T> list, OnItemClickListener<T> onItemClickListener) {
        LayoutInflater inflater = LayoutInflater.from(context);

        // total is read once before the loop, so the list must not change size while rows are
        // being built.
        for (int total = list.size(), position = 0; position < total; position++) {
            View issue = inflater.inflate(R.layout.item_hot_issue_question, null);
            CheckedTextView checkedTextView = issue.findViewById(R.id.text_hot_issue_context);
            onItemClickListener.onBind(checkedTextView, list.get(position));
            checkedTextView.setOnClickListener(new HotIssueItemClickListener(onItemClickListener, list, position));
            viewGroup.addView(issue);
        }
        return viewGroup;
    }

    public interface OnItemClickListener<T> {

        void onBind(TextView textView, T data);

        void onClickListener(T data, int position);
    }

    @Override
    public void findView(View view) {
        super.findView(view);
        hot_issue_container = view.findViewById(R.id.hot_issue_container);
    }

    @Override
    public int getLayout() {
        return R.layout.item_msg_smart_received_hot_issue_container;
    }

    public void setSmartItemHotIssueCallback(SmartItemHotIssueCallback smartItemHotIssueCallback) {
        this.smartItemHotIssueCallback = smartItemHotIssueCallback;
    }

    public interface SmartItemHotIssueCallback {
        void onClickListener(String text);
    }
}

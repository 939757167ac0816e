/*
 * Binds one conversation into the row's views. bind sets the name, preview, time, unread badge,
 * divider and avatar, then subscribes a ConversationItemClickConsumer, given this holder and the
 * conversation, to the row's clicks throttled to one per second. The public onItemClickListener
 * field is set separately through setOnItemClickListener.
 */
package com.welrerio.im.ui.conversation.adapter.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.conversation.click.ConversationItemClickConsumer;

import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding2.view.RxView;
import com.welrerio.im.akc.db.protocol.model.MConversation;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.conversation.adapter.OnItemClickListener;
import com.welrerio.im.ui.utils.ChatUtils;
import com.welrerio.im.ui.utils.DateTimeUtils;

import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Row of one conversation: avatar, name, last message, its time and the unread count; a click
 * goes to the listener that is set at click time.
 */
public class ConversationViewHolder extends RecyclerView.ViewHolder {
    public OnItemClickListener onItemClickListener;
    private final ImageView ivAvatar;
    private final TextView tvName;
    private final TextView tvPreview;
    private final TextView tvTime;
    private final TextView tvUnread;
    private final View divider;

    public ConversationViewHolder(@NonNull View itemView) {
        super(itemView);
        ivAvatar = itemView.findViewById(R.id.iv_conversation_avatar);
        tvName = itemView.findViewById(R.id.tv_conversation_name);
        tvPreview = itemView.findViewById(R.id.tv_conversation_preview);
        tvTime = itemView.findViewById(R.id.tv_conversation_time);
        tvUnread = itemView.findViewById(R.id.tv_conversation_unread);
        divider = itemView.findViewById(R.id.conversation_divider);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void bind(MConversation conversation, boolean showDivider) {
        tvName.setText(ChatUtils.getConversationDisplayName(conversation));
        tvPreview.setText(conversation.getPreview());
        // A chat time of 0 or below shows no time; otherwise the millisecond value is turned into
        // a Date and formatted by DateTimeUtils.
        tvTime.setText(conversation.getChatTime() > 0
                ? DateTimeUtils.generateDateTimeString(new Date(conversation.getChatTime())) : "");
        int unread = conversation.getUnreadCount();
        // The badge hides at a count of zero or below; counts above 99 are capped in the text, so
        // 120 shows 99+ and 99 shows 99.
        tvUnread.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        tvUnread.setText(unread > 99 ? "99+" : String.valueOf(unread));
        divider.setVisibility(showDivider ? View.VISIBLE : View.GONE);
        if (TextUtils.isEmpty(conversation.getAvatar())) {
            // Set on both branches so a recycled row never keeps another conversation's avatar;
            // the placeholder shows while Glide loads.
            ivAvatar.setImageResource(R.drawable.default_avatar);
        } else {
            Glide.with(ivAvatar).load(conversation.getAvatar()).placeholder(R.drawable.default_avatar).into(ivAvatar);
        }
        // throttleFirst passes the first click and drops any further clicks within the next
        // second, so a double tap is handled once.
        RxView.clicks(itemView).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new ConversationItemClickConsumer(this, conversation));
    }
}

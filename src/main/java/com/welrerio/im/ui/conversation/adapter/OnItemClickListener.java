/*
 * Click callbacks from the conversation list, one for conversation rows and one for the banner,
 * each receiving the clicked holder and its item.
 */
package com.welrerio.im.ui.conversation.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.welrerio.im.akc.api.response.Banner;
import com.welrerio.im.akc.db.protocol.model.MConversation;

public interface OnItemClickListener {
    public void onConversationClick(RecyclerView.ViewHolder holder, MConversation conversation);
    public void onBannerClick(RecyclerView.ViewHolder holder, Banner banner);
}

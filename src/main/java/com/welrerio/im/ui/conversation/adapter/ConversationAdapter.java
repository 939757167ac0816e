/*
 * RecyclerView adapter over one flat list of mixed objects, as built by the presenter. Each item's
 * class picks its row type, layout and view holder: Head items become section headers,
 * MConversation items become conversation rows, and every other object is treated as a Banner. The
 * shared click listener is handed to banner and conversation holders on each bind. The list
 * reference is stored as given, and neither setData nor removeConversation notifies RecyclerView,
 * so callers must trigger the refresh themselves.
 */
package com.welrerio.im.ui.conversation.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welrerio.im.akc.api.response.Banner;
import com.welrerio.im.akc.db.protocol.model.MConversation;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.conversation.adapter.holder.BannerViewHolder;
import com.welrerio.im.ui.conversation.adapter.holder.ConversationViewHolder;
import com.welrerio.im.ui.conversation.adapter.holder.HeadViewHolder;
import com.welrerio.im.ui.conversation.entity.Head;

import java.util.List;

public class ConversationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * May be null, in which case getItemCount reports zero.
     */
    private List<Object> data;
    private OnItemClickListener listener;
    /**
     * Row type ids returned by getItemViewType and used by onCreateViewHolder to choose a layout.
     */
    public static final int TYPE_HEAD = 1;
    public static final int TYPE_CONVERSATION = 2;
    public static final int TYPE_BANNER = 3;

    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Anything that is neither a Head nor an MConversation falls through to the banner type,
        // so a foreign object would fail the Banner cast in onBindViewHolder.
        Object item = getItem(position);
        if (item instanceof Head) {
            return TYPE_HEAD;
        } else if (item instanceof MConversation) {
            return TYPE_CONVERSATION;
        }
        return TYPE_BANNER;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object item = getItem(position);
        // The type is recomputed from the item, so the casts below match the holder that
        // onCreateViewHolder built for that type.
        int itemType = getItemViewType(position);
        if (itemType == TYPE_HEAD) {
            Head head = (Head) item;
            HeadViewHolder headViewHolder = (HeadViewHolder) holder;
            headViewHolder.bind(head.name, head.desc);
        }
        else if(itemType == TYPE_BANNER){
            Banner banner = (Banner) item;
            BannerViewHolder bannerViewHolder = (BannerViewHolder)holder;
            // The listener is set on every bind because holders are recycled across positions.
            bannerViewHolder.setClickListener(listener);
            bannerViewHolder.bind(banner);
        }
        else {
            MConversation conversation = (MConversation) item;
            ConversationViewHolder cvh = (ConversationViewHolder) holder;
            cvh.setOnItemClickListener(listener);
            // The second argument is false only for the last row of the whole list, not the last
            // row of each section.
            cvh.bind(conversation, position != this.getItemCount() - 1);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Each type inflates its own layout without attaching it, as RecyclerView attaches the
        // view itself.
        if (viewType == TYPE_HEAD) {
            View view = inflater.inflate(R.layout.item_conversation_head, parent, false);
            return new HeadViewHolder(view);
        }
        else if(viewType == TYPE_BANNER){
            View view = inflater.inflate(R.layout.item_conversation_banner, parent, false);
            return new BannerViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_conversation, parent, false);
            return new ConversationViewHolder(view);
        }
    }

    /**
     * Removes the item by equality from the shared list; the caller must notify RecyclerView of
     * the change.
     */
    public void removeConversation(MConversation conversation) {
        if(this.data != null){
            this.data.remove(conversation);
        }
    }

    /**
     * Keeps the caller's list reference rather than copying it, so later changes to that list
     * reach the adapter directly.
     */
    public void setData(List<Object> data) {
        this.data = data;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

}

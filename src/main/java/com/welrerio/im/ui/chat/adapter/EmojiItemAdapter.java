/*
 * Fills an emoji grid from the given array, sizing each image cell and forwarding taps to
 * OnEmojiSelected. A tap on the entry at the last position is reported through onEmojiDeleted;
 * every other entry goes to onEmojiSelected. The array is read directly, so its length is the item
 * count.
 */
package com.welrerio.im.ui.chat.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.welrerio.im.ui.R;
import com.welrerio.im.ui.chat.emoji.Emoji;
import com.welrerio.im.ui.chat.emoji.OnEmojiSelected;
import com.github.galnobex.utils.DisplayUtils;

public class EmojiItemAdapter extends RecyclerView.Adapter<EmojiItemAdapter.ViewHolder> {

    /**
     * Stored as given. It must not be null, because getItemCount reads its length.
     */
    private Emoji[] emojis;

    private OnEmojiSelected onEmojiSelected;

    public EmojiItemAdapter(Emoji[] emojis, OnEmojiSelected onEmojiSelected) {
        this.emojis = emojis;
        this.onEmojiSelected = onEmojiSelected;
    }

    @Override
    public int getItemCount() {
        return emojis.length;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        ImageView emoji = holder.itemView.findViewById(R.id.emoji_item);
        ConstraintLayout.LayoutParams l = (ConstraintLayout.LayoutParams) emoji.getLayoutParams();
        // The delete icon wraps its content and is not pinned to the parent's start. Other emojis
        // get a square size from DisplayUtils.dp2px with 28 and are pinned to the start.
        if(R.drawable.icon_emoji_del == emojis[i].resourceId){
            l.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
            l.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
            l.startToStart = ConstraintLayout.LayoutParams.UNSET;
        }else{
            l.width = DisplayUtils.dp2px(holder.itemView.getContext(),28);
            l.height = l.width;
            l.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        }
        // The params are reassigned on each bind because a recycled holder may have been set up
        // for the delete icon or for a regular emoji.
        emoji.setLayoutParams(l);
        emoji.setImageResource(emojis[i].resourceId);
        // The position is read again when the tap happens, so a tap picks the entry at the
        // holder's current position rather than the one it had at bind time.
        holder.itemView.setOnClickListener(v->{
            if(holder.getAdapterPosition() == (getItemCount() - 1)){
                //删除
                onEmojiSelected.onEmojiDeleted(emojis[holder.getAdapterPosition()]);
            }else{
                //添加
                onEmojiSelected.onEmojiSelected(emojis[holder.getAdapterPosition()]);
            }

        });

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_emoji_view,viewGroup,false));
    }

    /**
     * Plain holder; each bind looks the image view up by id on itemView.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }


}

package com.welrerio.im.ui.conversation.adapter.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welrerio.im.akc.api.response.Banner;
import com.welrerio.im.ui.conversation.adapter.OnItemClickListener;

/**
 * Row of the banner (the capsule of the message list); a click hands the banner to the listener.
 */
public class BannerViewHolder extends RecyclerView.ViewHolder {
    private OnItemClickListener clickListener;

    public BannerViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void bind(Banner banner) {
        itemView.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onBannerClick(this, banner);
            }
        });
    }
}

/*
 * Wraps one item view for a RecyclerView adapter; it looks up no child views and binds no data.
 */
package com.welrerio.im.ui.chat.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ChatTabViewHolder extends RecyclerView.ViewHolder {

    public ChatTabViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}

/*
 * Holds the head row's name and description views, looked up once in the constructor; bind only
 * sets their texts, so a recycled holder shows each new head's text.
 */
package com.welrerio.im.ui.conversation.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welrerio.im.ui.R;

/**
 * Row of a section head: its name and description.
 */
public class HeadViewHolder extends RecyclerView.ViewHolder {
    private final TextView tvName;
    private final TextView tvDesc;

    public HeadViewHolder(@NonNull View itemView) {
        super(itemView);
        tvName = itemView.findViewById(R.id.tv_head_name);
        tvDesc = itemView.findViewById(R.id.tv_head_desc);
    }

    public void bind(String name, String desc) {
        tvName.setText(name);
        tvDesc.setText(desc);
    }
}

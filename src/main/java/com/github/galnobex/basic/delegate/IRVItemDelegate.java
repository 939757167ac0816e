package com.github.galnobex.basic.delegate;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One item of a RecyclerBaseAdapter list: it makes and binds its own view holder, and hears clicks
 * when enabled.
 */
public interface IRVItemDelegate {

    RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup viewGroup, int viewType);

    void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, int position);

    int getItemViewType(int position);

    boolean isEnabled();

    void onClick(View itemView, int position);

    void onViewAttachedToWindow(RecyclerView.ViewHolder holder);

    void onViewDetachedFromWindow(RecyclerView.ViewHolder holder);

    void onViewRecycled(RecyclerView.ViewHolder holder);
}

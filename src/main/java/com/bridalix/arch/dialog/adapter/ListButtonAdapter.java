/*
 * Shows a list of ItemButton entries as button rows in a RecyclerView, each inflated from
 * mxpd_item_button_layout with a single text view. Binding copies the name, colour and font size
 * into that view. A click passes the item and its position to the public listener field when one
 * is set.
 */
package com.bridalix.arch.dialog.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bridalix.arch.dialog.R;
import com.bridalix.arch.dialog.entity.ItemButton;
import com.bridalix.arch.dialog.listener.ItemButtonListener;
import com.bridalix.arch.utils.ColorUtils;

import java.util.List;

/**
 * 自定义按钮列表适配器
 */
public class ListButtonAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * Read directly by getItemCount and onBindViewHolder, so it must be non-null.
     */
    public List<ItemButton> items;
    public ItemButtonListener listener;

    public ListButtonAdapter(Context context, List<ItemButton> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Passes parent only for layout params; RecyclerView attaches the row itself.
     */
    public ListViewHolder createViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.mxpd_item_button_layout, parent, false);
        return new ListViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ListViewHolder viewHolder = createViewHolder(parent);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ListViewHolder viewHolder = (ListViewHolder) holder;
        final ItemButton item = items.get(position);
        // A null entry leaves the text view as it was, but the click still reports null with its
        // position.
        if (item != null) {
            viewHolder.textView.setText(item.getName());
            viewHolder.textView.setTextColor(ColorUtils.parseColorOrDefault(item.getTextColor(), "#333333"));
            // Applied even when the size is 0 or below, unlike the menu adapter, which skips such
            // sizes.
            viewHolder.textView.setTextSize(item.getFontSize());
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, clicks do nothing.
                if (listener != null) {
                    listener.onItemButtonClick(item == null ? null : item.getName(), position);
                }
            }
        });
    }

    public static class ListViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public ListViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.item_button);
        }
    }

}

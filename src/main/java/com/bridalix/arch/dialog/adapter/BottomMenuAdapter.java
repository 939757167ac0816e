/*
 * Feeds a list of ItemButton entries to a RecyclerView as menu rows, each inflated from
 * mxpd_item_menu_layout with a name text and a divider line. onCreateViewHolder inflates a
 * ListViewHolder, and onBindViewHolder copies the name, colour and an optional font size into it
 * and hides the divider on the last row. Clicks go to the public listener field, which can be set
 * or cleared at any time after construction.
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
import com.bridalix.arch.dialog.listener.IBottomMenuListener;
import com.bridalix.arch.utils.ColorUtils;

import java.util.List;

/**
 * 底部弹窗列表适配器
 */
public class BottomMenuAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * Used as given: getItemCount and onBindViewHolder read it directly, so it must be non-null,
     * and changes to it need a notify call on the adapter.
     */
    public List<ItemButton> items;
    /**
     * While null, row clicks are ignored.
     */
    public IBottomMenuListener listener;

    public BottomMenuAdapter(Context context, List<ItemButton> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Passes parent so the row gets its layout params, but does not attach it, since RecyclerView
     * attaches the row itself.
     */
    public ListViewHolder createViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.mxpd_item_menu_layout, parent, false);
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
        // A null entry leaves the row's views as they were, but the click handler below is still
        // set and reports null.
        final ItemButton item = items.get(position);
        if (item != null) {
            viewHolder.nameText.setText(item.getName());
            viewHolder.nameText.setTextColor(ColorUtils.parseColorOrDefault(item.getTextColor(), "#333333"));
            // A size of 0 or less keeps the size the view already has, which may come from an
            // earlier row that used the same holder.
            if (item.getFontSize() > 0) {
                viewHolder.nameText.setTextSize(item.getFontSize());
            }
            // With 3 items, position 2 hides the divider and positions 0 and 1 show it; both
            // branches are needed because holders are reused.
            if (position == items.size() - 1) {
                viewHolder.lineView.setVisibility(View.GONE);
            } else {
                viewHolder.lineView.setVisibility(View.VISIBLE);
            }
        }
        // The position is captured at bind time, so the listener gets the index the row had when
        // it was last bound.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMenuClick(item != null ? item.getName() : null, position);
                }
            }
        });
    }

    public static class ListViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public View lineView;

        public ListViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.item_menu_name);
            lineView = itemView.findViewById(R.id.item_line);
        }
    }

}

/*
 * Abstract RecyclerView adapter that keeps its rows in a public mutable list. setData replaces the
 * list contents, and refresh redraws everything through notifyDataSetChanged. The item count
 * follows the list size, and getItem returns null for positions out of range.
 */
package com.cyvarel.android.library.style.view.recycler.basediff;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 简易的，基础的操作
 */
public abstract class BaseAdapter<T, V extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<V> implements IBaseDataOperate<T> {
    public BaseAdapter() {
        super();
        // With stable ids on, getItemId below makes each id equal to its position, so an id
        // follows the slot rather than the item.
        setHasStableIds(true);
    }

    public List<T> items = new ArrayList<>();

    /*获取数据对象*/
    public @Nullable
    T getItem(int position) {
        if (position >= 0 && position < items.size()) {
            return items.get(position);
        }
        return null;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setData(List<T> data) {
        // Null data leaves the list empty, and the caller's list is copied into items, so later
        // changes to it do not reach the adapter.
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        refresh();
    }

    public interface OnItemClickListener<T> {
    }
}

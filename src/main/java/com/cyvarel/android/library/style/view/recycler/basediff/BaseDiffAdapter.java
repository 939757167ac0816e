/*
 * Adapter for rows that carry a diffId and a diffContent. setData drops later duplicates by
 * diffId, diffs the result against a snapshot of the previous data with DiffUtil, and dispatches
 * the changes to this adapter. The snapshot is a deep copy made by a Gson round trip, so items
 * mutated in place still compare against their old content. currentItems is the live list that the
 * count, getItem2 and binding read. Rows whose content changed receive the new item as a payload
 * and go to bindChangedItem, and full binds go to bindItem.
 */
package com.cyvarel.android.library.style.view.recycler.basediff;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;

/**
 * 简易的适配器
 */
public abstract class BaseDiffAdapter<T extends IBaseDiff, V extends RecyclerView.ViewHolder> extends BaseAdapter<T, V> {
    public List<T> snapshotItems = new ArrayList<>();
    public List<T> currentItems = new ArrayList<>();
    /**
     * The element class used to rebuild the snapshot from JSON, so the copies are instances of
     * exactly this class.
     */
    public Class<T> itemClass;

    public BaseDiffAdapter(Class<T> itemClass) {
        super();
        new Gson();
        this.itemClass = itemClass;
        setHasStableIds(true);
    }

    @Override
    public void setData(List<T> data) {
        // Null data is treated as an empty list, and the caller's list itself is never modified.
        ArrayList<T> newItems = new ArrayList<>(data == null ? new ArrayList<>() : data);
        HashSet<String> validIds = new HashSet<>();
        ArrayList<T> removes = new ArrayList<>();
        ArrayList<T> keeps = new ArrayList<>();
        for (T newItem : newItems) {
            // The first occurrence of an id wins. For example, ids a, b, a, c keep a, b, c and
            // drop the second a.
            if (validIds.contains(newItem.diffId())) {//不合法
                removes.add(newItem);
            } else {//合法
                validIds.add(newItem.diffId());
                keeps.add(newItem);
            }
        }
        newItems.clear();
        newItems.addAll(keeps);

        /*去除重复之后的视图项*/
        List<T> items = new ArrayList<>(newItems);
        // The diff runs against snapshotItems, the copy from the previous call, so edits made in
        // place to current items still show up as content changes.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new BaseDiffCallback(snapshotItems, items));
        diffResult.dispatchUpdatesTo(this);
        // If serialization throws, "[]" remains, the snapshot ends up empty, and the next call
        // sees every row as inserted.
        String jsonList = "[]";
        try {
            jsonList = JSON.gson.toJson(items);
        } catch (Exception e) {
        }
        List<T> copyItems = null;
        try {
            // Giving Gson a List type with itemClass as the element type lets it rebuild items of
            // that class.
            Type parameterizedType = new JSON.ListParameterizedTypeImpl(itemClass);
            copyItems = JSON.gson.fromJson(jsonList, parameterizedType);
        } catch (Exception e) {
        }

        /*拷贝上一份数据*/
        snapshotItems.clear();
        if (copyItems != null) {
            snapshotItems.addAll(copyItems);
        }
        currentItems.clear();
        currentItems.addAll(items);

    }

    /*绑定初始化的数据*/
    public abstract void bindItem(V holder, int position, T model);

    /*绑定改变的数据*/
    public abstract void bindChangedItem(V holder, int position, T model);

    /**
     * Matches rows by diffId and compares their contents by diffContent, calling equals on the old
     * item's values, so those must be non-null.
     */
    public class BaseDiffCallback extends DiffUtil.Callback {
        public List<T> newItems, oldItems;

        public BaseDiffCallback(List<T> oldItems, List<T> list) {
            this.oldItems = oldItems;
            this.newItems = list;
        }

        @Override
        public int getOldListSize() {
            return oldItems != null ? oldItems.size() : 0;
        }

        @Override
        public int getNewListSize() {
            return newItems != null ? newItems.size() : 0;
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            return oldItems.get(oldItemPosition).diffId().equals(newItems.get(newItemPosition).diffId());
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            return oldItems.get(oldItemPosition).diffContent().equals(newItems.get(newItemPosition).diffContent());
        }

        @Nullable
        @Override
        public Object getChangePayload(int oldItemPosition, int newItemPosition) {
            T newItem = newItems.get(newItemPosition);
            // The new item becomes the payload only when the contents differ, and otherwise there
            // is none.
            if (!areContentsTheSame(oldItemPosition, newItemPosition)) {
                return newItem;
            }
            return null;
        }
    }

    /*获取数据对象*/
    @Nullable
    public T getItem2(int position) {
        if (position >= 0 && position < currentItems.size()) {
            return currentItems.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return currentItems.size();
    }

    /*根据diffId生成稳定的id*/
    @Override
    public final long getItemId(int position) {
        // The id is the hash of the diffId plus a fixed suffix and the id's length, widened to
        // long. For example, id "7" hashes "7BaseDiffAdapter1". Because setData keeps diffIds
        // unique, equal ids only come from the same row.
        T t = getItem2(position);
        if (t != null) {
            String id = t.diffId();
            return (new StringBuilder().append(id).append("BaseDiffAdapter")
                    .append(id.length())
                    .toString().hashCode()
            );
        }
        // A position with no item gets a random id.
        return new Random().nextLong();

    }

    /**
     * Out-of-range positions are ignored. The removal goes through setData, so it is diffed and
     * dispatched as an item removal.
     */
    public void removeItem(int position) {
        if (position >= 0 && position < currentItems.size()) {
            ArrayList<T> items = new ArrayList<>(currentItems);
            items.remove(position);
            setData(items);
        }
    }

    @Override
    public void refresh() {
        // Re-submits the current rows, so only rows whose diffContent now differs from the
        // snapshot get a change notification.
        setData(new ArrayList<>(currentItems));
    }

    @Override
    public final void onBindViewHolder(@NonNull V holder, int position, @NonNull List<Object> payloads) {
        // No payload means a full bind from currentItems; otherwise the last payload is the latest
        // changed item.
        if (payloads.isEmpty()) {
            bindItem(holder, position, getItem2(position));
        } else {
            bindChangedItem(holder, position, (T) payloads.get(payloads.size() - 1));
        }
    }

    /**
     * Left empty because binding is handled by the payload overload above, which RecyclerView
     * calls.
     */
    @Override
    public final void onBindViewHolder(V holder, int position) {

    }
}

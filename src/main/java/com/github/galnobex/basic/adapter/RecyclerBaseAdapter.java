/*
 * RecyclerView adapter in which each list element is a delegate that creates its own row, binds it
 * and handles its clicks. getItemViewType asks the element at a position for its view type and
 * remembers the first position seen for each type. onCreateViewHolder later uses that position to
 * find the delegate that builds the holder, so it depends on getItemViewType having run for that
 * type first. Items are copied into an internal LinkedList. Every replace or clear reports the
 * removed range, calls onDestroy on elements that listen for it and forgets the cached type
 * positions.
 */
package com.github.galnobex.basic.adapter;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.galnobex.basic.delegate.IRVItemDelegate;
import com.github.galnobex.basic.delegate.OnRecyclerItemDestroyListener;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;


public class RecyclerBaseAdapter<Param extends IRVItemDelegate> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Ignores a click that follows the previously accepted one within 500 ms.
     */
    public abstract class OnSingleItemClickListener implements View.OnClickListener {

        /**
         * Time of the last accepted click; starting at 0 lets the first click through. Example:
         * clicks at 1000, 1300 and 1600 ms accept the first and the third, since 300 is not above
         * 500 and 600 is.
         */
        public long lastClickTime = 0;

        @Override
        public void onClick(View v) {
            if (System.currentTimeMillis() - lastClickTime > 500) {
                lastClickTime = System.currentTimeMillis();
                onSingleItemClick(v);
            }
        }

        public abstract void onSingleItemClick(View v);
    }


    public interface OnRecyclerItemClickListener {

    }

    public List<Param> items = null;

    /**
     * Maps each view type to the first position reported with it. getDelegate reads it and
     * clearItems empties it.
     */
    public SparseIntArray viewTypePositions = new SparseIntArray();

    /**
     * Held weakly, so get() can return null once the context is collected; that value is handed to
     * the delegates as is.
     */
    public final WeakReference<Context> contextRef;

    public RecyclerBaseAdapter(Context context, List<Param> items) {
        contextRef = new WeakReference<>(context);
        this.setItems(items);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        IRVItemDelegate delegate = getDelegate(viewType);
        return delegate.onCreateViewHolder(contextRef.get(), parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Uses the holder's current position rather than the parameter and skips binding when it
        // falls outside the list. A new listener is made on each bind, so the click throttle and
        // the captured position start over every time.
        final int adapterPosition = holder.getAdapterPosition();
        if (adapterPosition >= 0 && adapterPosition < items.size()) {
            final IRVItemDelegate delegate = items.get(adapterPosition);
            if (delegate == null) {
                return;
            }
            delegate.onBindViewHolder(contextRef.get(), holder, adapterPosition);
            if (delegate.isEnabled()) {
                holder.itemView.setOnClickListener(new OnSingleItemClickListener() {
                    @Override
                    public void onSingleItemClick(View v) {
                        delegate.onClick(v, adapterPosition);
                    }
                });
            } else {
                holder.itemView.setOnClickListener(null);
            }
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        final int adapterPosition = holder.getAdapterPosition();
        // Positions are shifted by getHeaderCount so that header rows from a subclass map to no
        // data item; -1 is RecyclerView's no-position value.
        final int itemPosition = adapterPosition - getHeaderCount();
        if (adapterPosition != -1 && itemPosition >= 0 && itemPosition < items.size()) {
            final IRVItemDelegate delegate = items.get(itemPosition);
            delegate.onViewAttachedToWindow(holder);
        }
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        final int adapterPosition = holder.getAdapterPosition();
        final int itemPosition = adapterPosition - getHeaderCount();
        if (adapterPosition != -1 && itemPosition >= 0 && itemPosition < items.size()) {
            final IRVItemDelegate delegate = items.get(itemPosition);
            delegate.onViewDetachedFromWindow(holder);
        }
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        final int adapterPosition = holder.getAdapterPosition();
        if (adapterPosition != -1) {
            final IRVItemDelegate delegate = items.get(adapterPosition);
            delegate.onViewRecycled(holder);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int currentPosition) {
        if (items == null || items.size() == 0) {
            // An empty list reports -1 and records nothing in viewTypePositions.
            return -1;
        }
        IRVItemDelegate delegate = items.get(currentPosition);
        int viewType = delegate.getItemViewType(currentPosition);
        // Only the first position for each type is stored, so one delegate builds every holder of
        // that type.
        if (viewTypePositions.indexOfKey(viewType) < 0) {
            viewTypePositions.put(viewType, currentPosition);
        }
        return viewType;
    }

    public IRVItemDelegate getDelegate(int viewType) {
        int typePosition = viewTypePositions.get(viewType);
        return typePosition == -1 ? null : items.get(typePosition);
    }

    public void setItems(List<Param> items) {
        replaceItems(items, true);
    }

    /**
     * Every notification is offset by this count; it is 0 here so that subclasses can place rows
     * before the data.
     */
    public int getHeaderCount() {
        return 0;
    }

    public final void replaceItems(List<Param> items, boolean callNotify) {
        // The first call creates the list; later calls clear the old items, which already notifies
        // their removal. Example: 3 old and 2 new items with no headers give removed(0, 3) and
        // then inserted(0, 2).
        if (this.items == null) {
            this.items = new LinkedList<>();
        } else {
            clearItems();
        }
        if (items != null && items.size() != 0) {
            // The elements are copied, so later changes to the caller's list do not reach the
            // adapter.
            this.items.addAll(items);
        }
        if (callNotify) {
            notifyItemRangeInserted(getHeaderCount(), this.items.size());
        }
    }

    public void appendItems(List<Param> items) {
        if (this.items != null) {
            // The start is taken before adding: with no headers, 4 existing items and 2 appended
            // give inserted(4, 2).
            int insertStart = getHeaderCount() + this.items.size();
            this.items.addAll(items);
            if (!items.isEmpty()) {
                notifyItemRangeInserted(insertStart, items.size());
            }
        }
    }

    public final void addItem(Param data, boolean callNotify) {
        // Existing items are cleared first, so afterwards the list holds only data, or nothing
        // when data is null.
        if (items == null) {
            items = new LinkedList<>();
        } else {
            clearItems();
        }
        if (data != null) {
            items.add(data);
        }
        if (callNotify) {
            notifyItemInserted(getHeaderCount());
        }
    }


    public final void clearItems() {
        if (items == null || items.size() == 0) {
            return;
        }
        // Elements implementing OnRecyclerItemDestroyListener get onDestroy before they are
        // dropped.
        for (Param item : items) {
            if (item instanceof OnRecyclerItemDestroyListener) {
                ((OnRecyclerItemDestroyListener)item).onDestroy();
            }
        }
        if (items != null) {
            int count = items.size();
            items.clear();
            notifyItemRangeRemoved(getHeaderCount(), count);
            // Stored positions would point into the old contents, so they are dropped along with
            // them.
            viewTypePositions.clear();
        }
    }


}

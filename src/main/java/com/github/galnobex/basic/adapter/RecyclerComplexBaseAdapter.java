/*
 * Extends the delegate adapter with header and footer delegates placed before and after the data
 * rows. Rows run headers first, then data, then footers: with 2 headers, 3 items and 1 footer,
 * rows 0 to 1 are headers, 2 to 4 are data items 0 to 2 and row 5 is the footer. Each callback
 * classifies a row with isHeaderPosition and isFooterPosition and passes it to the matching
 * delegate, converting data rows with toDataPosition. Header and footer view types are looked up
 * through getItemViewType(-1).
 */
package com.github.galnobex.basic.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.galnobex.basic.delegate.IRVItemDelegate;

import java.util.LinkedList;
import java.util.List;

public class RecyclerComplexBaseAdapter<Param extends IRVItemDelegate, Header extends IRVItemDelegate, Footer extends IRVItemDelegate>
        extends RecyclerBaseAdapter<Param> {

    public List<Header> headers = new LinkedList<>();

    public List<Footer> footers = new LinkedList<>();

    @Override
    public int getHeaderCount() {
        return headers == null ? 0 : headers.size();
    }

    public RecyclerComplexBaseAdapter(Context context, List<Param> items) {
        super(context, items);
    }

    @Override
    public IRVItemDelegate getDelegate(int viewType) {
        // Headers are searched before footers and both before the data types, so the first header
        // or footer whose type matches is returned.
        if (headers.size() != 0) {
            for (Header header : headers) {
                if (viewType == header.getItemViewType(-1)) {
                    return header;
                }
            }
        }

        if (footers.size() != 0) {
            for (Footer footer : this.footers) {
                if (viewType == footer.getItemViewType(-1)) {
                    return footer;
                }
            }
        }

        return super.getDelegate(viewType);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount() + headers.size() + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            return headers.get(position).getItemViewType(position);
        }
        if (isFooterPosition(position)) {
            // The footer index counts rows past the last data row: row 5 with 2 headers and 3
            // items gives footer 0.
            return footers.get(position - getFooterStartPosition()).getItemViewType(position);
        }
        // super.getItemViewType records data indexes, not adapter rows, in viewTypePositions,
        // which is what the base getDelegate reads back.
        return super.getItemViewType(toDataPosition(position));
    }

    public final boolean isFooterPosition(int position) {
        return footers.size() != 0 && position >= getFooterStartPosition();
    }

    public final boolean isHeaderPosition(int position) {
        return position < headers.size();
    }

    public final int toDataPosition(int absolutePosition) {
        // In the callers here, 0 only arrives when there are no headers, and in that case
        // subtracting would also give 0.
        return absolutePosition == 0 ? 0 :
                absolutePosition - headers.size();
    }

    public final int getFooterStartPosition() {
        // super.getItemCount() counts only the data items, so this is the first row after them.
        return headers.size() + super.getItemCount();
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        final int adapterPosition = holder.getAdapterPosition();
        if (adapterPosition == RecyclerView.NO_POSITION) {
            return;
        }
        int itemCount = this.getItemCount();
        if (itemCount == 0) {
            return;
        }

        if (isHeaderPosition(adapterPosition)) {
            IRVItemDelegate header = headers.get(adapterPosition);
            header.onViewRecycled(holder);
        } else if (isFooterPosition(adapterPosition)) {
            int targetPosition = adapterPosition - getFooterStartPosition();
            // A row past the last footer goes to recycleItemAt, whose bounds check then returns
            // without calling any delegate.
            if (targetPosition >= footers.size()) {
                recycleItemAt(adapterPosition, holder);
                return;
            }
            IRVItemDelegate footer = footers.get(targetPosition);
            footer.onViewRecycled(holder);
        } else {
            recycleItemAt(adapterPosition, holder);
        }
    }

    public final void recycleItemAt(int position, @NonNull RecyclerView.ViewHolder holder) {
        final int dataPosition = toDataPosition(position);
        if (dataPosition >= super.getItemCount()) {
            return;
        }
        IRVItemDelegate data = super.items.get(dataPosition);
        data.onViewRecycled(holder);
    }

    @Override
    public void setItems(List<Param> items) {
        // The super constructor calls this override before the field initializers run, so headers
        // and footers can still be null here. Without headers or footers the base insert
        // notification is enough. Otherwise the new data range is reported as inserted after the
        // headers; clearing has already reported the old range as removed.
        boolean callNotify = headers == null || headers.size() == 0;
        if (callNotify) {
            callNotify = footers == null || footers.size() == 0;
        }
        replaceItems(items, callNotify);
        if (!callNotify) {
            // Example: with 2 headers, 3 new items give inserted(2, 3).
            notifyItemRangeInserted(headers == null ? 0 : headers.size(), this.items.size());
        }
    }

    public void addDataItem(Param data) {
        boolean callNotify = headers == null || headers.size() == 0;
        if (callNotify) {
            callNotify = footers == null || footers.size() == 0;
        }
        // addItem replaces all data with this one item, so the single inserted row sits right
        // after the headers.
        addItem(data, callNotify);
        if (!callNotify) {
            notifyItemRangeInserted(headers == null ? 0 : headers.size(), 1);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final int adapterPosition = holder.getAdapterPosition();
        final IRVItemDelegate delegate;
        if (isHeaderPosition(adapterPosition)) {
            delegate = headers.get(adapterPosition);
        } else if (isFooterPosition(adapterPosition)) {
            delegate = footers.get(adapterPosition - getFooterStartPosition());
        } else {
            int realPosition = toDataPosition(adapterPosition);
            // An empty data list leaves delegate null, so nothing is bound and the row keeps its
            // previous click listener.
            delegate = super.items == null || super.items.size() == 0 ? null :
                    super.items.get(realPosition);
        }
        if (delegate == null) {
            return;
        }

        // The adapter row, not the data index, is passed to the delegate and later to its onClick.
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

/*
 * A wheel without animation: every state change calls rebuild, which removes all rows and asks the
 * adapter for new ones centred on currentItem. Data changes arrive through the DataSetObserver
 * registered on the current adapter, and a tap on a row goes to select and then setCurrentItem.
 */
package com.bridalix.live.address.ui.wheelview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.bridalix.live.address.ui.wheelview.adapter.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A column of items around the current one (visibleItems rows, the current one in the middle).
 * Tapping a row makes it current: the scrolling listeners hear the move start and finish, the
 * changing listeners the new index.
 */
public class WheelView extends LinearLayout {

    /**
     * Listeners are called over copies of these lists, so one may add or remove listeners during
     * its callback.
     */
    public final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    public final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();

    private WheelViewAdapter viewAdapter;
    /**
     * Rows shown are 2 × (visibleItems / 2) + 1: the default 5 gives 5, and 4 also gives 5.
     */
    private int visibleItems = 5;
    private int currentItem;

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }

        @Override
        public void onInvalidated() {
            rebuild();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        rebuild();
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        // The observer moves with the adapter, so changes in an old adapter no longer rebuild this
        // wheel.
        if (viewAdapter != null) viewAdapter.unregisterDataSetObserver(dataObserver);
        viewAdapter = adapter;
        if (viewAdapter != null) viewAdapter.registerDataSetObserver(dataObserver);
        // Resetting to 0 here notifies no changing listener.
        currentItem = 0;
        rebuild();
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Makes the index current (kept within the items); the changing listeners hear a change. */
    public void setCurrentItem(int index) {
        int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
        // With no adapter or no items the call is ignored and currentItem keeps its value.
        if (count == 0) return;
        // Clamped: with 10 items, 12 becomes 9 and -3 becomes 0.
        int item = Math.max(0, Math.min(index, count - 1));
        // No change means no rebuild and no onChanged, though a tap on the current row still sends
        // both scrolling callbacks from select.
        if (item == currentItem) return;
        int old = currentItem;
        currentItem = item;
        rebuild();
        for (OnWheelChangedListener l : new ArrayList<>(changingListeners)) l.onChanged(this, old, item);
    }

    private void rebuild() {
        removeAllViews();
        if (viewAdapter == null) return;
        int count = viewAdapter.getItemsCount();
        int half = visibleItems / 2;
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            // Slots outside the items get the empty item: with current 0 and half 2, slots -2 and
            // -1 are blank. convertView is null, so no row is reused.
            View row = i >= 0 && i < count ? viewAdapter.getItem(i, null, this) : viewAdapter.getEmptyItem(null, this);
            if (row == null) continue;
            final int index = i;
            if (i >= 0 && i < count) row.setOnClickListener(v -> select(index));
            addView(row);
        }
    }

    private void select(int index) {
        for (OnWheelScrollListener l : new ArrayList<>(scrollingListeners)) l.onScrollingStarted(this);
        setCurrentItem(index);
        for (OnWheelScrollListener l : new ArrayList<>(scrollingListeners)) l.onScrollingFinished(this);
    }
}

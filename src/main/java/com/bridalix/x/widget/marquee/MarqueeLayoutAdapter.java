package com.bridalix.x.widget.marquee;

import android.view.View;

import androidx.annotation.LayoutRes;

import java.util.List;

/**
 * Gives MarqueeLayout one row per item: the row's layout and how an item fills it.
 */
public abstract class MarqueeLayoutAdapter<T> {
    public final List<T> list;

    public MarqueeLayoutAdapter(List<T> list) {
        this.list = list;
    }

    @LayoutRes
    public abstract int getLayoutId();

    public abstract void bindView(View view, int position, T item);

    public int getCount() {
        return list == null ? 0 : list.size();
    }
}

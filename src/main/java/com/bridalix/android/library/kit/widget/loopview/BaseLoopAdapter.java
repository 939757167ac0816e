/*
 * Presents data to a ViewPager as pages. getCount reports the item count, or Integer.MAX_VALUE
 * once there are two or more. instantiateItem turns a page position into an item index, asks the
 * subclass for that item's view, attaches a click listener when onItemClickListener is set, and
 * adds the view to the container. The view itself is the page key, which destroyItem and
 * isViewFromObject rely on.
 */
package com.bridalix.android.library.kit.widget.loopview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

import ui.loop.listeners.LoopItemClickListener;

/**
 * Pages that wrap around: with more than one item the pager counts without end and page n shows
 * item n % size. Subclasses make each item's view.
 */
public abstract class BaseLoopAdapter<T> extends PagerAdapter {

    public interface OnItemClickListener {
        void onItemClick(PagerAdapter adapter, View view, int position, int viewType);
    }

    public final Context context;
    public final List<T> data;
    public final ViewPager viewPager;
    public OnItemClickListener onItemClickListener;

    public BaseLoopAdapter(Context context, List<T> data, ViewPager viewPager) {
        this.context = context;
        this.data = data;
        this.viewPager = viewPager;
    }

    public abstract View getView(T t, int position);

    public int getRealCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public int getCount() {
        return getRealCount() > 1 ? Integer.MAX_VALUE : getRealCount();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // With 3 items, page 7 shows item 7 % 3 = 1. With no items getCount is 0, so the pager
        // does not ask for a page here.
        int real = position % getRealCount();
        View view = getView(data.get(real), real);
        if (onItemClickListener != null) {
            // One view type: every page is an item.
            view.setOnClickListener(new LoopItemClickListener(this, view, real, 0));
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}

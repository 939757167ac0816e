package com.bridalix.android.library.kit.widget.loopview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

import ui.loop.listeners.ItemClickForwarder;

/**
 * A pager over itemList that turns to the next page every interval ms while it loops, with a dot
 * per item. Subclasses build the layout (viewPager, indicatorLayout), the adapter, the page
 * listeners and the dots.
 */
public abstract class BaseLoopView<T> extends RelativeLayout {

    public interface LoopListener {
        void onFirstPage(int position);

        void onLastPage(int position);
    }

    public ViewPager viewPager;
    public LinearLayout indicatorLayout;
    public List<T> dataList;
    public BaseLoopAdapter<T> adapter;
    public BaseLoopAdapter.OnItemClickListener onItemClickListener;
    public LoopListener loopListener;
    public int currentIndex = -1;
    public int dotResId;
    public float dotSpacing;
    public long interval = 3000;
    private boolean looping;

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            if (looping && viewPager != null) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                postDelayed(this, interval);
            }
        }
    };

    public BaseLoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract BaseLoopAdapter createAdapter();

    public abstract void buildLayout();

    public abstract void setupListeners();

    public abstract void updateDots(int size);

    public List<T> getItemList() {
        return dataList;
    }

    /** Shows these items from the first one; a null or empty list shows nothing. */
    @SuppressWarnings("unchecked")
    public void setItemList(List<T> items) {
        stopLoop();
        dataList = items;
        removeAllViews();
        if (items == null || items.isEmpty()) {
            resetLoop();
            return;
        }
        buildLayout();
        adapter = createAdapter();
        adapter.onItemClickListener = new ItemClickForwarder(this);
        viewPager.setAdapter(adapter);
        setupListeners();
        updateDots(items.size());
        currentIndex = 0;
        if (items.size() > 1) {
            // Starts in the middle of the endless range, on a page showing the first item.
            int middle = Integer.MAX_VALUE / 2;
            viewPager.setCurrentItem(middle - middle % items.size(), false);
            startLoop();
        }
    }

    public List<T> getLoopData() {
        return dataList;
    }

    public void startLoop() {
        if (!looping && dataList != null && dataList.size() > 1) {
            looping = true;
            postDelayed(turnPage, interval);
        }
    }

    public void stopLoop() {
        looping = false;
        removeCallbacks(turnPage);
    }

    public void resetLoop() {
        currentIndex = -1;
        adapter = null;
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoop();
        super.onDetachedFromWindow();
    }
}

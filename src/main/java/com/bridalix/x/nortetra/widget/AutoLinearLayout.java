/*
 * Vertical auto-scrolling list. setData caches items, creates child views through creator until
 * maxViewCount items are held, then starts AnimRunnable. Each tick animates the whole layout up by
 * itemHeight and reposts itself after intervalTime. When an animation ends, the top child is
 * removed, bound to the next cached item in circular order and reinserted near the end. creator
 * must be set before the first setData call, and itemHeight before scrolling starts. The views
 * list, the data cache and currentIndex are shared by setData and the animation callbacks.
 */
package com.bridalix.x.nortetra.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.bridalix.x.nortetra.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 纵向自动轮播容器：定时上移，移出的首个子 View 绑定下一条缓存数据后重新加入复用
 */
public class AutoLinearLayout<V extends AutoScrollView<D>,D> extends LinearLayout{

    /**
     * Views made by setData. Its size decides where a recycled child is reinserted.
     */
    public List<V> views = new ArrayList<>();
    /**
     * Milliseconds between scroll starts; the constructor keeps it above animDuration.
     */
    public int intervalTime = 3000;

    public int animDuration = 1500;
    public int itemHeight;
    /**
     * Index in data of the item most recently bound to a view; onAnimationEnd advances it and
     * wraps it to 0.
     */
    public int currentIndex = 0;

    public int maxViewCount = 6;
    /**
     * Once this many items are cached, the oldest is dropped before each new one is added.
     */
    public int maxCacheCount = 50;

    public final AnimRunnable animRunnable = new AnimRunnable();

    /**
     * Called by setData to make each child while the cache holds no more than maxViewCount items.
     */
    public Creator<V, D> creator;

    public AutoLinearLayout(Context context, @Nullable AttributeSet attrs){
        super(context, attrs, 0);
        setOrientation(VERTICAL);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AutoCarouselLinearLayout);
        this.intervalTime = ta.getInteger(R.styleable.AutoCarouselLinearLayout_intervalTime, this.intervalTime);
        this.animDuration = ta.getInteger(R.styleable.AutoCarouselLinearLayout_animDuration, this.animDuration);
        // Both values fall back to the defaults whenever the interval would not outlast the
        // animation. For example, intervalTime 1000 with animDuration 1500 becomes 3000 and 1500,
        // so one animation ends before the next tick.
        if(this.intervalTime <= this.animDuration){
            this.intervalTime = 3000;
            this.animDuration = 1500;
        }
        ta.recycle();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels the pending tick and clears running, so a later startScrolling call can post the
        // chain again.
        removeCallbacks(animRunnable);
        running = false;
    }

    /**
     * Keeps startScrolling from posting a second AnimRunnable chain while one is active.
     */
    public boolean running;

    public void startScrolling(){
        if(!running) {
            running = true;
            // A delay of 0 queues the first tick on the message queue instead of running it
            // inline.
            postDelayed(animRunnable, 0);
        }
    }

    public int getDataCount(){
       return this.data.size();
    }

    public List<D> data = new ArrayList<>();
    public void setData(D data) {
        // With the default cap of 50, the 51st call drops index 0, so the size stays 50.
        if(this.data.size() >= maxCacheCount){
            this.data.remove(0);
        }

        this.data.add(data);

        //小于最大控制条数,可直接展示
        if(this.data.size() <= maxViewCount){
            V view = creator.createView(getContext());
            view.setData(data);
            views.add(view);
            addView(view.getView());
                // After filling 6 views with maxViewCount 6, currentIndex is 5.
                currentIndex = this.data.size() - 1;
        }

        //完成初始数据填充
        if(this.data.size() == maxViewCount){
            // Runs only on the call that brings the cache to exactly maxViewCount, such as the
            // sixth item with the default of 6. Fewer items never start scrolling from here.
            startScrolling();
        }
    }

    public class AnimRunnable implements Runnable {
        @Override
        public void run() {
            // Targets the current translation minus itemHeight, so the layout moves up one row. If
            // itemHeight is 0, the animation moves nothing.
            ObjectAnimator animator = ObjectAnimator.ofFloat(AutoLinearLayout.this, "translationY", AutoLinearLayout.this.getTranslationY() - itemHeight);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(animator);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Resetting to 0 while removing the top child cancels out when that child is
                    // itemHeight tall, so the rows do not jump.
                    AutoLinearLayout.this.setTranslationY(0);
                    View oldView = AutoLinearLayout.this.getChildAt(DEFAULT_POSITION);
                    removeView(oldView);

                    // Walks the cache circularly. With 6 items and currentIndex 5, it goes to 6,
                    // wraps to 0, and the recycled view shows data.get(0).
                    currentIndex++;
                    if (currentIndex >= data.size()) {
                        currentIndex = 0;
                    }
                    // The child view itself must implement AutoScrollView for this cast and the
                    // setData call to work, for example when getView returns this.
                    V v = (V)oldView;
                    v.setData(data.get(currentIndex));
                    // With 6 views and 5 children left after removal, index 5 appends the recycled
                    // child at the end.
                    addView(oldView, views.size() - 1);
                }
            });
            animatorSet.setDuration(animDuration);
            animatorSet.start();

            // Reposts itself from inside run, so ticks keep coming every intervalTime ms until
            // onDetachedFromWindow removes the callback.
            postDelayed(this, intervalTime);
        }
    }

    public void setItemHeight(int height){
        itemHeight = height;
    }

    public interface Creator<V extends AutoScrollView<D>,D> {
        V createView(Context context);
    }

    /**
     * Affects only later setData calls; views already created are kept.
     */
    public void setMaxViewCount(int maxCount){
        this.maxViewCount = maxCount;
    }

    public void setMaxCacheCount(int maxCount){
        this.maxCacheCount = maxCount;
    }

    public static final int DEFAULT_POSITION = 0;

    /**
     * Standalone listener with the same end-of-scroll recycling as the anonymous one in
     * AnimRunnable, for a layout passed in at construction.
     */
    public static class ScrollEndListener extends AnimatorListenerAdapter {
        public final AutoLinearLayout layout;

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            this.layout.setTranslationY(0.0F);
            View oldView = this.layout.getChildAt(0);
            this.layout.removeView(oldView);
            ++this.layout.currentIndex;
            if (this.layout.currentIndex >= this.layout.data.size()) {
                this.layout.currentIndex = 0;
            }

            AutoScrollView view = (AutoScrollView) oldView;
            view.setData(this.layout.data.get(this.layout.currentIndex));
            this.layout.addView(oldView, this.layout.views.size() - 1);
        }

        public ScrollEndListener(AutoLinearLayout layout) {
            this.layout = layout;
        }
    }
}

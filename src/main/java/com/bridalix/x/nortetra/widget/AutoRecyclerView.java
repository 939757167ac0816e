/*
 * RecyclerView subclass that keeps a scroll distance and consumes every touch event.
 */
package com.bridalix.x.nortetra.widget;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class AutoRecyclerView extends RecyclerView{

    protected AutoRecyclerView() { super(null); }

    public int scrollDistance;

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(null);
    }

    public void setScrollDistance(int distance){
        this.scrollDistance = distance;
    }

    public class AutoPollTask implements Runnable {
        @Override
        public void run() {
            throw null;
        }
    }

    /**
     * 拦截全部触摸事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Returning true without calling super claims each gesture, so RecyclerView's own drag and
        // fling handling in onTouchEvent never runs.
        return true;
    }
}

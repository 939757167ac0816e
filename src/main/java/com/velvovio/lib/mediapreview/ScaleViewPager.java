/*
 * A ViewPager that lets the user drag the current page downward to dismiss it.
 * onInterceptTouchEvent records the touch-down point and takes over the gesture once
 * isVerticalSwipe sees a mostly vertical downward move. That check refuses while the pager is
 * being dragged sideways and while the page is a PhotoView scaled away from 1. onTouchEvent then
 * moves the page through applyDragTransform, which translates it, shrinks it and fades the black
 * background. On release it either reports a dismiss or animates the page back to where it
 * started. dragState goes from idle to dragging, then to returning, and back to idle when the
 * return animation reaches the start point. Pages must carry their item position as an Integer tag
 * under mp_page_position.
 */
package com.velvovio.lib.mediapreview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.velvovio.lib.video.PxUtils;

public class ScaleViewPager extends ViewPager {

    /**
     * The page captured when a drag starts; all transforms and return animations act on it.
     */
    public View currentPageView;
    /**
     * Set to DRAGING on the first vertical move, DRAGBACK while the return animation runs, and
     * back to DEFAULT_DRAGING when it finishes.
     */
    public int dragState = DEFAULT_DRAGING;
    private final static int DEFAULT_DRAGING = 0;//默认
    private final static int DRAGING = 1;//移动中
    private final static int DRAGBACK = 2;//拖拽返回
    /**
     * Raw screen coordinates of the touch-down; every drag offset is measured from them.
     */
    public float downX, downY;
    /**
     * Screen height in pixels; it sets the dismiss distance and how fast the page shrinks and
     * fades.
     */
    public float screenHeight;
    /**
     * Latest pager scroll state; while it is SCROLL_STATE_DRAGGING, no vertical swipe is
     * recognised.
     */
    public int scrollState;
    public ScrollDownListener scrollDownListener;
    public VelocityTracker velocityTracker;

    public ScaleViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        screenHeight = PxUtils.getScreenSize(context).y;
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                scrollState = state;
            }
        });
    }

    /**
     * 获取当前的 View
     */
    public View getCurrentPageView() {
        // ViewPager children are not kept in item order, so the method looks for the child whose
        // position tag equals the current item. The tag must be an Integer for equals to match the
        // boxed index. It returns null when no child matches.
        int currentItem = getCurrentItem();
        View currentView = null;
        for (int i = 0; i < getChildCount(); i++) {
            currentView = getChildAt(i);
            Object currentTag = currentView.getTag(R.id.mp_page_position);
            if (currentTag.equals(currentItem)) {
                return currentView;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The down point is recorded here as well, because when a child consumes the down,
                // onTouchEvent never sees it.
                downX = event.getRawX();
                downY = event.getRawY();
                break;
            // Returning true takes the rest of the gesture from the page: later events go to
            // onTouchEvent and the child receives a cancel.
            case MotionEvent.ACTION_MOVE:
                //判断是否在滑动中,并且是否处于纵向滑动.
                if (isVerticalSwipe(event)) {
                    //当处于纵向滑动时,不能让 viewpager 中 view 滑动.
                    return true;
                }
        }
        return super.onInterceptTouchEvent(event);
    }

    /***
     * 是否处于纵向移动
     */
    public final boolean isVerticalSwipe(MotionEvent event) {
        //当前页面不为目标移动
        if (scrollState == SCROLL_STATE_DRAGGING)
            return false;
        //计算滑动
        int curX = (int) (event.getRawX() - downX);
        int curY = (int) (event.getRawY() - downY);
        // The move counts as vertical when the vertical offset beats the horizontal one and
        // exceeds 50 pixels downward: dx 20, dy 80 gives true, while dy 40 or dy -80 gives false.
        boolean isVerticalSwipe = Math.abs(curX) < Math.abs(curY) && curY > 50;
        //如果主动移动距离小于右边,则判断为让 paren 消耗,否则只能子物件消耗,除非子物件不是 PhotoView
        if (isVerticalSwipe) {
            View view = getCurrentPageView();
            // The pager takes the swipe only when the page is not a PhotoView or its scale is
            // exactly 1; otherwise the page keeps the move.
            if (!(view instanceof PhotoView) || ((PhotoView) view).getScale() == 1) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();

                // The tracker is obtained lazily here and on the first drag move, since a down
                // consumed by a child never reaches this method.
                if (velocityTracker == null)
                    velocityTracker = VelocityTracker.obtain();
                velocityTracker.addMovement(event);
                performClick();
                break;
            case MotionEvent.ACTION_MOVE:
                //判断是否处于上下移动中,如果是,则执行移动操作.
                //当然如果已经处于移动中,依然执行相关操作.
                if (dragState == DRAGING || isVerticalSwipe(event)) {
                    if (velocityTracker == null)
                        velocityTracker = VelocityTracker.obtain();
                    velocityTracker.addMovement(event);
                    // The page is captured and onDragStart fires only once per drag.
                    if (dragState != DRAGING) {
                        dragState = DRAGING;
                        currentPageView = getCurrentPageView();
                        if (scrollDownListener != null)
                            scrollDownListener.onDragStart();
                    }
                    float curX = event.getRawX();
                    float curY = event.getRawY();
                    applyDragTransform(curX, curY);
                    // Consuming the move stops ViewPager from also paging sideways.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                //如果不处于移动中,则不执行任何方法
                if (dragState != DRAGING) {
                    break;
                }
                float curX = event.getRawX();
                float curY = event.getRawY();
                //计算当前速度
                float yVelocity = 0;
                if (velocityTracker != null) {
                    // Units of 1000 give pixels per second, and positive y means downward.
                    velocityTracker.computeCurrentVelocity(1000);
                    yVelocity = velocityTracker.getYVelocity();
                    if (velocityTracker != null) {
                        velocityTracker.clear();
                        velocityTracker.recycle();
                        velocityTracker = null;
                    }
                }
                //当速度到达设定值或者当前距离初始按下的位移到达设定值,关闭当前页面
                if (yVelocity >= 1200
                        || Math.abs(curY - downY) > screenHeight / 4) {
                    // Dismisses when the downward speed is at least 1200 pixels per second, or the
                    // vertical distance is over a quarter of the screen height in either
                    // direction; on a 2000-pixel screen that distance is 500.
                    if (scrollDownListener != null)
                        scrollDownListener.onDragDismiss();
                } else {
                    //改变为返回状态
                    dragState = DRAGBACK;
                    //计算当前位置的还原补间动画
                    //当位移和初始 Y 不相等,则执行还原操作.
                    if (curY != downY) {
                        //还原 Y 轴动画
                        ValueAnimator yValueAnim = ValueAnimator.ofFloat(curY, downY);
                        yValueAnim.setDuration(300);
                        yValueAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                float _curY = (float) animation.getAnimatedValue();
                                // x is scaled by how far y has come back, so the page moves along
                                // a straight line: with down (100,200) and release (160,500), at y
                                // 350 the ratio is 0.5 and x is 130.
                                float _curX = (curX - downX) * ((_curY - downY) / (curY - downY)) + downX;
                                applyDragTransform(_curX, _curY);
                                // The animator's last frame equals its end value, so this reset
                                // runs when the page reaches its start point.
                                if (_curY == downY) {
                                    downY = 0;
                                    downX = 0;
                                    dragState = DEFAULT_DRAGING;
                                }
                            }
                        });
                        yValueAnim.start();
                    } else if (curX != downX) {
                        //还原 X 轴动画
                        ValueAnimator xValueAnim = ValueAnimator.ofFloat(curX, downX);
                        // This branch runs only when curY equals downY, so y stays at downY while
                        // x animates back.
                        xValueAnim.setDuration(300);
                        xValueAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                float _curX = (float) animation.getAnimatedValue();
                                float _curY = (curY - downY) * ((_curX - downX) / (curX - downX)) + downY;
                                applyDragTransform(_curX, _curY);
                                if (_curX == downX) {
                                    downY = 0;
                                    downX = 0;
                                    dragState = DEFAULT_DRAGING;
                                }
                            }
                        });
                        // onDragCancel fires as soon as the return begins, not when the animation
                        // ends.
                        xValueAnim.start();
                    }
                    if (scrollDownListener != null)
                        scrollDownListener.onDragCancel();
                }
                break;
        }
        // Events outside a drag fall through to normal ViewPager handling.
        return super.onTouchEvent(event);
    }

    /**
     * 应用上下移动的Transform
     *
     * @param curX 当前的 X
     * @param curY 当前的 Y
     */
    public final void applyDragTransform(float curX, float curY) {
        // Converts raw coordinates into offsets from the touch-down point.
        curX = curX - downX;
        curY = curY - downY;
        // currentPageView is only set when a drag starts in onTouchEvent.
        currentPageView.setTranslationX(curX);
        currentPageView.setTranslationY(curY);
        // The page shrinks only for downward offsets, by 1 - dy/screenHeight clamped to 0.3 to 1;
        // on a 2000-pixel screen, dy 500 gives 0.75 and dy 1600 gives 0.3.
        float scale = curY > 0 ? 1 - Math.abs(curY) / screenHeight : 1f;
        scale = Math.max(scale, 0.3f);
        scale = Math.min(scale, 1f);
        currentPageView.setScaleX(scale);
        currentPageView.setScaleY(scale);
        // Alpha falls twice as fast as scale: dy 500 on a 2000-pixel screen gives 0.5 (alpha 127),
        // and dy of 1000 or more leaves the background fully transparent.
        float alpha = curY > 0 ? 1 - Math.abs(curY) / (screenHeight / 2) : 1f;
        alpha = Math.max(alpha, 0);
        alpha = Math.min(alpha, 1);
        setBackgroundColor(Color.argb((int) (alpha * 255), 0, 0, 0));
        // The listener receives offsets, not raw coordinates, and also receives them during the
        // return animation.
        if (scrollDownListener != null)
            scrollDownListener.onDragProgress(curX, curY);
    }


    public void setScrollDownListener(ScrollDownListener scrollDownListener) {
        this.scrollDownListener = scrollDownListener;
    }

    /**
     * Called in this order: onDragStart once, onDragProgress for each step, then either
     * onDragDismiss or onDragCancel.
     */
    public interface ScrollDownListener {
        /**
         * 开始
         */
        void onDragStart();

        /**
         * 进度
         */
        void onDragProgress(float dX, float dY);

        /**
         * 结束
         */
        void onDragDismiss();

        /**
         * 还原
         */
        void onDragCancel();
    }
}

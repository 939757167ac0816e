/*
 * Shows lottery entrance items as a carousel: a ViewPager with a row of indicator dots laid over
 * its bottom edge. buildLayout creates the pager and dots, and createAdapter builds a
 * LoopViewAdapter over dataList. The page listener maps the pager position to a data index by
 * modulo and moves the enabled state from the previous dot to the new one. It then fires the
 * first/last-page callbacks and the item-selected callback. dataList, viewPager, indicatorLayout,
 * currentIndex, dotResId, dotSpacing and loopListener come from BaseLoopView and are shared by
 * these methods.
 */
package com.bridalix.live.lottery.lottery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.bridalix.android.library.kit.widget.loopview.BaseLoopAdapter;
import com.bridalix.android.library.kit.widget.loopview.BaseLoopView;
import com.bridalix.live.core.protocol.business.entity.LiveLotteryEntranceItemEntity;
import com.bridalix.live.lottery.R;

public class LotteryEntranceLoopView extends BaseLoopView<LiveLotteryEntranceItemEntity> {

    public static final int DEFAULT_POSITION;

    static {
        // Set to 0 and not referenced in this class.
        DEFAULT_POSITION = 0;
    }

    public LotteryEntranceLoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public BaseLoopAdapter createAdapter() {
        // The adapter receives the same dataList reference that onPageSelected indexes into.
        return new LoopViewAdapter(getContext(), dataList, viewPager);
    }

    @Override
    public void buildLayout() {

        RelativeLayout root = new RelativeLayout(getContext());
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        viewPager = new ViewPager(getContext());
        // The pager needs an id because the dots container's ALIGN_BOTTOM rule refers to it.
        viewPager.setId(R.id.lottery_loop_view_pager);
        RelativeLayout.LayoutParams pagerParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(viewPager, pagerParam);

        RelativeLayout dotsLayout = new RelativeLayout(getContext());
        RelativeLayout.LayoutParams dotsParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The dots container shares the pager's bottom edge and is centered horizontally, so the
        // dots overlay the bottom of the pager.
        dotsParams.addRule(RelativeLayout.ALIGN_BOTTOM, viewPager.getId());
        dotsParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        dotsLayout.setGravity(Gravity.CENTER_VERTICAL);
        addView(dotsLayout, dotsParams);

        indicatorLayout = new LinearLayout(getContext());
        indicatorLayout.setId(R.id.lottery_loop_view_dots);
        RelativeLayout.LayoutParams dotParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        indicatorLayout.setGravity(Gravity.CENTER);
        dotParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        dotParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        // The indicator row is centered both ways inside the dots container.
        dotsLayout.addView(indicatorLayout, dotParams);

        addView(root);
    }

    @Override
    public void setupListeners() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // For example, with 3 items, pager position 7 gives 7 % 3 = 1. An empty dataList
                // would throw ArithmeticException here.
                int current = position % dataList.size();
                // 切换小圆点
                if (indicatorLayout != null && currentIndex != -1 && indicatorLayout.getChildAt(currentIndex) != null) {
                    indicatorLayout.getChildAt(currentIndex).setEnabled(false);
                }

                if (indicatorLayout != null && indicatorLayout.getChildAt(current) != null) {
                    indicatorLayout.getChildAt(current).setEnabled(true);
                }

                // Recorded so that the next selection disables this dot.
                currentIndex = current;
                if (loopListener != null) {
                    // The first/last callbacks receive the raw pager position, not the data index.
                    // With a single item, current is always 0, so only onFirstPage fires.
                    if (current == 0) {
                        loopListener.onFirstPage(position);
                    } else if (current == dataList.size() - 1) {
                        loopListener.onLastPage(position);
                    }
                }
                if (itemSelectListener != null) {
                    itemSelectListener.onItemSelected(dataList.get(current), current);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void updateDots(int size) {
        if (indicatorLayout == null) {
            return;
        }
        indicatorLayout.removeAllViews();
        // With one item no dots are drawn. With zero items the loop never runs, so the indicator
        // is left empty as well.
        if (size == 1) {
            return;
        }
        for (int i = 0; i < size; i++) {

            ImageView dotImage = new ImageView(getContext());
            dotImage.setBackgroundResource(dotResId);
            LinearLayout.LayoutParams dotParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Each dot except the last gets dotSpacing as a right margin, truncated to int. With 3
            // dots that gives two gaps.
            dotParam.setMargins(0, 0, i != size - 1 ? (int) dotSpacing : 0, 0);

            if (i == 0) {
                // The first dot starts enabled. currentIndex is not reset here, so the next
                // onPageSelected disables whichever index it last recorded.
                dotImage.setEnabled(true);
            } else {
                dotImage.setEnabled(false);
            }
            indicatorLayout.addView(dotImage, dotParam);
        }
    }

    /**
     * Null until set. When it is null, onPageSelected skips the item-selected callback, and
     * passing null to the setter turns the callback off.
     */
    public OnItemSelectListener itemSelectListener;

    public void setOnItemSelectListener(OnItemSelectListener itemSelectListener) {
        this.itemSelectListener = itemSelectListener;
    }

    public interface OnItemSelectListener {
        void onItemSelected(LiveLotteryEntranceItemEntity item, int position);
    }
}

/*
 * Lays cards out as a centered stack. The last four adapter positions are placed in the middle of
 * the RecyclerView; each card below the top is pushed right and shrunk vertically, while the top
 * card is pushed left and enlarged. The constructor also writes CardConfig so that
 * SwipeCardCallBack animates with the same steps, converting 15dp to pixels for both offsetStep
 * and offsetX.
 */
package com.bridalix.x.soul.engine.custom;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SwipeCardLayoutManager extends RecyclerView.LayoutManager {

    //卡片在X轴上的偏移值
    public int offsetX;

    public SwipeCardLayoutManager(Context context) {
        CardConfig.visibleCount = 4;
        CardConfig.scaleStep = 0.05f;
        CardConfig.offsetStep = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics());
        offsetX = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics());
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);

        //将RecyclerView的所有item视图先分离然后放到mAttachedScrap或者mCachedViews中
        detachAndScrapAttachedViews(recycler);
        // Every attached view was just scrapped and is fetched again below, so each pass rebuilds
        // the stack from current data. The count of laid-out items is the literal 4, not
        // CardConfig.visibleCount: with 8 items, positions 4 to 7 are laid out, and with fewer
        // than 4, all are.
        int itemCount = getItemCount();
        //只布局最后4项
        int startIndex = itemCount < 4 ? 0 : itemCount - 4;
        /**
         * 居中绘制卡片，逐级增加x轴偏移值，缩放每张卡片
         */
        for (int i = startIndex; i < itemCount; ++i) {
            View layout = recycler.getViewForPosition(i);//会从缓存中取视图，如果没有则从adapter获取并缓存
            addView(layout);//添加到RecyclerView中
            measureChildWithMargins(layout, 0, 0);//测量子视图
            //计算宽高和偏移位置
            int widthSpace = getWidth() - getDecoratedMeasuredWidth(layout);
            int heightSpace = getHeight() - getDecoratedMeasuredHeight(layout);
            layoutDecorated(layout, widthSpace / 2, heightSpace / 2,
                    widthSpace / 2 + getDecoratedMeasuredWidth(layout),
                    heightSpace / 2 + getDecoratedMeasuredHeight(layout));

            // Later positions are added later and so drawn on top. Positions 4 to 7 get levels 3,
            // 2, 1 and 0, and level 3 ends with translationX 3*offsetX and scaleY 0.85.
            int level = itemCount - i - 1;
            if (level > 0) {
                if (level < CardConfig.visibleCount) {
                    //控制顶层往下几层的偏移
                    layout.setTranslationX(offsetX * level);
                    layout.setScaleY(1 - CardConfig.scaleStep * level);
                }
            } else {
                //顶层按level-1处理，向反方向偏移并放大
                layout.setTranslationX(offsetX * (level - 1));
                // For level 0 this uses -1, giving translationX -offsetX and scaleY 1.05.
                layout.setScaleY(1 - CardConfig.scaleStep * (level - 1));
            }

        }
    }
}

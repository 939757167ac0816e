/*
 * Turns a horizontal swipe into moving a card from the top of the stack to the bottom, and shifts
 * and rescales the cards beneath it while the top card is dragged. onSwiped edits
 * ListActivity.list and refreshes ListActivity.adapter, so both statics must be set first.
 * onChildDraw reads the CardConfig steps written by SwipeCardLayoutManager.
 */
package com.bridalix.x.soul.engine.custom;

import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class SwipeCardCallBack extends ItemTouchHelper.SimpleCallback {
    public SwipeCardCallBack() {
        //这里只实现了left和right方向的滑动。
        super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
    }

    /**
     * Drag flags are 0, so reordering by drag never starts, and any move is refused.
     */
    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    /**
     * The top card is the last list index, so moving it to index 0 puts it at the bottom: with
     * eight items the card at 7 goes to 0 and the card at 6 becomes the top.
     */
    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        //从数据源中删除数据，并将数据添加至顶部
        SwipeCardBean model = ListActivity.list.remove(viewHolder.getLayoutPosition());
        ListActivity.list.add(0, model);
        //刷新列表
        ListActivity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        //控制缩放和偏移的因子，范围是[0,1].
        //该因子决定了卡片平移和缩放具体数值，值是移动的x与RecyclerView宽度的一半的比值
        double factorTemp = 0.5f * recyclerView.getWidth();
        //移动距离里因子的值，通过dX的值取得
        double factor = Math.sqrt(dX * dX) / factorTemp;
        //移动因子的取值，最大值是1
        if (factor>1){
            // factor is |dX| divided by half the RecyclerView width, capped here at 1; with a
            // width of 1000, a dX of -250 gives 0.5 and a dX of 600 gives 1.
            factor=1;
        }
        int childCount = recyclerView.getChildCount();
        //循环列表中可见的所有子控件
        for (int i = 0; i < childCount; ++i) {
            View layout = recyclerView.getChildAt(i);
            //因为是按照堆叠的方式来布局的，所以下标靠后的在上层，这里通过计算，取得View相对于堆叠最上层的层次关系
            int level = childCount - i - 1;
            //顶层View的level=0，这里只控制顶层以下且小于最大可见层数减一的View
            if (level > 0 && level < CardConfig.visibleCount -1) {
                // With visibleCount 4, only levels 1 and 2 change. At factor 0.5 and scaleStep
                // 0.05, level 1 gets scaleY 0.975 and moves half an offsetStep left of its resting
                // offset.
                layout.setTranslationX((float) (CardConfig.offsetStep * level - CardConfig.offsetStep * factor));
                //View的缩放处理，如果要实现X轴和Y轴任意方向的缩放，就可以在这里计算x和y方向上的缩放分量来实现
                layout.setScaleY((float) ((1 -CardConfig.scaleStep * level) + CardConfig.scaleStep * factor));
            }
        }
    }
}

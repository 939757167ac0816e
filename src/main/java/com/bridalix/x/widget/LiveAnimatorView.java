/*
 * Live-status animation of nine frames, xw_ic_live_1 through xw_ic_live_9, each shown for 180 ms,
 * so one pass takes 9 × 180 = 1620 ms. The first frame serves as the still preview.
 */
package com.bridalix.x.widget;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 直播状态动效控件
 */
public class LiveAnimatorView extends AnimationDrawableView {

    public LiveAnimatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public List<Integer> getAnimationFrameResourceList() {
        // A new list is built on every call; the base constructor reads it once, in this order.
        List<Integer> integerList = new ArrayList<>();
        integerList.add(R.drawable.xw_ic_live_1);
        integerList.add(R.drawable.xw_ic_live_2);
        integerList.add(R.drawable.xw_ic_live_3);
        integerList.add(R.drawable.xw_ic_live_4);
        integerList.add(R.drawable.xw_ic_live_5);
        integerList.add(R.drawable.xw_ic_live_6);
        integerList.add(R.drawable.xw_ic_live_7);
        integerList.add(R.drawable.xw_ic_live_8);
        integerList.add(R.drawable.xw_ic_live_9);
        return integerList;
    }

    @Override
    public int getFrameDuration() {
        return 180;
    }

    @Override
    public int getPreviewResource() {
        return R.drawable.xw_ic_live_1;
    }
}

/*
 * Supplies pages for the lottery entrance loop view. Each data item is cast to
 * LiveLotteryEntranceItemEntity and turned into a freshly inflated view, whose image background is
 * chosen by the item's status: 3, 4 or 5.
 */
package com.bridalix.live.lottery.lottery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.bridalix.android.library.kit.widget.loopview.BaseLoopAdapter;
import com.bridalix.live.core.protocol.business.entity.LiveLotteryEntranceItemEntity;
import com.bridalix.live.lottery.R;

import java.util.List;

public class LoopViewAdapter extends BaseLoopAdapter {

    public Context context;

    public LoopViewAdapter(Context context, List imgUrls, ViewPager viewPager) {
        super(context, imgUrls, viewPager);
        this.context = context;
    }

    @Override
    public View getView(Object t, int position) {
        // Assumes every element of the list is a LiveLotteryEntranceItemEntity; any other type
        // throws ClassCastException here.
        return createItemView((LiveLotteryEntranceItemEntity) t);
    }

    public View createItemView(LiveLotteryEntranceItemEntity item) {
        // A new view is inflated on every call, with a null parent, so views are not reused
        // between pages.
        ViewGroup layout = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.lottery_entrance_item, null);
        ImageView img = layout.findViewById(R.id.img);

        if (item != null && img != null) {
            int res;
            switch (item.status) {
                case 4:
                    res = R.drawable.lottery_entrance_not_join;
                    break;
                case 3:
                    res = R.drawable.lottery_entrance_joined;
                    break;
                case 5:
                    res = R.drawable.lottery_entrance_win;
                    break;
                // Any other status, like a null item or a missing img view, returns the page with
                // the image's layout-defined background left unchanged.
                default:
                    return layout;
            }
            img.setBackgroundResource(res);
        }
        return layout;
    }
}

/*
 * Drives a paged "more" panel. initMoreAdapter builds a MoreAdapter from a widget list, installs
 * it on the given ViewPager, and redraws a row of page dots in the index group whenever a page is
 * selected. initMoreAdapter must run first: showMoreIndexMark reads the adapter, and
 * getMoreAdapter returns null until then.
 */
package com.welrerio.im.ui.chat.mamager;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.welrerio.im.akc.api.response.smart.Widgets;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.chat.IMoreOnClickListener;
import com.welrerio.im.ui.chat.adapter.MoreAdapter;

import java.util.List;

public class PanelMoreManager {

    public static int NORMAL = 7;
    public static int ALL = 15;
    private MoreAdapter moreAdapter = null;
    private Context mContext;

    private ViewPager moreViewPager;
    private LinearLayout moreIndexGroup;


    public PanelMoreManager(LinearLayout moreIndexGroup, ViewPager moreViewPager, Context context){

        this.moreIndexGroup = moreIndexGroup;
        this.moreViewPager = moreViewPager;
        this.mContext = context;

    }

    private void showMoreIndexMark(int index){

        // Old dots are cleared so that each call draws exactly one dot per page.
        moreIndexGroup.removeAllViews();

        for (int i = 0, count = moreAdapter.getCount(); i < count; i++) {
            ImageView imageView = new ImageView(mContext);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            layoutParams.leftMargin = 10;
            layoutParams.rightMargin = 10;
            layoutParams.topMargin = 5;
            layoutParams.bottomMargin = 5;
            // For example, with 3 pages and index 1, the middle dot uses point_selected and the
            // other two use point.
            imageView.setImageResource(index == i ? R.drawable.point_selected : R.drawable.point);
            imageView.setLayoutParams(layoutParams);
            moreIndexGroup.addView(imageView);
        }
        // One page or none hides the row, and this method never makes it visible again.
        if (moreIndexGroup.getChildCount() < 2) {
            moreIndexGroup.setVisibility(View.GONE);
        }
    }

    public PagerAdapter getMoreAdapter(){
        return moreAdapter;
    }


    public void initMoreAdapter(List<Widgets> normalList, IMoreOnClickListener onClickListener){

        moreAdapter = new MoreAdapter(mContext, normalList, onClickListener);
        moreViewPager.setAdapter(moreAdapter);

        // Only page selection matters here, so the scroll callbacks are left empty.
        moreViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                showMoreIndexMark(index);
            }

            @Override
            public void onPageScrolled(int index, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int index) {
            }
        });

        // The initial dots are drawn directly because setting the adapter does not report page 0
        // as selected.
        showMoreIndexMark(0);

    }

}

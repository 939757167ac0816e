/*
 * Pages a list of Widgets for a ViewPager, eight per page; each page is a GridView whose
 * MoreGridAdapter gets that page's slice and the shared IMoreOnClickListener. A null or empty list
 * is replaced by a static default list of three widgets with types 1, 2 and 3, so there is always
 * at least one page. Pages are inflated on demand in instantiateItem and removed again in
 * destroyItem.
 */
package com.welrerio.im.ui.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.welrerio.im.akc.api.response.smart.Widgets;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.chat.IMoreOnClickListener;

import java.util.ArrayList;
import java.util.List;

public class MoreAdapter extends PagerAdapter {

    private static final String TAG = "MoreAdapter";

    private List<Widgets> arrays;
    /**
     * Built once in the static block and shared by every adapter that falls back to it, so a
     * change to it would show in all of them.
     */
    private static final List<Widgets> defaultWidgets = new ArrayList<>();

    static {
        String cs_more_photo = "图片";
        String cs_more_camera = "照相";
        String cs_more_video = "视频";

        defaultWidgets.add(new Widgets(cs_more_photo, cs_more_photo, 1, "", ""));

        defaultWidgets.add(new Widgets(cs_more_camera, cs_more_camera, 2, "", ""));

        defaultWidgets.add(new Widgets(cs_more_video, cs_more_video, 3, "", ""));
    }

    private Context _context;
    private LayoutInflater _inflater;

    //一页展示 8个
    private final int ONE_PAGE_COUNT = 8;

    private IMoreOnClickListener mIMoreOnClickListener;

    public MoreAdapter(Context context, List<Widgets> arrays, IMoreOnClickListener listener) {
        this.arrays = arrays == null || arrays.isEmpty() ? defaultWidgets : arrays;
        this._context = context;
        this._inflater = LayoutInflater.from(context);
        this.mIMoreOnClickListener = listener;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // Ceiling division: 9 widgets give (9 - 1 + 8) / 8 = 2 pages, and 8 widgets give 15 / 8 =
        // 1.
        int pages = (arrays.size() - 1 + ONE_PAGE_COUNT) / ONE_PAGE_COUNT;

        return pages;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ViewPager viewPager = (ViewPager) container;

        ArrayList<Widgets> itemLists = new ArrayList<Widgets>();
        int totalCount = arrays.size();
        int initAlready = position * ONE_PAGE_COUNT;
        // Number of items on this page: with 11 widgets, page 1 starts at index 8 and takes min(11
        // - 8, 8) = 3 items, indexes 8 to 10.
        final int countLeft = Math.abs(Math.min(totalCount - initAlready, ONE_PAGE_COUNT));

        for (int i = initAlready; i < initAlready + countLeft; i++) {

            itemLists.add(arrays.get(i));
        }

        View layout = this._inflater.inflate(R.layout.layout_gif_grid,container,false);
        GridView gridview = (GridView) layout.findViewById(R.id.yutumei_gridview);
        gridview.setAdapter(new MoreGridAdapter(this._context,itemLists,mIMoreOnClickListener));

        // The inflated page is both added to the pager and returned as its key, so
        // isViewFromObject can compare by identity and destroyItem can remove it directly.
        viewPager.addView(layout);

        return layout;
    }
}

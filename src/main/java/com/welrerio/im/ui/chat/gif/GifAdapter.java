/*
 * Pages the gifs of one type into a ViewPager, eight per page. getCount and instantiateItem each
 * build a new ViewGif from the type name to learn how many gifs there are and what each one is.
 * Each page is a GridView backed by a GifGridAdapter over that page's slice of ViewGifCover
 * objects. A tap on a cell passes its cover to the OnBuildInViewGifSelected callback given to the
 * constructor.
 */
package com.welrerio.im.ui.chat.gif;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.welrerio.im.ui.R;

public class GifAdapter extends PagerAdapter {
    /**
     * Both getCount and instantiateItem slice the gif list by this page size.
     */
    private static final int ONE_PAGE_COUNT=8;

    private LayoutInflater _inflater;
    private OnBuildInViewGifSelected _onGifSelected;
    private Context _context;

    private String file_type_name;

    public GifAdapter(Context context, String type,OnBuildInViewGifSelected onGifSelected){
        this.file_type_name = type;
        _context = context;
        _inflater = LayoutInflater.from(context);
        _onGifSelected = onGifSelected;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object view) {
        // The object that instantiateItem returns is the page view itself, so it can be removed
        // directly.
        container.removeView((View)view);
    }

    @Override
    public int getCount(){

        ViewGif gif = new ViewGif(file_type_name);

        // This is ceiling division. For example, 24 gifs give (24 + 7) / 8 = 3 pages, 17 gifs give
        // 3 pages and 0 gifs give 0 pages. The list is rebuilt on every call.
        return (gif.size() + ONE_PAGE_COUNT -1) / ONE_PAGE_COUNT;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This works because instantiateItem uses the page view as its key object.
        return view == object;
    }

    // Builds one page: a grid holding up to ONE_PAGE_COUNT gifs
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final ViewGif gif = new ViewGif(file_type_name);
        int len = gif.size();

        ViewPager viewPager = (ViewPager) container;

        // End index of this page, clamped to the total number of gifs
        int numOfPage = Math.min((position + 1) * ONE_PAGE_COUNT, len);
        // This is the first index of the page. For example, with 20 gifs, position 2 starts at 16
        // and ends at min(24, 20) = 20, so its grid has 4 cells.
        int start_off = position * ONE_PAGE_COUNT;
        ViewGifCover[] emojis = new ViewGifCover[numOfPage - start_off];
        if(len > start_off) {
            for (int index = 0, i = start_off; i < numOfPage; index++, i++) {
                if(index < emojis.length) {
                    ViewGifCover entity = new ViewGifCover();
                    entity.gifTypeName = file_type_name;
                    entity.gifName = gif.getGifName(i);
                    entity.expressionPath = gif.getGifExpressionPath(i);
                    emojis[index] = entity;
                }
            }
        }
        // Nothing is attached here because the pager adds the view explicitly once the grid is set
        // up.
        View view = _inflater.inflate(R.layout.layout_gif_grid, container,false);

        GridView gridView = (GridView) view.findViewById(R.id.yutumei_gridview);
        gridView.setAdapter(new GifGridAdapter(_context, emojis));
        viewPager.addView(view);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Here position is the cell within this page's grid, not the pager position, so
                // getItem returns a cover from this page's slice.
                GifGridAdapter adpater = (GifGridAdapter) parent.getAdapter();
                if (_onGifSelected != null && adpater != null) {
                    _onGifSelected.onGifSelected(adpater.getItem(position));
                }
            }
        });
        return view;
    }


}

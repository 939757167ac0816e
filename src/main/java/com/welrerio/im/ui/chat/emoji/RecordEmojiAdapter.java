/*
 * Pages the user's recently used emojis into grids of 21 for a ViewPager. The list is read from
 * EmojiManager as JSON and parsed again on every getCount and instantiateItem call, so pages
 * follow the latest stored value. Each page gets its own EmojiGridAdapter. Taps go to the
 * OnEmojiSelected callback, and the last cell of a page is reported as a delete.
 */
package com.welrerio.im.ui.chat.emoji;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.welrerio.im.ui.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecordEmojiAdapter extends PagerAdapter {

    private static final int ONE_PAGE_COUNT = 21;
    private Context _context;
    private LayoutInflater _inflater;
    private OnEmojiSelected _onEmojiSelected;

    public RecordEmojiAdapter(Context context, OnEmojiSelected onEmojiSelected) {
        this._context = context;
        this._inflater = LayoutInflater.from(context);
        this._onEmojiSelected = onEmojiSelected;
    }

    /**
     * Returns null for an empty or unparsable value. A missing "resourceId" reads as 0 and a
     * missing "resourceName" reads as "".
     */
    private Emoji[] getRecordEmojiIds() {
        String json = EmojiManager.getInstance().getRecordEmojiIds();
        if (TextUtils.isEmpty(json)){
            return null;
        }
        try {
            JSONArray jsonArray = new JSONArray(json);
            Emoji[] emojis = new Emoji[jsonArray.length()];
            for (int i = 0, count = jsonArray.length(); i < count; i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                Emoji emoji = new Emoji();
                emoji.resourceId = jsonObject.optInt("resourceId");
                emoji.text = jsonObject.optString("resourceName");
                emojis[i] = emoji;
            }
            return emojis;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public int getCount() {
        Emoji[] emojis = getRecordEmojiIds();
        if (emojis == null || emojis.length == 0) {
            return 0;
        }
        // Ceiling division: 45 emojis give (44 + 21) / 21 = 3 pages, and 21 emojis give exactly 1.
        return ((emojis.length - 1) + ONE_PAGE_COUNT) / ONE_PAGE_COUNT;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Emoji[] originalEmojis = getRecordEmojiIds();

        int totalCount = originalEmojis.length;
        ViewPager viewPager = (ViewPager) container;

        // limit caps the page's end at the list size. For example, page 2 of 45 emojis copies
        // indexes 42 to 44 into a 3-item array.
        int limit = Math.min((position + 1) * ONE_PAGE_COUNT, totalCount);

        Emoji[] emojis = new Emoji[limit - position * ONE_PAGE_COUNT];

        if (totalCount > position * ONE_PAGE_COUNT) {
            int j = 0;
            for (int i = position * ONE_PAGE_COUNT; i < limit; i++) {
                emojis[j] = originalEmojis[i];
                j ++;
            }
        }


        View view = _inflater.inflate(R.layout.layout_grid_emoji, container, false);
        GridView gridView = (GridView) view.findViewById(R.id.emoji_grid);
        gridView.setAdapter(new EmojiGridAdapter(_context, emojis));
        // The page is added to the pager here and removed in destroyItem. The same view is
        // returned as the key that isViewFromObject matches.
        viewPager.addView(view);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EmojiGridAdapter adapter = (EmojiGridAdapter) parent.getAdapter();
                // The last cell of every page, including a short final page, goes to
                // onEmojiDeleted instead of onEmojiSelected.
                if (position == adapter.getCount() - 1) {
                    _onEmojiSelected.onEmojiDeleted(adapter.getItem(position));
                } else {
                    _onEmojiSelected.onEmojiSelected(adapter.getItem(position));
                }
            }
        });

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ViewPager viewPager = (ViewPager) container;
        View view = (View) object;
        viewPager.removeView(view);
    }
}

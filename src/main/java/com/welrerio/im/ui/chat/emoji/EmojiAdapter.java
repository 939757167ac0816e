/*
 * Pages the emoji set for a ViewPager, twenty per page, each page a seven-column RecyclerView grid
 * filled by EmojiItemAdapter. The total comes from new Emoji().size(), which is the ResourceIds
 * length, and each page's Emoji objects are built fresh in instantiateItem. Selection and delete
 * callbacks from the grid are passed on to the caller's OnEmojiSelected.
 */
package com.welrerio.im.ui.chat.emoji;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.welrerio.im.ui.R;
import com.welrerio.im.ui.chat.adapter.EmojiItemAdapter;

import org.jetbrains.annotations.NotNull;

public class EmojiAdapter extends PagerAdapter {
    private Context _context;

    private static final int SPAN_COUNT = 7;

    private LayoutInflater _inflater;
    // 一页展示 20个表情
    private static final int ONE_PAGE_COUNT = 20;

    private OnEmojiSelected _onEmojiSelected;

    public EmojiAdapter(Context context, OnEmojiSelected onEmojiSelected) {
        this._context = context;
        this._inflater = LayoutInflater.from(context);
        this._onEmojiSelected = onEmojiSelected;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ViewPager pager = (ViewPager) container;
        pager.removeView((View) object);
    }

    @Override
    public int getCount() {
        Emoji emoji = new Emoji();
        // Ceiling division: 45 emojis give (44 + 20) / 20 = 3 pages.
        int pages = (emoji.size() - 1 + ONE_PAGE_COUNT) / ONE_PAGE_COUNT;
        return pages;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    @NotNull
    public Object instantiateItem(@NotNull ViewGroup container, int position) {
        Emoji emoji = new Emoji();
        int emojiSize = emoji.size();
        ViewPager pager = (ViewPager) container;
        // With 45 emojis, page 2 ends at min(60, 45) = 45, so its grid holds 45 - 40 = 5 entries.
        int endPoint = Math.min((position + 1) * ONE_PAGE_COUNT, emojiSize);

        final Emoji[] grid = new Emoji[endPoint - position * ONE_PAGE_COUNT];

        // True for every page index below getCount, so each grid slot gets an Emoji.
        if (emojiSize > position * ONE_PAGE_COUNT) {
            int index = 0;
            for (int i = position * ONE_PAGE_COUNT; i < endPoint; i++) {
                grid[index++] = emoji.getEmoji(i);
            }
        }

        View layout = this._inflater.inflate(R.layout.layout_grid_emoji, container, false);
        // The page is added to the pager and returned as its key, matching the identity check in
        // isViewFromObject.
        pager.addView(layout);

        RecyclerView emoji_grid = layout.findViewById(R.id.emoji_grid1);

        int spanCount = SPAN_COUNT;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(_context, spanCount);
        // The last cell spans two columns: on a full page, 19 single cells fill rows of 7, 7 and
        // 5, and the double-width last cell completes the third row.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position1) {
                if (position1 == grid.length - 1) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        emoji_grid.setLayoutManager(gridLayoutManager);

        // Both callbacks are forwarded unchanged, so the grid adapter never holds the caller's
        // listener directly.
        EmojiItemAdapter mAdapter = new EmojiItemAdapter(grid, new OnEmojiSelected() {
            @Override
            public void onEmojiDeleted(Emoji emoji) {
                _onEmojiSelected.onEmojiDeleted(emoji);
            }

            @Override
            public void onEmojiSelected(Emoji emoji) {
                _onEmojiSelected.onEmojiSelected(emoji);
            }
        });
        emoji_grid.setAdapter(mAdapter);

        return layout;
    }
}

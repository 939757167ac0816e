/*
 * Converts spaceDp to pixels once and gives every item after the first a leading offset, top in a
 * vertical list and left otherwise, so space appears only between items.
 */
package com.bridalix.android.library.kit.widget.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Space of spaceDp between the items of a linear list, none before the first or after the last.
 */
public class LinearOnlyInsideItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final int orientation;

    public LinearOnlyInsideItemDecoration(Context context, float spaceDp, int orientation) {
        // Rounds to the nearest pixel: 5 dp at density 1.5 is 7.5, and adding 0.5 gives 8 px.
        this.space = (int) (spaceDp * context.getResources().getDisplayMetrics().density + 0.5f);
        this.orientation = orientation;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Position 0 and NO_POSITION (-1, a view not currently bound to an adapter position) get
        // no offset.
        if (parent.getChildAdapterPosition(view) > 0) {
            if (orientation == LinearLayoutManager.VERTICAL) {
                outRect.top = space;
            } else {
                outRect.left = space;
            }
        }
    }
}

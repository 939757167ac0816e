package com.bridalix.x.home.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Gaps in a list laid out [spanCount] items a row: every item gets [space] below it, the items of
 * the first row also above it.
 */
class SpacesItemDecoration(private val space: Int, private val spanCount: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.bottom = space
        if (position in 0 until spanCount) {
            outRect.top = space
        }
    }
}

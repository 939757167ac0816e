/*
 * RecyclerView measured with an unbounded height spec, so its height is not limited by the parent;
 * the width spec passes through.
 */
package com.bridalix.android.library.kit.widget;

import androidx.recyclerview.widget.RecyclerView;

public class NoScrollRecyclerView extends RecyclerView {

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        super.onMeasure(widthSpec, heightSpec);
    }

    protected NoScrollRecyclerView() {
        super(null);
    }
}

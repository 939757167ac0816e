/*
 * Click listener bound to one loop item that reports the adapter, item view, position and view
 * type captured at creation, not values read at click time.
 */
package ui.loop.listeners;

import android.view.View;

import com.bridalix.android.library.kit.widget.loopview.BaseLoopAdapter;

public final class LoopItemClickListener implements View.OnClickListener {

    public final BaseLoopAdapter loopAdapter;
    public final View itemView;
    public final int position;
    public final int viewType;

    public LoopItemClickListener(BaseLoopAdapter loopAdapter, View itemView, int position, int viewType) {
        this.loopAdapter = loopAdapter;
        this.itemView = itemView;
        this.position = position;
        this.viewType = viewType;
    }

    @Override
    public final void onClick(View v) {
        // The adapter's item listener must be set before any click reaches this.
        loopAdapter.onItemClickListener.onItemClick(loopAdapter, itemView, position, viewType);
    }
}

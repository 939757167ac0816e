/*
 * Relays item clicks from a loop view's adapter to the listener currently set on the loop view,
 * passing all four arguments through unchanged.
 */
package ui.loop.listeners;

import android.view.View;

import androidx.viewpager.widget.PagerAdapter;

import com.bridalix.android.library.kit.widget.loopview.BaseLoopAdapter;
import com.bridalix.android.library.kit.widget.loopview.BaseLoopView;

public final class ItemClickForwarder implements BaseLoopAdapter.OnItemClickListener {

    public final BaseLoopView loopView;

    public ItemClickForwarder(BaseLoopView loopView) {
        this.loopView = loopView;
    }

    @Override
    public final void onItemClick(PagerAdapter loopAdapter, View view, int position, int viewType) {
        BaseLoopView loopView = this.loopView;
        // The listener is read at click time, so later changes apply, and clicks are dropped while
        // none is set.
        if (loopView.onItemClickListener != null) {
            loopView.onItemClickListener.onItemClick(loopAdapter, view, position, viewType);
        }
    }
}

/*
 * Click listener bound to one top-right button. A tap forwards that button to whichever item
 * listener the adapter holds at the moment of the click.
 */
package app.dropdown;

import android.view.View;

import com.bridalix.arch.hybrid.protocol.NavBarRightBtn;
import com.bridalix.arch.hybrid.widget.RightButtonAdapter;

/**
 * EXPLAIN: 右上角按钮点击事件
 */
public final class RightButtonClickListener implements View.OnClickListener {

    public final RightButtonAdapter adapter;
    public final NavBarRightBtn button;

    public RightButtonClickListener(final RightButtonAdapter adapter,
                                    final NavBarRightBtn button) {
        this.adapter = adapter;
        this.button = button;
    }

    @Override
    public final void onClick(final View view) {
        final RightButtonAdapter adapter = this.adapter;
        final NavBarRightBtn button = this.button;

        // The listener is read at click time, not at construction, so a listener set on the
        // adapter later still receives taps. If none is set, the tap is dropped.
        final RightButtonAdapter.OnItemClickListener listener = adapter.onItemClickListener;
        if (null != listener) {
            listener.onItemClick(button);
        }
    }
}

/*
 * Handles a tap on a hot-issue item: it checks the tapped view, then reports the item at the
 * stored position, together with that position, to the listener.
 */
package app.chat.smart.listener;

import android.view.View;
import android.widget.CheckedTextView;

import com.welrerio.im.ui.chat.viewholder.smart.SmartItemHotIssueViewHolder;

import java.util.List;

public final class HotIssueItemClickListener implements View.OnClickListener {
    private final SmartItemHotIssueViewHolder.OnItemClickListener listener;
    private final List items;
    private final int position;

    public HotIssueItemClickListener(SmartItemHotIssueViewHolder.OnItemClickListener listener, List items, int position) {
        this.listener = listener;
        this.items = items;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        //标识位
        ((CheckedTextView)v).setChecked(true);
        // The position is fixed at construction, so if items shrinks afterwards, get throws
        // IndexOutOfBoundsException.
        listener.onClickListener(items.get(position), position);
    }
}

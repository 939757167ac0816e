/*
 * Makes a click report a fixed position. Each instance stores a Listener and an index, and onClick
 * passes that index and the clicked View to onItemClick.
 */
package com.bridalix.x.home.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {
    public final Listener listener;
    public final int position;

    public OnClickListener(Listener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(android.view.View v) {
        listener.onItemClick(position, v);
    }

    public interface Listener {
        void onItemClick(int position, android.view.View v);
    }
}

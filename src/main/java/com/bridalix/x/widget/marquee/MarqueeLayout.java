/*
 * Stacks one child view per adapter item and shows one at a time, rolling the next up in place of
 * the current. setAdapter builds all rows up front; showNext animates the current row up and out
 * and the next row up from below. MarqueeLayoutHandler drives the loop on the main thread: once a
 * MSG_NEXT arrives while isRunning is true, each message shows the next row and queues another
 * after interval ms. Detaching stops the loop and drops the handler.
 */
package com.bridalix.x.widget.marquee;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

/**
 * Shows its adapter's rows one at a time; while running, MarqueeLayoutHandler rolls the next row
 * up into view every interval ms.
 */
public class MarqueeLayout extends FrameLayout {
    /**
     * Message code of the roll step; the handler ignores other codes.
     */
    public static final int MSG_NEXT = 100;

    /**
     * Set from outside; the layout itself never creates it, and onDetachedFromWindow clears it.
     */
    public MarqueeLayoutHandler marqueeHandler;
    public boolean isRunning;
    /**
     * Time between rolls, in ms, read again for each next message.
     */
    public long interval = 3000;
    /**
     * Index of the child that is showing.
     */
    private int current;

    public MarqueeLayout(Context context) {
        super(context);
    }

    public MarqueeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** One child per item, the first one showing. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void setAdapter(MarqueeLayoutAdapter adapter) {
        // Rows of an earlier adapter are dropped, and the count starts again at the first row.
        removeAllViews();
        current = 0;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = inflater.inflate(adapter.getLayoutId(), this, false);
            adapter.bindView(row, i, adapter.list.get(i));
            // Only the first row is visible; showNext makes the others visible in turn.
            row.setVisibility(i == 0 ? VISIBLE : GONE);
            addView(row);
        }
    }

    /** The next row rolls up in place of the current one. */
    public void showNext() {
        int count = getChildCount();
        // With 0 or 1 rows there is nothing to roll to.
        if (count < 2) {
            return;
        }
        View out = getChildAt(current);
        // Wraps round: with 3 rows, index 2 goes to 0.
        current = (current + 1) % count;
        View in = getChildAt(current);
        // After moving up by the layout's height, the old row is hidden and its offset reset, so
        // it can come in again later from the right place.
        out.animate().translationY(-getHeight()).withEndAction(() -> {
            out.setVisibility(GONE);
            out.setTranslationY(0);
        }).start();
        // The new row starts one height below and slides to 0 while the old one leaves.
        in.setTranslationY(getHeight());
        in.setVisibility(VISIBLE);
        in.animate().translationY(0).start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop even if a message is still being handled.
        isRunning = false;
        if (marqueeHandler != null) {
            marqueeHandler.removeMessages(MSG_NEXT);
            marqueeHandler = null;
        }
        super.onDetachedFromWindow();
    }

    public static class MarqueeLayoutHandler extends Handler {
        private final WeakReference<MarqueeLayout> layout;

        public MarqueeLayoutHandler(MarqueeLayout layout) {
            // Runs on the main thread, where views may be changed.
            super(Looper.getMainLooper());
            // Held weakly, so a queued message does not keep a detached layout reachable.
            this.layout = new WeakReference<>(layout);
        }

        @Override
        public void handleMessage(Message msg) {
            MarqueeLayout marquee = layout.get();
            // Any check failing ends the loop: no new message is queued.
            if (msg.what == MSG_NEXT && marquee != null && marquee.isRunning) {
                marquee.showNext();
                // Queues the next step, so the loop goes on by itself until isRunning turns false
                // or the layout is gone.
                sendEmptyMessageDelayed(MSG_NEXT, marquee.interval);
            }
        }
    }
}

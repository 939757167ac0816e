/*
 * Shows gifts in two stacked rows, one gift view per row. setGiftAdapter starts two single-thread
 * schedulers: one runs a GiftTakeTask every 50 ms and the other a GiftClearTask every 500 ms.
 * Detaching from the window stops both, and attaching restarts them if an adapter is set. showGift
 * first merges into an on-screen gift the adapter calls a conflict. Otherwise it fills the first
 * empty row with a copy of the gift, or queues the gift in basketQueue when both rows are busy.
 * Views leaving the screen go back to giftItemCache through handleGiftAnimationEnd so they can be
 * reused.
 */
package com.bridalix.live.uiwidget.atmosphere.gift;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bridalix.live.uiwidget.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import pritefen.gift.tasks.GiftAnimEndAction;
import pritefen.gift.tasks.GiftClearTask;
import pritefen.gift.tasks.GiftClickListener;
import pritefen.gift.tasks.GiftTakeTask;
import pritefen.gift.tasks.GiftViewAction;

/**
 * Shows queued gifts one row each: a gift already on screen is merged into its view, a new one
 * takes a free row, and a gift whose stay has run out leaves with the adapter's animation.
 */
public class PritefenGiftLayout extends LinearLayout {
    private static final int ROW_COUNT = 2;

    public GiftAdapter adapter;
    public Animation giftAnimation;
    public Animation inAnimation;
    public Animation outAnimation;
    public GiftBasketQueue basketQueue = new GiftBasketQueue();
    /**
     * Aliases the basket's queue, so both names reach one queue; this depends on basketQueue being
     * declared above, since field initializers run in order and a later declaration would still be
     * null here.
     */
    public BlockingQueue<GiftIdentify> giftQueue = basketQueue.giftQueue;
    public List<ViewGroup> giftViews = new ArrayList<>();
    public List<View> giftItemCache = new ArrayList<>();
    public Animation.AnimationListener giftListener;
    public ScheduledExecutorService showExecutor;
    public ScheduledExecutorService clearExecutor;

    public PritefenGiftLayout(Context context) {
        this(context, null);
    }

    public PritefenGiftLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Adds ROW_COUNT empty FrameLayouts, each both a child of this layout and an entry of
        // giftViews; its list index is the row index showGift records.
        for (int i = 0; i < ROW_COUNT; i++) {
            FrameLayout row = new FrameLayout(context);
            addView(row, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            giftViews.add(row);
        }
    }

    public void setGiftAdapter(GiftAdapter adapter) {
        this.adapter = adapter;
        // The null checks let this be called again, as onAttachedToWindow does, without starting a
        // second scheduler; a repeat call only replaces the adapter field.
        if (showExecutor == null) {
            showExecutor = Executors.newSingleThreadScheduledExecutor();
            // An initial delay of 0 runs the take task at once; with a fixed delay, each later run
            // starts 50 ms after the previous one finishes, so a slow run pushes the next one back
            // instead of overlapping it.
            showExecutor.scheduleWithFixedDelay(new GiftTaskRunnable(new GiftTakeTask(this)), 0, 50, TimeUnit.MILLISECONDS);
        }
        if (clearExecutor == null) {
            clearExecutor = Executors.newSingleThreadScheduledExecutor();
            clearExecutor.scheduleWithFixedDelay(new GiftTaskRunnable(new GiftClearTask(this)), 0, 500, TimeUnit.MILLISECONDS);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the schedulers that onDetachedFromWindow shut down, so a reattached layout that
        // has an adapter resumes; without an adapter nothing is scheduled until setGiftAdapter is
        // called.
        if (adapter != null) {
            setGiftAdapter(adapter);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (showExecutor != null) {
            // shutdownNow cancels the periodic task and interrupts a running one; a shut-down
            // executor takes no new tasks, so the field is nulled for setGiftAdapter to build a
            // fresh one.
            showExecutor.shutdownNow();
            showExecutor = null;
        }
        if (clearExecutor != null) {
            clearExecutor.shutdownNow();
            clearExecutor = null;
        }
    }

    @SuppressWarnings("unchecked")
    public void showGift(GiftIdentify gift) {
        if (adapter == null || giftViews == null) {
            return;
        }
        // 同一礼物还在屏幕上：合并数量，重新计时
        for (ViewGroup row : giftViews) {
            for (int j = 0; j < row.getChildCount(); j++) {
                View view = row.getChildAt(j);
                GiftIdentify shown = (GiftIdentify) view.getTag();
                // Only a tagged, enabled view counts as showing a gift, and cached views have null
                // tags. The shown gift is passed first, and its refresh time is reset to now after
                // the merge.
                if (shown != null && view.isEnabled() && adapter.isGiftConflict(shown, gift)) {
                    adapter.mergeGiftView(view, shown, gift);
                    shown.setTheLatestRefreshTime(System.currentTimeMillis());
                    return;
                }
            }
        }
        for (int i = 0; i < giftViews.size(); i++) {
            ViewGroup row = giftViews.get(i);
            if (row.getChildCount() > 0) {
                continue;
            }
            // The row gets the adapter's copy, not the caller's object; if no copy comes back, the
            // method returns and the gift is neither shown nor queued.
            GiftIdentify bean = adapter.pollGift(gift);
            if (bean == null) {
                return;
            }
            bean.setTheCurrentIndex(i);
            bean.setTheLatestRefreshTime(System.currentTimeMillis());
            // Reuses the oldest cached view if one exists; otherwise it inflates with the row as
            // parent only for layout params, with attachToRoot false, because addView below
            // attaches it.
            View view = giftItemCache != null && !giftItemCache.isEmpty() ? giftItemCache.remove(0)
                    : LayoutInflater.from(getContext()).inflate(R.layout.uw_item_gift, row, false);
            view.setTag(bean);
            view.setEnabled(true);
            view.setOnClickListener(new GiftClickListener(this, bean));
            // The tag and click listener are set on view beforehand, so they stay on the added
            // child only because the adapter returns the view it is given, as
            // GiftViewManagerAdapter does; that adapter's removeView then runs the entry animation
            // on it.
            row.addView(adapter.createGiftView(view, bean));
            adapter.removeView(view);
            adapter.showGift(bean);
            return;
        }
        // 所有行都在展示，稍后再展示
        basketQueue.giftQueue.offer(gift);
    }

    /**
     * Takes a gift view whose exit animation ended off its row and keeps it for the next gift.
     */
    public static void handleGiftAnimationEnd(PritefenGiftLayout layout, View view) {
        view.clearAnimation();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // Clearing the tag keeps showGift's merge loop from matching a stale gift, and dropping
        // the listener releases the bean it captured before the view is cached.
        view.setTag(null);
        view.setOnClickListener(null);
        if (layout.giftItemCache != null) {
            layout.giftItemCache.add(view);
        }
    }

    /**
     * Exit-animation listener of one gift view: when the animation ends the layout takes the view off.
     */
    public static class GiftViewEndListener implements Animation.AnimationListener {
        public final PritefenGiftLayout layout;
        public final View view;

        public GiftViewEndListener(PritefenGiftLayout layout, View view) {
            this.layout = layout;
            this.view = view;
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Posts GiftViewAction to the layout's message queue instead of acting inside the
            // callback, so the follow-up runs only after the animation callback has returned.
            layout.post(new GiftViewAction(this, view));
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    /**
     * Exit-animation listener of one gift view: when the animation ends the layout takes the view off.
     */
    public static class GiftAnimEndListener implements Animation.AnimationListener {
        public final PritefenGiftLayout layout;
        public final View view;

        public GiftAnimEndListener(PritefenGiftLayout layout, View view) {
            this.layout = layout;
            this.view = view;
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Works like GiftViewEndListener but posts GiftAnimEndAction; both defer their work
            // through post rather than changing the view tree during the animation callback.
            layout.post(new GiftAnimEndAction(this, view));
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }
}

/*
 * Runnable that holds a GiftViewEndListener and a gift view. It reaches the same static end
 * handler as GiftAnimEndAction and differs only in the listener type it is built from.
 */
package pritefen.gift.tasks;

import android.view.View;

import com.bridalix.live.uiwidget.atmosphere.gift.PritefenGiftLayout;

public final class GiftViewAction implements Runnable {
    public final PritefenGiftLayout.GiftViewEndListener outer;
    public final View               view;

    public GiftViewAction(PritefenGiftLayout.GiftViewEndListener outer, View view) {
        this.outer = outer;
        this.view = view;
    }

    /**
     * Forwards to PritefenGiftLayout.handleGiftAnimationEnd with the view captured at construction.
     */
    @Override public final void run() {
        PritefenGiftLayout.GiftViewEndListener outer = this.outer;
        // The layout is taken from the listener when this runs.
        PritefenGiftLayout.handleGiftAnimationEnd(outer.layout, this.view);
    }
}

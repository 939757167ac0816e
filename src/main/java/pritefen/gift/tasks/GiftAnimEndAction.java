package pritefen.gift.tasks;

import android.view.View;

import com.bridalix.live.uiwidget.atmosphere.gift.PritefenGiftLayout;
import com.bridalix.live.uiwidget.atmosphere.gift.PritefenGiftLayout$2;

/**
 * Runs the end-of-animation handling for one gift view, using the layout held by outer.
 */
public final class GiftAnimEndAction implements Runnable {
    public final PritefenGiftLayout$2 outer;
    public final View               view;

    public GiftAnimEndAction(PritefenGiftLayout$2 outer, View view) {
        this.outer = outer;
        this.view = view;
    }

    /**
     * Forwards to PritefenGiftLayout.handleGiftAnimationEnd with the view captured at construction.
     */
    @Override public final void run() {
        PritefenGiftLayout$2 outer = this.outer;
        PritefenGiftLayout.handleGiftAnimationEnd(outer.layout, this.view);
    }
}

/*
 * Starts the layout's current giftAnimation on a view when run.
 */
package pritefen.gift.tasks;

import android.view.View;
import android.view.animation.Animation;

import com.bridalix.live.uiwidget.atmosphere.gift.PritefenGiftLayout;

public final class GiftOutAnimRunnable implements Runnable {
    public final PritefenGiftLayout layout;
    public final View         view;

    public GiftOutAnimRunnable(PritefenGiftLayout layout, View view) {
        this.layout = layout;
        this.view = view;
    }

    @Override public final void run() {
        // Unlike GiftInAnimRunnable, this reads the animation when it runs, so any animation
        // assigned in between is the one that starts.
        Animation anim = this.layout.giftAnimation;
        this.view.startAnimation(anim);
    }
}

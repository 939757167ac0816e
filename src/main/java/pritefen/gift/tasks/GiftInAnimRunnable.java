package pritefen.gift.tasks;

import android.view.View;
import android.view.animation.Animation;

import com.bridalix.live.uiwidget.atmosphere.gift.PritefenGiftLayout;

public final class GiftInAnimRunnable implements Runnable {
    public final PritefenGiftLayout layout;
    public final View         view;

    public GiftInAnimRunnable(PritefenGiftLayout layout, View view) {
        this.layout = layout;
        this.view = view;
    }

    /**
     * layout.giftAnimation is read when this runs, not when it is built, so the current value is
     * used.
     */
    @Override public final void run() {
        Animation anim = this.layout.giftAnimation;
        this.view.startAnimation(anim);
    }
}

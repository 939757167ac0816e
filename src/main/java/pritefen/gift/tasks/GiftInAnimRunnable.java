package pritefen.gift.tasks;

import android.view.View;
import android.view.animation.Animation;

import com.bridalix.live.uiwidget.atmosphere.gift.PritefenGiftLayout;

public final class GiftInAnimRunnable implements Runnable {
    public final PritefenGiftLayout layout;
    public final View         view;
    private final Animation   anim;

    public GiftInAnimRunnable(PritefenGiftLayout layout, View view) {
        this.layout = layout;
        this.view = view;
        this.anim = layout.giftAnimation;
    }

    /**
     * layout.giftAnimation is read when this is built, not when it runs, so the animation set up
     * for this view is used.
     */
    @Override public final void run() {
        Animation anim = this.anim;
        this.view.startAnimation(anim);
    }
}

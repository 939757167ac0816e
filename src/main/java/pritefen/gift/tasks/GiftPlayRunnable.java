/*
 * Dismisses one gift from a given row of the gift layout, whose index must name an existing row
 * ViewGroup. It picks the last enabled view in that row and disables it so later scans skip it. If
 * an adapter is set, it then has the adapter dismiss the view's GiftIdentify and builds a new
 * animation, attaches an end listener for that view, and posts a GiftInAnimRunnable to start it.
 */
package pritefen.gift.tasks;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.bridalix.live.uiwidget.atmosphere.gift.GiftIdentify;
import com.bridalix.live.uiwidget.atmosphere.gift.PritefenGiftLayout;

public final class GiftPlayRunnable implements Runnable {
    public final PritefenGiftLayout layout;
    public final int index;

    public GiftPlayRunnable(PritefenGiftLayout layout, int index) {
        this.layout = layout;
        this.index = index;
    }

    @Override public final void run() {
        PritefenGiftLayout layout = this.layout;
        ViewGroup viewGroup = (ViewGroup) layout.getChildAt(this.index);
        View usedView = null;
        int k = 0;
        int cnt = viewGroup.getChildCount();
        // 取该行最后一个仍可用的礼物视图
        if (0 < cnt) {
            // The loop visits every child and overwrites usedView each time, so for enabled,
            // disabled, enabled it ends on the third child; with no enabled child nothing happens.
            while (true) {
                View child = viewGroup.getChildAt(k);
                if (child.isEnabled()) {
                    usedView = viewGroup.getChildAt(k);
                }
                if (k == cnt - 1) {
                    break;
                }
                ++k;
            }
        }
        View giftView = usedView;
        if (usedView != null) {
            // The view is disabled even when no adapter is set, in which case no animation runs.
            giftView.setEnabled(false);
            if (layout.adapter != null) {
                GiftIdentify identify = (GiftIdentify) (giftView.getTag());
                layout.adapter.dismissGift(identify);
                // The new animation replaces the layout-wide giftAnimation shared with the other
                // runnables; GiftInAnimRunnable captures it when built, so this instance is the
                // one started for this view.
                layout.giftAnimation = layout.adapter.createAnimation();
                Animation animation = layout.giftAnimation;
                animation.setFillAfter(true);
                // 动画结束监听
                layout.giftAnimation.setAnimationListener(new PritefenGiftLayout.GiftAnimEndListener(layout, giftView));
                layout.post(new GiftInAnimRunnable(layout, giftView));
            }
        }
    }
}

/*
 * Click handler for a gift view that asks the layout's adapter to remove the GiftIdentify given at
 * construction.
 */
package pritefen.gift.tasks;

import android.view.View;

import com.bridalix.arch.utils.FastRepeatClickUtils;
import com.bridalix.live.uiwidget.atmosphere.gift.GiftIdentify;
import com.bridalix.live.uiwidget.atmosphere.gift.PritefenGiftLayout;

public final class GiftClickListener implements View.OnClickListener {
    public final PritefenGiftLayout layout;
    public final GiftIdentify    identify;

    public GiftClickListener(PritefenGiftLayout layout, GiftIdentify identify) {
        this.layout = layout;
        this.identify = identify;
    }

    @Override public final void onClick(View view) {
        PritefenGiftLayout layout = this.layout;
        GiftIdentify identify = this.identify;
        // A click that FastRepeatClickUtils judges to come within 500 ms of the previous one on
        // this view is ignored.
        if (FastRepeatClickUtils.isFastClick(view, 500L)) {
            return;
        } else {
            layout.adapter.onGiftRemoved(identify);
            return;
        }
    }
}

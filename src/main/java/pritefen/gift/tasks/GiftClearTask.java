/*
 * Scans the gift layout, a grid of row ViewGroups whose children are gift views tagged with
 * GiftIdentify. For each enabled view whose stay time has run out, it posts a GiftPlayRunnable for
 * that row to the layout's message queue. Any exception during the scan, such as a child that is
 * not a ViewGroup or a tag of another type, is logged and ends the scan.
 */
package pritefen.gift.tasks;

import android.view.View;
import android.view.ViewGroup;

import com.bridalix.arch.utils.LoggerUtil;
import com.bridalix.live.uiwidget.atmosphere.gift.GiftIdentify;
import com.bridalix.live.uiwidget.atmosphere.gift.GiftTaskInterface;
import com.bridalix.live.uiwidget.atmosphere.gift.PritefenGiftLayout;

public final class GiftClearTask implements GiftTaskInterface {
    public final PritefenGiftLayout layout;

    @Override public final void execute() {
        PritefenGiftLayout layout = this.layout;
        try {
            int rowCount = layout.getChildCount();
            // 遍历整个布局
            for (int i = 0; i < rowCount; i++) {
                ViewGroup rowLayout = (ViewGroup) layout.getChildAt(i);
                int columnCount = rowLayout.getChildCount();
                for (int j = 0; j < columnCount; j++) {
                    View view = rowLayout.getChildAt(j);
                    if (view != null) {
                        GiftIdentify identify = (GiftIdentify) view.getTag();
                        // Disabled views are skipped because GiftPlayRunnable disables a view when
                        // it starts dismissing it, so a view being dismissed is not posted again.
                        if (identify != null && view.isEnabled()) {
                            // Expiry uses wall-clock time: a gift refreshed at 10000 ms with a
                            // stay of 3000 ms expires from 13000 ms on. Several expired views in
                            // one row each post a runnable for the same row index.
                            if (System.currentTimeMillis() - identify.getTheLatestRefreshTime() >= identify.getTheGiftStay()) {
                                // 礼物停留超时，移除该行的礼物
                                layout.post(new GiftPlayRunnable(layout, i));
                            }
                        }
                    }
                }
            }
        } catch (final Exception e) {
            LoggerUtil.Companion.error("GiftLayout", "mClearTaskImpl Exception=" + e.getMessage());
        }
    }

    public GiftClearTask(PritefenGiftLayout layout) {
        this.layout = layout;
    }
}

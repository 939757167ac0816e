/*
 * Takes the next GiftIdentify from the layout's basketQueue and posts layout.showGift for it to
 * the layout's message queue, so each execute handles at most one gift. The take call waits until
 * a gift is available, so the calling thread is held up while the queue is empty.
 */
package pritefen.gift.tasks;

import com.bridalix.arch.utils.LoggerUtil;
import com.bridalix.live.uiwidget.atmosphere.gift.GiftIdentify;
import com.bridalix.live.uiwidget.atmosphere.gift.GiftTaskInterface;
import com.bridalix.live.uiwidget.atmosphere.gift.PritefenGiftLayout;

public final class GiftTakeTask implements GiftTaskInterface {
    public final PritefenGiftLayout layout;

    @Override public final void execute() {
        PritefenGiftLayout layout = this.layout;
        boolean interrupted = false;
        try {
            // 阻塞等待下一个礼物
            GiftIdentify identify = layout.basketQueue.giftQueue.take();
            if (identify != null) {
                layout.post(() -> layout.showGift(identify));
            }
        } catch (InterruptedException e) {
            interrupted = true;
            LoggerUtil.Companion.error("GiftLayout", "takeTask InterruptedException=" + e.getMessage());
            e.printStackTrace();
        } catch (IllegalStateException e) {
            LoggerUtil.Companion.error("GiftLayout", "takeTask IllegalStateException=" + e.getMessage());
            e.printStackTrace();
        } catch (Exception e) {
            LoggerUtil.Companion.error("GiftLayout", "takeTask Exception=" + e.getMessage());
            e.printStackTrace();
        } finally {
            // 恢复线程的中断状态
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    public GiftTakeTask(PritefenGiftLayout layout) {
        this.layout = layout;
    }
}

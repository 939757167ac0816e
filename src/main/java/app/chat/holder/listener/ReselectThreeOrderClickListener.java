/*
 * Handles a click on an order card's reselect button. It records a button-click tracking event for
 * the product-card module. Then, for a card that is not history and is shown inside ChatActivity,
 * it opens the after-sales service dialog for that card's order.
 */
package app.chat.holder.listener;

import android.content.Context;
import android.view.View;

import com.welrerio.im.akc.db.protocol.message.body.biz.BizThreeOrderDetailBody;
import com.welrerio.im.akc.db.protocol.message.body.biz.CustomBody;
import com.welrerio.im.ui.chat.ChatActivity;
import com.welrerio.im.ui.chat.viewholder.biz.BizSendThreeOrderHolder;
import com.welrerio.im.ui.dialog.AfterSalesServiceDialog;
import com.bridalix.arch.mark.protocol.IMark;
import com.bridalix.arch.mark.protocol.Mark;
import com.bridalix.arch.mark.protocol.bean.event.BtnClickEvent;

public final class ReselectThreeOrderClickListener implements View.OnClickListener {
    private final BizSendThreeOrderHolder holder;
    private final CustomBody body;

    public ReselectThreeOrderClickListener(BizSendThreeOrderHolder holder, CustomBody body) {
        this.holder = holder;
        this.body = body;
    }

    @Override
    public final void onClick(View v) {
        // 埋点：重新选择点击
        IMark mark = Mark.getInstance();
        // Tracking always runs first, even for history cards and for hosts that are not a
        // ChatActivity.
        Context context = holder.getItemView().getContext();
        BtnClickEvent event = new BtnClickEvent(holder.getItemView().getContext());
        event.setBtnName("重新选择");
        event.setModule("商品卡片");
        mark.track(context, event);

        // 点击重新选择，弹出售后服务弹窗
        if (!holder.isHistory() && holder.getItemView().getContext() instanceof ChatActivity) {
            ChatActivity activity = (ChatActivity) holder.getItemView().getContext();
            // bizBody must be a BizThreeOrderDetailBody, or this cast throws ClassCastException.
            // Its twoOrderNo is the value handed to the dialog.
            AfterSalesServiceDialog afterSalesServiceDialog = AfterSalesServiceDialog.Companion.newInstance(((BizThreeOrderDetailBody) body.bizBody).twoOrderNo);
            afterSalesServiceDialog.show(activity.getSupportFragmentManager(), "dialog");
        }
    }
}

/*
 * Records a button-click tracking event, tagged with the product-card module, when an order card
 * is tapped; the click has no other effect.
 */
package app.chat.holder.listener;

import android.content.Context;
import android.view.View;

import com.welrerio.im.ui.chat.viewholder.biz.BizSendThreeOrderHolder;
import com.bridalix.arch.mark.protocol.IMark;
import com.bridalix.arch.mark.protocol.Mark;
import com.bridalix.arch.mark.protocol.bean.event.BtnClickEvent;

public final class SendThreeOrderCardClickListener implements
        View.OnClickListener {
    private final BizSendThreeOrderHolder holder;

    public SendThreeOrderCardClickListener(BizSendThreeOrderHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // 埋点：商品卡片点击
        IMark mark = Mark.getInstance();
        // Both the event and the track call use the context of the holder's item view, not the
        // clicked view.
        Context context = holder.getItemView().getContext();
        BtnClickEvent event = new BtnClickEvent(holder.getItemView().getContext());
        event.setBtnName("卡片点击");
        event.setModule("商品卡片");
        mark.track(context, event);
    }
}

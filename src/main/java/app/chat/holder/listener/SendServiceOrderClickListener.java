/*
 * Handles a tap on a sent after-sales order card. When the message carries a service order body
 * with a bizBody, it opens the after-sales order detail for that body's threeOrderNo. Then,
 * whether or not the detail opened, it records a button-click tracking event with the card's
 * button name and module labels.
 */
package app.chat.holder.listener;

import android.content.Context;
import android.view.View;

import com.welrerio.im.akc.db.protocol.message.body.biz.BizServiceOrderDetailBody;
import com.welrerio.im.akc.db.protocol.message.body.biz.CustomBody;
import com.welrerio.im.ui.IMKing;
import com.welrerio.im.ui.chat.viewholder.biz.BizSendServiceOrderHolder;
import com.bridalix.arch.mark.protocol.IMark;
import com.bridalix.arch.mark.protocol.Mark;
import com.bridalix.arch.mark.protocol.bean.event.BtnClickEvent;

public final class SendServiceOrderClickListener implements View.OnClickListener {

    public final BizSendServiceOrderHolder holder;

    @Override
    public final void onClick( View it){
        BizSendServiceOrderHolder holder = this.holder;
        CustomBody customBody = (CustomBody) holder.getMessage().getBodyOf(BizServiceOrderDetailBody.BIZ_TYPE);
        // The cast assumes bizBody is a BizServiceOrderDetailBody; a missing body only skips
        // opening the detail.
        if(customBody!=null&&customBody.bizBody!=null) {
            IMKing.showAsOrderDetail(it.getContext(),
                    ((BizServiceOrderDetailBody) customBody.bizBody).threeOrderNo);
        }

        IMark mark = Mark.getInstance();
        Context context = holder.getItemView().getContext();
        BtnClickEvent event = new BtnClickEvent(holder.getItemView().getContext());
        event.setBtnName("卡片点击");
        // Same module label that ServiceOrderReselectListener uses for this card.
        event.setModule("售后单卡片");
        mark.track(context, event);
    }

    public SendServiceOrderClickListener( BizSendServiceOrderHolder holder){
        this.holder  = holder;
    }
}

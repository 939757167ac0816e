/*
 * Handles a tap on a sent order card. It looks up the message's order detail body and, when one
 * with a bizBody exists, opens that order's detail screen for its twoOrderNo. Then it records a
 * button-click tracking event for the card.
 */
package app.chat.holder.listener;

import android.content.Context;
import android.view.View;

import com.welrerio.im.akc.db.protocol.message.body.biz.BizTwoOrderDetailBody;
import com.welrerio.im.akc.db.protocol.message.body.biz.CustomBody;
import com.welrerio.im.ui.IMKing;
import com.welrerio.im.ui.chat.viewholder.biz.BizSendOrderHolder;
import com.bridalix.arch.mark.protocol.IMark;
import com.bridalix.arch.mark.protocol.Mark;
import com.bridalix.arch.mark.protocol.bean.event.BtnClickEvent;

public final class SendOrderClickListener implements View.OnClickListener {

    public final BizSendOrderHolder holder;

    @Override
    public final void onClick( View it){
        BizSendOrderHolder holder = this.holder;
        CustomBody customBody = (CustomBody) holder.getMessage().getBodyOf(BizTwoOrderDetailBody.BIZ_TYPE);
        // A missing body or bizBody skips only the detail screen; the tracking below still runs.
        if( customBody!=null && customBody.bizBody!=null) {
            IMKing.showOrderDetail(it.getContext(),
                    ((BizTwoOrderDetailBody) customBody.bizBody).twoOrderNo);
        }

        IMark mark = Mark.getInstance();
        Context context = holder.getItemView().getContext();
        BtnClickEvent event = new BtnClickEvent(holder.getItemView().getContext());
        // Button name and module label sent with the event; this module label differs from the one
        // the service order card uses.
        event.setBtnName("卡片点击");
        event.setModule("订单卡片");
        mark.track(context, event);
    }

    public SendOrderClickListener( BizSendOrderHolder holder){
        this.holder  = holder;
    }
}

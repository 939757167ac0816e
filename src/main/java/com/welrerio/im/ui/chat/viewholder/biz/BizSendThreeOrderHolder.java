/*
 * Renders an outgoing three-level order card made of a ProductCardView and a button. bindMessage
 * reads the order from the message's CustomBody, shows it through IProduct, and points the button
 * at a ReselectThreeOrderClickListener. findView binds the views and routes row taps to a
 * SendThreeOrderCardClickListener.
 */
package com.welrerio.im.ui.chat.viewholder.biz;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.chat.holder.listener.ReselectThreeOrderClickListener;
import app.chat.holder.listener.SendThreeOrderCardClickListener;

import com.welrerio.im.akc.db.protocol.annotations.BizType;
import com.welrerio.im.akc.db.protocol.message.body.biz.BizThreeOrderDetailBody;
import com.welrerio.im.akc.db.protocol.message.body.biz.CustomBody;
import com.welrerio.im.akc.db.protocol.message.body.biz.IProduct;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.chat.annotation.CardType;
import com.welrerio.im.ui.chat.viewholder.BaseViewHolder;
import com.welrerio.im.ui.protocol.annotations.MessageCard;
import com.welrerio.im.ui.widget.ProductCardView;

@MessageCard(bizType = BizType.BIZ_3011_ORDER_THREE_LEVEL_DETAIL, cardType = CardType.SEND)
public class BizSendThreeOrderHolder extends BaseViewHolder {

    private ProductCardView productCardView;
    private TextView tvSend;

    public BizSendThreeOrderHolder(ViewGroup viewGroup) {
        super(viewGroup);
    }

    @Override
    public int getLayout() {
        return R.layout.item_msg_smart_send_three_level_order;
    }

    @Override
    public void bindMessage() {
        super.bindMessage();
        // A missing body or bizBody ends the bind before the card or button listener is set.
        CustomBody customBody = (CustomBody) (getMessage().getBodyOf(BizThreeOrderDetailBody.BIZ_TYPE));
        if (customBody == null || customBody.bizBody == null) {
            return;
        }
        Object bizBody = customBody.bizBody;
        // The bizBody is cast to IProduct, so the three-level order body has to be displayable as
        // a product card.
        productCardView.setBody((IProduct) bizBody);
        // Here the button always reselects, whatever the history or save state. The listener gets
        // the whole CustomBody, not just the order.
        tvSend.setOnClickListener(new ReselectThreeOrderClickListener(this, customBody));
    }

    @Override
    public void findView(View view) {
        super.findView(view);
        productCardView = view.findViewById(R.id.ocv);
        tvSend = view.findViewById(R.id.tvSend);
        view.setOnClickListener(new SendThreeOrderCardClickListener(this));
    }

}

/*
 * Shows a received two-level order detail card. bindMessage passes the BizTwoOrderDetailBody from
 * the message's CustomBody to an OrderCardView for rendering. Taps anywhere on the row go to a
 * TwoLevelOrderClickListener that findView installs once. That listener is given the holder rather
 * than a message, so the same listener serves every message later bound to the row.
 */
package com.welrerio.im.ui.chat.viewholder.biz;

import android.view.View;
import android.view.ViewGroup;

import app.chat.holder.listener.TwoLevelOrderClickListener;

import com.welrerio.im.akc.db.protocol.annotations.BizType;
import com.welrerio.im.akc.db.protocol.message.body.biz.BizTwoOrderDetailBody;
import com.welrerio.im.akc.db.protocol.message.body.biz.CustomBody;
import com.welrerio.im.akc.db.protocol.message.body.biz.IOrder;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.chat.annotation.CardType;
import com.welrerio.im.ui.chat.viewholder.BaseViewHolder;
import com.welrerio.im.ui.protocol.annotations.MessageCard;
import com.welrerio.im.ui.widget.OrderCardView;

@MessageCard(cardType = CardType.RECEIVE, bizType = BizType.BIZ_3003_ORDER_TWO_LEVEL_DETAIL)
public class BizReceivedTwoLevelOrderHolder extends BaseViewHolder {

    private OrderCardView ocv;

    public BizReceivedTwoLevelOrderHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public void bindMessage() {
        super.bindMessage();
        CustomBody customBody  = (CustomBody) getMessage().getBodyOf(BizTwoOrderDetailBody.BIZ_TYPE);
        // bizBody is handed to the card as an IOrder. Without a body the card is left unchanged.
        if(customBody != null && customBody.bizBody != null){
            ocv.setBody((IOrder) customBody.bizBody);
        }

    }


    @Override
    public void findView(View rootView) {
        super.findView(rootView);
        ocv = rootView.findViewById(R.id.ocv);
        // Installed in findView rather than bindMessage, so it is set once per holder instead of
        // once per bind.
        rootView.setOnClickListener(new TwoLevelOrderClickListener(this));


    }

    @Override
    public int getLayout() {
        return R.layout.item_msg_smart_received_two_level_order;
    }



}

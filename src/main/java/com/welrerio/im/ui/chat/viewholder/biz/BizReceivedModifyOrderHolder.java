/*
 * Shows a received order-modification card. It hands the BizModifyOrderBody from the message's
 * CustomBody to an OrderCardView, which does all the rendering. findView must run first so that
 * view is found.
 */
package com.welrerio.im.ui.chat.viewholder.biz;

import android.view.View;
import android.view.ViewGroup;

import com.welrerio.im.akc.db.protocol.annotations.BizType;
import com.welrerio.im.akc.db.protocol.message.body.biz.BizModifyOrderBody;
import com.welrerio.im.akc.db.protocol.message.body.biz.CustomBody;
import com.welrerio.im.akc.db.protocol.message.body.biz.IOrder;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.chat.annotation.CardType;
import com.welrerio.im.ui.chat.viewholder.BaseViewHolder;
import com.welrerio.im.ui.protocol.annotations.MessageCard;
import com.welrerio.im.ui.widget.OrderCardView;

@MessageCard(cardType = CardType.RECEIVE, bizType = BizType.BIZ_3007_ORDER_MODIFY)
public class BizReceivedModifyOrderHolder extends BaseViewHolder {

    private OrderCardView ocv;

    public BizReceivedModifyOrderHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public void bindMessage() {
        super.bindMessage();
        // The body is fetched by its biz type key. bizBody is handed to the card as an IOrder, so
        // the modify-order body has to implement that interface.
        CustomBody customBody  = (CustomBody) getMessage().getBodyOf(BizModifyOrderBody.BIZ_TYPE);
        // Without a body, setBody is not called and the card is left as it was.
        if(customBody != null && customBody.bizBody != null){
            ocv.setBody((IOrder) customBody.bizBody);
        }

    }


    @Override
    public void findView(View rootView) {
        super.findView(rootView);
        ocv = rootView.findViewById(R.id.ocv);


    }

    @Override
    public int getLayout() {
        return R.layout.item_msg_smart_received_modify_order;
    }


}

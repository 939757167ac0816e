/*
 * Shows a logistics card with the express company name and number from the BizLogisticsBody inside
 * the message's CustomBody. Its trace list goes into a ListView through a
 * LogisticsTrajectoryAdapter, and a detail link is handled by LogisticsDetailClickListener.
 * findView must run before bindMessage so the four view fields are set.
 */
package com.welrerio.im.ui.chat.viewholder.biz;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import app.chat.holder.listener.LogisticsDetailClickListener;

import com.welrerio.im.akc.db.protocol.annotations.BizType;
import com.welrerio.im.akc.db.protocol.message.body.biz.BizLogisticsBody;
import com.welrerio.im.akc.db.protocol.message.body.biz.CustomBody;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.chat.adapter.logistics.LogisticsTrajectoryAdapter;
import com.welrerio.im.ui.chat.annotation.CardType;
import com.welrerio.im.ui.chat.viewholder.BaseViewHolder;
import com.welrerio.im.ui.protocol.annotations.MessageCard;

@MessageCard(cardType = CardType.RECEIVE, bizType = BizType.BIZ_3006_LOGISTICS)
public class BizReceivedLogisticsHolder extends BaseViewHolder {


    private TextView lt_name;
    private TextView lt_number;
    private ListView ll_slv;
    private TextView ll_look_detail;

    public BizReceivedLogisticsHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public void bindMessage() {
        super.bindMessage();
        // The body is looked up by the logistics biz type key and cast to CustomBody. Its bizBody
        // is then cast to BizLogisticsBody on each access, so the message must carry that biz
        // type.
        CustomBody customBody  = (CustomBody) getMessage().getBodyOf(BizLogisticsBody.BIZ_TYPE);
        // Without deliveryDetail the views are cleared, so nothing from a previous message stays shown.
        if(customBody != null && customBody.bizBody != null && ((BizLogisticsBody) customBody.bizBody).deliveryDetail != null){
            lt_name.setText(((BizLogisticsBody) customBody.bizBody).deliveryDetail.expressName);
            lt_number.setText(((BizLogisticsBody) customBody.bizBody).deliveryDetail.expressNo);
            // A new adapter is built on every bind from the current traceList, so a recycled row
            // never keeps the previous message's trace adapter.
            LogisticsTrajectoryAdapter  logisticsTrajectoryAdapter = new LogisticsTrajectoryAdapter(((BizLogisticsBody) customBody.bizBody).deliveryDetail.traceList);
            ll_slv.setAdapter(logisticsTrajectoryAdapter);

            // The listener receives this holder and the whole CustomBody, not just the delivery
            // detail.
            ll_look_detail.setOnClickListener(new LogisticsDetailClickListener(this, customBody));

        } else {
            lt_name.setText(null);
            lt_number.setText(null);
            // A null adapter leaves the list with no rows.
            ll_slv.setAdapter(null);
            ll_look_detail.setOnClickListener(null);
        }

    }


    @Override
    public void findView(View rootView) {
        super.findView(rootView);

        lt_name = rootView.findViewById(R.id.lt_name);
        lt_number = rootView.findViewById(R.id.lt_number);
        ll_slv = rootView.findViewById(R.id.ll_slv);
        ll_look_detail = rootView.findViewById(R.id.ll_look_detail);

    }

    @Override
    public int getLayout() {
        return R.layout.item_msg_smart_received_logistics;
    }



}

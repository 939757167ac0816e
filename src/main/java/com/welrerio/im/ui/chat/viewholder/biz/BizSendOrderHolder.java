/*
 * Shows a sent-side order card: the order view, the two-level order number and status, and two
 * buttons, send and re-choose. Which button shows depends on whether the holder is showing history
 * and whether the message needs saving. Each button tap logs a tracking event through Mark and
 * then calls the SmartSendOrderListener. That listener must be set through
 * setSmartSendOrderListener for taps to reach any handler. findView also installs a row-wide
 * SendOrderClickListener once.
 */
package com.welrerio.im.ui.chat.viewholder.biz;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Keep;

import app.chat.holder.listener.SendOrderClickListener;

import com.welrerio.im.akc.db.protocol.annotations.BizType;
import com.welrerio.im.akc.db.protocol.message.body.biz.BizTwoOrderDetailBody;
import com.welrerio.im.akc.db.protocol.message.body.biz.CustomBody;
import com.welrerio.im.akc.db.protocol.message.body.biz.IOrder;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.chat.annotation.CardType;
import com.welrerio.im.ui.chat.viewholder.BaseViewHolder;
import com.welrerio.im.ui.protocol.annotations.MessageCard;
import com.welrerio.im.ui.widget.OrderCardView;
import com.bridalix.arch.mark.protocol.IMark;
import com.bridalix.arch.mark.protocol.Mark;
import com.bridalix.arch.mark.protocol.bean.event.BtnClickEvent;

@Keep
@MessageCard(cardType = CardType.SEND, bizType = BizType.BIZ_3003_ORDER_TWO_LEVEL_DETAIL)
public class BizSendOrderHolder extends BaseViewHolder {

    private OrderCardView ocv;
    private TextView tv_order_shop_number;
    private TextView tv_order_shop_state;
    private TextView btn_order_shop_send; //发送
    private TextView btn_order_shop_re_choose;
    /**
     * Null until set from outside. Both click handlers skip the callback while it is null.
     */
    private SmartSendOrderListener smartSendOrderListener;

    public BizSendOrderHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public void bindMessage() {
        super.bindMessage();
        CustomBody customBody = (CustomBody) getMessage().getBodyOf(BizTwoOrderDetailBody.BIZ_TYPE);
        if (customBody != null && customBody.bizBody != null) {
            ocv.setBody((IOrder) customBody.bizBody);

            // Both casts assume the CustomBody fetched by this biz type wraps a
            // BizTwoOrderDetailBody.
            tv_order_shop_number.setText(((BizTwoOrderDetailBody) customBody.bizBody).twoOrderNo);
            tv_order_shop_state.setText(((BizTwoOrderDetailBody) customBody.bizBody).orderStatusDesc);

            // There are three cases. A history row hides both buttons. Otherwise, a message that
            // needs saving shows only re-choose, and one that does not shows only send.
            if(isHistory()){
                btn_order_shop_send.setVisibility(View.GONE);
                btn_order_shop_re_choose.setVisibility(View.GONE);
            }else{
                if (getMessage().isNeedSave()) {
                    btn_order_shop_send.setVisibility(View.GONE);
                    btn_order_shop_re_choose.setVisibility(View.VISIBLE);
                } else {
                    btn_order_shop_send.setVisibility(View.VISIBLE);
                    btn_order_shop_re_choose.setVisibility(View.GONE);
                }

            }
            //重新选择
            btn_order_shop_re_choose.setOnClickListener(view-> {
                onReChooseClick(customBody, view);
            });

            //发送
            btn_order_shop_send.setOnClickListener(this::onSendClick);

        }

    }

    /**
     * Tracks the tap, including the button's current text, before delegating. The listener
     * receives the whole message currently bound, not just its body.
     */
    public void onSendClick(View view) {
        IMark mark = Mark.getInstance();
        BtnClickEvent event = new BtnClickEvent(getItemView().getContext());
        event.setBtnName("发送卡片");
        event.setTextFromView(btn_order_shop_send);
        event.setModule("订单卡片");
        mark.track(getItemView().getContext(), event);
        if (smartSendOrderListener != null) {
            smartSendOrderListener.shopSend(getMessage());
        }
    }

    /**
     * customBody.bizBody is cast to BizTwoOrderDetailBody to read inputOrderSource. The caller
     * passes the body captured when the listener was set.
     */
    public void onReChooseClick(CustomBody customBody, View view) {
        IMark mark = Mark.getInstance();
        BtnClickEvent event = new BtnClickEvent(getItemView().getContext());
        event.setBtnName("重新选择");
        event.setModule("订单卡片");
        mark.track(getItemView().getContext(), event);
        if (smartSendOrderListener != null) {
            smartSendOrderListener.shopReChoose(((BizTwoOrderDetailBody) customBody.bizBody).inputOrderSource);
        }
    }

    @Override
    public void findView(View rootView) {
        super.findView(rootView);
        tv_order_shop_number = rootView.findViewById(R.id.tv_order_shop_number);
        tv_order_shop_state = rootView.findViewById(R.id.tv_order_shop_state);
        ocv = rootView.findViewById(R.id.ocv);
        btn_order_shop_send = rootView.findViewById(R.id.btn_order_shop_send);
        btn_order_shop_re_choose = rootView.findViewById(R.id.btn_order_shop_re_choose);

        // A single row-wide listener per holder, given the holder itself rather than a message.
        rootView.setOnClickListener(new SendOrderClickListener(this));

    }

    @Override
    public int getLayout() {
        return R.layout.item_msg_smart_send_order;
    }

    public void setSmartSendOrderListener(SmartSendOrderListener smartSendOrderListener) {
        this.smartSendOrderListener = smartSendOrderListener;
    }

    public interface SmartSendOrderListener {

        /**
         * Receives the message bound to the holder at the moment of the tap.
         */
        void shopSend(MChatMessage message);

        /**
         * Receives the inputOrderSource read from the order body.
         */
        void shopReChoose(int inputOrderSource);

    }
}

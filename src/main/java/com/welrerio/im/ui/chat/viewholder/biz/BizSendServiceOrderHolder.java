/*
 * Renders an outgoing after-sales service order card whose button either sends the order or, once
 * sent, offers to pick another one. bindMessage reads a BizServiceOrderDetailBody from the
 * message's CustomBody and fills the order number, type, progress line and OrderCardView. Button
 * visibility depends only on whether the message is history. Its label and listener depend on
 * isNeedSave: before sending, a tap goes to onConsultClick; after sending, it goes to a
 * ServiceOrderReselectListener. onConsultClick tracks the tap, flags the message, rebinds and
 * sends through the ChatActivity presenter with a SendServiceOrderConsumer.
 */
package com.welrerio.im.ui.chat.viewholder.biz;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.chat.holder.listener.SendServiceOrderClickListener;
import app.chat.holder.listener.SendServiceOrderConsumer;
import app.chat.holder.listener.ServiceOrderReselectListener;
import app.helper.TextBuilders;

import com.welrerio.im.akc.db.protocol.annotations.BizType;
import com.welrerio.im.akc.db.protocol.annotations.ContentType;
import com.welrerio.im.akc.db.protocol.message.body.biz.BizServiceOrderDetailBody;
import com.welrerio.im.akc.db.protocol.message.body.biz.CustomBody;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.chat.ChatActivity;
import com.welrerio.im.ui.chat.annotation.CardType;
import com.welrerio.im.ui.chat.viewholder.BaseViewHolder;
import com.welrerio.im.ui.protocol.annotations.MessageCard;
import com.welrerio.im.ui.widget.OrderCardView;
import com.bridalix.arch.mark.protocol.IMark;
import com.bridalix.arch.mark.protocol.Mark;
import com.bridalix.arch.mark.protocol.bean.event.BtnClickEvent;

@MessageCard(bizType = BizType.BIZ_3009_SERVICE_ORDER, cardType = CardType.SEND)
public class BizSendServiceOrderHolder extends BaseViewHolder {

    private TextView tvOrderId;//售后单号
    private TextView tvOrderType;//售后单类型
    private TextView tvProduceProcess;//售后单进度
    private TextView tvSend;
    private OrderCardView orderCardView;

    public BizSendServiceOrderHolder(ViewGroup viewGroup) {
        super(viewGroup);
    }

    @Override
    public int getLayout() {
        return R.layout.item_msg_smart_send_service_order;
    }

    /**
     * The suppression covers the button labels below, which are set as literal strings rather than
     * resources.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void bindMessage() {
        super.bindMessage();
        // With no body or bizBody the method returns before any view is set, so fields from an
        // earlier bind stay visible.
        CustomBody customBody = (CustomBody) (getMessage().getBodyOf(BizServiceOrderDetailBody.BIZ_TYPE));
        if (customBody == null || customBody.bizBody == null) {
            return;
        }
        BizServiceOrderDetailBody bizServiceOrderDetailBody = (BizServiceOrderDetailBody) customBody.bizBody;
        tvOrderId.setText(bizServiceOrderDetailBody.serviceNumber);
        tvOrderType.setText(bizServiceOrderDetailBody.asTypeName);
        // The progress line is the fixed prefix followed by statusName, built with TextBuilders
        // and shown in tvProduceProcess.
        TextBuilders.appendAndShowText(TextBuilders.newBuilderStr("售后进度："), bizServiceOrderDetailBody.statusName, tvProduceProcess);
        orderCardView.setBody(bizServiceOrderDetailBody);
        // Unlike the product card, a sent card keeps its button visible. Only history rows lose
        // it.
        if (isHistory()) {
            //历史消息，强制隐藏按钮
            tvSend.setVisibility(View.GONE);
        } else {
            tvSend.setVisibility(View.VISIBLE);
        }
        // isNeedSave is the sent marker here. onConsultClick sets it before rebinding, which swaps
        // this button to the reselect action.
        if (getMessage().isNeedSave()) {
            //消息已经发送
            tvSend.setText("重新选择");
            // The reselect listener is given the current order body, so it works from the order
            // shown on this card.
            tvSend.setOnClickListener(new ServiceOrderReselectListener(this, bizServiceOrderDetailBody));
        } else {
            //发送前
            tvSend.setText("咨询售后服务单");
            tvSend.setOnClickListener(this::onConsultClick);
        }
    }

    /**
     * 点击咨询售后服务单
     */
    public void onConsultClick(View v) {
        // The click is tracked before the history and context checks, so taps that send nothing
        // are still logged.
        IMark mark = Mark.getInstance();
        Context context = getItemView().getContext();
        BtnClickEvent event = new BtnClickEvent(getItemView().getContext());
        event.setBtnName("发送卡片");
        event.setTextFromView(tvSend);
        event.setModule("售后单卡片");
        mark.track(context, event);
        // Only a ChatActivity host has the presenter used for sending, so other contexts return
        // here.
        if (isHistory() || !(getItemView().getContext() instanceof ChatActivity)) {
            return;
        }
        MChatMessage message = getMessage();
        ChatActivity activity = (ChatActivity) getItemView().getContext();
        // The fields change before bindMessage(), so the row rebinds with the sent state,
        // including the reselect button, before the presenter sends.
        message.setSendState(MChatMessage.PROGRESS);
        message.setContentType(ContentType.TYPE_CUSTOM_MESSAGE);
        message.setNeedSave(true);
        bindMessage();
        //发送售后单
        activity.getPresenter().sendMessage(message, false, new SendServiceOrderConsumer(this, activity, message));
    }

    @Override
    public void findView(View view) {
        super.findView(view);
        tvOrderId = view.findViewById(R.id.tvOrderId);
        tvOrderType = view.findViewById(R.id.tvOrderType);
        tvProduceProcess = view.findViewById(R.id.tvProduceProcess);
        tvSend = view.findViewById(R.id.tvSend);
        orderCardView = view.findViewById(R.id.orderCard);
        // A tap on the row outside the button goes to SendServiceOrderClickListener.
        view.setOnClickListener(new SendServiceOrderClickListener(this));
    }



}

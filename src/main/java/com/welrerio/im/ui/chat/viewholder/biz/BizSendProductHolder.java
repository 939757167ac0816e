/*
 * Renders an outgoing product card and lets the user send it from the chat row. bindMessage reads
 * the product from the message's CustomBody and fills the ProductCardView. It shows the send
 * button only for a live message that has not yet been flagged for saving. onSendClick records a
 * click event, flags the message, rebinds the row and hands the message to the ChatActivity
 * presenter with a SendProductConsumer. onSendSuccess lets a caller hide the button and mark the
 * message as successfully sent.
 */
package com.welrerio.im.ui.chat.viewholder.biz;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.chat.holder.listener.SendProductClickListener;
import app.chat.holder.listener.SendProductConsumer;

import com.welrerio.im.akc.db.protocol.annotations.BizType;
import com.welrerio.im.akc.db.protocol.annotations.ContentType;
import com.welrerio.im.akc.db.protocol.message.body.biz.BizProductBody;
import com.welrerio.im.akc.db.protocol.message.body.biz.CustomBody;
import com.welrerio.im.akc.db.protocol.message.body.biz.IProduct;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.chat.ChatActivity;
import com.welrerio.im.ui.chat.annotation.CardType;
import com.welrerio.im.ui.chat.viewholder.BaseViewHolder;
import com.welrerio.im.ui.protocol.annotations.MessageCard;
import com.welrerio.im.ui.widget.ProductCardView;
import com.bridalix.arch.mark.protocol.IMark;
import com.bridalix.arch.mark.protocol.Mark;
import com.bridalix.arch.mark.protocol.bean.event.BtnClickEvent;

@MessageCard(bizType = BizType.BIZ_3008_PRODUCT, cardType = CardType.SEND)
public class BizSendProductHolder extends BaseViewHolder {

    private ProductCardView productCardView;
    private TextView tvSend;

    public BizSendProductHolder(ViewGroup viewGroup) {
        super(viewGroup);
    }


    @Override
    public int getLayout() {
        return R.layout.item_msg_smart_send_product;
    }

    @Override
    public void bindMessage() {
        super.bindMessage();
        // If the body or its bizBody is missing, the method returns without touching the views, so
        // a reused row keeps whatever it showed before.
        CustomBody customBody = (CustomBody) (getMessage().getBodyOf(BizProductBody.BIZ_TYPE));
        if (customBody == null || customBody.bizBody == null) {
            return;
        }
        Object bizBody = customBody.bizBody;
        productCardView.setBody((IProduct) bizBody);
        // The button is hidden once isNeedSave is true. onSendClick sets that flag, so the rebind
        // it triggers hides the button and a second tap is not offered.
        if (isHistory() || getMessage().isNeedSave()) {
            tvSend.setVisibility(View.GONE);
        } else {
            tvSend.setVisibility(View.VISIBLE);
            tvSend.setOnClickListener(this::onSendClick);
        }
    }

    /**
     * 发送商品卡片
     */
    public void onSendClick(View v) {
        // The tracking event is logged before the guard below, so every tap is recorded, even ones
        // that end up sending nothing.
        IMark mark = Mark.getInstance();
        Context context = getItemView().getContext();
        BtnClickEvent event = new BtnClickEvent(getItemView().getContext());
        event.setBtnName("发送卡片");
        event.setTextFromView(tvSend);
        event.setModule("商品卡片");
        mark.track(context, event);

        // Sending needs the presenter of a ChatActivity, so any other host context stops here.
        if (isHistory() || !(getItemView().getContext() instanceof ChatActivity)) {
            return;
        }
        MChatMessage message = getMessage();
        ChatActivity activity = (ChatActivity) getItemView().getContext();
        // The message fields are updated before bindMessage(), so the row is
        // redrawn from the new state before sending.
        message.setSendState(MChatMessage.PROGRESS);
        message.setContentType(ContentType.TYPE_CUSTOM_MESSAGE);
        message.setNeedSave(true);
        bindMessage();
        //发送商品卡片
        activity.getPresenter().sendMessage(message, false, new SendProductConsumer(this, activity, message));
    }

    @Override
    public void findView(View view) {
        super.findView(view);
        productCardView = view.findViewById(R.id.ocv);
        tvSend = view.findViewById(R.id.tvSend);
        // A tap anywhere on the row is handled separately by SendProductClickListener, which gets
        // this holder.
        view.setOnClickListener(new SendProductClickListener(this));
    }


    /**
     * 消息发送成功
     */
    public void onSendSuccess(MChatMessage message) {
        // The button is hidden and the state is set to SUCCESS on the message passed in, which
        // need not be the one currently bound.
        tvSend.setVisibility(View.GONE);
        message.setSendState(MChatMessage.SUCCESS);
    }

}

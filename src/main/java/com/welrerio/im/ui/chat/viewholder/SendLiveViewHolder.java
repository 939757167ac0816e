/*
 * Sent-side live message card registered for content type 8. It inherits all binding from
 * LiveViewHolder and only supplies the sent layout.
 */
package com.welrerio.im.ui.chat.viewholder;

import android.view.ViewGroup;

import com.welrerio.im.ui.R;
import com.welrerio.im.ui.chat.annotation.CardType;
import com.welrerio.im.ui.protocol.annotations.MessageCard;

@MessageCard(cardType = CardType.SEND, contentType = {8})
public class SendLiveViewHolder extends LiveViewHolder {
    public SendLiveViewHolder(ViewGroup itemView) {
        super(itemView);
    }

    @Override
    public int getLayout() {
        return R.layout.item_msg_send_live;
    }

}

/*
 * Received variant of the live-stream card. All binding comes from LiveViewHolder; this class
 * supplies the received layout and registers, through MessageCard, for received TYPE_LIVE
 * messages.
 */
package com.welrerio.im.ui.chat.viewholder;

import android.view.ViewGroup;

import com.welrerio.im.akc.db.protocol.annotations.ContentType;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.chat.annotation.CardType;
import com.welrerio.im.ui.protocol.annotations.MessageCard;

@MessageCard(cardType = CardType.RECEIVE, contentType = ContentType.TYPE_LIVE)
public class RecvLiveViewHolder extends LiveViewHolder {
    public RecvLiveViewHolder(ViewGroup viewGroup) {
        super(viewGroup);
    }

    @Override
    public int getLayout() {
        return R.layout.item_msg_received_live;
    }
}

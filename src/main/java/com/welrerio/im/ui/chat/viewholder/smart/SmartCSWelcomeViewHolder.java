/*
 * Shows the bot welcome row for any card direction, using a fixed layout with no message binding
 * of its own.
 */
package com.welrerio.im.ui.chat.viewholder.smart;

import android.view.ViewGroup;

import androidx.annotation.Keep;

import com.welrerio.im.akc.db.protocol.annotations.ContentType;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.chat.annotation.CardType;
import com.welrerio.im.ui.chat.viewholder.BaseViewHolder;
import com.welrerio.im.ui.protocol.annotations.MessageCard;

@Keep
@MessageCard(cardType = CardType.ALL, contentType = ContentType.SMART_SYS_WELCOME)
/**
 * 机器人欢迎语
 */
public class SmartCSWelcomeViewHolder extends BaseViewHolder {

    public SmartCSWelcomeViewHolder(ViewGroup viewGroup) {
        super(viewGroup);
    }

    @Override
    public int getLayout() {
        return R.layout.item_smart_cs_welcome;
    }

}

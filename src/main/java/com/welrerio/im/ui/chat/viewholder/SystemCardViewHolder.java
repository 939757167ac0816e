/*
 * Binds a card message showing a cover image, a title and an optional description, and opens the
 * card through SystemCardClickListener when the item is tapped. It is registered for every card
 * type of ContentType.TYPE_ASSIS_CARD.
 */
package com.welrerio.im.ui.chat.viewholder;

import chat.message.click.SystemCardClickListener;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrerio.im.akc.db.protocol.annotations.ContentType;
import com.welrerio.im.akc.db.protocol.message.body.CardBody;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.chat.annotation.CardType;
import com.welrerio.im.ui.protocol.annotations.MessageCard;
import com.bumptech.glide.Glide;

@MessageCard(cardType = CardType.ALL, contentType = ContentType.TYPE_ASSIS_CARD)
public class SystemCardViewHolder extends BaseViewHolder {


    public ImageView coverIMG;
    public TextView titleTV;
    public TextView descTV;

    @Override
    public int getLayout() {
        return R.layout.layout_chat_system_card;
    }

    public SystemCardViewHolder(ViewGroup container) {
        super(container);
    }


    @Override
    public void bindMessage() {
        super.bindMessage();
        if (getMessage() == null) {
            return;
        }

        CardBody cardBody = getMessage().getBodyOf(CardBody.class);
        if (cardBody == null) {
            return;
        }

        // The listener sits on itemView itself, so a tap anywhere on the row counts, and each bind
        // replaces the previous listener with one holding the current body.
        itemView.setOnClickListener(new SystemCardClickListener(this,cardBody));
        // An empty cover skips the load and clears whatever coverIMG showed before.
        if (!TextUtils.isEmpty(cardBody.cover)) {
            // asBitmap decodes the cover as a still bitmap, so an animated image shows a single
            // frame.
            Glide.with(itemView.getContext()).asBitmap().load(cardBody.cover).into(coverIMG);
        } else {
            Glide.with(itemView.getContext()).clear(coverIMG);
            coverIMG.setImageDrawable(null);
        }

        titleTV.setText(cardBody.title);

        // An empty or null description hides descTV so no blank line remains; VISIBLE is set again
        // explicitly because a reused holder may have hidden it for an earlier card.
        if (TextUtils.isEmpty(cardBody.describe)) {
            descTV.setVisibility(View.GONE);
        } else {
            descTV.setVisibility(View.VISIBLE);
            descTV.setText(cardBody.describe);
        }

    }

    @Override
    public void findView(View container) {
        super.findView(container);

        coverIMG = container.findViewById(R.id.coverName);
        titleTV = container.findViewById(R.id.title);
        descTV = container.findViewById(R.id.desc);
    }

}

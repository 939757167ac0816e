/*
 * Renders a customer-service queue notice. bindMessage reads the wait count from the message's
 * CustomerServiceWaitBody and shows it in contentTV, so findView must have looked up that view
 * first. It prefers the spannable text that WaitText builds from IMKing's configured wait text. It
 * falls back to a fixed HTML sentence with the count in colour when that builder returns null or
 * throws.
 */
package com.welrerio.im.ui.chat.viewholder;

import android.graphics.Color;
import android.text.Html;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrerio.im.akc.db.protocol.annotations.ContentType;
import com.welrerio.im.akc.db.protocol.message.body.CustomerServiceWaitBody;
import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.ui.IMKing;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.chat.annotation.CardType;
import com.welrerio.im.ui.chat.cs.WaitText;
import com.welrerio.im.ui.protocol.annotations.MessageCard;

/**
 * The MessageCard annotation binds this holder to the customer-service-wait content type on every
 * card side.
 */
@MessageCard(cardType = CardType.ALL, contentType = ContentType.TYPE_CUSTOMER_SERVICE_WAIT)
public class SystemWaitCountHolder extends BaseViewHolder {
    private static final String TAG = "SystemWaitCountHolder";
    public TextView contentTV;

    public SystemWaitCountHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public void bindMessage() {
        super.bindMessage();
        if (getMessage() == null) {
            return;
        }
        // A message without this body, or with a body of another shape, returns here without
        // setting any text.
        CustomerServiceWaitBody body = getMessage().getBodyOf(CustomerServiceWaitBody.class);
        if (body == null) {
            return;
        }
        String waitNum = body.waitNum;
        try {
            WaitText.Companion waitText = WaitText.Companion;
            // waitNum is passed through unchanged. A null result means no spannable was built and
            // selects the HTML fallback in the else branch.
            SpannableString contentText = waitText.getWaitingTextSpannableString(IMKing.getWaitText(), waitNum, getItemView().getContext());
            if (contentText != null) {
                contentTV.setText(contentText);
                // A fully transparent highlight colour keeps a tapped span from flashing a
                // background. LinkMovementMethod is what lets any clickable spans in the text
                // receive taps.
                contentTV.setHighlightColor(Color.parseColor("#00000000"));
                contentTV.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                String text = "亲爱的爱豆您好，正在为您努力转人工客服，当前排队人数(<font color=\"#FF585E\">" + waitNum + "</font>)人，请耐心等待，如有不便 敬请谅解。";
                contentTV.setText(Html.fromHtml(text));
            }
        } catch (Exception e) {
            // Any exception while building or applying the spannable is logged, and the same
            // fallback sentence is shown, so the row still gets text.
            IMLogger.e(TAG, "SystemWaitCountHolder, bindMessage failed!", e);
            String text = "亲爱的爱豆您好，正在为您努力转人工客服，当前排队人数(<font color=\"#FF585E\">" + waitNum + "</font>)人，请耐心等待，如有不便 敬请谅解。";
            contentTV.setText(Html.fromHtml(text));
        }
    }

    @Override
    public void findView(View rootView) {
        super.findView(rootView);
        this.contentTV = rootView.findViewById(R.id.tv_content);
    }

    @Override
    public int getLayout() {
        return R.layout.item_msg_system_wait_count;
    }


}

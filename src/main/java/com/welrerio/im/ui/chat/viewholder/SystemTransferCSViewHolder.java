/*
 * Shows a transfer notice as one line of text: bindMessage reads TransferCustomerServiceBody and
 * puts its content into the tv_content view of the shared wait-count layout.
 */
package com.welrerio.im.ui.chat.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrerio.im.akc.db.protocol.annotations.ContentType;
import com.welrerio.im.akc.db.protocol.message.body.TransferCustomerServiceBody;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.chat.annotation.CardType;
import com.welrerio.im.ui.protocol.annotations.MessageCard;

/**
 * 转接的系统消息
 */
@MessageCard(cardType = CardType.ALL, contentType = ContentType.TYPE_CUSTOMER_SERVICE_TRANSFER)
public class SystemTransferCSViewHolder extends BaseViewHolder {

    public TextView contentTV;
    @Override
    public int getLayout() {
        // This reuses the wait-count layout, which supplies the tv_content view that findView
        // looks up.
        return R.layout.item_msg_system_wait_count;
    }

    public SystemTransferCSViewHolder(ViewGroup container) {
        super(container);
    }

    @Override
    public void bindMessage() {
        super.bindMessage();
        if (getMessage() == null) {
            return;
        }
        TransferCustomerServiceBody transferCustomerServiceBody = getMessage().getBodyOf(TransferCustomerServiceBody.class);
        // Without a body the method returns, and contentTV keeps any text from an earlier bind.
        if (transferCustomerServiceBody == null){
            return;
        }
        contentTV.setText(transferCustomerServiceBody.getContent());
    }

    @Override
    public void findView(View container) {
        super.findView(container);
        contentTV = container.findViewById(R.id.tv_content);
    }
}

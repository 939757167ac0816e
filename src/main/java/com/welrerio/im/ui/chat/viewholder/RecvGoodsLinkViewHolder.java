/*
 * Received order card whose bindMessage writes the same fixed sample sentence into goods_text for
 * every message. It never reads the message, so the text appears even when no message is bound.
 */
package com.welrerio.im.ui.chat.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrerio.im.akc.db.protocol.annotations.ContentType;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.chat.annotation.CardType;
import com.welrerio.im.ui.protocol.annotations.MessageCard;

@MessageCard(cardType = CardType.RECEIVE, contentType = ContentType.TYPE_ORDER)
public class RecvGoodsLinkViewHolder extends BaseViewHolder {

    public RecvGoodsLinkViewHolder(ViewGroup viewGroup) {
        super(viewGroup);
    }

    public TextView goods_text;
    public ImageView goods_iv;

    @Override
    public int getLayout() {
        return R.layout.item_msg_received_goods_link;
    }

    @Override
    public void bindMessage() {
        super.bindMessage();
        // Text is independent of getMessage(); the base class's bindMessage runs first.
        goods_text.setText("这是测试接受商品链接展示效果，你觉得这样展示怎么样？？？如果不好可以联系我。反正我也不打算改了。");
    }

    @Override
    public void findView(View itemView) {
        super.findView(itemView);
        goods_iv = itemView.findViewById(R.id.goods_iv);
        goods_text = itemView.findViewById(R.id.goods_text);
    }
}

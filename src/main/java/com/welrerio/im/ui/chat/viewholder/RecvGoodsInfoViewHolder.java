/*
 * Renders a received goods card from the message's GoodsBody and its text content. bindMessage
 * sets the subtitle and the content text and loads the goods image with Glide. It shows the top
 * block only when both a title and a description exist, and shows a spacer view while selection
 * checkboxes are visible. When the message or its body is missing, bindMessage returns and leaves
 * every view as it was.
 */
package com.welrerio.im.ui.chat.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrerio.im.akc.db.protocol.annotations.ContentType;
import com.welrerio.im.akc.db.protocol.message.body.GoodsBody;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.chat.annotation.CardType;
import com.welrerio.im.ui.protocol.annotations.MessageCard;
import com.bumptech.glide.Glide;

@MessageCard(cardType = CardType.RECEIVE, contentType = ContentType.TYPE_GOODS)
public class RecvGoodsInfoViewHolder extends BaseViewHolder {

    public RecvGoodsInfoViewHolder(ViewGroup viewGroup) {
        super(viewGroup);
    }

    public TextView goods_text;
    public ImageView goods_iv;
    public TextView goods_title,goods_sub_title_tv,goods_desc;
    public LinearLayout top_layout;
    public View view_placeholder;

    @Override
    public int getLayout() {
        return R.layout.item_msg_received_goods_info;
    }

    @Override
    public void bindMessage() {
        super.bindMessage();
        if (getMessage() == null)
            return;

        GoodsBody body = getMessage().getBodyOf(GoodsBody.class);
        if (body == null)
            return;

        // An empty subtitle or content clears the existing text.
        if (!TextUtils.isEmpty(body.subtitle)){
            goods_sub_title_tv.setText(body.subtitle);
        }else {
            goods_sub_title_tv.setText("");
        }

        if (!TextUtils.isEmpty(getMessage().getContent())){
            goods_text.setText(getMessage().getContent());
        }else {
            goods_text.setText("");
        }

        // Both title and desc must be non-empty. If either is empty the whole block is hidden, and
        // its old texts are left in place.
        if (TextUtils.isEmpty(body.title)||TextUtils.isEmpty(body.desc)){
            top_layout.setVisibility(View.GONE);
        }else {
            goods_desc.setText(body.desc);
            goods_title.setText(body.title);
            top_layout.setVisibility(View.VISIBLE);
        }

        // Loaded on every bind with Glide's default options, using goods_text's context.
        Glide.with(goods_text.getContext())
                .load(body.image)
                .into(goods_iv);

        // The spacer is shown only in selection mode.
        if (showCheckBox){
            view_placeholder.setVisibility(View.VISIBLE);
        }else {
            view_placeholder.setVisibility(View.GONE);
        }
    }

    @Override
    public void findView(View itemView) {
        super.findView(itemView);
        goods_iv = itemView.findViewById(R.id.goods_iv);
        goods_text = itemView.findViewById(R.id.goods_text);
        goods_title = itemView.findViewById(R.id.goods_title_tv);
        goods_sub_title_tv = itemView.findViewById(R.id.goods_sub_title_tv);
        goods_desc = itemView.findViewById(R.id.goods_desc);
        top_layout = itemView.findViewById(R.id.top_layout);
        view_placeholder = itemView.findViewById(R.id.view_placeholder);
    }
}

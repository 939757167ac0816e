/*
 * Renders a sent goods or order card with optional subtitle and text lines, a title and
 * description block, and a product image. bindMessage copies five display fields from either a
 * GoodsBody or an OrderBody, depending on the content type. It then shows or hides each view
 * according to whether its text is empty. Finally it loads the image through Glide, with one
 * default drawable as both placeholder and error.
 */
package com.welrerio.im.ui.chat.viewholder;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrerio.im.akc.db.protocol.annotations.ContentType;
import com.welrerio.im.akc.db.protocol.message.body.GoodsBody;
import com.welrerio.im.akc.db.protocol.message.body.OrderBody;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.chat.annotation.CardType;
import com.welrerio.im.ui.protocol.annotations.MessageCard;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Registered for two content type values. bindMessage reads a body only for TYPE_GOODS and
 * TYPE_ORDER.
 */
@MessageCard(cardType = CardType.SEND, contentType = {4, 5})
public class SendGoodsInfoViewHolder extends BaseViewHolder {
    public ImageView goods_iv;
    public TextView goods_title, goods_text, goods_desc, goods_sub_title_tv;
    public LinearLayout top_layout;

    public SendGoodsInfoViewHolder(ViewGroup itemView) {
        super(itemView);
    }

    @Override
    public int getLayout() {
        return R.layout.item_msg_send_goods_info;
    }

    @Override
    public void bindMessage() {
        super.bindMessage();
        if (getMessage() == null) {
            return;
        }
        // These defaults mean a content type matching neither branch leaves every text null, so
        // all optional text views are hidden.
        String subTitle = null, contentText = null, title = null, desc = null, imageUrl = "";
        if (getMessage().getContentType() == ContentType.TYPE_GOODS) {
            GoodsBody goodsBody = getMessage().getBodyOf(GoodsBody.class);
            // A missing body returns before any view is touched, so a reused card keeps the
            // previous message's content and image.
            if (goodsBody == null) {
                return;
            }
            subTitle = goodsBody.subtitle;
            contentText = goodsBody.content;
            title = goodsBody.title;
            desc = goodsBody.desc;
            imageUrl = goodsBody.image;
        } else if (getMessage().getContentType() == ContentType.TYPE_ORDER) {
            OrderBody orderBody = getMessage().getBodyOf(OrderBody.class);
            if (orderBody == null) {
                return;
            }
            subTitle = orderBody.subTitle;
            contentText = orderBody.content;
            title = orderBody.title;
            desc = orderBody.desc;
            imageUrl = orderBody.image;
        }

        // Each optional line is hidden when its text is null or empty, and shown with that text
        // otherwise.
        if (!TextUtils.isEmpty(subTitle)) {
            goods_sub_title_tv.setVisibility(View.VISIBLE);
            goods_sub_title_tv.setText(subTitle);
        } else {
            goods_sub_title_tv.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(contentText)) {
            goods_text.setVisibility(View.VISIBLE);
            goods_text.setText(contentText);
        } else {
            goods_text.setVisibility(View.GONE);
        }
        // The title block needs both a title and a description. If either is missing, the whole
        // top_layout is hidden and its text views keep their old text.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(desc)) {
            top_layout.setVisibility(View.GONE);
        } else {
            goods_desc.setText(desc);
            goods_title.setText(title);
            top_layout.setVisibility(View.VISIBLE);
        }
        // The same default image shows while loading and replaces the product image if loading
        // fails.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.icon_default_image)
                .placeholder(R.drawable.icon_default_image);
        RequestBuilder<Drawable> request = Glide.with(goods_iv.getContext()).load(imageUrl);
        request.apply(options);
        request.into(goods_iv);

    }

    @Override
    public void findView(View root) {
        super.findView(root);
        goods_title = itemView.findViewById(R.id.goods_title_tv);
        goods_iv = itemView.findViewById(R.id.goods_iv);
        goods_sub_title_tv = itemView.findViewById(R.id.goods_sub_title_tv);
        goods_desc = root.findViewById(R.id.goods_desc);
        goods_text = itemView.findViewById(R.id.goods_text);
        top_layout = itemView.findViewById(R.id.top_layout);
    }
}

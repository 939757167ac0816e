/*
 * Renders a multi-item order summary: brand logo, brand name, item count, price, an icon that
 * depends on the order source, and a row of product thumbnails. init inflates the layout and finds
 * its views, and setBody then fills them. Thumbnails are rebuilt on every setBody call.
 */
package com.welrerio.im.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrerio.im.akc.db.protocol.message.body.biz.IOrder;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.utils.PxUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 订单详情
 */
public class OrderMoreView extends FrameLayout {
    private ImageView iv_order_shop_logo;/*图标*/
    private TextView tv_order_shop_name;/*品牌*/
    private TextView tv_order_shop_size;/*件数*/
    private TextView tv_order_shop_price;/*价格*/
    private ImageView icon_source;
    private LinearLayout ll_container;

    /**
     * Initialised after the superclass constructor, so getContext() is already set. These options
     * apply only to thumbnails: the brand logo loads without placeholder, error image or rounded
     * corners.
     */
    public RequestOptions options = new RequestOptions()
            .centerCrop()
            .placeholder(R.drawable.default_avatar)
            .error(R.drawable.default_avatar)
            .transform(new RoundedCornersTransformation(PxUtils.dp2px(getContext(), 4), 0));


    public OrderMoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public OrderMoreView(Context context) {
        this(context, null);
    }

    public OrderMoreView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    private void init(Context context) {
        inflate(context, R.layout.item_msg_smart_received_order_more, this);
        iv_order_shop_logo = findViewById(R.id.iv_order_shop_logo);
        tv_order_shop_name = findViewById(R.id.tv_order_shop_name);
        tv_order_shop_size = findViewById(R.id.tv_order_shop_size);
        tv_order_shop_price = findViewById(R.id.tv_order_shop_price);
        icon_source = findViewById(R.id.icon_source);
        ll_container = findViewById(R.id.ll_container);
    }

    /**
     * The row is cleared first, so repeated setBody calls replace the thumbnails instead of adding
     * to them. A null list leaves the row empty.
     */
    private void showImages(List<String> pics, LinearLayout ll_container) {
        ll_container.removeAllViews();
        if (pics == null) {
            return;
        }
        for (String value : pics) {
            ImageView iv_more = new ImageView(getContext());
            // Each thumbnail is a 60 dp square. The right margin is 4 raw pixels, not dp.
            LayoutParams imageParm = new LayoutParams(PxUtils.dp2px(getContext(), 60), PxUtils.dp2px(getContext(), 60));
            imageParm.setMargins(0, 0, 4, 0);
            iv_more.setLayoutParams(imageParm);
            RequestBuilder<Drawable> builder = Glide.with(getContext()).load(value);
            builder.apply(options);
            builder.into(iv_more);
            ll_container.addView(iv_more);
        }
    }


    @SuppressLint("SetTextI18n")
    public void setBody(IOrder body) {
        /*图标*/
        Glide.with(getContext()).load(body.getBrandUrl()).into(iv_order_shop_logo);
        /*品牌*/
        tv_order_shop_name.setText(body.getBrandName());
        /*件数*/
        tv_order_shop_size.setText(new StringBuilder("共").append(body.getCount()).append("件").toString());
        /*价格*/
        tv_order_shop_price.setText(new StringBuilder("¥ ").append(body.getPrice()).toString());
        /*来源图标*/
        icon_source.setVisibility(body.getOrderSource() == 3 ? VISIBLE : GONE);
        /*图片展示*/
        List<String> values = body.getMoreImages();
        showImages(values, ll_container);

    }
}

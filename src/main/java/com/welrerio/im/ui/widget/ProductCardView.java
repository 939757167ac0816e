/*
 * Builds a product or order card from an inflated layout and fills it from either an order or a
 * product object. Every constructor chains into init, which inflates the layout and caches its
 * child views, and every setter relies on those cached fields. Both setBody overloads send each
 * field through the individual setters. The order overload also adjusts the price label's top
 * margin and picks the specification text by the order's level. Images load through Glide, and the
 * product image uses the shared options field.
 */
package com.welrerio.im.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrerio.im.akc.db.protocol.message.body.biz.BizServiceOrderDetailBody;
import com.welrerio.im.akc.db.protocol.message.body.biz.IOrder;
import com.welrerio.im.akc.db.protocol.message.body.biz.IProduct;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.utils.PxUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 商品消息卡片视图
 *
 */
public class ProductCardView extends FrameLayout {
    private ImageView iv_order_shop_logo;
    private TextView tv_order_shop_name;
    private ImageView iv_order_shop_card_image;
    private TextView tv_order_shop_desc;
    private TextView tv_order_shop_size;
    private TextView tv_order_shop_price;
    private ImageView icon_source;
    private TextView tv_product_tips;


    /**
     * Inflates the layout into this view, then looks up each child by id; a layout without one of
     * these ids leaves that field null, and the setter that uses it would throw.
     */
    public void init(Context context) {
        inflate(context, R.layout.item_msg_smart_received_order_single, this);
        iv_order_shop_logo = findViewById(R.id.iv_order_shop_logo);
        tv_order_shop_name = findViewById(R.id.tv_order_shop_name);
        iv_order_shop_card_image = findViewById(R.id.iv_order_shop_card_image);
        tv_order_shop_desc = findViewById(R.id.tv_order_shop_desc);
        tv_order_shop_size = findViewById(R.id.tv_order_shop_size);
        tv_order_shop_price = findViewById(R.id.tv_order_shop_price);
        icon_source = findViewById(R.id.icon_source);
        tv_product_tips = findViewById(R.id.tv_product_tips);
    }

    public void setBody(IOrder body) {
        setBrandUrl(body.getBrandUrl());
        setBrandName(body.getBrandName());
        setProductName(body.getDesc());
        setProductSource(body.getOrderSource());
        setProductPrice(body.getPrice());
        setProductUrl(body.getFirstProductUrl());

        // The cast assumes the price label's parent is a LinearLayout; the margins set below
        // change these params in place.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tv_order_shop_price.getLayoutParams();

        String content;
        // Level 2 gets a 6dp top margin and a count text; any other level gets a 2dp margin and
        // the specification string. For a body that is not a BizServiceOrderDetailBody, a count of
        // "3" becomes "共3件"; a BizServiceOrderDetailBody shows its count string unchanged.
        if (body.getLevel() == 2) {
            // Only the top margin changes; start, end and bottom are read back so they keep their
            // current values.
            params.setMargins(params.getMarginStart(), PxUtils.dp2px(getContext(), 6), params.getMarginEnd(), params.bottomMargin);
            if (body instanceof BizServiceOrderDetailBody) {
                content = body.getCount();
            } else {
                content = new StringBuilder("共").append(body.getCount()).append("件").toString();
            }
        } else {
            params.setMargins(params.getMarginStart(), PxUtils.dp2px(getContext(), 2), params.getMarginEnd(), params.bottomMargin);
            content = body.getSpecification();
        }

        setProductSpecification(content);

        setTips(body.getOperateDisableHints());
    }

    @SuppressLint("SetTextI18n")
    public void setBody(IProduct product) {
        // Product cards pass source 1, so the source icon is hidden, and an empty tip, so the tip
        // label is hidden.
        setBrandUrl(product.getBrandUrl());
        setBrandName(product.getBrandName());
        setProductName(product.getProductName());
        setProductSource(1);
        setProductPrice(product.getProductPrice());
        setProductUrl(product.getProductUrl());
        setProductSpecification(product.getSpecification());
        setTips("");
    }

    /**
     * 品牌名字
     */
    public void setBrandName(String brandName) {
        tv_order_shop_name.setText(brandName);
    }

    /**
     * 品牌地址
     */
    public void setBrandUrl(String brandUrl) {
        // A null or empty URL hides the logo instead of loading it; a non-empty one sets it
        // visible again, so a logo hidden by an earlier empty URL shows again.
        if (!TextUtils.isEmpty(brandUrl)) {
            iv_order_shop_logo.setVisibility(VISIBLE);
            RequestBuilder builder = Glide.with(getContext()).asDrawable();
            // set the load model directly
            builder = builder.load(brandUrl);
            builder.into(iv_order_shop_logo);
        } else {
            iv_order_shop_logo.setVisibility(GONE);
        }
    }

    /**
     * 商品名称
     */
    public void setProductName(String productName) {
        tv_order_shop_desc.setText(productName);
    }

    /**
     * 商品价格
     */
    @SuppressLint("SetTextI18n")
    public void setProductPrice(String productPrice) {
        // The price is prefixed as given, so "12.50" shows as "¥ 12.50" and a null price shows as
        // "¥ null".
        tv_order_shop_price.setText("¥ " + productPrice);
    }

    /**
     * 商品图片
     */

    public RequestOptions options = new RequestOptions()
            .centerCrop()
            .placeholder(R.drawable.default_avatar)
            .error(R.drawable.default_avatar)
            .transform(new RoundedCornersTransformation(PxUtils.dp2px(getContext(), 4), 0));

    public void setProductUrl(String productUrl) {
        // Unlike the logo, no empty-URL check is made, so the image view stays visible and every
        // request goes through options.
        RequestBuilder builder = Glide.with(getContext()).asDrawable();
        // set the load model directly
        builder = builder.load(productUrl);
        builder.apply(options);
        builder.into(iv_order_shop_card_image);
    }

    /**
     * 商品来源
     */
    public void setProductSource(@IOrder.OrderSource int productSource) {
        // Only source 3 shows the source icon; every other value hides it.
        if (productSource == 3) {
            icon_source.setVisibility(VISIBLE);
        } else {
            icon_source.setVisibility(GONE);
        }
    }

    /**
     * 商品规格
     */
    public void setProductSpecification(String specification) {
        tv_order_shop_size.setText(specification);
    }

    /**
     * 商品提示
     */
    public void setTips(String tips) {
        // Null or empty tips hide the label; the old text stays set but is not shown.
        if (!TextUtils.isEmpty(tips)) {
            tv_product_tips.setText(tips);
            tv_product_tips.setVisibility(VISIBLE);
        } else {
            tv_product_tips.setVisibility(GONE);
        }
    }


    public ProductCardView(Context context) {
        this(context, null);
    }


    public ProductCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * The two shorter constructors delegate here with null attributes and style 0, so init runs
     * once on every construction path.
     */
    public ProductCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
}

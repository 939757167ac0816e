/*
 * Shows an order as one of two card layouts. Each setBody call discards the previous card and adds
 * a newly built card for the given order.
 */
package com.welrerio.im.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.welrerio.im.akc.db.protocol.message.body.biz.IOrder;

public class OrderCardView extends RelativeLayout {

    public OrderCardView(Context context) {
        this(context, null);
    }

    public OrderCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setBody(IOrder body) {
        removeAllViews();
        FrameLayout cardView;
        // Single-item orders, and orders at level 3, get the product card. All other orders get
        // the multi-item summary.
        if (body.isSingle() || body.getLevel() == 3) {
            cardView = new ProductCardView(getContext());
            // Each card fills the width and wraps its height, whichever type is chosen.
            cardView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ((ProductCardView) cardView).setBody(body);
        } else {
            cardView = new OrderMoreView(getContext());/*订单详情*/
            cardView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ((OrderMoreView) cardView).setBody(body);
        }
        // The body must be non-null; a null body throws at the first isSingle call, after the old
        // card has already been removed.
        addView(cardView);
    }



}

package com.welrerio.im.akc.db.protocol.message.body.biz;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * An order shown on an order card.
 */
public interface IOrder {

    /**
     * 订单来源 1-购物车 2-订单填入 3-拼团
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface OrderSource {
    }

    /**
     * 订单级别 (2 two-level order, 3 three-level order)
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface Level {
    }

    /**
     * Whether the order may be modified (-1 no such operation, 0 not allowed).
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface Support {
    }

    @Level
    int getLevel();

    String getOrderNo();

    @OrderSource
    int getOrderSource();

    String getOrderTime();

    String getBrandName();

    String getBrandUrl();

    String getDesc();

    String getSpecification();

    List<String> getMoreImages();

    String getFirstProductUrl();

    boolean isSingle();

    String getState();

    String getCount();

    String getPrice();

    @Support
    int isSupportModify();

    String getOperateDisableHints();
}

package com.welrerio.im.ui.order;

import androidx.annotation.Keep;

/**
 * 3级订单状态
 */
@Keep
public @interface ProductState {
    /*
     * 处理中
     */
    int DISPOSING = 1;
    /*
     * 已发货
     */
    int SHIPPED = 2;
    /*
     * 缺货
     */
    int STOCK_OUT = 3;
    /*
     * 已取消
     */
    int USER_CANCEL = 4;
    /*
     * 待退货
     */
    int NEED_TO_RETURN = 5;
    /*
     * 已有归(退)货
     */
    int RETURN_BY_RECEIVED = 6;
    /*
     * 系统取消（已付款）
     */
    int SYSTEM_CANCEL_PAY = 7;
    /*
     * 系统取消(未付款)
     */
    int SYSTEM_CANCEL_NO_PAY = 11;
}

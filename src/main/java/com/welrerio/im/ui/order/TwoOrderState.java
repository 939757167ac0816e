package com.welrerio.im.ui.order;

import androidx.annotation.Keep;

/**
 * 二级订单状态
 */
@Keep
public @interface TwoOrderState {
    /*
     * 全部
     */
    int ALL = -1;
    /*
     * 待支付
     */
    int TO_BE_PAID = 0;
    /*
     * 待发货
     */
    int TO_SEND_THE_GOODS = 1;
    /*
     * 已发货
     */
    int HAS_BEEN_SHIPPED = 2;
    /*
     * 揽品完成
     */
    int PICKING = 3;
    /*
     * 已取消
     */
    int CANCEL = 4;

}

/*
 * Integer business codes held as constants of an annotation type. Code 0 marks unknown and 1
 * requests a human agent. The range 3001 to 3011 covers menus, order details, order changes,
 * logistics and product cards, and 3010 is not defined.
 */
package com.welrerio.im.akc.db.protocol.annotations;

import androidx.annotation.Keep;

@Keep
public @interface BizType {

    int BIZ_0_UNKNOWN = 0;


    /*
     * 转接人工
     */
    int BIZ_1_CALL_ARTIFICIAL = 1;


    /*
     * 转接人工，席位分配后回复
     */
    int BIZ_3001_TURN_TO_THE_ARTIFICIAL = 3001;


    /*
     * 菜单
     */
    int BIZ_3002_MENU = 3002;


    /*
     * 二级订单详情
     */
    int BIZ_3003_ORDER_TWO_LEVEL_DETAIL = 3003;


    /*
     * 退出多轮会话
     */
    int BIZ_3004_QUIT_MULTI_WHEEL = 3004;


    /*
     * 修改订单
     */
    int BIZ_3005_MODIFY_ORDER = 3005;


    /*
     * 物流信息
     */
    int BIZ_3006_LOGISTICS = 3006;

    /*
     * 订单修改
     */
    int BIZ_3007_ORDER_MODIFY = 3007;

    /*
     * 商品卡片
     */

    int BIZ_3008_PRODUCT = 3008;

    /*
     * 4S订单相关
     */
    int BIZ_3009_SERVICE_ORDER = 3009;


    /*
     * 三级订单详情卡片
     */
    int BIZ_3011_ORDER_THREE_LEVEL_DETAIL = 3011;


}

/*
 * Integer values for whether a size change is offered: 0 no, 1 yes.
 */
package com.welrerio.im.ui.order;

import androidx.annotation.Keep;

@Keep
public @interface SModifyState { //修改尺码状态

    /*
     * 不支持修改码数
     */
    int NO_SUPPORT = 0;
    /*
     * 支持修改码数
     */
    int SUPPORT = 1;
}

package com.welrerio.im.akc.db.protocol.action;

import androidx.annotation.Keep;

@Keep
public @interface BussId {
    /**
     * 转人工
     */
    int BUSS_ID_TURN_TO_THE_ARTIFICIAL = 20000001;
    int BUSS_ID_QUERY_SECONDARY_LIST_MENU = 20000002;
    int BUSS_ID_LOGISTICS = 20000003;
    int BUSS_ID_TRAINING_IN_ROTATION = 20000004;
    int BUSS_ID_QUERY_THREE_LIST_MENU = 20000005;
    int BUSS_ID_MODIFY_ORDER_ADDRESS = 20000006;
    int BUSS_ID_MODIFY_ORDER_SPECIFICATIONS = 20000007;

    // 关闭会话
    int ACTION_CS_WILL_CLOSE_CONVERSATION = 10002002;
    int ACTION_CS_CLOSED_CONVERSATION = 10002003;

}

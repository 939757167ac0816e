package com.welrerio.im.akc.db.protocol.annotations;

/**
 * SMART is 1000, apart from the small values 0 to 3.
 */
public @interface UserType {
    // 普通用户
    int NATURAL = 0;
    // 系统
    int SYSTEM = 1;
    // 虚拟群
    int VIRTUALGROUP = 2;
    // 运营管理员
    int ASSISTANT = 3;
    // 机器客服
    int SMART = 1000;

}

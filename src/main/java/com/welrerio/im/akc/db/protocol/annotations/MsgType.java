/*
 * Chat type codes: 0 is a one-to-one chat and 1 is a group chat.
 */
package com.welrerio.im.akc.db.protocol.annotations;

public @interface MsgType {
    // 单聊
    int SINGLE = 0;
    // 群聊
    int GROUP = 1;
}

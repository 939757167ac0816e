/*
 * Captures CustomBody of BizProductBody as a reusable fastjson TypeReference so
 * ChatActivity.jumpToPlatform can re-read a product message body.
 */
package com.welrerio.im.ui.chat;

import com.welrerio.im.akc.db.protocol.message.body.biz.BizProductBody;
import com.welrerio.im.akc.db.protocol.message.body.biz.CustomBody;
import com.alibaba.fastjson.TypeReference;

public class ChatActivityProductBodyType extends TypeReference<CustomBody<BizProductBody>> {
    public ChatActivityProductBodyType(ChatActivity chatActivity) {
    }
}

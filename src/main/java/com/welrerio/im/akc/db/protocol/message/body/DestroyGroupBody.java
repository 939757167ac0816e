/*
 * Names the dissolved group by groupId and always describes itself with the same fixed dissolution
 * notice.
 */
package com.welrerio.im.akc.db.protocol.message.body;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 销毁群聊
群解散
 */
@Keep
@SuppressWarnings("unused")
public class DestroyGroupBody implements IBody, Serializable {

    public String groupId;

    @Override
    public String getDescription() {
        return "该群已被解散";
    }
}

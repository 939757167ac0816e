/*
 * Body for a conversation that is about to close. It carries the same ids as the
 * closed-conversation body plus an integer leaveTime.
 */
package com.welrerio.im.akc.db.protocol.action.body;

import androidx.annotation.Keep;

import com.welrerio.im.akc.db.protocol.message.body.IBody;

@Keep
public class CSWillCloseConversationBody implements IBody {
    public String uid;
    public String sid;
    public String csid;

    public int leaveTime;
    public String supGid;
    public String subGid;

    @Override
    public String getDescription() {
        return "";
    }
}

/*
 * Serializable response holding a session id, an int type and a boolean task-engine flag as public
 * fields.
 */
package com.welrerio.im.akc.api.response.smart;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class QueryConversationRes implements Serializable {
    public String sessionId;
    public boolean taskEngineStatus;
    public int type;
}

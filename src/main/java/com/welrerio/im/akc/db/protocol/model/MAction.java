/*
 * Extends Action only to render the id, dup flag, business id, operate time and payload through
 * the inherited getters in toString.
 */
package com.welrerio.im.akc.db.protocol.model;

import androidx.annotation.Keep;

import com.welrerio.im.akc.db.protocol.action.body.Action;

@Keep
public class MAction extends Action {
    @Override
    public String toString() {
        return "MAction{" +
                "id=" + getId() +
                ", dup=" + isDup() +
                ", businessID=" + getBusinessID() +
                ", operateTime=" + getOperateTime() +
                ", payload='" + getPlayLoad() +
                '}';
    }
}

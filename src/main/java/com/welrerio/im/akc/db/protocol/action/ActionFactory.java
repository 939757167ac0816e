/*
 * Turns a protocol Packet.Action into an MAction model, copying id, business id, dup flag and
 * payload text. A shared instance is reached through a holder class, and action types can be
 * mapped to body classes.
 */
package com.welrerio.im.akc.db.protocol.action;

import android.util.SparseArray;

import com.welrerio.im.akc.db.protocol.model.MAction;
import com.welrerio.im.core.protocol.Packet;

public final class ActionFactory {
    private final String TAG = "ActionFactory";

    private SparseArray<Class> bodyTypes = new SparseArray<>(40);

    public ActionFactory() {

    }

    /**
     * Returns the instance held by the nested Singleton class, created when that class is first
     * initialized.
     */
    public static ActionFactory get() {
        return Singleton.singleton;
    }




    /**
     * Returns null for an action type with no entry, as SparseArray.get does for missing keys.
     */
    public Class getBodyClass(int actionType) {
        return bodyTypes != null ? bodyTypes.get(actionType) : null;
    }

    /**
     * 从协议data中解析得到MAction模型
     */
    public MAction deserializeAction(Packet.Action action) {
        MAction mAction = new MAction();
        mAction.setId(action.getId());
        mAction.setBusinessID(action.getBusinessID());
        mAction.setDup(action.getDup());
        // The payload bytes are decoded as UTF-8 text and stored as the play-load string.
        mAction.setPlayLoad(action.getPayload().toStringUtf8());
        return mAction;
    }

    public static class Singleton {
        public static ActionFactory singleton = new ActionFactory();
    }
}

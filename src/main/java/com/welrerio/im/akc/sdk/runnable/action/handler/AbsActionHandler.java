/*
 * Base for named action handlers: subclasses supply getName, and notifyReceivedBody posts a
 * received Action onto IMBus.
 */
package com.welrerio.im.akc.sdk.runnable.action.handler;

import com.welrerio.im.akc.db.protocol.action.body.Action;
import com.welrerio.im.basic.protocol.router.IMBus;

public abstract class AbsActionHandler {
    public abstract String getName();

    public void notifyReceivedBody(Action comError) {
        IMBus.get().post(comError);
    }
}

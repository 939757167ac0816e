/*
 * Hands each received action body to the shared IMBus instance by posting it, so bus subscribers
 * receive it.
 */
package com.welrerio.im.akc.sdk.runnable.action;

import com.welrerio.im.basic.protocol.router.IMBus;
import com.welrerio.im.chat.protocol.IAction;
import com.welrerio.im.chat.protocol.INotifyAction;

public class NotifyAction implements INotifyAction {
    @Override
    public void notifyReceivedActionBody(IAction action) {
        IMBus.get().post(action);
    }
}

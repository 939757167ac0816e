/*
 * Builds the action dispatcher for a client and acts as its listener, so each action body it
 * receives is republished on the shared IMBus.
 */
package com.welrerio.im.akc.sdk.runnable.message.factory;

import com.welrerio.im.basic.protocol.router.IMBus;
import com.welrerio.im.chat.protocol.IAction;
import com.welrerio.im.chat.protocol.IActionDispatcher;
import com.welrerio.im.chat.protocol.IDispatcher;
import com.welrerio.im.chat.protocol.router.IMActionDispatcherRouter;

public class AkcActionDispatcherFactory implements IActionDispatcher.Factory, IActionDispatcher.Listener {
    @Override
    public IActionDispatcher create(IDispatcher iDispatcher) {
        // The factory passes itself as listener, so every dispatcher it creates reports to this
        // same object.
        return IMActionDispatcherRouter.newInstance().setListener(this);
    }

    @Override
    public void notifyReceivedActionBody(IAction action) {
        IMBus.get().post(action);

    }
}

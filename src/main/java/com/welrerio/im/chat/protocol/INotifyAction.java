/*
 * One-method callback that receives the body of an incoming action.
 */
package com.welrerio.im.chat.protocol;

public interface INotifyAction {
    void notifyReceivedActionBody(IAction iAction);
}

/*
 * Named action handler; subclasses supply a name and the action-body callback.
 */
package com.welrerio.im.chat.protocol;

public abstract class ActionHandler implements INotifyAction {

    public abstract String getName();
}

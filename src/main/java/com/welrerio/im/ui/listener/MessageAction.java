/*
 * Describes a click or a menu click on a chat message: the action type, a message type, a payload,
 * and an optional callback through which a handler can send back a result of type R.
 */
package com.welrerio.im.ui.listener;

public class MessageAction<S, R> {

    public static final int ACTION_TYPE_CLICK = 0;
    public static final int ACTION_TYPE_MENU_CLICK = 1;

    public int actionType = ACTION_TYPE_CLICK;

    /**
     * -1 is the message type that the menu-click factories set.
     */
    public int messageType = -1;

    public S data;

    public MessageActionResult<R> result;

    public MessageAction(
            int actionType,
            int messageType,
            S data,
            MessageActionResult<R> result) {
        this.actionType = actionType;
        this.messageType = messageType;
        this.data = data;
        this.result = result;
    }

    /**
     * Leaves result null, so a handler must check it before reporting back.
     */
    public MessageAction(
            int actionType,
            int messageType,
            S data) {
        this.actionType = actionType;
        this.messageType = messageType;
        this.data = data;
    }

    public static <S, R> MessageAction<S, R> newClickAction(
            int messageType, S data) {
        return new MessageAction<>(ACTION_TYPE_CLICK, messageType, data);
    }

    public static <S, R> MessageAction<S, R> newClickAction(
            int messageType, S data, MessageActionResult<R> result) {
        return new MessageAction<>(ACTION_TYPE_CLICK, messageType, data, result);
    }

    /**
     * Menu clicks carry no message type and always use -1.
     */
    public static <S, R> MessageAction<S, R> newMenuClickAction(
            S data) {
        return new MessageAction<>(ACTION_TYPE_MENU_CLICK, -1, data);
    }

    public static <S, R> MessageAction<S, R> newMenuClickAction(
            S data, MessageActionResult<R> result) {
        return new MessageAction<>(ACTION_TYPE_MENU_CLICK, -1, data, result);
    }

    /**
     * Callback that a handler uses to return its result to whoever created the action.
     */
    public interface MessageActionResult<T> {
        void onMessageActionResult(T t);
    }
}

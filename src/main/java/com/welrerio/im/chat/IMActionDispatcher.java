/*
 * Routes incoming actions to handler methods chosen by the action's business id. registerHandler
 * scans a handler object for @IMAction methods that take exactly one IAction parameter and maps
 * every business id listed on each method to that handler and method pair. process looks up the
 * action's business id, invokes the mapped method by reflection and logs how long it took. Actions
 * with no mapping are logged and, if a listener is set, handed to it.
 */
package com.welrerio.im.chat;

import android.os.Bundle;

import androidx.collection.ArrayMap;

import cn.altavik.android.rudolph.annotations.Export;
import cn.altavik.android.rudolph.annotations.Route;

import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.chat.protocol.ActionHandler;
import com.welrerio.im.chat.protocol.IAction;
import com.welrerio.im.chat.protocol.IActionDispatcher;
import com.welrerio.im.chat.protocol.annotations.IMAction;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * @Description: 用该类分发接收到的IMAction
 */
@Route("/im/chat/dispatcher/action")
@Export
public class IMActionDispatcher implements IActionDispatcher {
    private final static String           TAG           = "ActionDispatcher";
    /**
     * Keyed by business id; the same handler and method pair is stored once for every id its
     * annotation lists, so one method can serve several ids.
     */
    private        Map<Integer, ActionBussId2Handler> actionHandlers = new ArrayMap<>();//一个IMAction Handler可以处理多个类型的bussid 消息
    /**
     * Receives only actions whose business id has no registered handler; while null, such actions
     * are just logged.
     */
    private Listener listener;

    /**
     * Nothing is read from the bundle, so handlers can be registered without calling this first.
     */
    @Override
    public void init(Bundle args) {

    }

    /**
     * 处理IMAction
     *
     * @param action action
     */
    @Override
    public void process(IAction action) {
        // The business id is boxed to an Integer key; an id never registered yields null and takes
        // the unhandled branch.
        ActionBussId2Handler actionBussId2Handler = actionHandlers.get(action.getBusinessId());
        if (actionBussId2Handler != null) {
            try {
                long start = System.currentTimeMillis();
                // Only the action is passed; registration accepts only methods with that single parameter.
                // Exceptions from the handler arrive wrapped by reflection and are only logged.
                actionBussId2Handler.getMethod().invoke(actionBussId2Handler.getHandler(), action);
                long end = System.currentTimeMillis();
                IMLogger.d(TAG, "cls:" + actionBussId2Handler.getHandler().getName() + ",method:" + actionBussId2Handler.getMethod().getName() + ",times:" + (end - start) + " (ms)");
            } catch (Exception e) {
                IMLogger.e(TAG, "process failed!", e);
            }
        } else {
            IMLogger.e(TAG, "未处理的Action：" + action);
            if (listener != null) {
                listener.notifyReceivedActionBody(action);
            }
        }
    }

    @Override
    public IActionDispatcher registerHandler(ActionHandler actionHandler) {
        // getDeclaredMethods sees only methods declared on the handler's own class, so annotated
        // methods inherited from a superclass are not registered.
        Method[] methods = actionHandler.getClass().getDeclaredMethods();
        for (Method method : methods) {
            IMAction action = method.getAnnotation(IMAction.class);
            if (action != null) {
                IMLogger.i(TAG, actionHandler.getClass().getSimpleName() + "  --> method: " + method.getName());
                //满足格式要求的函数 对其进行注册  ,至少参数是Action类型的
                Class<?>[] types = method.getParameterTypes();
                // The parameter type must be exactly IAction; a method taking a subtype of IAction
                // is rejected and logged.
                if (types.length == 1 && types[0] == IAction.class) {
                    //满足格式
                    int[] bussIds = action.bussIds();
                    if (bussIds.length >= 1) {
                        for (int bussId : bussIds) {
                            // The first registration of an id wins. For example, bussIds {101,
                            // 102} with 102 already mapped registers 101 and only logs 102.
                            if (actionHandlers.containsKey(bussId)) {
                                IMLogger.e(TAG, "loadHandler failed!", new RuntimeException("消息类型:\"" + bussId + "\"已注册!"));
                            } else {
                                actionHandlers.put(bussId, new ActionBussId2Handler(actionHandler, method));
                            }
                        }
                    } else {
                        // An @IMAction with an empty bussIds array registers nothing for that
                        // method.
                        IMLogger.e(TAG, "loadHandler failed!", new RuntimeException("cls:" + actionHandler.getClass().getSimpleName() + ",Method:" + method.getName() + ",@IMAction未指定BussId"));
                    }
                } else {
                    IMLogger.e(TAG, "loadHandler failed!", new RuntimeException("cls:" + actionHandler.getClass().getSimpleName() + ",Method:" + method.getName() + ",参数不匹配！"));
                }
            }
        }

        // Returns the dispatcher itself so calls can be chained.
        return this;
    }

    @Override
    public IActionDispatcher setListener(Listener listener) {
        // Replaces any earlier listener; passing null turns forwarding off.
        this.listener = listener;
        return this;
    }

    /**
     * ActionHandler与ActionBussId映射的中间类，因为需要通过反射调用，因此使用此类
     *  一个IMActionHandler可以对应多个bussid
     */
    public static class ActionBussId2Handler {
        /**
         * The handler is the receiver passed to Method.invoke, so the method must belong to this
         * object's class.
         */
        private ActionHandler handler;
        private Method method;

        public ActionBussId2Handler(ActionHandler handler, Method method) {
            this.handler = handler;
            this.method = method;
        }

        public ActionHandler getHandler() {
            return handler;
        }

        public Method getMethod() {
            return method;
        }
    }
}

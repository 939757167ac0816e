/*
 * Base for ObjectBox stores of entity type T that callers reach through a JDK dynamic proxy.
 * createProxy wraps a box interface so each call lands in invoke, which reflectively runs the same
 * method on this object. For methods without DBUnsafe, invoke first checks logout state, the
 * DBService's BoxStore and the stored user id. On failure it returns an error stream or a default
 * value instead of running the method. The Box is built lazily from the DBService store and
 * dropped by close, both under boxLock.
 */
package com.welrerio.im.akc.db.box;

import com.welrerio.im.akc.db.DBService;
import com.welrerio.im.akc.db.annotations.DBUnsafe;
import com.welrerio.im.akc.db.protocol.IDBService;
import com.welrerio.im.akc.util.Config;
import com.welrerio.im.basic.protocol.IMException;
import com.welrerio.im.basic.protocol.IMLogger;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.reactivex.Observable;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public abstract class IMBox<T> implements IBox, InvocationHandler {
    /**
     * Volatile so the unlocked null check in getBox sees a box published inside boxLock; null
     * before first use and after close.
     */
    private volatile Box<T> box;
    private final Object boxLock = new Object();

    private DBService dbService;
    private String TAG;
    private Class<T> cls;

    /**
     * TAG is read from getName() while a subclass is still being constructed, so an overriding
     * getName must not rely on the subclass's own fields.
     */
    public IMBox(DBService dbService, Class<T> cls) {
        this.dbService = dbService;
        this.cls = cls;
        this.TAG = getName();
    }

    /**
     * The unchecked cast holds because the proxy implements exactly boxClass, and every call on it
     * is routed to h.invoke.
     */
    public static <T extends IBox> T createProxy(Class<T> boxClass, InvocationHandler h) {
        return (T) Proxy.newProxyInstance(boxClass.getClassLoader(), new Class<?>[]{boxClass}, h);
    }

    @Override
    public void close() {
        synchronized (boxLock) {
            box = null;
            IMLogger.i(TAG, "closed！");
        }
    }

    /**
     * Returns null while logged out or when the store is null, and retries creation on the next
     * call.
     */
    public Box<T> getBox() {
        // Synchronized access to ensure singleton Box creation
        if (box == null && !Config.userSettings().isLogout()) {
            synchronized (boxLock) {
                if (box == null && !Config.userSettings().isLogout()) {
                    BoxStore boxStore = dbService.getBoxStore();
                    if (boxStore != null) box = boxStore.boxFor(cls);
                }
            }
        }
        return box;
    }

    public BoxStore getBoxStore() {
        return dbService.getBoxStore();
    }

    public IDBService getDbService() {
        return dbService;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        // 返回值
        Object returnValue = null;
        try {
            if (method.getAnnotation(DBUnsafe.class) == null) {
                IMException exception = null;
                if (Config.userSettings().isLogout()) {
                    exception = new IMException("user is logout！");
                }
                // Checks run in sequence and a later failure replaces the earlier exception, so
                // the logged cause is the last check that failed.
                if (dbService.getBoxStore() == null) {
                    exception = new IMException("boxStore is closed!");
                }
                String dbOldUid = (dbService.getUserId());
                String newUid = Config.globalSettings().getClientUserId();
                // A null stored user id skips this check; a reset returning null blocks the call.
                if (dbOldUid != null && !dbOldUid.equals(newUid)) {
                    // 容错处理
                    IMLogger.e(TAG, "boxStore error! current：" + dbService.getUserId() + "," + "new：" + Config.globalSettings().getClientUserId());
                    if (dbService.resetBoxStore() == null) {
                        exception = new IMException("resetBoxStore error!");
                    }
                }
                if (exception != null) {
                    IMLogger.e(TAG, "invoke '" + method.getName() + "' method failed!", exception);
                    // Observable-returning methods get an error stream instead of a null.
                    if (method.getReturnType() == Observable.class) {
                        return Observable.error(exception);
                    }
                    return defaultValue(method.getReturnType());
                }
            }

            // Exceptions from the method are logged and swallowed, so the caller receives null, or
            // zero/false for a primitive return type.
            returnValue = method.invoke(this, args);
        } catch (Exception e) {
            IMLogger.e(TAG, new StringBuilder("invoke \"").append(method.getName()).append("\" method error!").toString(), e);
        }
        // A proxy must not return null for a primitive return type, since unboxing would throw
        // NullPointerException at the caller, so defaultValue supplies false or zero; void methods
        // also return null here.
        return returnValue == null ? defaultValue(method.getReturnType()) : returnValue;
    }

    /**
     * Maps each primitive type to its zero value and everything else, including void and wrapper
     * types, to null.
     */
    private static Object defaultValue(Class<?> type) {
        if (type == boolean.class) return false;
        if (type == char.class) return '\0';
        if (type == byte.class) return (byte) 0;
        if (type == short.class) return (short) 0;
        if (type == int.class) return 0;
        if (type == long.class) return 0L;
        if (type == float.class) return 0f;
        if (type == double.class) return 0d;
        return null;
    }
}

package com.welrerio.im.ui;

import com.bridalix.MainLooper;
import com.bridalix.arch.utils.AppSettings;
import com.bridalix.x.cs.protocol.XCSServiceRouter;
import com.bridalix.x.login.model.entity.UserInfo;
import com.bridalix.x.login.protocol.LoginServiceRouter;
import com.welrerio.im.akc.sdk.IMService;
import com.welrerio.im.akc.db.protocol.DBServiceRouter;
import com.welrerio.im.akc.db.protocol.IDBConversationService;
import com.welrerio.im.akc.db.protocol.IDBMessageService;
import com.welrerio.im.akc.db.protocol.IDBService;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.akc.db.protocol.model.MConversation;

import backend.Backend;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * For the IM UI's tests: the app user the IM settings are kept for, and the IM database in memory
 * (ObjectBox's native store can't be opened where the tests must run, Arm): conversations are
 * kept by chat id (group chats are those of message type 1), messages in the order saved; every other call answers empty.
 */
public final class ImUiTests {
    public final Map<String, MConversation> conversations = new LinkedHashMap<>();
    /** Stored messages, in the order saved (a message saved again keeps its place). */
    public final List<MChatMessage> messages = new ArrayList<>();

    /** Puts a new one in place of the app's database service. */
    public static ImUiTests install() throws ReflectiveOperationException {
        ImUiTests db = new ImUiTests();
        IDBConversationService conversationService = proxy(IDBConversationService.class, (method, args) -> {
            switch (method.getName()) {
                case "getConversations":
                    return new ArrayList<>(db.conversations.values());
                case "getCSConversations":
                case "getGroupConversations":
                    // group chats are kept with message type 1
                    List<MConversation> kind = new ArrayList<>();
                    for (MConversation c : db.conversations.values()) {
                        if ((c.getMsgType() == 1) == "getGroupConversations".equals(method.getName())) kind.add(c);
                    }
                    return kind;
                case "getConversationByChatId":
                    return db.conversations.get((String) args[0]);
                case "saveConversation":
                    if (args[0] instanceof List) {
                        for (Object c : (List<?>) args[0]) {
                            db.conversations.put(((MConversation) c).getChatId(), (MConversation) c);
                        }
                    } else {
                        db.conversations.put(((MConversation) args[0]).getChatId(), (MConversation) args[0]);
                    }
                    return null;
                default:
                    return empty(method);
            }
        });
        IDBMessageService messageService = proxy(IDBMessageService.class, (method, args) -> {
            switch (method.getName()) {
                case "saveOrUpdateMessage":
                    for (Object m : args[0] instanceof List ? (List<?>) args[0] : Collections.singletonList(args[0])) {
                        if (!db.messages.contains(m)) db.messages.add((MChatMessage) m);
                    }
                    return null;
                case "getMessageLimit":
                case "getMessageByChatId":
                    List<MChatMessage> found = new ArrayList<>();
                    for (MChatMessage m : db.messages) {
                        if (args[0].equals(m.getChatId())) found.add(m);
                    }
                    return found;
                case "getMessageLimitBeforeTime":
                case "getMessagePageSizeAfterTime":
                case "searchMessage":
                    // stored before / after a server time, or text messages holding the key
                    List<MChatMessage> page = new ArrayList<>();
                    for (MChatMessage m : db.messages) {
                        if (!args[0].equals(m.getChatId())) continue;
                        boolean in = "searchMessage".equals(method.getName())
                                ? m.getContentType() == 0 && m.getBody().toLowerCase().contains(((String) args[1]).toLowerCase())
                                : method.getName().contains("Before") ? m.getServerTime() < (long) args[1] : m.getServerTime() > (long) args[1];
                        if (in) page.add(m);
                    }
                    return page;
                case "getMessageByMessageId":
                    for (MChatMessage m : db.messages) {
                        if (args[0].equals(m.getMessageId())) return m;
                    }
                    return null;
                default:
                    return empty(method);
            }
        });
        IDBService service = proxy(IDBService.class, (method, args) ->
                "getConversationService".equals(method.getName()) ? conversationService
                        : "getMessageService".equals(method.getName()) ? messageService : empty(method));
        dbService(service);
        return db;
    }

    /**
     * IM as the app starts it (XCSService, made once per process), then the app user u-2001 signed
     * in as the login result tells its listeners: XCSService logs IM in over TLS to the IM socket.
     */
    public static void imLoggedIn() {
        Backend.start();
        XCSServiceRouter.getXCSService();
        UserInfo user = new UserInfo();
        user.setUserId("u-2001");
        user.setAuthToken("session-2001");
        user.setLevel(1);
        LoginServiceRouter.getLoginService().updateUserInfo(user);
        MainLooper.await(() -> IMService.get().getIMReady());
    }

    /** The app user signed in (as the login saves it). */
    public static void signIn(String userId) throws ReflectiveOperationException {
        user(userId);
    }

    /**
     * IM quit (its client would go on reconnecting into later tests), the app's database service
     * back, and no app user; AppSettings otherwise keeps the user id it read for the whole process.
     */
    public static void signOut() throws ReflectiveOperationException {
        if (IMService.get().getClient() != null) {
            // done once it has closed the database too (it looks the service up again if none is set)
            boolean[] quit = {false};
            IMService.get().quit().subscribe(done -> quit[0] = true);
            MainLooper.await(() -> quit[0]);
        }
        dbService(null);
        user("");
    }

    private static void user(String userId) throws ReflectiveOperationException {
        AppSettings.putString("KEY_USER_ID", userId);
        Field cached = AppSettings.class.getDeclaredField("cachedUserId");
        cached.setAccessible(true);
        cached.set(null, null);
    }

    private static void dbService(IDBService service) throws ReflectiveOperationException {
        Field instance = DBServiceRouter.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // under the router's own lock: a lookup still running on another thread (a late call of an
        // earlier test's IM work) finishes first instead of overwriting this one
        synchronized (DBServiceRouter.class) {
            instance.set(null, service);
        }
    }

    private interface Answer {
        Object answer(Method method, Object[] args);
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, Answer answer) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (self, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return "toString".equals(method.getName()) ? type.getSimpleName() : "hashCode".equals(method.getName())
                        ? System.identityHashCode(self) : self == args[0];
            }
            return answer.answer(method, args);
        });
    }

    private static Object empty(Method method) {
        Class<?> t = method.getReturnType();
        if (t == boolean.class) return false;
        if (t == int.class) return 0;
        if (t == long.class) return 0L;
        if (t == List.class) return new ArrayList<>();
        // the other stores (members, users...): kept nothing, answer empty
        if (t.isInterface() && t.getSimpleName().endsWith("Service")) return proxy(t, (m, args) -> empty(m));
        return null;
    }
}

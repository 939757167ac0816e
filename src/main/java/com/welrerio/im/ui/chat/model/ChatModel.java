/*
 * Decides which chat messages are displayed, through one shared instance. Messages with the
 * satisfaction-invite content type are hidden once they are 12 hours old by server time, type 407
 * is shown only when the blackAndMuted flag is set, and every other type is shown.
 */
package com.welrerio.im.ui.chat.model;

import chat.filter2.MessageFilterFunction;

import com.welrerio.im.akc.db.protocol.DBServiceRouter;
import com.welrerio.im.akc.db.protocol.annotations.ContentType;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.akc.util.Config;
import com.welrerio.im.basic.protocol.IMLogger;

import io.reactivex.functions.Function;

import java.util.List;

public class ChatModel {
    private static final String TAG = "ChatModel";

    /**
     * 12 × 60 × 60 × 1000 = 43,200,000 ms, which fits in an int.
     */
    private static final int TIMEOUT_406 = 12 * 60 * 60 * 1000; // 406 12 小时过期

    public static class Singleton {
        public static final ChatModel instance = new ChatModel();

        private Singleton() {
        }
    }

    public static ChatModel get() {
        return ChatModel.Singleton.instance;
    }

    /**
     * 过滤不展示的消息
     **/
    public List<MChatMessage> filterMessages(List<MChatMessage> messages, boolean blackAndMuted) {
        if (messages != null) {
            // The list is edited in place. The index advances only when a message is kept, because
            // a removal shifts the next message into slot i; with [a, b] and a hidden, b is
            // checked next at index 0.
            for (int i = 0; i < messages.size(); ) {
                if (!isShow(messages.get(i), blackAndMuted)) {
                    messages.remove(i);
                    continue;
                }

                i++;
            }
        }

        return messages;
    }

    /**
     * 获取限量消息，并过滤不展示的消息
     **/
    public List<MChatMessage> getMessage(String id, boolean blackAndMuted) {
        List<MChatMessage> messages = DBServiceRouter.get().getMessageService().getMessageLimit(id);
        filterMessages(messages, blackAndMuted);

        return messages;
    }

    /**
     * 过滤不展示的消息
     **/
    public Function<List<MChatMessage>, List<MChatMessage>> getMessageFilter(final boolean blackAndMuted) {
        return new MessageFilterFunction(this, blackAndMuted);
    }

    public boolean isShow(MChatMessage message, boolean blackAndMuted) {
        if (message.getContentType() == ContentType.TYPE_CUSTOMER_SERVICE_SATISFACTION) {
            // 邀请评价
            // 超过 12 小时， 不显示
            long diff = Config.userSettings().getImServerTime() - message.getServerTime();
            // With server time 50,000,000 and message time 10,000,000, diff is 40,000,000 and the
            // message shows; a negative diff also shows.
            boolean show = diff < TIMEOUT_406;

            IMLogger.i(TAG, "[邀请评价] isShow = " + show + " ( " + diff + " < " + TIMEOUT_406 + " )");
            return show;
        } else if (message.getContentType() == 407) {
            // Shows the message exactly when blackAndMuted is true.
            if (blackAndMuted) {
                return true;
            } else {
                return false;
            }
        }

        return true;
    }
}

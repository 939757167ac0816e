/*
 * Process-wide access point for conversation records, delegating storage to the conversation
 * service reached through DBServiceRouter. Lookups turn a null list from the service into an empty
 * list. A message whose chat has no stored conversation gets one created, saved and announced on
 * IMBus. Group listings drop dissolved groups, message previews are chosen by content type, and
 * deletion sets a deleted flag and saves rather than erasing the row.
 */
package com.welrerio.im.ui.conversation;

import android.text.TextUtils;

import com.welrerio.im.akc.db.protocol.DBServiceRouter;
import com.welrerio.im.akc.db.protocol.annotations.ContentType;
import com.welrerio.im.akc.db.protocol.event.MessageEvent;
import com.welrerio.im.akc.db.protocol.message.body.AudioBody;
import com.welrerio.im.akc.db.protocol.message.body.GoodsBody;
import com.welrerio.im.akc.db.protocol.message.body.IBody;
import com.welrerio.im.akc.db.protocol.message.body.ImageBody;
import com.welrerio.im.akc.db.protocol.message.body.OrderBody;
import com.welrerio.im.akc.db.protocol.message.body.SatisfactionOptionBody;
import com.welrerio.im.akc.db.protocol.message.body.TextBody;
import com.welrerio.im.akc.db.protocol.message.body.TransferCustomerServiceBody;
import com.welrerio.im.akc.db.protocol.message.body.VideoBody;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.akc.db.protocol.model.MConversation;
import com.welrerio.im.basic.protocol.router.IMBus;

import java.util.ArrayList;
import java.util.List;

public class ConversationManager {

    /**
     * Volatile so that a thread skipping the lock in getInstance sees a fully constructed
     * instance, not a half-published one.
     */
    private volatile static ConversationManager INSTANCE;

    private ConversationManager() {
    }

    /**
     * Double-checked locking: the unsynchronized first check keeps later calls lock-free, and the
     * second check inside the lock stops two racing threads from each creating an instance.
     */
    public static ConversationManager getInstance() {
        if (INSTANCE == null) {
            synchronized (ConversationManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ConversationManager();
                }
            }
        }
        return INSTANCE;
    }

    public void addConversation(MConversation conversation) {
        DBServiceRouter.get().getConversationService().saveConversation(conversation);
    }

    /**
     * Never returns null; callers can iterate the result without a check.
     */
    public List<MConversation> getAllConversations() {
        final List<MConversation> cs = DBServiceRouter.get().getConversationService().getConversations();
        return cs == null ? new ArrayList<>() : cs;
    }

    /**
     * Passes through whatever the service returns, so the result may be null when no conversation
     * matches chatId; nothing is created here.
     */
    public MConversation getConversation(String chatId) {
        return DBServiceRouter.get().getConversationService().getConversationByChatId(chatId);
    }

    /**
     * Returns null for a null message or an empty chat id; otherwise always returns a
     * conversation, creating it if needed.
     */
    public MConversation getConversationByMessage(MChatMessage message) {
        if (message == null) {
            return null;
        }
        String chatId = message.getChatId();
        if (TextUtils.isEmpty(chatId)) {
            return null;
        }

        MConversation conversation = DBServiceRouter.get().getConversationService().getConversationByChatId(chatId);
        // First message of an unknown chat: build the conversation from the message, persist it,
        // then post ACTION_CONVERSATION_ADD so listeners can add it to their lists.
        if (conversation == null) {
            conversation = MConversation.from(message);
            addConversation(conversation);
            IMBus.get().post(MessageEvent.create(MessageEvent.ACTION_CONVERSATION_ADD, MessageEvent.SUCCESS, conversation));
        }
        return conversation;
    }

    /**
     * Returns a non-null list of group conversations, minus groups whose preview text ends with
     * the dissolved-group suffix.
     */
    public List<MConversation> getGroupConversations() {
        List<MConversation> groups = DBServiceRouter.get().getConversationService().getGroupConversations();
        if(groups == null){
            groups = new ArrayList<>();
        } else {
            // 移除群聊中被解散的群
            for (int i = 0; i < groups.size(); i++){
                MConversation conversation = groups.get(i);
                String preview = conversation.getPreview();
                // A null preview is kept; only a preview ending exactly with the suffix causes
                // removal.
                if(preview != null && preview.endsWith("已被解散")){
                    groups.remove(i);
                    // Step back after removing so the element that shifted into slot i is checked.
                    // Example: [A, B, C] with B dissolved; at i=1 B is removed, C moves to index
                    // 1, i becomes 0, the loop raises it to 1 and checks C.
                    i--;
                }
            }
        }
        return groups;
    }

    /**
     * messageBean must be non-null. A recalled message keeps its stored preview; otherwise the
     * body matching the content type supplies its own description.
     */
    public String getPreview(MChatMessage messageBean) {
        if (messageBean.isRecall()) {
            return messageBean.getPreview();
        }
        IBody body = null;
        // Content types not listed leave body null, and the method returns an empty string.
        switch (messageBean.getContentType()) {
            case ContentType.TYPE_TEXT:
                body = (IBody) messageBean.getBodyOf(TextBody.class);
                break;
            case ContentType.TYPE_IMAGE:
                body = (IBody) messageBean.getBodyOf(ImageBody.class);
                break;
            case ContentType.TYPE_AUDIO:
                body = (IBody) messageBean.getBodyOf(AudioBody.class);
                break;
            case ContentType.TYPE_VIDEO:
                body = (IBody) messageBean.getBodyOf(VideoBody.class);
                break;
            case ContentType.TYPE_GOODS:
                body = (IBody) messageBean.getBodyOf(GoodsBody.class);
                break;
            case ContentType.TYPE_ORDER:
                body = (IBody) messageBean.getBodyOf(OrderBody.class);
                break;
            case ContentType.TYPE_CUSTOMER_SERVICE_TRANSFER:
                body = (IBody) messageBean.getBodyOf(TransferCustomerServiceBody.class);
                break;
            case ContentType.TYPE_CUSTOMER_SERVICE_SATISFACTION:
                body = (IBody) messageBean.getBodyOf(SatisfactionOptionBody.class);
                break;
        }
        // An empty string also results when the matching body is missing from the message.
        return body != null ? body.getDescription() : "";
    }

    /**
     * Lowers the conversation's unread remind count by one through addUnReadRemindCount and
     * persists the change.
     */
    public void readUnreadAltMessage(MConversation currentConversation) {
        currentConversation.addUnReadRemindCount(-1);
        DBServiceRouter.get().getConversationService().saveConversation(currentConversation);
    }

    /**
     * Soft delete: the conversation stays stored with its deleted flag set.
     */
    public void removeConversation(MConversation conversation) {
        conversation.setDeleted(true);
        DBServiceRouter.get().getConversationService().saveConversation(conversation);
    }

}

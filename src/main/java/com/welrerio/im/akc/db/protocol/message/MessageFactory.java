/*
 * Keeps the registries that map content-type and business-type codes to body classes, builds
 * outgoing messages and turns received packets into messages. A static block fills both registries
 * and installs DefaultMessageSerializer before any method is used, and MessageDeserializer looks
 * up getBodyClass while fastjson parses a body. Outgoing builders all funnel through the private
 * newMessage(), which stamps sender, times, a fresh UUID and the next submit ID, then add routing
 * and a body. Incoming Deliver packets are parsed by the current serializer, overlaid with
 * envelope fields and given a chat ID by setMessageChatId.
 */
package com.welrerio.im.akc.db.protocol.message;

import android.util.SparseArray;

import com.welrerio.im.akc.db.protocol.annotations.BizType;
import com.welrerio.im.akc.db.protocol.annotations.ContentType;
import com.welrerio.im.akc.db.protocol.annotations.MsgType;
import com.welrerio.im.akc.db.protocol.annotations.UserType;
import com.welrerio.im.akc.db.protocol.message.body.AddMemberBody;
import com.welrerio.im.akc.db.protocol.message.body.AltAllBody;
import com.welrerio.im.akc.db.protocol.message.body.AltBody;
import com.welrerio.im.akc.db.protocol.message.body.AudioBody;
import com.welrerio.im.akc.db.protocol.message.body.CardBody;
import com.welrerio.im.akc.db.protocol.message.body.CustomerServiceWaitBody;
import com.welrerio.im.akc.db.protocol.message.body.DestroyGroupBody;
import com.welrerio.im.akc.db.protocol.message.body.GoodsBody;
import com.welrerio.im.akc.db.protocol.message.body.GroupNoticeBody;
import com.welrerio.im.akc.db.protocol.message.body.IBody;
import com.welrerio.im.akc.db.protocol.message.body.ImageBody;
import com.welrerio.im.akc.db.protocol.message.body.LeaveGroupBody;
import com.welrerio.im.akc.db.protocol.message.body.LiveBody;
import com.welrerio.im.akc.db.protocol.message.body.MenuBody;
import com.welrerio.im.akc.db.protocol.message.body.MuteMemberBody;
import com.welrerio.im.akc.db.protocol.message.body.OrderBody;
import com.welrerio.im.akc.db.protocol.message.body.RecallMessageBody;
import com.welrerio.im.akc.db.protocol.message.body.RedPacketBody;
import com.welrerio.im.akc.db.protocol.message.body.RemoveMemberBody;
import com.welrerio.im.akc.db.protocol.message.body.RenameGroupBody;
import com.welrerio.im.akc.db.protocol.message.body.RenameMemberBody;
import com.welrerio.im.akc.db.protocol.message.body.SatisfactionOptionBody;
import com.welrerio.im.akc.db.protocol.message.body.SilentGroupBody;
import com.welrerio.im.akc.db.protocol.message.body.TextBody;
import com.welrerio.im.akc.db.protocol.message.body.TransferCallMsgBody;
import com.welrerio.im.akc.db.protocol.message.body.TransferCustomerServiceBody;
import com.welrerio.im.akc.db.protocol.message.body.TwoLevelOrderBody;
import com.welrerio.im.akc.db.protocol.message.body.UnmuteMemberBody;
import com.welrerio.im.akc.db.protocol.message.body.UpdateRoleBody;
import com.welrerio.im.akc.db.protocol.message.body.VideoBody;
import com.welrerio.im.akc.db.protocol.message.body.biz.BizLogisticsBody;
import com.welrerio.im.akc.db.protocol.message.body.biz.BizModifyOrderBody;
import com.welrerio.im.akc.db.protocol.message.body.biz.BizOldBody;
import com.welrerio.im.akc.db.protocol.message.body.biz.BizProductBody;
import com.welrerio.im.akc.db.protocol.message.body.biz.BizServiceOrderDetailBody;
import com.welrerio.im.akc.db.protocol.message.body.biz.BizThreeOrderDetailBody;
import com.welrerio.im.akc.db.protocol.message.body.biz.BizTwoOrderDetailBody;
import com.welrerio.im.akc.db.protocol.message.body.smart.SmartMenuItem;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.akc.util.Config;
import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.core.protocol.Packet;
import com.alibaba.fastjson.JSON;

import java.io.File;
import java.lang.reflect.Type;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息序列化反序列化工厂
 * <p>
 * * 注册自定义Body模型 MessageFactory.registerBodyFields()
 * <p>
 * * 发消息封装构造API MessageFactory.newXXXMessage()
 * <p>
 * * 收推送解析 MessageFactory.deserializeMessage()
 * <p>
 *
 */
public class MessageFactory {

    private static final String TAG = "_MessageFactory";
    // 不显示的消息类型
    public final static int[] invisibleMessageType = new int[]{200, 201, 203, 204, 202, 210, 207, 208, 211};
    // 文本类消息类型
    public final static int[] textMessageType = new int[]{0, 6, 7, 206};
    //不需要点击预览的消息类型
    public final static int[] notPreviewMessageType = new int[]{403};


    /**
     * 用于反序列化body，需要新增消息模型时，通过MessageFactory.registerBodyFields()注册
     */
    private static final SparseArray<Class<? extends IBody>> bodyTypeMap = new SparseArray<>(40);

    /**
     * 用于业务消息反序列化body
     */
    private static final SparseArray<Type> bizBodyTypeMap = new SparseArray<>(40);


    /**
     * Counter shared with MessageBuilder; starts at 1 and returns to 1 through resetSubmitId().
     */
    private static AtomicInteger submitId = new AtomicInteger(1);
    /**
     * Raw type, so any IMessageSerializer can be installed; deserializeMessage(String) always goes
     * through whichever one is current.
     */
    private static IMessageSerializer messageSerializer;

    static {
        // 按内容类型注册body
        registerBodyFields(ContentType.TYPE_TEXT, TextBody.class);
        registerBodyFields(ContentType.TYPE_IMAGE, ImageBody.class);
        registerBodyFields(ContentType.TYPE_AUDIO, AudioBody.class);
        registerBodyFields(ContentType.TYPE_VIDEO, VideoBody.class);
        registerBodyFields(ContentType.TYPE_GOODS, GoodsBody.class);
        registerBodyFields(ContentType.TYPE_ORDER, OrderBody.class);
        registerBodyFields(ContentType.TYPE_RED_PACKET, RedPacketBody.class);
        registerBodyFields(ContentType.TYPE_ALT, AltBody.class);
        registerBodyFields(ContentType.TYPE_ALT_ALL, AltAllBody.class);
        registerBodyFields(ContentType.TYPE_LIVE, LiveBody.class);
        registerBodyFields(ContentType.TYPE_SYS_MEMBER_ADD, AddMemberBody.class);
        registerBodyFields(ContentType.TYPE_SYS_MEMBER_REMOVE, RemoveMemberBody.class);
        registerBodyFields(ContentType.TYPE_SYS_MEMBER_RENAME, RenameMemberBody.class);
        registerBodyFields(ContentType.TYPE_SYS_MESSAGE_RECALL, RecallMessageBody.class);
        registerBodyFields(ContentType.TYPE_SYS_MEMBER_MUTE, MuteMemberBody.class);
        registerBodyFields(ContentType.TYPE_SYS_MEMBER_UNMUTE, UnmuteMemberBody.class);
        registerBodyFields(ContentType.TYPE_SYS_GROUP_DESTROY, DestroyGroupBody.class);
        registerBodyFields(ContentType.TYPE_SYS_GROUP_NOTICE, GroupNoticeBody.class);
        registerBodyFields(ContentType.TYPE_SYS_GROUP_RENAME, RenameGroupBody.class);
        registerBodyFields(ContentType.TYPE_SYS_LEAVE_GROUP, LeaveGroupBody.class);
        registerBodyFields(ContentType.TYPE_SYS_SILENT_GROUP, SilentGroupBody.class);
        registerBodyFields(ContentType.TYPE_SYS_MEMBER_ROLE, UpdateRoleBody.class);
        registerBodyFields(ContentType.TYPE_ASSIS_CARD, CardBody.class);
        registerBodyFields(ContentType.TYPE_SELF_HELP, MenuBody.class);
        registerBodyFields(ContentType.TYPE_CUSTOMER_SERVICE_WAIT, CustomerServiceWaitBody.class);
        registerBodyFields(ContentType.TYPE_CUSTOMER_SERVICE_TRANSFER, TransferCustomerServiceBody.class);
        registerBodyFields(ContentType.TYPE_TWO_LEVEL_ORDER, TwoLevelOrderBody.class);
        registerBodyFields(ContentType.TYPE_CUSTOMER_SERVICE_SATISFACTION, SatisfactionOptionBody.class);
        // Registered by literal code rather than a ContentType constant; a later call with the
        // same code replaces it.
        registerBodyFields(407, TransferCallMsgBody.class);
        // 业务消息解析类配置
        registerBodyFields(BizType.BIZ_1_CALL_ARTIFICIAL, BizOldBody.BIZ_TYPE);
        // These calls bind to whichever overload the static type of BIZ_TYPE selects: a Type lands
        // in bizBodyTypeMap, a Class extending IBody lands in bodyTypeMap beside the content
        // types.
        registerBodyFields(BizType.BIZ_3001_TURN_TO_THE_ARTIFICIAL, BizLogisticsBody.BIZ_TYPE);
        registerBodyFields(BizType.BIZ_3002_MENU, SmartMenuItem.BIZ_TYPE);
        registerBodyFields(BizType.BIZ_3003_ORDER_TWO_LEVEL_DETAIL, BizTwoOrderDetailBody.BIZ_TYPE);
        // Same body type as the 3001 entry, so both business codes decode to one model.
        registerBodyFields(BizType.BIZ_3006_LOGISTICS, BizLogisticsBody.BIZ_TYPE);
        registerBodyFields(BizType.BIZ_3007_ORDER_MODIFY, BizModifyOrderBody.BIZ_TYPE);
        registerBodyFields(BizType.BIZ_3008_PRODUCT, BizProductBody.BIZ_TYPE);
        registerBodyFields(BizType.BIZ_3009_SERVICE_ORDER, BizServiceOrderDetailBody.BIZ_TYPE);
        registerBodyFields(BizType.BIZ_3011_ORDER_THREE_LEVEL_DETAIL, BizThreeOrderDetailBody.BIZ_TYPE);

        // Installed only after every registration above, and replaceable later through
        // setMessageSerializer().
        messageSerializer = new DefaultMessageSerializer();
    }


    /**
     * 反序列化消息Deliver
     *
     * @param deliver Deliver
     * @return MChatMessage
     */
    public static MChatMessage deserializeMessage(Packet.Deliver deliver) {
        // The protobuf payload is decoded as UTF-8 text before the JSON parse.
        String data = deliver.getPayload().toStringUtf8();
        MChatMessage chatMessage = deserializeMessage(data);
        if (chatMessage == null) {
            IMLogger.e(TAG, "deserializeMessage chatMessage is null, payload: " + data + ", seq: " + deliver.getSequence());
            // A payload that fails to parse still yields a non-null message with a fresh random
            // ID, so the packet is not dropped.
            chatMessage = new MChatMessage();
            chatMessage.setMsgType(-1);
            chatMessage.setMessageId(UUID.randomUUID().toString());
        }
        // Envelope fields overwrite whatever the payload carried, so routing, sequence and
        // timestamps always come from the packet itself.
        updateMessageFromDeliver(chatMessage, deliver);
        return chatMessage;
    }


    /**
     * 反序列化文本
     *
     * @param payload String
     * @return MChatMessage
     */
    public static MChatMessage deserializeMessage(String payload) {
        // Nothing here catches exceptions from the serializer; they reach the caller unchanged.
        return messageSerializer.deserializeMessage(payload);
    }


    public static Type getBizBodyClass(@BizType int bizType) {
        // Returns null when nothing is registered for the business type.
        return bizBodyTypeMap.get(bizType);
    }


    public static Class<? extends IBody> getBodyClass(int contentType) {
        // Returns null when nothing is registered; MessageDeserializer then passes the body
        // through untyped.
        return bodyTypeMap.get(contentType);
    }

    /**
     * 提交ID
     *
     * @return int
     */
    public static int getSubmitId() {
        synchronized (MessageFactory.class) {
            // getAndIncrement returns the value before increment, so after a reset the calls yield
            // 1, 2, 3…; past Integer.MAX_VALUE the counter wraps to Integer.MIN_VALUE. Locking on
            // the class keeps a fetch from interleaving with resetSubmitId().
            return submitId.getAndIncrement();
        }
    }

    /**
     * 构造新@所有人消息
     *
     * @param chatId      发送的聊天标识
     * @param chatType    发送的聊天类型
     * @param msgType     消息类型
     * @param description 描述
     * @return MChatMessage
     */
    public static MChatMessage newAltAllMessage(String chatId, int chatType, int msgType, String description) {

        MChatMessage chatMessage = MessageFactory.newMessage(chatId, chatType, msgType, ContentType.TYPE_ALT_ALL, new AltAllBody(description));
        // @-all, @ and audio messages are marked OPENED; image, text and video messages keep
        // MChatMessage's default open state.
        chatMessage.setOpenState(MChatMessage.OPENED);
        return chatMessage;
    }


    /**
     * 构造新@消息消息
     *
     * @param chatId      发送的聊天标识
     * @param chatType    发送的聊天类型
     * @param msgType     消息类型
     * @param accountList 被@用户列表
     * @param description 描述
     * @return MChatMessage
     */
    public static MChatMessage newAltMessage(String chatId, int chatType, int msgType, List<String> accountList, String description) {
        MChatMessage chatMessage = MessageFactory.newMessage(chatId, chatType, msgType, ContentType.TYPE_ALT, new AltBody(accountList, description));

        chatMessage.setOpenState(MChatMessage.OPENED);
        return chatMessage;
    }

    /**
     * 构造新的音频消息
     *
     * @param chatId   发送的聊天标识
     * @param chatType 发送的聊天类型
     * @param msgType  消息类型
     * @param file     音频文件
     * @param duration 音频时长
     * @return MChatMessage
     */
    public static MChatMessage newAudioMessage(String chatId, int chatType, int msgType, File file, int duration) {
        MChatMessage chatMessage = MessageFactory.newMessage(chatId, chatType, msgType, ContentType.TYPE_AUDIO, new AudioBody(file, duration));

        chatMessage.setOpenState(MChatMessage.OPENED);
        return chatMessage;
    }

    /**
     * 构造新的图片消息
     *
     * @param chatId   发送的聊天标识
     * @param chatType 发送的聊天类型
     * @param msgType  消息类型
     * @param file     图片文件本地原图缓存地址
     * @param width    缩略图宽
     * @param height   缩略图高
     * @return MChatMessage
     */
    public static MChatMessage newImageMessage(String chatId, int chatType, int msgType, File file, int width, int height) {
        // The width and height are the thumbnail size; no open state is set here.
        return MessageFactory.newMessage(chatId, chatType, msgType, ContentType.TYPE_IMAGE, new ImageBody(file, width, height));
    }


    /**
     * 构造新的图片消息
     *
     * @param chatId   发送的聊天标识
     * @param chatType 发送的聊天类型
     * @param msgType  消息类型
     * @param file     图片文件本地原图缓存地址
     * @return MChatMessage
     */
    public static MChatMessage newImageMessage(String chatId, int chatType, int msgType, File file) {
        return MessageFactory.newMessage(chatId, chatType, msgType, ContentType.TYPE_IMAGE, new ImageBody(file));
    }

    /**
     * 创建带有当前用户发送信息的基础消息
     *
     * @return MChatMessage
     */
    private static MChatMessage newMessage() {
        // Mirrors MessageBuilder.builder() field for field; changing one set of defaults without
        // the other makes the two paths produce different messages.
        MChatMessage chatMessage = new MChatMessage();
        chatMessage.setMessageId(UUID.randomUUID().toString());
        chatMessage.setSendTime(System.currentTimeMillis());
        // Server time comes from user settings, send time from the local clock, so the two can
        // differ.
        chatMessage.setServerTime(Config.userSettings().getImServerTime());
        chatMessage.setFromId(Config.userSettings().getImUserId());
        chatMessage.setFromUserType(UserType.NATURAL);
        // Consumes one counter value per message built, even if the message is never sent.
        chatMessage.setSubmitId(MessageFactory.getSubmitId());
        chatMessage.setReadState(MChatMessage.READ);
        chatMessage.setOut(true);
        return chatMessage;
    }

    /**
     * 构造指定会话和类型的消息
     *
     * @param chatId      发送的聊天标识
     * @param chatType    发送的聊天类型
     * @param msgType     消息类型
     * @param contentCode 内容类型
     * @return MChatMessage
     */
    public static MChatMessage newMessage(String chatId, int chatType, int msgType, int contentCode) {
        MChatMessage chatMessage = newMessage();
        chatMessage.setChatId(chatId);
        chatMessage.setMsgType(msgType);
        // The recipient is the chat itself: newTextMessage("g1", 2, …) gives chatId "g1", toId
        // "g1" and toUserType 2.
        chatMessage.setToId(chatId);
        chatMessage.setToUserType(chatType);
        chatMessage.setContentType(contentCode);
        return chatMessage;
    }


    /**
     * 构造指定会话、类型和消息体的消息
     *
     * @param chatId      发送的聊天标识
     * @param chatType    发送的聊天类型
     * @param msgType     消息类型
     * @param contentCode 内容类型
     * @param iBody       消息实体
     * @return MChatMessage
     */
    public static MChatMessage newMessage(String chatId, int chatType, int msgType, int contentCode, Object iBody) {
        MChatMessage chatMessage = newMessage(chatId, chatType, msgType, contentCode);
        // The body is attached after the content type is set, with no check that the two match.
        chatMessage.setBodyByObject(iBody);
        return chatMessage;
    }

    /**
     * 构造新的文本消息
     *
     * @param chatId      发送的聊天标识
     * @param chatType    发送的聊天类型
     * @param msgType     消息类型
     * @param description 文本消息内容
     * @return MChatMessage
     */
    public static MChatMessage newTextMessage(String chatId, int chatType, int msgType, String description) {
        MChatMessage chatMessage = newMessage(chatId, chatType, msgType, ContentType.TYPE_TEXT, new TextBody(description));

        // The text is stored twice, in the TextBody and in content.
        chatMessage.setContent(description);
        return chatMessage;
    }


    /**
     * 构造新的视频消息
     *
     * @param chatId   发送的聊天标识
     * @param chatType 发送的聊天类型
     * @param msgType  消息类型
     * @param file     视频文件
     * @param duration 视频时长
     * @return MChatMessage
     */
    public static MChatMessage newVideoMessage(String chatId, int chatType, int msgType, File file, int duration) {

        // Only the file's absolute path is stored, with null for the second VideoBody argument; a
        // null file throws NullPointerException here.
        return MessageFactory.newMessage(chatId, chatType, msgType, ContentType.TYPE_VIDEO, new VideoBody(file.getAbsolutePath(), null, duration));
    }


    /**
     * 注册消息体
     *
     * @param contentCode 内容类型
     * @param clazz       消息实体
     */
    public static void registerBodyFields(@ContentType int contentCode, Class<? extends IBody> clazz) {
        // SparseArray.put replaces an existing entry, so registering a code again after static
        // init overrides the built-in class.
        bodyTypeMap.put(contentCode, clazz);
    }

    /**
     * 注册消息体
     *
     * @param bizType 业务类型
     * @param type    消息实体
     */
    public static void registerBodyFields(@BizType int bizType, Type type) {
        // Same replace-on-duplicate rule as the content-type registry, but for business codes
        // only.
        bizBodyTypeMap.put(bizType, type);
    }


    /**
     * 重置提交ID
     */
    public static void resetSubmitId() {
        synchronized (MessageFactory.class) {
            // The next getSubmitId() call returns 1 again.
            submitId.set(1);
        }
    }

    /*
     * 根据消息内容设置消息所属的会话ID
     * @param message  MChatMessage
     */
    public static void setMessageChatId(MChatMessage message) {
        String chatId;

        // Non-single chats and messages where isFromMe() is true use the recipient as the chat.
        // Example: a group message from another user takes getTo(), not the sender's ID.
        if (message.getMsgType() != MsgType.SINGLE || message.isFromMe()) {
            chatId = message.getTo();
        } else {
            if (message.getContentType() == ContentType.TYPE_CUSTOMER_SERVICE_WAIT) {
                // 等待消息取body中的客服组ID
                CustomerServiceWaitBody bodyOf = message.getBodyOf(CustomerServiceWaitBody.class);
                // A wait message whose body cannot be read leaves chatId as it was rather than
                // setting null.
                if (bodyOf == null) {
                    return;
                }
                chatId = bodyOf.csGroupId;
            } else {
                // 其他消息
                if (message.getFromUserType() == UserType.VIRTUALGROUP) {
                    // Messages from a virtual group are filed under their customer-service group
                    // ID, so they share one chat.
                    chatId = message.getCsGroupId();
                } else {
                    chatId = message.getFromId();
                }
            }
        }
        message.setChatId(chatId);
    }


    /**
     * 设置消息序列化器
     */
    public static void setMessageSerializer(IMessageSerializer serializer) {
        // Affects every later deserializeMessage(String) call; passing null makes those calls
        // throw NullPointerException.
        messageSerializer = serializer;
    }

    /**
     * 从Deliver中更新Message
     *
     * @param message MChatMessage
     * @param deliver Deliver
     */
    private static void updateMessageFromDeliver(MChatMessage message, Packet.Deliver deliver) {
        message.setSequence(deliver.getSequence());
        // The numeric session ID is kept as its decimal string.
        message.setSessionID(String.valueOf(deliver.getSessionID()));
        message.setFromId(deliver.getFrom());
        message.setToId(deliver.getTo());
        message.setFromUserType(deliver.getFromTypeValue());
        message.setToUserType(deliver.getToTypeValue());
        message.setServerTime(deliver.getTimestamp());
        message.setMsgType(deliver.getMsgTypeValue());
        // Must run after from, to, user types and msgType are copied above, because it reads them
        // to pick the chat ID.
        setMessageChatId(message);
        // A packet delivered by the server counts as sent successfully.
        message.setSendState(MChatMessage.SUCCESS);
        // The packet's boolean read flag maps to 1 for read and 0 for unread.
        message.setReadState(deliver.getReadState() ? 1 : 0);
    }

    public static class DefaultMessageSerializer implements IMessageSerializer<MChatMessage> {
        private static final String TAG = "_DefaultMessageSerializer";

        public DefaultMessageSerializer() {
        }

        @Override
        public MChatMessage deserializeMessage(String payload) {
            // A null result is logged and returned; deserializeMessage(Deliver) then substitutes a
            // placeholder message.
            MChatMessage chatMessage = JSON.parseObject(payload, MChatMessage.class);
            if (chatMessage == null) {
                IMLogger.e(TAG, "deserializeMessage result: null ");
            }
            return chatMessage;
        }

        @Override
        public String serializeMessage(MChatMessage chatMessage) {
            // Uses org.json here, unlike the fastjson parsing elsewhere; put with a null value
            // removes the key, so a null ext leaves "ext" out.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("type", chatMessage.getContentType());
                jsonObject.put("messageId", chatMessage.getMessageId());
                jsonObject.put("ext", chatMessage.getExt());
                // The body is handed to org.json's JSONObject constructor. If it throws
                // JSONException, the error is logged and the keys already added are still
                // returned, so the output has type, messageId and ext but no body.
                jsonObject.putOpt("body", new JSONObject(chatMessage.getBody()));
            } catch (JSONException e) {
                IMLogger.e(TAG, "DefaultMessageSerializer,serializeMessage, error!", e);
            }
            return jsonObject.toString();
        }
    }
}

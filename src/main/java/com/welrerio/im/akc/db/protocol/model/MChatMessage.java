/*
 * Holds one chat message as a flat set of fields that fastjson serializes and that the IMessage
 * and IEvent interfaces expose, with the message content kept as a raw JSON string in body. That
 * string is parsed again on every getBodyOf call, into a class chosen from contentType (and, for
 * custom messages, from the bizType inside the body). getDesc, getPreview and getRecallDesc turn
 * the parsed body and the recall fields into preview text. Several checks compare fromId and
 * recallUserId against the current IM user id read from Config. setRecallUserId reads fromId, so
 * fromId should be set before the recall user.
 */
package com.welrerio.im.akc.db.protocol.model;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.welrerio.im.akc.db.protocol.DBServiceRouter;
import com.welrerio.im.akc.db.protocol.annotations.ContentType;
import com.welrerio.im.akc.db.protocol.annotations.MsgType;
import com.welrerio.im.akc.db.protocol.annotations.UserType;
import com.welrerio.im.akc.db.protocol.message.MessageFactory;
import com.welrerio.im.akc.db.protocol.message.body.AltBody;
import com.welrerio.im.akc.db.protocol.message.body.AudioBody;
import com.welrerio.im.akc.db.protocol.message.body.IBody;
import com.welrerio.im.akc.db.protocol.message.body.ImageBody;
import com.welrerio.im.akc.db.protocol.message.body.biz.CustomBody;
import com.welrerio.im.akc.db.protocol.message.body.biz.CustomSimpleBody;
import com.welrerio.im.akc.util.Config;
import com.welrerio.im.basic.protocol.IEvent;
import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.chat.protocol.IMessage;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Keep stops code shrinking from removing or renaming this class, which matters because fastjson
 * finds the getters, setters and JSONField annotations by reflection at runtime.
 */
@Keep
public class MChatMessage implements Serializable, IMessage, IEvent {
    /**
     * Log tag for the IMLogger calls made when the body fails to parse or yields no description.
     */
    private static final String TAG = "_MChatMessage";
    /**
     * The fromId that toSelfHelp writes into a message.
     */
    public static final String SELF_HELP_USER_ID = "1000";

    /**
     * Values compared against openState; isUnreadRemindMe only treats UNOPEN as not yet opened.
     */
    public static final int OPENED = 1;        //已读 or 不需要 已读
    public static final int UNOPEN = 0;        //未读

    public static final int CLOSE = -1;
    public static final int EXPIRE = -2;

    /**
     * isUnread compares readState against READ only, so UNREAD or any other value counts as
     * unread.
     */
    public static final int READ = 1;          //已读
    public static final int UNREAD = 0;        //未读

    public static final int SUCCESS = 1;      //发送成功
    public static final int FAILED = -1;      //发送失败
    public static final int PROGRESS = 0;      //发送中

    /**
     * The local database row id is excluded from JSON in both directions, so it is never sent or
     * overwritten by parsed data.
     */
    @JSONField(deserialize = false, serialize = false)
    private long id;//db id
    private String chatId;
    /**
     * contentType travels under the JSON key "type", and ordinal 1 puts it first when fastjson
     * orders the output fields.
     */
    @JSONField(name = "type", ordinal = 1)
    private int contentType;
    /**
     * The ordinals on messageId, ext, csGroupId and body fix their order after "type" in
     * serialized output.
     */
    @JSONField(ordinal = 2)
    private String messageId;
    private int submitId; // 消息提交index
    private long sequence;//消息的序列号
    private String sessionID;
    private String fromId;//发送者
    private String toId;//接收者
    private int fromUserType;//发者类型
    private int toUserType;//接收类型
    private int msgType;
    private long serverTime;//时间戳
    @JSONField(ordinal = 3)
    private String ext;
    private String content;
    private int vipLevel;   //用户vip等级
    private String agentCode;//渠道码
    private boolean upgrade;//升级标已检测
    private boolean isRecall = false; // 是否撤回
    private String recallUserId;// 撤回用户id
    private String recallUserName;// 撤回用户名
    private boolean inVisible;//是否不可见
    private long sendTime;// 发送时间
    private int sendState; // 发送状态
    private int readState;// 已读状态
    private int sendCode;//发送code
    private String description; //desc描述
    private int openState;//open_state 实体
    /**
     * The JSON key is named explicitly, but it matches the field name.
     */
    @JSONField(ordinal = 4, name = "csGroupId")
    private String csGroupId; //csGroupId 实体
    /**
     * Raw JSON text of the message content; nothing here validates it, and each getBodyOf call
     * parses it again.
     */
    @JSONField(name = "body", ordinal = 5)
    private String body;//消息实体内容

    // 本地字段，服务端消息不需要传
    @JSONField(deserialize = false, serialize = false)
    private boolean loading = false;
    /**
     * Like loading above, playing is excluded from JSON, so a parsed message always starts with
     * both flags false.
     */
    @JSONField(deserialize = false, serialize = false)
    private boolean playing = false;

    // 客户端虚拟字段
    @JSONField(deserialize = false, serialize = false)
    private boolean isOut;//是否发出去的消息
    /**
     * Unlike isOut, selfHelp carries no exclusion, so it is serialized; toSelfHelpFlag sets it.
     */
    private boolean selfHelp = false; // 是否是自助消息

    /**
     * needSave and needSend start true, so a caller must clear them to opt a message out.
     */
    private int source = 0; // 消息来源
    private boolean needSave = true;
    private boolean needSend = true;
    private boolean isDelete;

    public String sid;

    public String akid;
    public long customerSeq;

    /**
     * Two messages are equal when both messageId and fromId match; TextUtils.equals treats two
     * nulls as equal, so two messages with null ids and the same sender compare equal. This stays
     * consistent with hashCode, since equal messages share a messageId.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof MChatMessage) {
            MChatMessage message = (MChatMessage) obj;
            return TextUtils.equals(message.getMessageId(), getMessageId())
                    && TextUtils.equals(message.getFromId(), getFromId());
        }
        return false;
    }

    public String getAgentCode() {
        return agentCode;
    }

    public String getAkid() {
        return akid;
    }

    /**
     * Returns a new empty list unless the message is TYPE_ALT and its body parses with a non-null
     * remindList. In that case it returns that list, which belongs to a freshly parsed object, so
     * changing it never alters the body string.
     */
    @Override
    @JSONField(deserialize = false, serialize = false)
    public List<String> getAts() {
        List<String> atList = new ArrayList<>();
        if (getContentType() == ContentType.TYPE_ALT) {
            AltBody alt = getBodyOf(AltBody.class);
            if (alt != null && alt.remindList != null) {
                atList = alt.remindList;
            }
        }
        return atList;
    }

    /**
     * Yields 0 both for non-custom messages and for custom messages whose body is empty or fails
     * to parse.
     */
    public int getBizType() {
        if (contentType == ContentType.TYPE_CUSTOM_MESSAGE) {
            CustomSimpleBody b = getBodyOf(CustomSimpleBody.class);
            if (b != null) {
                return b.bizType;
            }
        }
        return 0;
    }

    @Override
    public String getBody() {
        return body;
    }

    /**
     * Passes on the full generic Type, so parameterised targets such as lists keep their element
     * type during parsing.
     */
    @Nullable
    public <T> T getBodyOf(TypeReference<T> type) {
        return getBodyOf(type.getType());
    }

    /**
     * Returns null for a null or empty body and for any parse exception; the exception is logged
     * with the target class name. No result is cached.
     */
    @Override
    @Nullable
    public <T> T getBodyOf(Class<T> clazz) {
        try {
            if (!TextUtils.isEmpty(getBody())) {
                return JSON.parseObject(getBody(), clazz);
            }
        } catch (Exception e) {
            IMLogger.e(TAG, new StringBuilder("getBodyOf, class:").append(clazz.getName()).toString(), e);
        }
        return null;
    }

    /**
     * Same null-on-empty and null-on-failure behaviour as the Class overload, with the Type in the
     * log message.
     */
    @Nullable
    public <T> T getBodyOf(Type type) {
        try {
            if (!TextUtils.isEmpty(getBody())) {
                return JSON.parseObject(getBody(), type);
            }
        } catch (Exception e) {
            IMLogger.e(TAG, "getBodyOf, type:" + type, e);
        }
        return null;
    }

    public String getChatId() {
        return chatId;
    }

    public String getContent() {
        return content;
    }

    @Override
    public int getContentType() {
        return contentType;
    }

    public String getCsGroupId() {
        return csGroupId;
    }

    public long getCustomerSeq() {
        return customerSeq;
    }

    /**
     * Custom messages are parsed twice. First as CustomSimpleBody to read bizType, then as the
     * class MessageFactory registers for that bizType; with no registration, the simple body's own
     * description is used. Other content types use the class registered for contentType. Any path
     * that leaves desc empty falls through to the generic default below.
     */
    public String getDesc() {
        String desc = "";

        // 处理自定义消息
        if (contentType == ContentType.TYPE_CUSTOM_MESSAGE) {
            CustomSimpleBody b = getBodyOf(CustomSimpleBody.class);
            if (b != null) {
                Type bizClass = MessageFactory.getBizBodyClass(b.bizType);
                if (bizClass == null) {
                    desc = b.getDescription();
                } else {
                    // The generic result is cast to CustomBody on assignment, outside getBodyOf's
                    // try block, so any class registered for a bizType must be a CustomBody
                    // subtype.
                    CustomBody bodyOf = getBodyOf(bizClass);
                    if (bodyOf != null) {
                        desc = bodyOf.getDescription();
                    } else {
                        String err = new StringBuilder("BizBody:").append(getBizType()).append(", Type:")
                                .append(bizClass).append(" 解析失败！").toString();
                        IMLogger.e(TAG, err);
                    }
                }
            }
        } else {
            // When no body class is registered for this contentType, desc stays empty and only the
            // warning and default text below apply, with no parse error logged.
            Class bodyClass = MessageFactory.getBodyClass(contentType);
            if (bodyClass != null) {
                // The same rule holds here: registered body classes must implement IBody, or this
                // cast throws.
                IBody bodyOf = (IBody) getBodyOf(bodyClass);
                if (bodyOf != null) {
                    desc = bodyOf.getDescription();
                } else {
                    String err = new StringBuilder("ContentType:").append(contentType).append(", Type:")
                            .append(bodyClass).append("  解析失败！").toString();
                    IMLogger.e(TAG, err);
                }
            }
        }

        // An empty description, whether from a parse failure, a missing registration or a body
        // returning empty text, is replaced with a fixed generic notice and logged as a warning.
        if (TextUtils.isEmpty(desc)) {
            String err = new StringBuilder("消息类型:").append(contentType).append(", getDescription() 未空，或" +
                    "未在 ").append(MessageFactory.class.getSimpleName()).append(" 注册Body类型！").toString();
            desc = "您收到一条新消息";

            IMLogger.w(TAG, err);
        }

        return desc;
    }

    public String getDescription() {
        return description;
    }

    /**
     * The error code shares storage with sendCode, so setting either changes both getters.
     */
    @Override
    @JSONField(deserialize = false, serialize = false)
    public int getErrorCode() {
        return getSendCode();
    }

    /**
     * The error text is the description field, which differs from the computed getDesc text.
     */
    @Override
    @JSONField(deserialize = false, serialize = false)
    public String getErrorDesc() {
        return getDescription();
    }

    public String getExt() {
        return ext;
    }

    public String getFromId() {
        return fromId;
    }

    public int getFromUserType() {
        return fromUserType;
    }

    public long getId() {
        return id;
    }

    public String getMessageId() {
        return messageId;
    }

    @Override
    public int getMsgType() {
        return msgType;
    }

    public int getOpenState() {
        return openState;
    }

    /**
     * Recalled messages show recall wording; all others show the body-derived description.
     */
    @JSONField(deserialize = false, serialize = false)
    public String getPreview() {
        return isRecall() ? getRecallDesc() : getDesc();
    }

    public int getReadState() {
        return readState;
    }

    /**
     * Chooses wording by who sent and who recalled. If the current user sent the message, it
     * reports that someone else recalled it only when recallUserId is non-empty and differs from
     * the current user: with me u1, fromId u1 and recaller u2 that branch is taken, while a null
     * recaller reads as a recall by me. Otherwise the current user as recaller names the sender.
     * The member lookup goes through the database service on each call and falls back to the raw
     * fromId when no member is found.
     */
    @JSONField(deserialize = false, serialize = false)
    public String getRecallDesc() {
        String imUserId = Config.userSettings().getImUserId();
        if (TextUtils.equals(getFromId(), imUserId)) {
            //我发出的消息
            if (!TextUtils.isEmpty(getRecallUserId()) && !TextUtils.equals(getRecallUserId(), imUserId)) {
                return "你的消息被撤回";
            } else {
                return "你撤回了一条消息";
            }
        }
        if (TextUtils.equals(getRecallUserId(), imUserId)) {
            //我撤回了别人的消息
            MMember member = DBServiceRouter.get().getMemberService().getMemberByUserId(getChatId(), getFromId());
            return "你撤回了" + (member == null ? getFromId() : member.getLimitName()) + "的一条消息";
        }
        if (TextUtils.equals(getRecallUserId(), getFromId())) {
            //发送者撤回了自己的消息
            if (fromUserType == UserType.VIRTUALGROUP || msgType == MsgType.SINGLE) {
                return "对方撤回了一条消息";
            } else {
                MMember member = DBServiceRouter.get().getMemberService().getMemberByUserId(getChatId(), getFromId());
                return (member == null ? getFromId() : member.getLimitName()) + "撤回了一条消息";
            }
        }
        //他人撤回了一条消息
        return "撤回了一条消息";
    }

    public String getRecallUserId() {
        return recallUserId;
    }

    public String getRecallUserName() {
        return recallUserName;
    }

    public int getSendCode() {
        return sendCode;
    }

    public int getSendState() {
        return sendState;
    }

    public long getSendTime() {
        return sendTime;
    }

    @Override
    public long getSequence() {
        return sequence;
    }

    @Override
    public long getServerTime() {
        return serverTime;
    }

    public String getSessionID() {
        return sessionID;
    }

    public String getSid() {
        return sid;
    }

    public int getSource() {
        return source;
    }

    /**
     * Status reports sendCode, not sendState, so it matches getErrorCode rather than the sending
     * progress field.
     */
    @Override
    @JSONField(deserialize = false, serialize = false)
    public int getStatus() {
        return getSendCode();
    }

    @Override
    public int getSubmitId() {
        return submitId;
    }

    /**
     * Alias for toId required by the interface.
     */
    @Override
    public String getTo() {
        return getToId();
    }

    public String getToId() {
        return toId;
    }

    @Override
    public int getToUserType() {
        return toUserType;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    /**
     * Performs the same three-type check as isAttachmentType; video counts here but is not handled
     * by needUploadFile.
     */
    @JSONField(deserialize = false, serialize = false)
    public boolean hasAttachmentType() {
        return getContentType() == ContentType.TYPE_IMAGE || getContentType() == ContentType.TYPE_AUDIO || getContentType() == ContentType.TYPE_VIDEO;
    }

    /**
     * Hashes messageId only, with 0 for null, so messages that differ only by sender land in the
     * same bucket.
     */
    @Override
    public int hashCode() {
        return getMessageId() == null ? 0 : getMessageId().hashCode();
    }

    /**
     * Two content types are counted even if they fall in the system range; every other type is
     * counted exactly when it is not a system message.
     */
    @JSONField(deserialize = false, serialize = false)
    public boolean isAddCount() {
        if (getContentType() == ContentType.TYPE_SYS_GROUP_NOTICE) {
            return true;
        }
        if (getContentType() == ContentType.TYPE_CUSTOMER_SERVICE_SATISFACTION) {
            return true;
        }
        return !isSysMessage();
    }

    @Override
    @JSONField(deserialize = false, serialize = false)
    public boolean isAt() {
        // Only TYPE_ALT counts; TYPE_ALT_ALL is reported separately by isAtAll.
        return ContentType.TYPE_ALT == getContentType();
    }

    @Override
    @JSONField(deserialize = false, serialize = false)
    public boolean isAtAll() {
        return ContentType.TYPE_ALT_ALL == getContentType();
    }

    @JSONField(deserialize = false, serialize = false)
    public boolean isAttachmentType() {
        return getContentType() == ContentType.TYPE_IMAGE || getContentType() == ContentType.TYPE_AUDIO || getContentType() == ContentType.TYPE_VIDEO;
    }

    public boolean isDelete() {
        return isDelete;
    }

    /**
     * Reads the current user id from Config on every call, so the result can change if the
     * signed-in user changes.
     */
    public boolean isFromMe() {
        return TextUtils.equals(Config.userSettings().getImUserId(), getFromId());
    }

    public boolean isInVisible() {
        return inVisible;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isNeedSave() {
        return needSave;
    }

    public boolean isNeedSend() {
        return needSend;
    }

    @Override
    @JSONField(deserialize = false, serialize = false)
    public boolean isOut() {
        return isOut;
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isRecall() {
        return isRecall;
    }

    /**
     * True only for TYPE_ALT messages whose parsed remindList contains the current IM user id. An
     * all-members mention (TYPE_ALT_ALL) or an unparsable body yields false.
     */
    @Override
    @JSONField(deserialize = false, serialize = false)
    public boolean isRemindMe() {
        if (getContentType() == ContentType.TYPE_ALT) {
            AltBody body = getBodyOf(AltBody.class);
            return body != null && body.remindList != null && body.remindList.size() > 0
                    && body.remindList.contains(Config.userSettings().getImUserId());
        }
        return false;
    }

    public boolean isSelfHelp() {
        return selfHelp;
    }

    /**
     * Any contentType from 200 to 299 counts as system, plus two named types. For example 250 is a
     * system message, while 300 is not unless it is one of those two constants.
     */
    @JSONField(deserialize = false, serialize = false)
    public boolean isSysMessage() {
        if (getContentType() >= 200 && getContentType() < 300) {
            return true;
        }
        if (getContentType() == ContentType.TYPE_CUSTOMER_SERVICE_TRANSFER) {
            return true;
        }
        return getContentType() == ContentType.TYPE_SYS_NO_WORK_TIME;
    }

    @JSONField(deserialize = false, serialize = false)
    public boolean isUnread() {
        // Messages sent by the current user are never unread, whatever their readState.
        return getReadState() != READ && !isFromMe();
    }

    @JSONField(deserialize = false, serialize = false)
    public boolean isUnreadRemindMe() {
        // Requires both an unopened state and a direct mention of the current user, so the body is
        // parsed on each call.
        return getOpenState() == UNOPEN && isRemindMe();
    }

    public boolean isUpgrade() {
        return upgrade;
    }

    @JSONField(deserialize = false, serialize = false)
    public boolean isVirtualGroupMessage() {
        return getFromUserType() == UserType.VIRTUALGROUP || getToUserType() == UserType.VIRTUALGROUP;
    }

    /**
     * Only image and audio messages qualify. They need uploading when the body parses but its url
     * is null or empty; an unparsable body or any other type, video included, returns false.
     */
    @JSONField(deserialize = false, serialize = false)
    public boolean needUploadFile() {
        String fileid;
        if (getContentType() == ContentType.TYPE_IMAGE) {
            ImageBody b = getBodyOf(ImageBody.class);
            if (b == null) {
                return false;
            }
            fileid = b.url;
        } else if (getContentType() == ContentType.TYPE_AUDIO) {
            AudioBody b = getBodyOf(AudioBody.class);
            if (b == null) {
                return false;
            }
            fileid = b.url;
        } else {
            return false;
        }
        return TextUtils.isEmpty(fileid);
    }

    @Override
    @JSONField(deserialize = false, serialize = false)
    public void resend(boolean force) {
    }

    public void setAgentCode(String agentCode) {
        this.agentCode = agentCode;
    }

    public void setAkid(String akid) {
        this.akid = akid;
    }

    public void setBody(String body) {
        this.body = body;
    }

    /**
     * Replaces the raw body with fastjson's serialization of the given object, so later getBodyOf
     * calls see the new content.
     */
    public void setBodyByObject(Object body) {
        this.body = JSON.toJSONString(body);
    }

    @Override
    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    @Override
    public void setContent(String content) {
        this.content = content;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setCsGroupId(String csGroupId) {
        this.csGroupId = csGroupId;
    }

    public void setCustomerSeq(long customerSeq) {
        this.customerSeq = customerSeq;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Writes sendCode, so it overwrites any send code already stored.
     */
    @Override
    @JSONField(deserialize = false, serialize = false)
    public void setErrorCode(int errorCode) {
        setSendCode(errorCode);
    }

    /**
     * Writes the shared description field, replacing any description set through setDescription.
     */
    @Override
    @JSONField(deserialize = false, serialize = false)
    public void setErrorDesc(String errorDesc) {
        setDescription(errorDesc);
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    @Override
    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public void setFromUserType(int fromUserType) {
        this.fromUserType = fromUserType;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setInVisible(boolean inVisible) {
        this.inVisible = inVisible;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setNeedSave(boolean needSave) {
        this.needSave = needSave;
    }

    public void setNeedSend(boolean needSend) {
        this.needSend = needSend;
    }

    public void setOpenState(int openState) {
        this.openState = openState;
    }

    public void setOut(boolean out) {
        isOut = out;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public void setReadState(int readState) {
        this.readState = readState;
    }

    public void setRecall(boolean recall) {
        isRecall = recall;
    }

    /**
     * Marks the message invisible when the recaller is neither the current user nor the sender and
     * the message is not from the current user; with me u1, fromId u2 and recaller u3, it is
     * hidden. The check uses the current fromId, and it never sets inVisible back to false.
     */
    public void setRecallUserId(String recallUserId) {
        this.recallUserId = recallUserId;

        // 既不是我撤回，也不是发送者自己撤回，且不是我发的消息时隐藏
        if (!TextUtils.equals(recallUserId, Config.userSettings().getImUserId())
                && !TextUtils.equals(recallUserId, getFromId()) && !isFromMe()) {
            setInVisible(true);
        }
    }

    public void setRecallUserName(String recallUserName) {
        this.recallUserName = recallUserName;
    }

    @Override
    @JSONField(deserialize = false, serialize = false)
    public void setRemindMe(boolean remind) {
    }

    public void setSelfHelp(boolean selfHelp) {
        this.selfHelp = selfHelp;
    }

    public void setSendCode(int sendCode) {
        this.sendCode = sendCode;
    }

    @Override
    public void setSendState(int sendState) {
        this.sendState = sendState;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    @Override
    public void setSequence(long sequence) {
        this.sequence = sequence;
    }

    @Override
    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    @Override
    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setSubmitId(int submitId) {
        this.submitId = submitId;
    }

    public void setToId(String toId) {
        this.toId = toId;
    }

    public void setToUserType(int toUserType) {
        this.toUserType = toUserType;
    }

    public void setUpgrade(boolean upgrade) {
        this.upgrade = upgrade;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    /**
     * Rewrites the sender to the self-help id and a virtual-group user type, then returns the same
     * instance for chaining; no copy is made.
     */
    public MChatMessage toSelfHelp() {
        setFromId(SELF_HELP_USER_ID);
        setFromUserType(UserType.VIRTUALGROUP);
        return this;
    }

    /**
     * Only sets the selfHelp flag; the sender fields stay unchanged.
     */
    public MChatMessage toSelfHelpFlag() {
        setSelfHelp(true);
        return this;
    }

    /**
     * Lists every field, including body and content, so logged output contains the full message
     * payload.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("MChatMessage{");
        sb.append("id=").append(id);
        sb.append(", chatId='").append(chatId).append('\'');
        sb.append(", contentType=").append(contentType);
        sb.append(", messageId='").append(messageId).append('\'');
        sb.append(", submitId=").append(submitId);
        sb.append(", sequence=").append(sequence);
        sb.append(", sessionID='").append(sessionID).append('\'');
        sb.append(", fromId='").append(fromId).append('\'');
        sb.append(", toId='").append(toId).append('\'');
        sb.append(", fromUserType=").append(fromUserType);
        sb.append(", toUserType=").append(toUserType);
        sb.append(", msgType=").append(msgType);
        sb.append(", serverTime=").append(serverTime);
        sb.append(", ext='").append(ext).append('\'');
        sb.append(", content='").append(content).append('\'');
        sb.append(", vipLevel=").append(vipLevel);
        sb.append(", agentCode='").append(agentCode).append('\'');
        sb.append(", upgrade=").append(upgrade);
        sb.append(", isRecall=").append(isRecall);
        sb.append(", recallUserId='").append(recallUserId).append('\'');
        sb.append(", recallUserName='").append(recallUserName).append('\'');
        sb.append(", inVisible=").append(inVisible);
        sb.append(", sendTime=").append(sendTime);
        sb.append(", sendState=").append(sendState);
        sb.append(", readState=").append(readState);
        sb.append(", sendCode=").append(sendCode);
        sb.append(", description='").append(description).append('\'');
        sb.append(", openState=").append(openState);
        sb.append(", csGroupId='").append(csGroupId).append('\'');
        sb.append(", body='").append(body).append('\'');
        sb.append(", loading=").append(loading);
        sb.append(", playing=").append(playing);
        sb.append(", isOut=").append(isOut);
        sb.append(", selfHelp=").append(selfHelp);
        sb.append(", source=").append(source);
        sb.append(", needSave=").append(needSave);
        sb.append(", needSend=").append(needSend);
        sb.append(", isDelete=").append(isDelete);
        sb.append(", sid='").append(sid).append('\'');
        sb.append(", customerSeq=").append(customerSeq);
        sb.append(", akid='").append(akid).append('\'');
        sb.append('}');
        return sb.toString();
    }
}

/*
 * Copies data field by field between the stored entity classes (CustomerServerUser, Conversation,
 * UserInfo, ChatMessage, Member) and their M-prefixed protocol model counterparts, in both
 * directions. Each pair has a single-object converter, and most directions also have a list
 * converter that calls it once per element. The converters are static and build new target objects
 * instead of changing their input. The only shared value is the log tag. A field added to one side
 * of a pair has to be added by hand to the setter lists of both directions, or it is silently lost
 * on the way through.
 */
package com.welrerio.im.akc.db.entity;

import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.akc.db.protocol.model.MConversation;
import com.welrerio.im.akc.db.protocol.model.MCsUser;
import com.welrerio.im.akc.db.protocol.model.MMember;
import com.welrerio.im.akc.db.protocol.model.MUserInfo;
import com.welrerio.im.basic.protocol.IMLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static methods and one constant, so no state is carried from one call to the next and
 * the result depends only on the argument.
 */
public final class Convert {
    /**
     * Log tag built as "_" plus the simple class name, giving "_Convert". Only
     * convertConversation(MConversation) logs with it.
     */
    private static final String TAG = "_" + Convert.class.getSimpleName();

    /**
     * Returns null for null input. It copies all nine fields, including the store id, so a
     * non-zero id carried by the model names the stored row this entity stands for when it is put.
     */
    public static CustomerServerUser convertCsUser(MCsUser user){
        if(user == null){
            return null;
        }

        CustomerServerUser con = new CustomerServerUser();
        con.setId(user.getId());
        con.setCsGroupId(user.getCsGroupId());
        con.setCsGroupName(user.getCsGroupName());
        con.setAkid(user.getAkid());
        con.setCsName(user.getCsName());
        con.setAvatarUrl(user.getAvatarUrl());
        con.setVipSupported(user.getVipSupported());
        con.setCsLevel(user.getCsLevel());
        con.setTime(user.getTime());
        return con;
    }

    /**
     * Mirror of convertCsUser over the same nine fields. When a field is added to one of the two
     * methods, the other must change with it.
     */
    public static MCsUser convertMCsUser(CustomerServerUser user){
        if(user == null){
            return null;
        }

        MCsUser con = new MCsUser();
        con.setId(user.getId());
        con.setCsGroupId(user.getCsGroupId());
        con.setCsGroupName(user.getCsGroupName());
        con.setAkid(user.getAkid());
        con.setCsName(user.getCsName());
        con.setAvatarUrl(user.getAvatarUrl());
        con.setVipSupported(user.getVipSupported());
        con.setCsLevel(user.getCsLevel());
        con.setTime(user.getTime());
        return con;
    }

    /**
     * Contract shared by every list converter here. Null returns null. An empty list returns a
     * fresh empty list, not the input. Anything else returns a list of the same size and order. A
     * null element becomes a null entry, because the single converter returns null for it: [u1,
     * null] gives [m1, null].
     */
    public static List<MCsUser> convertMCsUser(List<CustomerServerUser> list){
        if(list == null){
            return null;
        }
        if(list.isEmpty()){
            return new ArrayList<>(0);
        }

        List<MCsUser> result = new ArrayList<>(list.size());
        for(CustomerServerUser user : list){
            result.add(convertMCsUser(user));
        }

        return result;
    }

    /**
     * Same list contract as above. In addition, each null element writes one log line through the
     * single converter.
     */
    public static List<Conversation> convertConversation(List<MConversation> list){
        if(list == null){
            return null;
        }
        if(list.isEmpty()){
            return new ArrayList<>(0);
        }

        List<Conversation> result = new ArrayList<>(list.size());
        for(MConversation con : list){
            result.add(convertConversation(con));
        }

        return result;
    }

    /**
     * This is the only converter that logs on null input before returning null. It copies 24
     * fields and reads the boolean ones (unDisturb, monitor, deleted) through their is-getters.
     */
    public static Conversation convertConversation(MConversation con){
        if(con == null){
            IMLogger.i(TAG, "convertConversation,is null");
            return null;
        }

        Conversation conversation = new Conversation();
        conversation.setId(con.getId());
        conversation.setSessionID(con.getSessionID());
        conversation.setChatId(con.getChatId());
        conversation.setChatName(con.getChatName());
        conversation.setAvatar(con.getAvatar());
        conversation.setUserType(con.getUserType());
        conversation.setMsgType(con.getMsgType());
        conversation.setChatTime(con.getChatTime());
        conversation.setUnreadCount(con.getUnreadCount());
        conversation.setLastMessageId(con.getLastMessageId());
        conversation.setLastMessageUserName(con.getLastMessageUserName());
        conversation.setPreview(con.getPreview());
        conversation.setMinSequences(con.getMinSequences());
        conversation.setNickname(con.getNickname());
        conversation.setUnDisturb(con.isUnDisturb());
        conversation.setMonitor(con.isMonitor());
        conversation.setChatStatus(con.getChatStatus());
        conversation.setRoomNotice(con.getRoomNotice());
        conversation.setRoomStatus(con.getRoomStatus());
        conversation.setUnreadRemindCount(con.getUnreadRemindCount());
        conversation.setStartTime(con.getStartTime());
        conversation.setEndTime(con.getEndTime());
        conversation.setDeleted(con.isDeleted());
        conversation.setRoomType(con.getRoomType());

        return conversation;
    }

    /**
     * Same list contract. Element order is preserved, so result index i always comes from input
     * index i.
     */
    public static List<MConversation> convertMConversation(List<Conversation> list){
        if(list == null){
            return null;
        }
        if(list.isEmpty()){
            return new ArrayList<>(0);
        }

        List<MConversation> result = new ArrayList<>(list.size());
        for(Conversation con : list){
            result.add(convertMConversation(con));
        }

        return result;
    }

    /**
     * Reverse of convertConversation with the same 24 fields and no logging on null. The two
     * setter lists must stay identical for a round trip to keep every field.
     */
    public static MConversation convertMConversation(Conversation con){
        if(con == null){
            return null;
        }

        MConversation conversation = new MConversation();
        conversation.setId(con.getId());
        conversation.setSessionID(con.getSessionID());
        conversation.setChatId(con.getChatId());
        conversation.setChatName(con.getChatName());
        conversation.setAvatar(con.getAvatar());
        conversation.setUserType(con.getUserType());
        conversation.setMsgType(con.getMsgType());
        conversation.setChatTime(con.getChatTime());
        conversation.setUnreadCount(con.getUnreadCount());
        conversation.setLastMessageId(con.getLastMessageId());
        conversation.setLastMessageUserName(con.getLastMessageUserName());
        conversation.setPreview(con.getPreview());
        conversation.setMinSequences(con.getMinSequences());
        conversation.setNickname(con.getNickname());
        conversation.setUnDisturb(con.isUnDisturb());
        conversation.setMonitor(con.isMonitor());
        conversation.setChatStatus(con.getChatStatus());
        conversation.setRoomNotice(con.getRoomNotice());
        conversation.setRoomStatus(con.getRoomStatus());
        conversation.setUnreadRemindCount(con.getUnreadRemindCount());
        conversation.setStartTime(con.getStartTime());
        conversation.setEndTime(con.getEndTime());
        conversation.setDeleted(con.isDeleted());
        conversation.setRoomType(con.getRoomType());
        return conversation;
    }

    /**
     * Same list contract, applied to user info on its way to the model.
     */
    public static List<MUserInfo> convertMUserInfo(List<UserInfo> list){
        if(list == null){
            return null;
        }
        if(list.isEmpty()){
            return new ArrayList<>(0);
        }

        List<MUserInfo> result = new ArrayList<>(list.size());
        for (UserInfo source : list) {
            result.add(convertMUserInfo(source));
        }
        return result;
    }

    /**
     * Copies the eight user-info fields, id included. Null input returns null.
     */
    public static MUserInfo convertMUserInfo(UserInfo source){
        if(source == null){
            return null;
        }

        MUserInfo info = new MUserInfo();
        info.setId(source.getId());
        info.setAkId(source.getAkId());
        info.setName(source.getName());
        info.setAvatar(source.getAvatar());
        info.setAppType(source.getAppType());
        info.setUserCode(source.getUserCode());
        info.setExt(source.getExt());
        info.setUpdateTime(source.getUpdateTime());
        return info;
    }

    /**
     * Same list contract as the other list converters.
     */
    public static List<UserInfo> convertUserInfo(List<MUserInfo> list){
        if(list == null){
            return null;
        }
        if(list.isEmpty()){
            return new ArrayList<>(0);
        }
        // This list starts with default capacity instead of the input size. The contents come out
        // the same, and only the list's internal growth differs.
        List<UserInfo> result = new ArrayList<>();
        for(MUserInfo source : list){
            result.add(convertUserInfo(source));
        }
        return result;
    }

    /**
     * Reverse of convertMUserInfo over the same eight fields.
     */
    public static UserInfo convertUserInfo(MUserInfo source){
        if(source == null){
            return null;
        }
        UserInfo info = new UserInfo();
        info.setId(source.getId());
        info.setAkId(source.getAkId());
        info.setName(source.getName());
        info.setAvatar(source.getAvatar());
        info.setAppType(source.getAppType());
        info.setUserCode(source.getUserCode());
        info.setExt(source.getExt());
        info.setUpdateTime(source.getUpdateTime());
        return info;
    }

    /**
     * Same list contract. Each element goes through convertMMessage(ChatMessage), declared further
     * down.
     */
    public static List<MChatMessage> convertMMessage(List<ChatMessage> list){
        if(list == null){
            return null;
        }
        if(list.isEmpty()){
            return new ArrayList<>(0);
        }

        List<MChatMessage> result = new ArrayList<>(list.size());

        for(ChatMessage message : list){
            result.add(convertMMessage(message));
        }

        return result;
    }

    /**
     * Copies 32 fields from the model into a new entity. Two pairs have different names on each
     * side: the model's body goes through setBodyString, and the model's getTo goes to setToId.
     * convertMMessage reverses both pairs, so any rename has to be made in both methods.
     */
    public static ChatMessage convertMessage(MChatMessage message){
        if(message == null){
            return null;
        }

        ChatMessage msg = new ChatMessage();
        msg.setId(message.getId());
        msg.setChatId(message.getChatId());
        // The entity keeps the body through its string setter. convertMMessage reads it back with
        // getBodyString.
        msg.setBodyString(message.getBody());
        msg.setSubmitId(message.getSubmitId());
        msg.setSequence(message.getSequence());
        // The session id is copied unchanged here. The reverse direction converts it with
        // String.valueOf.
        msg.setSessionID(message.getSessionID());
        msg.setFromId(message.getFromId());
        // The model exposes the recipient as getTo, while the entity names it toId.
        msg.setToId(message.getTo());
        msg.setFromUserType(message.getFromUserType());
        msg.setToUserType(message.getToUserType());
        msg.setMsgType(message.getMsgType());
        msg.setServerTime(message.getServerTime());
        msg.setSendTime(message.getSendTime());
        msg.setSendState(message.getSendState());
        msg.setReadState(message.getReadState());
        msg.setOpenState(message.getOpenState());
        msg.setMessageId(message.getMessageId());
        msg.setContentType(message.getContentType());
        msg.setExt(message.getExt());
        msg.setContent(message.getContent());
        msg.setVipLevel(message.getVipLevel());
        msg.setAgentCode(message.getAgentCode());
        msg.setUpgrade(message.isUpgrade());
        msg.setRecall(message.isRecall());
        msg.setRecallUserId(message.getRecallUserId());
        msg.setInVisible(message.isInVisible());
        msg.setRecallUserName(message.getRecallUserName());
        msg.setSendCode(message.getSendCode());
        msg.setDescription(message.getDescription());
        msg.setRemindMe(message.isRemindMe());
        msg.setSelfHelp(message.isSelfHelp());
        msg.setSource(message.getSource());
        return msg;
    }

    /**
     * Same list contract. It is the counterpart of convertMMessage(List).
     */
    public static List<ChatMessage> convertMessage(List<MChatMessage> list){
        if(list == null){
            return null;
        }
        if(list.isEmpty()){
            return new ArrayList<>(0);
        }

        List<ChatMessage> result = new ArrayList<>(list.size());

        for(MChatMessage message : list){
            result.add(convertMessage(message));
        }

        return result;
    }

    /**
     * Reverse of convertMessage over the same 32 fields, sending body and toId back to the model's
     * names.
     */
    public static MChatMessage convertMMessage(ChatMessage message){
        if(message == null){
            return null;
        }

        MChatMessage msg = new MChatMessage();
        msg.setId(message.getId());
        msg.setChatId(message.getChatId());
        msg.setBody(message.getBodyString());
        msg.setSubmitId(message.getSubmitId());
        msg.setSequence(message.getSequence());
        // String.valueOf means the model always receives a String, whatever type
        // ChatMessage.getSessionID returns.
        msg.setSessionID(String.valueOf(message.getSessionID()));
        msg.setFromId(message.getFromId());
        msg.setToId(message.getToId());
        msg.setFromUserType(message.getFromUserType());
        msg.setToUserType(message.getToUserType());
        msg.setMsgType(message.getMsgType());
        msg.setServerTime(message.getServerTime());
        msg.setSendTime(message.getSendTime());
        msg.setSendState(message.getSendState());
        msg.setReadState(message.getReadState());
        msg.setOpenState(message.getOpenState());
        msg.setMessageId(message.getMessageId());
        msg.setContentType(message.getContentType());
        msg.setExt(message.getExt());
        msg.setContent(message.getContent());
        msg.setVipLevel(message.getVipLevel());
        msg.setAgentCode(message.getAgentCode());
        msg.setUpgrade(message.isUpgrade());
        msg.setRecall(message.isRecall());
        msg.setRecallUserId(message.getRecallUserId());
        msg.setInVisible(message.isInVisible());
        msg.setRecallUserName(message.getRecallUserName());
        msg.setSendCode(message.getSendCode());
        msg.setDescription(message.getDescription());
        msg.setRemindMe(message.isRemindMe());
        msg.setSelfHelp(message.isSelfHelp());
        msg.setSource(message.getSource());
        return msg;
    }

    /**
     * Same list contract, applied to members on their way to the model.
     */
    public static List<MMember> convertMMember(List<Member> list){
        if(list == null){
            return null;
        }
        if(list.isEmpty()){
            return new ArrayList<>(0);
        }
        List<MMember> result = new ArrayList<>(list.size());
        for(Member member : list){
            result.add(convertMMember(member));
        }
        return result;
    }

    /**
     * Copies the nine plain fields. The userInfo relation and the store reference stay on the
     * entity and are not part of the model.
     */
    public static MMember convertMMember(Member member){
        if(member == null){
            return null;
        }
        MMember mm = new MMember();
        mm.setStatus(member.getStatus());
        mm.setRole(member.getRole());
        mm.setMute(member.isMute());
        mm.setId(member.getId());
        mm.setUserId(member.getUserId());
        mm.setChatId(member.getChatId());
        mm.setName(member.getName());
        mm.setJoinTime(member.getJoinTime());
        mm.setExt(member.getExt());
        return mm;
    }

    /**
     * Same list contract, applied to members coming from the model.
     */
    public static List<Member> convertMember(List<MMember> list){
        if(list == null){
            return null;
        }
        if(list.isEmpty()){
            return new ArrayList<>(0);
        }
        List<Member> result = new ArrayList<>(list.size());
        for(MMember member : list){
            result.add(convertMember(member));
        }
        return result;
    }

    /**
     * The new Member comes from the no-argument constructor. joinTime is therefore taken only from
     * the model, and the userInfo relation is a fresh link with no target set.
     */
    public static Member convertMember(MMember member){
        if(member == null){
            return null;
        }
        Member m = new Member();
        m.setStatus(member.getStatus());
        m.setRole(member.getRole());
        m.setMute(member.isMute());
        m.setId(member.getId());
        m.setUserId(member.getUserId());
        m.setChatId(member.getChatId());
        m.setName(member.getName());
        m.setJoinTime(member.getJoinTime());
        m.setExt(member.getExt());
        return m;
    }
}

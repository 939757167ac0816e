/*
 * Applies incoming system messages to local state: group membership, mute and role changes, group
 * rename, notice and destroy, message recall, do-not-disturb, and customer-service transfer and
 * satisfaction requests. The @IMMessage content type on each method ties it to one or more message
 * types. Most handlers follow the same order: parse a typed body, return early if required fields
 * are missing, load the affected conversation and member records, change them, save them through
 * the DBServiceRouter services, call finish(message, isSync), and post a MessageEvent on IMBus.
 * The current user is identified by comparing ids with Config.userSettings().getImUserId(). An
 * early return skips both finish and the event.
 */
package com.welrerio.im.akc.sdk.runnable.message.handler;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.welrerio.im.akc.api.response.SatisfactionOptionResp;
import com.welrerio.im.akc.db.protocol.DBServiceRouter;
import com.welrerio.im.akc.db.protocol.annotations.ContentType;
import com.welrerio.im.akc.db.protocol.event.MessageEvent;
import com.welrerio.im.akc.db.protocol.message.body.AddMemberBody;
import com.welrerio.im.akc.db.protocol.message.body.DestroyGroupBody;
import com.welrerio.im.akc.db.protocol.message.body.GroupNoticeBody;
import com.welrerio.im.akc.db.protocol.message.body.LeaveGroupBody;
import com.welrerio.im.akc.db.protocol.message.body.MemberInfo;
import com.welrerio.im.akc.db.protocol.message.body.MuteMemberBody;
import com.welrerio.im.akc.db.protocol.message.body.RecallMessageBody;
import com.welrerio.im.akc.db.protocol.message.body.RemoveMemberBody;
import com.welrerio.im.akc.db.protocol.message.body.RenameGroupBody;
import com.welrerio.im.akc.db.protocol.message.body.RenameMemberBody;
import com.welrerio.im.akc.db.protocol.message.body.SatisfactionOptionBody;
import com.welrerio.im.akc.db.protocol.message.body.SilentGroupBody;
import com.welrerio.im.akc.db.protocol.message.body.TransferCallMsgBody;
import com.welrerio.im.akc.db.protocol.message.body.TransferCustomerServiceBody;
import com.welrerio.im.akc.db.protocol.message.body.UnmuteMemberBody;
import com.welrerio.im.akc.db.protocol.message.body.UpdateRoleBody;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.akc.db.protocol.model.MConversation;
import com.welrerio.im.akc.db.protocol.model.MCsUser;
import com.welrerio.im.akc.db.protocol.model.MMember;
import com.welrerio.im.akc.sdk.IMService;
import com.welrerio.im.akc.util.Config;
import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.basic.protocol.router.IMBus;
import com.welrerio.im.chat.protocol.annotations.IMMessage;

import java.util.ArrayList;
import java.util.List;

@Keep
public class IMSystemHandler extends AbsHandler {
    /**
     * Used both as the log tag and as the handler name returned by getName().
     */
    private static final String TAG = "IMSystemHandler";


    /**
     * Requires a parsed body with an inviter, a non-empty groupId, at least one member and a
     * stored conversation. If any of these is missing it returns without saving anything or
     * calling finish.
     */
    @IMMessage(contentType = ContentType.TYPE_SYS_MEMBER_ADD)
    @SuppressLint("WrongConstant")
    public void addMember(MChatMessage message, boolean isSync) {
        AddMemberBody body = message.getBodyOf(AddMemberBody.class);

        if (body == null || body.inviter == null) {
            return;
        }

        if (TextUtils.isEmpty(body.groupId)) {
            return;
        }

        if (body.groupMembers == null || body.groupMembers.isEmpty()) {
            return;
        }

        MConversation conv = IMService.get().getConversationService().getConversationByMessage(message);
        if (conv == null) {
            return;
        }
        // The stored chat name is replaced only when the body has a non-empty name that differs
        // from it. An empty groupName leaves the existing name alone.
        if (!TextUtils.isEmpty(body.groupName)) {
            if (TextUtils.isEmpty(conv.getChatName()) || !TextUtils.equals(conv.getChatName(), body.groupName)) {
                conv.setChatName(body.groupName);
            }
        }

        // An unknown member is built from its MemberInfo. A known member has its name refreshed,
        // its status reset to NORMAL and its mute cleared, so a member previously marked DELETE
        // becomes active again. Both cases get the message's server time as join time.
        ArrayList<MMember> list = new ArrayList<>();
        for (MemberInfo memberInfo : body.groupMembers) {
            MMember member = DBServiceRouter.get().getMemberService().getMemberByUserId(body.groupId, memberInfo.akid);
            if (member == null) {
                member = new MMember(body.groupId, memberInfo);
                member.setJoinTime(message.getServerTime());
                list.add(member);
            } else {
                member.setName(memberInfo.name);
                member.setStatus(MMember.NORMAL);
                member.setMute(false);
                member.setJoinTime(message.getServerTime());
                list.add(member);
            }
        }

        //邀请人本地不存在时一并加入
        if (!TextUtils.isEmpty(body.inviter.akid) && !TextUtils.equals(body.inviter.akid, "0")) {
            // An inviter with akid "0" or an empty akid is skipped. An inviter already stored is
            // not changed. A new inviter is saved without a join time.
            MMember member = DBServiceRouter.get().getMemberService().getMemberByUserId(body.groupId, body.inviter.akid);
            if (member == null) {
                list.add(new MMember(body.groupId, body.inviter));
            }
        }


        //处理加入会话和IM群相关信息
        for (MMember user : list) {
            // The conversation is reset only when the current user is one of the added members.
            // Its status becomes NORMAL, the last-message fields and preview are cleared, and
            // ACTION_CONVERSATION_ADD is posted. The break stops after the first match, so the
            // event is posted at most once.
            if (TextUtils.equals(Config.userSettings().getImUserId(), user.getUserId())) {
                //初始化会话
                conv.setNickname(user.getName());
                conv.setChatStatus(MConversation.NORMAL);
                conv.setLastMessageId("");
                conv.setLastMessageUserName("");
                conv.setPreview("");
                IMBus.get().post(MessageEvent.create(MessageEvent.ACTION_CONVERSATION_ADD, MessageEvent.SUCCESS, conv));
                break;
            }
        }
        //保存会话
        DBServiceRouter.get().getConversationService().saveConversation(conv);
        //批量保存群成员
        DBServiceRouter.get().getMemberService().saveOrUpdateMember(list);
        // The member-add event carries the whole saved list, including a newly stored inviter.
        finish(message, isSync);

        IMBus.get().post(MessageEvent.create(MessageEvent.ACTION_MEMBER_ADD, MessageEvent.SUCCESS, list));
    }

    /**
     * A null body returns without finish. A member missing locally is still finished, but nothing
     * is saved and no event is posted.
     */
    @IMMessage(contentType = ContentType.TYPE_SYS_MEMBER_RENAME)
    public void renameMember(MChatMessage message, boolean isSync) {
        RenameMemberBody body = message.getBodyOf(RenameMemberBody.class);

        if (body == null) {
            return;
        }

        MMember member = DBServiceRouter.get().getMemberService().getMemberByUserId(body.groupId, body.akid);
        if (member == null) {
            finish(message, isSync);
            return;
        }

        // The save and the rename event happen only when groupId and akid are non-empty and the
        // name actually changes. A repeated rename to the same name just finishes.
        if (!TextUtils.isEmpty(body.groupId) && !TextUtils.isEmpty(body.akid) && !TextUtils.equals(member.getName(), body.name)) {
            member.setName(body.name);

            DBServiceRouter.get().getMemberService().saveOrUpdateMember(member);

            // When the renamed member is the current user, the conversation's own nickname is kept
            // equal to the new member name.
            if (TextUtils.equals(body.akid, Config.userSettings().getImUserId())) {
                MConversation conversation = IMService.get().getConversationService().getConversationByMessage(message);
                if (conversation != null) {
                    if (!TextUtils.equals(body.name, conversation.getNickname())) {
                        //更新会话自身昵称
                        conversation.setNickname(body.name);
                        DBServiceRouter.get().getConversationService().saveConversation(conversation);
                    }
                }
            }
            IMBus.get().post(MessageEvent.create(MessageEvent.ACTION_MEMBER_RENAME, MessageEvent.SUCCESS, member));
        }
        finish(message, isSync);
    }

    /**
     * Marks each listed member as DELETE. The conversation may be null here; that only skips the
     * kick-off handling, and the members are still saved.
     */
    @IMMessage(contentType = ContentType.TYPE_SYS_MEMBER_REMOVE)
    public void removeMember(MChatMessage message, boolean isSync) {
        RemoveMemberBody body = message.getBodyOf(RemoveMemberBody.class);

        if (body == null) {
            return;
        }

        if (TextUtils.isEmpty(body.groupId)) {
            return;
        }

        if (body.groupMembers == null || body.groupMembers.isEmpty()) {
            return;
        }

        MConversation conv = IMService.get().getConversationService().getConversationByMessage(message);
        ArrayList<MMember> list = new ArrayList<>(body.groupMembers.size());
        for (MemberInfo memberInfo : body.groupMembers) {
            // If the current user is among the removed members, the conversation is marked
            // KICKOFF. Its unread count is zeroed, it is updated from this message, flagged
            // deleted and saved, and the kick-off event carries only its chat id.
            if (TextUtils.equals(Config.userSettings().getImUserId(), memberInfo.akid)) {
                //更新会话和聊天信息
                if (conv != null) {
                    conv.setChatStatus(MConversation.KICKOFF);
                    conv.setUnreadCount(0);
                    conv.update(message);
                    conv.setDeleted(true);
                    DBServiceRouter.get().getConversationService().saveConversation(conv);
                    IMBus.get().post(MessageEvent.create(MessageEvent.ACTION_MEMBER_KICKOFF, MessageEvent.SUCCESS, conv.getChatId()));
                }
            }

            // A removed member not stored locally is created from the body, so the DELETE status
            // is still recorded for that user.
            MMember member = DBServiceRouter.get().getMemberService().getMemberByUserId(body.groupId, memberInfo.akid);
            if (member == null) {
                member = new MMember(body.groupId, memberInfo);
            }
            member.setStatus(MMember.DELETE);
            list.add(member);
        }
        DBServiceRouter.get().getMemberService().saveOrUpdateMember(list);
        finish(message, isSync);
        IMBus.get().post(MessageEvent.create(MessageEvent.ACTION_MEMBER_REMOVE, MessageEvent.SUCCESS, list));
    }

    /**
     * One method serves both listed content types. isMute is true only for TYPE_SYS_MEMBER_MUTE,
     * and any other type is parsed as an UnmuteMemberBody. A missing body, empty groupId, empty
     * member list or missing conversation returns without finish.
     */
    @IMMessage(contentType = {203, 204})
    public void muteMember(MChatMessage message, boolean isSync) {
        boolean isMute = message.getContentType() == ContentType.TYPE_SYS_MEMBER_MUTE;
        String groupId;
        List<MemberInfo> memberInfos;

        if (isMute) {
            MuteMemberBody body = message.getBodyOf(MuteMemberBody.class);
            if (body == null) {
                return;
            }
            groupId = body.groupId;
            memberInfos = body.groupMembers;
        } else {
            UnmuteMemberBody body = message.getBodyOf(UnmuteMemberBody.class);
            if (body == null) {
                return;
            }
            groupId = body.groupId;
            memberInfos = body.groupMembers;
        }

        if (TextUtils.isEmpty(groupId)) {
            return;
        }

        if (memberInfos == null || memberInfos.isEmpty()) {
            return;
        }


        MConversation conversation = IMService.get().getConversationService().getConversationByMessage(message);
        if (conversation == null) {
            return;
        }

        for (MemberInfo memberInfo : memberInfos) {

            // The current user's conversation status changes only from NORMAL to MUTE on mute, or
            // from MUTE to NORMAL on unmute. Other statuses such as KICKOFF or LEAVE are left
            // unchanged.
            if (TextUtils.equals(memberInfo.akid, Config.userSettings().getImUserId())) {
                //自己禁言状态变更
                if (conversation.getChatStatus() == MConversation.NORMAL && isMute) {
                    //更新自己禁言状态
                    conversation.setChatStatus(MConversation.MUTE);
                    DBServiceRouter.get().getConversationService().saveConversation(conversation);
                } else if (conversation.getChatStatus() == MConversation.MUTE && !isMute) {
                    conversation.setChatStatus(MConversation.NORMAL);
                    DBServiceRouter.get().getConversationService().saveConversation(conversation);
                }
            }
            //聊天成员禁言状态变更
            MMember member = DBServiceRouter.get().getMemberService().getMemberByUserId(groupId, memberInfo.akid);
            // Members not stored locally are skipped with no event.
            if (member == null) {
                continue;
            }
            // Member status follows the same two transitions. For example, a member already MUTE
            // receiving a mute is not saved again, but the event is still posted.
            if (member.getStatus() == MMember.MUTE && !isMute) {
                member.setStatus(MMember.NORMAL);
                DBServiceRouter.get().getMemberService().saveOrUpdateMember(member);
            } else if (member.getStatus() == MMember.NORMAL && isMute) {
                member.setStatus(MMember.MUTE);
                DBServiceRouter.get().getMemberService().saveOrUpdateMember(member);
            }
            finish(message, isSync);
            IMBus.get().post(MessageEvent.create(isMute ? MessageEvent.ACTION_MEMBER_MUTE : MessageEvent.ACTION_MEMBER_UNMUTE, MessageEvent.SUCCESS, member));
        }
    }

    /**
     * Returns without finish when the member is not stored locally or the conversation is missing.
     * The member's DELETE status is saved only if it was not already DELETE.
     */
    @IMMessage(contentType = ContentType.TYPE_SYS_LEAVE_GROUP)
    public void leaveGroup(MChatMessage message, boolean isSync) {
        LeaveGroupBody body = message.getBodyOf(LeaveGroupBody.class);

        if (body == null) {
            return;
        }

        if (TextUtils.isEmpty(body.groupId)) {
            return;
        }

        MMember member = DBServiceRouter.get().getMemberService()
                .getMemberByUserId(body.groupId, body.akid);

        if (member == null) {
            return;
        }
        if (member.getStatus() != MMember.DELETE) {
            member.setStatus(MMember.DELETE);

            //update database
            DBServiceRouter.get().getMemberService().saveOrUpdateMember(member);
        }

        MConversation conversation = IMService.get().getConversationService().getConversationByMessage(message);

        if (conversation == null) {
            return;
        }
        // The conversation is updated from the message and saved for any leaving member, not only
        // for the current user.
        conversation.update(message);

        // The status check makes the LEAVE and deleted flags apply only once, so a repeated leave
        // message does not set them again.
        if (TextUtils.equals(body.akid, Config.userSettings().getImUserId())) { //当自己被退出时

            //更新会话状态
            if (conversation.getChatStatus() != MConversation.LEAVE) {
                conversation.setChatStatus(MConversation.LEAVE);
                conversation.setDeleted(true);
            }
        }
        DBServiceRouter.get().getConversationService().saveConversation(conversation);
        finish(message, isSync);
        IMBus.get().post(MessageEvent.create(MessageEvent.ACTION_MEMBER_LEAVE, MessageEvent.SUCCESS, member));
    }

    /**
     * Only the stored role is updated. It is saved just when it differs, and no event is posted. A
     * missing groupId, akid or member returns without finish.
     */
    @IMMessage(contentType = ContentType.TYPE_SYS_MEMBER_ROLE)
    public void roleChange(MChatMessage message, boolean isSync) {
        UpdateRoleBody body = message.getBodyOf(UpdateRoleBody.class);

        if (body == null) {
            return;
        }

        if (TextUtils.isEmpty(body.groupId))
            return;

        if (TextUtils.isEmpty(body.akid)) {
            return;
        }

        MMember user = DBServiceRouter.get().getMemberService().getMemberByUserId(body.groupId, body.akid);
        if (user == null) {
            return;
        }

        if (user.getRole() != body.role) {
            user.setRole(body.role);
            DBServiceRouter.get().getMemberService().saveOrUpdateMember(user);
        }
        finish(message, isSync);
    }


    /**
     * The conversation is kept but marked with room status DESTROYED, zero unread and deleted. The
     * destroy event carries only the group id string.
     */
    @IMMessage(contentType = ContentType.TYPE_SYS_GROUP_DESTROY)
    public void destroyGroup(MChatMessage message, boolean isSync) {
        DestroyGroupBody body = message.getBodyOf(DestroyGroupBody.class);
        if (body == null || TextUtils.isEmpty(body.groupId)) {
            return;
        }
        MConversation conversation = IMService.get().getConversationService().getConversationByMessage(message);
        if (conversation == null) {
            return;
        }
        //更新会话和聊天
        conversation.setRoomStatus(MConversation.DESTROYED);
        conversation.update(message);
        conversation.setUnreadCount(0);
        conversation.setDeleted(true);
        DBServiceRouter.get().getConversationService().saveConversation(conversation);
        finish(message, isSync);
        IMBus.get().post(MessageEvent.create(MessageEvent.ACTION_GROUP_DESTROY, MessageEvent.SUCCESS, body.groupId));
    }

    /**
     * Updates the room notice and stores the notice message itself, so it goes through
     * updateConversationByMessage and saveOrUpdateMessage.
     */
    @IMMessage(contentType = ContentType.TYPE_SYS_GROUP_NOTICE)
    public void noticeGroup(MChatMessage message, boolean isSync) {
        GroupNoticeBody body = message.getBodyOf(GroupNoticeBody.class);
        if (body == null || TextUtils.isEmpty(body.groupId)) {
            return;
        }
        MConversation conversation = IMService.get().getConversationService().getConversationByMessage(message);
        if (conversation == null) {
            return;
        }
        if (!TextUtils.equals(body.groupNotice, conversation.getRoomNotice())) {
            conversation.setRoomNotice(body.groupNotice);
        }
        // Sender resolution: an explicit akid becomes the message's fromId. Without one, the
        // group's admin member is used. If no admin is stored, fromId stays as received.
        String userId;

        if (TextUtils.isEmpty(body.akid)) {

            MMember admin = DBServiceRouter.get().getMemberService().getAdminMemberFromChat(body.groupId);
            if (admin != null) {
                userId = admin.getUserId();
                message.setFromId(userId);
            }
        } else {
            userId = body.akid;
            message.setFromId(userId);
        }

        // Notices not sent by the current user are flagged with setRemindMe(true).
        if (!message.isFromMe()) {
            message.setRemindMe(true);
        }
        //保存消息
        IMService.get().getConversationService().updateConversationByMessage(message);
        // The message is saved after the conversation is updated from it, and with the fromId
        // resolved above.
        DBServiceRouter.get().getMessageService().saveOrUpdateMessage(message);

        finish(message, isSync);
    }

    /**
     * The chat name is overwritten without comparison, including with an empty or null groupName.
     * The rename event carries the parsed body.
     */
    @IMMessage(contentType = ContentType.TYPE_SYS_GROUP_RENAME)
    @SuppressLint("WrongConstant")
    public void renameGroup(MChatMessage message, boolean isSync) {
        RenameGroupBody body = message.getBodyOf(RenameGroupBody.class);
        if (body == null) {
            return;
        }
        if (TextUtils.isEmpty(body.groupId)) {
            return;
        }

        MConversation conversation = IMService.get().getConversationService().getConversationByMessage(message);

        if (conversation == null) {
            return;
        }

        conversation.setChatName(body.groupName);
        DBServiceRouter.get().getConversationService().saveConversation(conversation);
        IMBus.get().post(MessageEvent.create(MessageEvent.ACTION_GROUP_RENAME, MessageEvent.SUCCESS, body));
    }

    /**
     * Re-files the message under its toId as both chat id and customer-service group id. When the
     * body parses, fromId becomes body.toGroup; otherwise fromId is kept. finish is reached on
     * every path.
     */
    @IMMessage(contentType = 407)
    public void customerServiceTransfer(MChatMessage message, boolean isSync) {
        IMLogger.i(TAG, "[客服转接] isSync:" + isSync);
        //转接消息需要把chatId改为toId
        message.setChatId(message.getToId());
        message.setCsGroupId(message.getToId());
        TransferCallMsgBody body = message.getBodyOf(TransferCallMsgBody.class);
        if (body != null) {
            message.setFromId(body.toGroup);
        }
        IMLogger.i(TAG, new StringBuilder("[客服转接] message:").append(message.toString()).toString());
        finish(message, isSync);
    }

    @IMMessage(contentType = ContentType.TYPE_SYS_MESSAGE_RECALL)
    public void recallMessage(MChatMessage message, boolean isSync) {
        RecallMessageBody body = message.getBodyOf(RecallMessageBody.class);
        if (body == null) {
            return;
        }
        boolean isNeedPostEvent = false;
        //查询被撤回的原消息
        MChatMessage recallMessage = DBServiceRouter.get().getMessageService().getMessageByMessageId(body.msgId);
        // The recaller's display name prefers the stored customer-service user's name. Without
        // such a user it falls back to body.name.
        MCsUser csUser = DBServiceRouter.get().getCsUserService().queryCustomerServiceUser(body.akid);
        String name = null;
        if (null != csUser)
            name = csUser.getCsName();
        // Only the first recall of a stored message marks it, saves it and refreshes the
        // conversation preview, and only when it is that conversation's last message.
        // isNeedPostEvent is set only on this path, so a repeated recall posts no event.
        if (recallMessage != null) {
            if (!recallMessage.isRecall()) {
                isNeedPostEvent = true;
                recallMessage.setRecall(true);
                //更新撤回人等信息
                recallMessage.setRecallUserId(body.akid);
                recallMessage.setRecallUserName(name == null ? body.name : name);
                DBServiceRouter.get().getMessageService().saveOrUpdateMessage(recallMessage);
                MConversation conversation = IMService.get().getConversationService().getConversationByMessage(recallMessage);
                if (conversation != null) {
                    //更新会话预览信息
                    if (TextUtils.equals(recallMessage.getMessageId(), conversation.getLastMessageId())) {
                        conversation.setPreview(recallMessage.getPreview());
                        DBServiceRouter.get().getConversationService().saveConversation(conversation);
                    }
                }
            }
        } else {
            recallMessage = new MChatMessage();
            // The placeholder is filed under body.fromId as its chat id, and it is saved with
            // SUCCESS send state so it is stored as a sent message.
            recallMessage.setChatId(body.fromId);
            recallMessage.setMessageId(body.msgId);
            recallMessage.setSendState(MChatMessage.SUCCESS);
            recallMessage.setRecall(true);
            //本地没有原消息时保存一条已撤回的占位消息
            recallMessage.setRecallUserId(body.akid);
            recallMessage.setRecallUserName(name == null ? body.name : name);
            DBServiceRouter.get().getMessageService().saveOrUpdateMessage(recallMessage);

        }

        // Unread counts drop by one only while positive, so they cannot go below zero. For
        // example, an unread count of 3 becomes 2. The @-remind count also drops only if the
        // recalled message was an unread remind and that count is above zero.
        MConversation recallConversation = IMService.get().getConversationService().getConversationByMessage(recallMessage);
        if (recallConversation != null && recallConversation.getUnreadCount() > 0) {
            //更新会话的未读消息数
            recallConversation.addUnreadCount(-1);
            if (recallMessage.isUnreadRemindMe() && recallConversation.getUnreadRemindCount() > 0) {
                //更新会话@未读消息数
                recallConversation.addUnReadRemindCount(-1);
            }
            DBServiceRouter.get().getConversationService().saveConversation(recallConversation);
        }
        //保存撤回消息
        saveOrUpdateMessage(message, isSync);

        // The recall event carries the original, now recalled message, not the incoming recall
        // notice.
        if (isNeedPostEvent) {
            IMBus.get().post(MessageEvent.create(MessageEvent.ACTION_MESSAGE_RECALL, MessageEvent.SUCCESS, recallMessage));
        }
    }

    /**
     * The conversation is found directly by body.toId rather than from the message. It is saved
     * only when its do-not-disturb flag differs from body.isSilent. No finish is called and no
     * event is posted.
     */
    @IMMessage(contentType = ContentType.TYPE_SYS_SILENT_GROUP)
    public void silentGroup(MChatMessage message, boolean isSync) {

        SilentGroupBody body = message.getBodyOf(SilentGroupBody.class);
        if (body == null || TextUtils.isEmpty(body.toId)) {
            return;
        }
        MConversation conversation = DBServiceRouter.get().getConversationService().getConversationByChatId(body.toId);
        if (conversation != null) {
            if (conversation.isUnDisturb() != body.isSilent) {
                conversation.setUnDisturb(body.isSilent);
                DBServiceRouter.get().getConversationService().saveConversation(conversation);
            }
        }
    }

    /**
     * Fetches the satisfaction options for this message and waits for the first result with
     * blockingFirst(), which blocks the calling thread. The options, headline and subhead are
     * copied into the body. When an evaluation already exists, the body is marked submitted and
     * gets its score, solved flag and reasons.
     */
    @IMMessage(contentType = ContentType.TYPE_CUSTOMER_SERVICE_SATISFACTION)
    public void CustomerServiceSatisfaction(MChatMessage message, boolean isSync) {
        IMLogger.i(TAG, new StringBuilder("[邀请评价] message:").append(message.toString()).toString());
        SatisfactionOptionBody body = message.getBodyOf(SatisfactionOptionBody.class);

        if (body == null) {
            return;
        }
        String csMessageId = message.getMessageId();
        try {
            SatisfactionOptionResp response = IMService.get().getCustomerService().getSatisfactionOptions(csMessageId,
                    body.csid, body.uid, body.gid, body.sid).blockingFirst();

            body.messageId = csMessageId;
            body.evaluateOptions = response.evaluateOptions;
            body.headline = response.headline;
            body.subhead = response.subhead;
            if (response.evaluateDetail != null) {
                body.isSubmit = true;

                body.star = response.evaluateDetail.score;
                body.resolved = response.evaluateDetail.isSolved;

                List<String> selectList = response.evaluateDetail.reasons;
                if (selectList != null && selectList.size() > 0) {
                    // Reasons are joined with commas, and the trailing comma is then removed. For
                    // example, ["a","b"] becomes "a,b," and then "a,b". The size check makes sure
                    // there is a trailing character to delete.
                    StringBuilder selectBuilder = new StringBuilder();
                    for (String reason : response.evaluateDetail.reasons) {
                        selectBuilder.append(reason).append(",");
                    }
                    int length = selectBuilder.length();
                    selectBuilder.delete(length - 1, length);
                    body.selectLabels = selectBuilder.toString();
                }
            }
            // The enriched body is written back only when the request succeeds. On an exception,
            // the error is logged and the message keeps its original body.
            message.setBodyByObject(body);
        } catch (Exception e) {
            IMLogger.e(TAG, "[邀请评价] error!", e);
        } finally {
            // The finally block runs the conversation update and finish whether the options
            // request succeeded or threw.
            IMService.get().getConversationService().updateConversationByMessage(message);
            finish(message, isSync);
        }
    }

    @Override
    public String getName() {
        return TAG;
    }


    /**
     * Rejects the message and logs the body unless both party infos with names, the target "to"
     * and uid are present.
     */
    @IMMessage(contentType = ContentType.TYPE_CUSTOMER_SERVICE_TRANSFER)
    public void transferCustomerService(MChatMessage message, boolean isSync) {
        TransferCustomerServiceBody body = message.getBodyOf(TransferCustomerServiceBody.class);
        if (body == null || body.toInfo == null || body.fromInfo == null
                || TextUtils.isEmpty(body.to) || TextUtils.isEmpty(body.uid)
                || TextUtils.isEmpty(body.fromInfo.name) || TextUtils.isEmpty(body.toInfo.name)) {
            IMLogger.e(TAG, "transferCustomerService,body error! body=" + body);
            return;
        }

        // The message is moved to the chat given by getTo(), and its content is taken from the
        // body before the body is stored back on it. The conversation is then updated, the message
        // saved, and a transfer event posted with the message.
        message.setChatId(message.getTo());
        message.setContent(body.getContent());
        message.setBodyByObject(body);
        //更新会话
        IMService.get().getConversationService().updateConversationByMessage(message);
        DBServiceRouter.get().getMessageService().saveOrUpdateMessage(message);
        finish(message, isSync);
        IMLogger.e(TAG, "transferCustomerService, isSync=" + isSync);
        IMBus.get().post(MessageEvent.create(MessageEvent.ACTION_TRANSFER_MSG, MessageEvent.SUCCESS, message));
    }
}

/*
 * Wraps group-chat HTTP calls from the IM API and mirrors their effects in the local conversation
 * store. Each method builds a request, often stamped with the current IM user id from Config, runs
 * it on the io scheduler and emits on the main thread. Local writes sit in map or doOnNext steps,
 * so they happen on the io thread and only after the server reply maps without error. New
 * conversations go through the conversation service's addConversation, which also posts an add
 * event, while existing ones are saved directly.
 */
package com.welrerio.im.akc.sdk.api.impl;

import android.text.TextUtils;

import com.welrerio.im.akc.api.APIService;
import com.welrerio.im.akc.api.request.CreateGroupReq;
import com.welrerio.im.akc.api.request.GroupDetailReq;
import com.welrerio.im.akc.api.request.GroupReq;
import com.welrerio.im.akc.api.request.LeaveGroupReq;
import com.welrerio.im.akc.api.request.SilentGroupReq;
import com.welrerio.im.akc.api.request.UpdateGroupNameReq;
import com.welrerio.im.akc.api.request.UpdateGroupNoticeReq;
import com.welrerio.im.akc.api.response.GroupDetailResp;
import com.welrerio.im.akc.db.protocol.DBServiceRouter;
import com.welrerio.im.akc.db.protocol.annotations.MsgType;
import com.welrerio.im.akc.db.protocol.message.body.MemberInfo;
import com.welrerio.im.akc.db.protocol.model.MConversation;
import com.welrerio.im.akc.db.protocol.model.MMember;
import com.welrerio.im.akc.sdk.IMService;
import com.welrerio.im.akc.sdk.api.IGroupService;
import com.welrerio.im.akc.util.Config;
import com.welrerio.im.basic.protocol.router.IMGlobalSettings;
import com.welrerio.im.http.protocol.mapping.JSONMapping;
import com.welrerio.im.http.protocol.mapping.ListResponseMapping;
import com.welrerio.im.http.protocol.mapping.ResponseMapping;
import com.alibaba.fastjson.JSONObject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class GroupServiceImpl implements IGroupService {

    @Override
    public Observable<MConversation> createRoom(String groupName, List<MMember> remoteList) {
        // The creator is described by the IM user id plus the global client user id. The invited
        // members are converted by MemberInfo.getRequestMemberInfo.
        CreateGroupReq req = new CreateGroupReq(
                groupName,
                new MemberInfo(Config.userSettings().getImUserId(), IMGlobalSettings.get().getClientUserId()),
                MemberInfo.getRequestMemberInfo(remoteList)
        );

        return APIService.getInstance().getImApi().createRoom(req)
                .subscribeOn(Schedulers.io())
                .map(new ResponseMapping<JSONObject, MConversation>() {
                    @Override
                    public MConversation convert(JSONObject jsonObject) {
                        // The new chat id comes from the reply's groupId field. A null reply or an
                        // empty id makes the mapper return null instead of a conversation.
                        if (jsonObject != null) {
                            String chatId = jsonObject.getString("groupId");
                            if (!TextUtils.isEmpty(chatId)) {
                                MConversation conversation = DBServiceRouter.get().getConversationService().getConversationByChatId(chatId);
                                // Only a conversation not yet stored gets the requested name,
                                // GROUP message type and the client user id as nickname. An
                                // already stored one keeps its fields.
                                if (conversation == null) {
                                    conversation = new MConversation();
                                    conversation.setChatId(chatId);
                                    conversation.setChatName(groupName);
                                    conversation.setMsgType(MsgType.GROUP);
                                    conversation.setNickname(IMGlobalSettings.get().getClientUserId());
                                }
                                // This runs for both new and existing records, so either way the
                                // conversation is saved and an add event is posted before it is
                                // emitted.
                                IMService.get().getConversationService().addConversation(conversation);
                                return conversation;
                            }
                        }
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<List<GroupDetailResp>> getGroupDetail(String... groupIds) {
        // All ids go into one request, and the reply list is processed in order, each group
        // matched to a stored conversation by groupId.
        GroupDetailReq req = new GroupDetailReq(groupIds);
        return APIService.getInstance().getImApi().getGroupDetail(req)
                .subscribeOn(Schedulers.io())
                .map(new ListResponseMapping<GroupDetailResp>())
                .doOnNext(new Consumer<List<GroupDetailResp>>() {
                    @Override
                    public void accept(List<GroupDetailResp> groups) throws Exception {
                        for (GroupDetailResp groupBean : groups) {
                            MConversation conversation = DBServiceRouter.get().getConversationService().getConversationByChatId(groupBean.groupId);
                            // A new record gets the five detail fields and goes through
                            // addConversation, which posts an add event. An existing record gets
                            // the same five fields overwritten and is only saved, with no event.
                            if (conversation == null) {
                                conversation = new MConversation();
                                conversation.setChatId(groupBean.groupId);
                                conversation.setChatName(groupBean.groupName);
                                conversation.setAvatar(groupBean.groupAvatar);
                                conversation.setRoomNotice(groupBean.groupNotice);
                                conversation.setRoomStatus(groupBean.status);
                                conversation.setRoomType(groupBean.groupType);
                                IMService.get().getConversationService().addConversation(conversation);
                            } else {
                                conversation.setChatName(groupBean.groupName);
                                conversation.setAvatar(groupBean.groupAvatar);
                                conversation.setRoomNotice(groupBean.groupNotice);
                                conversation.setRoomStatus(groupBean.status);
                                conversation.setRoomType(groupBean.groupType);
                                DBServiceRouter.get().getConversationService().saveConversation(conversation);
                            }
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<JSONObject> removeGroup(String groupId) {
        GroupReq req = new GroupReq(groupId);
        return APIService.getInstance().getImApi().removeGroup(req)
                .subscribeOn(Schedulers.io())
                .map(JSONMapping.INSTANCE)
                .doOnNext(new Consumer<JSONObject>() {
                    @Override
                    public void accept(JSONObject jsonObject) throws Exception {
                        // Once the server confirms, the stored conversation, if any, is marked
                        // DESTROYED rather than removed.
                        MConversation conversation = DBServiceRouter.get().getConversationService().getConversationByChatId(groupId);
                        if (conversation != null) {
                            conversation.setRoomStatus(MConversation.DESTROYED);
                            DBServiceRouter.get().getConversationService().saveConversation(conversation);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<JSONObject> leaveGroup(final String groupId) {
        // This lookup runs synchronously on the caller's thread when leaveGroup is invoked, before
        // any subscription. The member's user id and name go into the request.
        MMember member = DBServiceRouter.get().getMemberService().getMemberByUserId(groupId, Config.userSettings().getImUserId());
        LeaveGroupReq req = new LeaveGroupReq(groupId, member.getUserId(), member.getName());
        // doOnNext below runs only when the reply maps successfully, so a failed call leaves the
        // member and the conversation unchanged.
        return APIService.getInstance().getImApi().leaveGroup(req)
                .subscribeOn(Schedulers.io())
                .map(JSONMapping.INSTANCE)
                .doOnNext(new Consumer<JSONObject>() {
                    @Override
                    public void accept(JSONObject json) throws Exception {
                        // Sets DELETE status on the member object captured before the request was
                        // sent.
                        member.setStatus(MMember.DELETE);

                        //离开群，集联更新会话状态
                        MConversation conversation = DBServiceRouter.get().getConversationService().getConversationByChatId(groupId);
                        if (conversation != null) {
                            conversation.setChatStatus(MConversation.LEAVE);
                            DBServiceRouter.get().getConversationService().saveConversation(conversation);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<JSONObject> silentGroup(final String chatId, int conversationType, final boolean silent) {
        SilentGroupReq req = new SilentGroupReq(
                chatId,
                conversationType,
                Config.userSettings().getImUserId(),
                silent
        );

        return APIService.getInstance().getImApi().silentGroup(req)
                .subscribeOn(Schedulers.io())
                .map(JSONMapping.INSTANCE)
                .doOnNext(new Consumer<JSONObject>() {
                    @Override
                    public void accept(JSONObject json) throws Exception {
                        MConversation conversation = DBServiceRouter.get().getConversationService().getConversationByChatId(chatId);
                        if (conversation != null) {
                            // Muting also clears the unread count, for example 5 unread becomes 0.
                            // Unmuting only flips the flag and leaves the count as it is.
                            conversation.setUnDisturb(silent);
                            if(silent){
                                conversation.setUnreadCount(0);
                            }
                            DBServiceRouter.get().getConversationService().saveConversation(conversation);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<JSONObject> updateGroupNotice(String groupId, String notice) {
        // This method changes nothing in the store; getGroupDetail is what copies groupNotice into
        // a conversation.
        UpdateGroupNoticeReq req = new UpdateGroupNoticeReq(groupId, notice, Config.userSettings().getImUserId());
        return APIService.getInstance().getImApi().updateGroupNotice(req)
                .subscribeOn(Schedulers.io())
                .map(JSONMapping.INSTANCE)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<JSONObject> renameGroup(final String groupId, final String groupName) {
        // This is read on the caller's thread before the request is built. Its nickname is sent
        // along with the new name and the IM user id.
        MConversation conversation = DBServiceRouter.get().getConversationService().getConversationByChatId(groupId);
        UpdateGroupNameReq req = new UpdateGroupNameReq(groupId, groupName, Config.userSettings().getImUserId(), conversation.getNickname());
        return APIService.getInstance().getImApi().renameGroup(req)
                .subscribeOn(Schedulers.io())
                .map(JSONMapping.INSTANCE)
                .doOnNext(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // After success the conversation is looked up again rather than reusing
                        // the one read earlier. It is then given the new name and saved.
                        MConversation conversation = DBServiceRouter.get().getConversationService().getConversationByChatId(groupId);
                        if (conversation != null) {
                            conversation.setChatName(groupName);
                            DBServiceRouter.get().getConversationService().saveConversation(conversation);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }
}

/*
 * Implements conversation operations by combining customer-service HTTP calls with the local
 * conversation store. Network calls run on the RxJava io scheduler and deliver results on the
 * Android main thread, so any database work inside their map steps happens on the io thread. The
 * message-driven methods are synchronous. updateConversationByMessage resolves the conversation
 * through getConversationByMessage, which creates or revives the stored record and passes it to
 * addConversation. As a result, every resolved conversation is saved and announced on IMBus before
 * it is updated and saved a second time.
 */
package com.welrerio.im.akc.sdk.api.impl;

import android.text.TextUtils;

import com.welrerio.im.akc.api.APIService;
import com.welrerio.im.akc.api.request.smart.DistributeCustomerReq;
import com.welrerio.im.akc.api.request.smart.SmartParentGroupReq;
import com.welrerio.im.akc.api.response.smart.DistributeCustomerRes;
import com.welrerio.im.akc.api.response.smart.SmartParentGroupRes;
import com.welrerio.im.akc.db.protocol.DBServiceRouter;
import com.welrerio.im.akc.db.protocol.annotations.MsgType;
import com.welrerio.im.akc.db.protocol.annotations.UserType;
import com.welrerio.im.akc.db.protocol.event.AddConversationEvent;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.akc.db.protocol.model.MConversation;
import com.welrerio.im.akc.db.protocol.utils.ChatIdUtils;
import com.welrerio.im.akc.sdk.api.IConversationService;
import com.welrerio.im.akc.util.Config;
import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.basic.protocol.router.IMBus;
import com.welrerio.im.http.protocol.HttpResponse;
import com.welrerio.im.http.protocol.mapping.ResponseMapping;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * description：会话接口实现
 */

public class ConversationServiceImpl implements IConversationService {
    private static final String TAG = "ConversationServiceImpl";

    /**
     * 选择转接客服
     *
     * @param chatId
     * @param userType
     * @param name
     * @param description
     * @param sourceType
     * @param remark
     * @return
     */
    @Override
    public Observable<HttpResponse<DistributeCustomerRes>> distributeCustomer(String chatId, int userType, String name, String description, @DistributeCustomerReq.SourceType int sourceType, String remark) {

        // All six arguments go into the request unchanged. No local state is read or written, so
        // the returned HttpResponse is the only outcome.
        DistributeCustomerReq req = new DistributeCustomerReq(
                chatId,
                userType,
                name,
                description,
                sourceType,
                remark
        );
        return APIService.getInstance().getCsApi().distributeCustomer(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取自己拥有的客服群
     *
     * @param chatId
     * @param limit
     * @return
     */
    @Override
    public Observable<List<MConversation>> getSmartCSGroup(String chatId, int limit) {
        // The second argument is forwarded as the request's second field, together with the
        // current IM user id from Config.
        SmartParentGroupReq req = new SmartParentGroupReq(chatId, limit, Config.userSettings().getImUserId());
        return APIService.getInstance().getCsApi().querySmartParentGroup(req)
                .subscribeOn(Schedulers.io())
                .map(new ResponseMapping<List<SmartParentGroupRes>, List<MConversation>>() {
                    @Override
                    public List<MConversation> convert(List<SmartParentGroupRes> smartParentGroupRes) {
                        // A null or empty reply yields an empty list and leaves the store
                        // untouched.
                        if (smartParentGroupRes == null || smartParentGroupRes.isEmpty()) return new ArrayList<>(0);
                        ArrayList<MConversation> groups = new ArrayList<>(smartParentGroupRes.size());
                        for (SmartParentGroupRes smartGroup : smartParentGroupRes) {

                            // An existing stored conversation is reused, so fields not set below
                            // keep their stored values. Only a missing one is created, with just
                            // the group id as its chat id.
                            MConversation conversation = DBServiceRouter.get().getConversationService().getConversationByChatId(smartGroup.groupId);

                            if (conversation == null) {
                                conversation = new MConversation();
                                conversation.setChatId(smartGroup.groupId);
                            }
                            // Every group in this reply is marked as a virtual-group user type
                            // with single message type, whatever was stored before.
                            conversation.setUserType(UserType.VIRTUALGROUP);
                            conversation.setMsgType(MsgType.SINGLE);
                            conversation.setChatName(smartGroup.name);
                            conversation.setRobotNickName(smartGroup.groupNickName);//群配置的昵称
                            conversation.setAvatar(smartGroup.avatar);
                            conversation.setStartTime(smartGroup.startTime);
                            conversation.setEndTime(smartGroup.endTime);
                            conversation.setWorkOnline(smartGroup.workOnline);
                            conversation.setNonWorkingTimeDesc(smartGroup.nonWorkingTimeDesc);
                            conversation.setRobotAvatar(smartGroup.robotAvatar);
                            conversation.setRobotNickName(smartGroup.robotNickName);
                            conversation.setRobotStatus(smartGroup.robotStatus);
                            conversation.setChangeManualServiceCount(smartGroup.changeManualServiceCount);
                            conversation.setGroupChannel(smartGroup.groupChannel);

                            groups.add(conversation);
                        }
                        // The whole batch is saved once after the loop. Unlike addConversation,
                        // this step posts no AddConversationEvent.
                        DBServiceRouter.get().getConversationService().saveConversation(groups);
                        return groups;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 根据消息更新会话内容及时间
     *
     * @param message
     */
    @Override
    public void updateConversationByMessage(MChatMessage message) {
        // This lookup already saves the conversation and posts AddConversationEvent, so the save
        // at the end of this method writes the same object a second time.
        MConversation conversation = getConversationByMessage(message);
        if (conversation == null) return;

        // update(message) is applied before the counters change, and the final save persists both.
        // Example: an unread message with isAddCount true and isUnreadRemindMe true raises unread
        // by 1 and remind by 1. If isAddCount is false, neither counter moves.
        conversation.update(message);
        //必须是未读消息，并且需要更新未读数
        if (message.isUnread() && message.isAddCount()) {
            conversation.addUnreadCount(1);
            if (message.isUnreadRemindMe()) {
                conversation.addUnReadRemindCount(1);
            }
        }
        DBServiceRouter.get().getConversationService().saveConversation(conversation);
    }

    /**
     * 根据消息获取会话，要发布会话更新了
     *
     * @param message
     * @return
     */
    @Override
    public MConversation getConversationByMessage(MChatMessage message) {
        // A null message and an empty chat id both log an error and return null, which makes
        // updateConversationByMessage return without touching the store.
        if (message == null) {
            IMLogger.e(TAG, "getConversationByMessage, message is null ");
            return null;
        }
        String chatId = ChatIdUtils.getChatId(message);
        IMLogger.i(TAG, "getConversationByMessage,chatId:"+chatId);
        if (TextUtils.isEmpty(chatId)) {
            IMLogger.e(TAG, new StringBuilder("getConversationByMessage,chat id is null ,message [")
                    .append(message.toString())
                    .append("]").toString());
            return null;
        }
        MConversation conversation = DBServiceRouter.get().getConversationService().getConversationByChatId(chatId);
        IMLogger.i(TAG, new StringBuilder("getConversationByMessage,conversation is null ")
                .append(conversation == null)
                .toString());
        // There are three cases. With no stored record, a fresh one is built from the message. A
        // stored record flagged deleted is rebuilt from the message but keeps its stored id and is
        // un-deleted. A live stored record is used as is.
        if (conversation == null) {
            conversation = MConversation.from(message);
        }else {
            if (conversation.isDeleted()) {
                long id = conversation.getId();
                conversation = MConversation.from(message);
                conversation.setDeleted(false);
                conversation.setId(id);
            }
        }
        // This is reached in all three cases, so even an unchanged live conversation is saved
        // again and announced.
        addConversation(conversation);
        return conversation;
    }

    /**
     * 客户端生成会话，仅做本地存储，需要发布事件
     *
     * @param conversation
     */
    @Override
    public void addConversation(MConversation conversation) {
        // The record is saved before AddConversationEvent is posted, and both happen on the
        // caller's thread.
        DBServiceRouter.get().getConversationService().saveConversation(conversation);
        IMBus.get().post(new AddConversationEvent(conversation));
    }


}

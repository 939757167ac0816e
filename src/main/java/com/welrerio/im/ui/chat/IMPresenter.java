/*
 * Holds the state of one chat screen and turns data and events into view updates: the chat id, the
 * loaded conversation, the message list, the chat and robot states, and a map of group members.
 * readConversation and queryMessage both read chatId, so setChatId must be called first; loaded
 * history is prepended through addMessages. For group chats, loadMembers merges members into the
 * map, then loads user details and may add a group notice message. MsgCallback sends each send
 * outcome to the presenter, which records the server time and updates the message status on the UI
 * thread. distributeAction turns close-related actions for this chat into system messages.
 */
package com.welrerio.im.ui.chat;

import android.app.Activity;
import android.text.TextUtils;

import chat.listeners.MessageTimeoutTask;
import chat.listeners.SendFailureHandler;
import app.helper.TextBuilders;

import com.welrerio.im.akc.api.request.smart.DistributeCustomerReq;
import com.welrerio.im.akc.db.protocol.DBServiceRouter;
import com.welrerio.im.akc.db.protocol.action.BussId;
import com.welrerio.im.akc.db.protocol.action.body.CSClosedConversationBody;
import com.welrerio.im.akc.db.protocol.action.body.CSWillCloseConversationBody;
import com.welrerio.im.akc.db.protocol.annotations.ContentType;
import com.welrerio.im.akc.db.protocol.annotations.MsgType;
import com.welrerio.im.akc.db.protocol.annotations.Status;
import com.welrerio.im.akc.db.protocol.annotations.UserType;
import com.welrerio.im.akc.db.protocol.message.MessageFactory;
import com.welrerio.im.akc.db.protocol.model.MAction;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.akc.db.protocol.model.MConversation;
import com.welrerio.im.akc.db.protocol.model.MMember;
import com.welrerio.im.akc.db.protocol.model.MUserInfo;
import com.welrerio.im.akc.sdk.IMService;
import com.welrerio.im.akc.util.Config;
import com.welrerio.im.basic.protocol.IMException;
import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.core.protocol.OnSendMessageCallback;
import com.welrerio.im.ui.IMKing;
import com.welrerio.im.ui.base.BasePresenter;
import com.welrerio.im.ui.base.observer.SimpleCallback;
import com.welrerio.im.ui.chat.annotation.ChatState;
import com.welrerio.im.ui.chat.annotation.RobotState;
import com.welrerio.im.ui.chat.model.ChatModel;
import com.welrerio.im.ui.extension.MemberManager;
import com.google.protobuf.GeneratedMessageLite;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户会话Presenter
 */

public abstract class IMPresenter extends BasePresenter<IChatView> implements IChatPresenter {

    private static final String TAG = "IMPresenter";

    // 在限定时间内收发消息。显示时间
    public static final long TIME_SHOW = 5*60*1000L;
    /**
     * Key for the conversation and message lookups, and compared with each action body's supGid in
     * distributeAction; stays null until setChatId.
     */
    public String chatId;
    /**
     * Messages with a non-empty id that is already present replace the old entry instead of being
     * added again; getChatMessages returns this same list, not a copy.
     */
    public MessageList<MChatMessage> chatMessages;
    /**
     * Null until setConversation or readConversation runs; showRoomNews and the two close-message
     * methods read its chat id without a null check, so it must be set before they run.
     */
    public MConversation conversation;

    /**
     * isGroup treats the value 1 as a group chat, and loadMembers does nothing for any other
     * value.
     */
    private int chatType;
    /**
     * Holds a ChatState value: it picks the title source in conversationName and blocks
     * showFastCallCS in the artificial state.
     */
    private int chatState;
    private String robotSessionId;
    private int userType;
    /**
     * Only RobotState.OPEN makes switchToSmartOrNoneService choose the robot state.
     */
    private int robotState;
    private String robotNickName;
    private int locationType;
    /**
     * Set true only after member details load; nothing here resets it.
     */
    private boolean isUserDetailLoaded;
    public final int HTTP_ERROR_NO_ACCEPT = 80000002;
    /**
     * Keyed by user id; updateMembers only adds or overwrites entries and never removes any, and
     * getGroupMembers returns this live map.
     */
    private Map<String,MMember> groupMembers = new HashMap<>();;
    /**
     * An empty code means a non-merchant chat, and isMerchant feeds this into the message query.
     */
    private String merchantCode = "";
    /**
     * IM server time of the last send outcome (success, failure or timeout); 0 until the first
     * one.
     */
    private long mLastChatTime = 0;

    // 未读的@我的消息（如果全部已读，此列表为空）
    private MessageList<MChatMessage> unreadRemindMeMessages = new MessageList<>();

    /**
     * The message list is created here, so chatMessages is never null after construction; all
     * other state comes from the setters.
     */
    public IMPresenter(IChatView view) {
        super(view);
        this.chatMessages = new MessageList<>();
    }

    /**
     * 是否显示日期
     */
    private boolean isShowTime(MChatMessage front, MChatMessage back) {
        // Customer-service wait messages never get a time label.
        if (back.getContentType() == ContentType.TYPE_CUSTOMER_SERVICE_WAIT) {
            return false;
        }
        // A label is needed only when the gap is over TIME_SHOW (300,000): front 1,000,000 and
        // back 1,400,000 give 400,000, so true; a gap of exactly 300,000 gives false.
        return (back.getServerTime() - front.getServerTime()) > TIME_SHOW;
    }

    @Override
    public String getRobotSessionId() {
        return robotSessionId;
    }

    @Override
    public int getLocationType() {
        return locationType;
    }

    @Override
    public boolean isUserDetailLoaded() {
        return isUserDetailLoaded;
    }

    @Override
    public String getMerchantCode() {
        return merchantCode;
    }

    @Override
    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public boolean isMerchant() {
        // Both null and "" count as not a merchant.
        return !TextUtils.isEmpty(merchantCode);
    }

    public MessageList<MChatMessage> getUnreadRemindMeMessages() {
        return unreadRemindMeMessages;
    }

    /**
     * 加载群成员详细信息
     */
    private void loadMemberDetail(List<MMember> tempList) {
        // On success it only sets the loaded flag and asks the view to show its window, and the
        // returned details are not kept here; on failure it only logs, so the flag stays false.
        MemberManager.getInstance().getUserDetails(tempList)
                .subscribe(new SimpleCallback<List<MUserInfo>>() {
                    @Override
                    public void onError(Throwable e) {
                        IMLogger.e("loadMemberDetail，getUserDetails","获取群成员详细失败");
                    }

                    @Override
                    public void onNext(List<MUserInfo> result) {
                        IMLogger.i("loadMemberDetail，etUserDetails","获取群成员详细成功");
                        isUserDetailLoaded = true;
                        getView().showWindow();;
                    }
                });
    }

    /**
     * 加载群成员
     */
    public void loadMembers() {
        // Private chats skip all of this; a failed remote fetch falls back to the locally stored
        // members, so updateMembers still runs on both paths.
        if(isGroup()) {
            MemberManager.getInstance().getAllMembersWithDeleted(getChatId())  // 优先获取含离群用户及群成员数据
                    .subscribe(new SimpleCallback<List<MMember>>() {
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            IMLogger.e("loadMembers，getAllMembersWithDeleted","获取群成员列表失败",e);
                            List<MMember> localList = MemberManager.getInstance().getAllLocalMembers(getChatId());
                            updateMembers(localList);
                        }

                        @Override
                        public void onNext(List<MMember> list) {
                            updateMembers(list);
                        }
                    });
        }
    }

    private void onSendMessageFailed(MChatMessage message, boolean isReSend, Throwable e) {
        IMLogger.e(TAG, "发送消息失败！");
        // The time is recorded on the calling thread before the handler is posted; the view's
        // context must be an Activity or the cast fails.
        mLastChatTime = Config.userSettings().getImServerTime();
        Activity activity = (Activity) getView().getContext();
        activity.runOnUiThread(new SendFailureHandler(this, e, isReSend, message));
    }

    // 发送消息成功
    private void onSendMessageSuccess(MChatMessage message) {
        Activity activity = (Activity) getView().getContext();
        // Unlike the failure path, both the time and the status change here run inside the
        // UI-thread task.
        activity.runOnUiThread(() -> {
            IMLogger.i(TAG, "发送消息成功！");
            mLastChatTime = Config.userSettings().getImServerTime();
            setMessageStatus(message,Status.SUCCESS);
            // Auto-scroll only when the user has not scrolled away from the list end.
            if(!getView().isScrolled()){  // 列表并未滚动
                getView().checkDataScrollToEnd();
            }
        });
    }

    private void onSendMessageTimeout(MChatMessage message) {
        IMLogger.e(TAG, "发送消息超时！");
        setLastChatTime(Config.userSettings().getImServerTime());
        Activity activity = (Activity) getView().getContext();
        // Recording the time and handing the message to MessageTimeoutTask follow the same order
        // as the failure path.
        activity.runOnUiThread(new MessageTimeoutTask(this, message));
    }

    /**
     * 创建公告消息并显示在界面
     */
    private void showRoomNews() {
        // 当前用户不是管理员，或查不到成员信息时，显示群公告
        IMLogger.e(TAG,"showRoomNews");
        // Only rooms whose room type is 1 show a notice.
        if(isTeam()){
            Observable<MChatMessage> messageObservable;
            Observable<MMember> memberObservable = MemberManager.getInstance()
                    .getMember(getConversation().getChatId(), Config.userSettings().getImUserId());
            // With a member stream for the current user, the notice is added only if that user is
            // not an admin; with no stream at all, the notice is added unconditionally.
            if(memberObservable != null){
                memberObservable.subscribe(new SimpleCallback<MMember>() {
                    @Override
                    public void onNext(MMember sMember) {
                        if (!sMember.isAdmin()) {
                            Observable<MChatMessage> newsMessageObservable = IMService.get().getMessageService()
                                    .getGroupNewsMessage(getConversation());
                            if (newsMessageObservable != null) {
                                newsMessageObservable.subscribe(new SimpleCallback<MChatMessage>() {
                                    @Override
                                    public void onNext(MChatMessage chatMessage) {
                                        addMessage(chatMessage);
                                    }
                                });
                            }
                        }
                    }
                });
            } else {

                messageObservable = IMService.get().getMessageService().getGroupNewsMessage(getConversation());
                if (messageObservable != null) {
                    messageObservable.subscribe(new SimpleCallback<MChatMessage>() {
                        @Override
                        public void onNext(MChatMessage chatMessage) {
                            addMessage(chatMessage);
                        }
                    });
                }
            }
        }
    }

    /**
     * 更新组成员信息
     */
    private void updateMembers(List<MMember> tempList) {
        // Fetched members are merged into the map before the view gets it; each call also reloads
        // details and may add another notice.
        for(MMember mm : tempList) {  // 更新临时成员表
            groupMembers.put(mm.getUserId(),mm);
        }
        getView().updateMembers(groupMembers);
        loadMemberDetail(tempList);  // 加载群成员详细信息
        showRoomNews();  // 展示群公告
    }

    @Override
    public void addMessageBefore(List<MChatMessage> list) {
        // A null list is treated as empty, and with no messages the view is left untouched.
        int tmpLen = list == null ? 0 : list.size();
        if (tmpLen > 0) {
            List<MChatMessage> dists = new ArrayList<>();
            dists.add(list.get(0));
            for (int i = 1; i < tmpLen; i++) {
                MChatMessage end = list.get(i);
                if (isShowTime(dists.get(dists.size() - 1), end)) {
                    dists.add(end);
                }
            }
            getView().refreshDataView();
        }
    }

    /**
     * 添加消息到会话页面
     */
    @Override
    public void addMessages(List<MChatMessage> list) {
        // Null or empty input returns before any scroll.
        if (list == null || list.isEmpty()) {
            return;
        }

        // Index 0 puts loaded history ahead of what is shown; messages whose ids already exist are
        // replaced in place and only new ones are inserted, in their given order.
        chatMessages.addAll(0, list);
        addMessageBefore(list);
        getView().scrollToEnd();
    }

    @Override
    public int getChatState() {
        return chatState;
    }

    @Override
    public int getUserType() {
        return userType;
    }

    public int getRobotState() {
        return robotState;
    }

    public int getChatType() {
        return chatType;
    }

    public String conversationName() {
        // In the artificial state the title is the conversation name, or "" if there is no
        // conversation.
        if (getChatState() == ChatState.CHAT_ARTIFICIAL) {
            if (getConversation() != null) {
                return getConversation().getChatName();
            }
        } else {
            // getRobotNickName never returns an empty string, so any non-artificial state yields
            // the robot name or its default.
            if (!TextUtils.isEmpty(getRobotNickName())) {
                return getRobotNickName();
            }
        }
        return "";
    }

    @Override
    public void distributeAction(MAction action) {
        // Only the two close-related business ids are handled; each one also needs a parsed body
        // whose supGid equals this chat id, so an action for another group is dropped.
        if (action == null) {
            return;
        }

        IMLogger.i(TAG,TextBuilders.newBuilderStr("distributeAction, action [ ").append(action.toString()).append(" ]").toString());
        switch (action.getBusinessId()) {
            case BussId.ACTION_CS_WILL_CLOSE_CONVERSATION: {  // 客服会话即将结束
                CSWillCloseConversationBody body = action.getBodyOf(CSWillCloseConversationBody.class);
                if (body == null) {
                    return;
                }

                if (!TextUtils.equals(getChatId(), body.supGid)) {
                    return;
                }

                // The remaining time from the body becomes the text of a system message.
                sendWillCloseConversation(body.leaveTime);
            }
            break;
            case BussId.ACTION_CS_CLOSED_CONVERSATION: {  // 客服会话已经结束
                CSClosedConversationBody body = action.getBodyOf(CSClosedConversationBody.class);

                if (body == null) {
                    return;
                }

                if (!TextUtils.equals(getChatId(), body.supGid)) {
                    return;
                }

                sendCloseConversation();
            }
            break;
            default:
                break;
        }
    }

    public MChatMessage getMessageInList(MChatMessage message) {
        // ArrayList.indexOf compares with equals, and the instance returned is the one stored in
        // the list, which may not be the argument.
        int index = chatMessages.indexOf(message);
        if (index >= 0) {
            return chatMessages.get(index);
        }
        return null;
    }

    @Override
    public String getChatId() {
        return chatId;
    }

    public abstract void distributeCustomer(MChatMessage chatMessage, @DistributeCustomerReq.SourceType int sourceType);

    public abstract void sendToChatBodys(List<ToChatBody<?>> chatBodys);

    public long getLastChatTime() {
        return mLastChatTime;
    }

    @Override
    public MConversation getConversation() {
        return conversation;
    }

    @Override
    public boolean isRobotChat() {
        // Logs the state on every call.
        IMLogger.i(TAG,TextBuilders.newBuilderStr("isRobotChat，chatState：").append(getChatState()).toString());
        return getChatState() == ChatState.CHAT_ROBOT;
    }

    @Override
    public boolean isGroup() {
        return getChatType() == 1;
    }

    @Override
    public boolean isTeam() {
        MConversation conversation=getConversation();
        // A missing conversation counts as not a team.
        return conversation != null&&conversation.getRoomType()==1;
    }

    public Map<String,MMember> getGroupMembers() {
        return groupMembers;
    }

    public String getRobotNickName() {
        // Null or empty names fall back to a fixed default, so callers never get "".
        if (TextUtils.isEmpty(robotNickName)) {
            return "服务助手";
        }

        return robotNickName;
    }

    @Override
    public List<MChatMessage> getChatMessages() {
        return chatMessages;
    }

    /**
     * 重新读取会话,将未读数重置为0
     */
    @Override
    public void readConversation() {
        IMLogger.i(TAG,"readConversation");
        // A blank chat id does nothing; otherwise the field is replaced by the database result,
        // even when that is null, and only a found conversation gets its unread count reset to 0
        // and saved back.
        if (!TextUtils.isEmpty(chatId)) {
            setConversation(DBServiceRouter.get().getConversationService().getConversationByChatId(chatId));
            if(getConversation() != null){
                getConversation().setUnreadCount(0);
                DBServiceRouter.get().getConversationService().saveConversation(getConversation());
            }
        }
    }

    /**
     * 替换ListView中的消息以达到更新消息的目的
     */
    @Override
    public void replaceMessage(MChatMessage message) {
        // Matches on messageId and replaces only the first hit; a message with no match is not
        // added.
        if(chatMessages != null && !chatMessages.isEmpty()){
            for(int i = 0; i <chatMessages.size(); i++){
                //如果找到了之前的消息，使用欲更新的消息替换掉之前的消息
                if(TextUtils.equals(chatMessages.get(i).getMessageId(),message.getMessageId())){
                    chatMessages.set(i,message);
                    IMLogger.i("IMPresenter","replaceMessage, message body:"+message.getBody() + ", item index: " + i);
                    getView().refreshDataView();
                    break;
                }
            }
        }
    }

    public void queryMessage(){
        // Stored messages for this chat and merchant flag go through addMessages, so duplicates
        // are replaced and the list scrolls to the end.
        List<MChatMessage> messages = ChatModel.get().getMessage(chatId, isMerchant());
        addMessages(messages);
    }

    public void setLastChatTime(long lastChatTime) {
        this.mLastChatTime = lastChatTime;
    }

    @Override
    public void saveRobotInfo(String robotAvatar, String robotName) {
        IMLogger.i(TAG,"saveRobotInfo,save before: robotAvatar:"+robotAvatar+", robotName:"+robotName);
        // An empty argument keeps the value already stored under that key, so passing "" never
        // clears it.
        if(TextUtils.isEmpty(robotAvatar)){
            robotAvatar = Config.userSettings().getPreferences().getString("AKC_SMART_ROBOT_AVATAR", "");
        }
        if(TextUtils.isEmpty(robotName)){
            robotName = Config.userSettings().getPreferences().getString("AKC_SMART_ROBOT_NAME", "");
        }
        // apply() writes in the background; the robotNickName field is not changed here.
        Config.userSettings().getPreferences().edit()
                .putString("AKC_SMART_ROBOT_AVATAR", robotAvatar)
                .putString("AKC_SMART_ROBOT_NAME", robotName)
                .apply();
        IMLogger.i(TAG,"saveRobotInfo,save after: robotAvatar:"+robotAvatar+", robotName:"+robotName);
    }

    public void setUserType(int usertype) {
        userType = usertype;
    }

    public void setLocationType(int locationType) {
        this.locationType = locationType;
    }

    public void setRobotState(int robotState) {
        this.robotState = robotState;
    }

    public void setChatId(String userChatId) {
        chatId = userChatId;
    }

    public void setConversation(MConversation sqlConversation) {
        this.conversation = sqlConversation;
    }

    public void setRobotSessionId(String sessionId) {
        robotSessionId = sessionId;
        // Changing the session id also redraws the list.
        getView().refreshDataView();
    }

    public void setRobotNickName(String robotNickName) {
        this.robotNickName = robotNickName;
    }

    public void setChatState(@ChatState int chatState) {
        IMLogger.i(TAG,"setChatState, chatState:"+chatState);
        this.chatState = chatState;
    }

    public void setChatType(int converType) {
        this.chatType = converType;
    }

    @Override
    public boolean isCustomerService() {
        return getUserType() == UserType.VIRTUALGROUP;
    }

    /**
     * 设置消息失败
     */
    public void setMessageFailed(MChatMessage message, String errorMessage) {
        // Uses the fixed code 10000 with the given text.
        setMessageFailed(message, 10000, errorMessage);
    }

    /**
     * 设置消息失败
     */
    public void setMessageFailed(MChatMessage message, int errorCode, String errorMessage) {
        // Null messages and messages that need no saving are left as they are, with no refresh.
        if (message != null && message.isNeedSave()) {
            message.setSendState(MChatMessage.FAILED);
            message.setErrorCode(errorCode);
            message.setErrorDesc(errorMessage);
            DBServiceRouter.get().getMessageService().saveOrUpdateMessage(message);
            getView().refreshDataView();
            getView().checkDataScrollToEnd();
        }
    }

    /**
     * 设置消息状态
     */
    public void setMessageStatus(MChatMessage message, @Status int sendState) {
        // The new state is saved before the view redraws, so list and database agree.
        if (message != null) {
            message.setSendState(sendState);
            //更新ListView消息状态
            DBServiceRouter.get().getMessageService().saveOrUpdateMessage(message);
            getView().refreshDataView();
        }
    }

    public void showFastCallCS(final List<String> descs) {
        // Does nothing in the artificial state or with no descriptions; the staff-service entry is
        // shown at most once, on the first description equal to "找不到人工".
        if (getChatState() == ChatState.CHAT_ARTIFICIAL) {
            return;
        }

        if (descs == null || descs.isEmpty()) {
            return;
        }

        for (String desc : descs) {
            // 如果返回的描述为'找不到人工'时 显示人工客服入口
            if ("找不到人工".equals(desc)) {
                getView().showStaffService();
                break;
            }
        }
    }

    // 消息发送结果回调
    public class MsgCallback implements OnSendMessageCallback {

        /**
         * The message whose send this callback reports, whether it is a resend, and an optional
         * consumer told the outcome.
         */
        private MChatMessage message;
        private boolean isReSend;
        private Consumer<Boolean> consumer;

        public MsgCallback(MChatMessage message, boolean isReSend, Consumer<Boolean> consumers) {
            this.message = message;
            this.isReSend = isReSend;
            this.consumer = consumers;
        }

        @Override
        public void onFailed(IMException e) {
            // Each outcome first updates the presenter, then tells the consumer (true only in
            // onResponse); a null consumer is skipped and its exceptions are printed, not
            // rethrown.
            onSendMessageFailed(message,isReSend,e);
            try{
                if(consumer != null){
                    consumer.accept(false);
                }
            }catch (Exception err){
                err.printStackTrace();
            }
        }

        @Override
        public void onResponse(GeneratedMessageLite<?, ?> response) {
            onSendMessageSuccess(message);
            try{
                if(consumer != null){
                    consumer.accept(true);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        @Override
        public void onTimeout() {
            onSendMessageTimeout(message);
            try{
                if(consumer != null){
                    consumer.accept(false);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    public void showRobotConversation() {
        // Built as a natural-user message, then marked as sent from the smart robot.
        MChatMessage robotMessage = MessageFactory.newMessage(getChatId(), UserType.NATURAL,  MsgType.SINGLE, ContentType.SMART_SYS_WELCOME);
        robotMessage.setFromUserType(UserType.SMART);
        addMessage(robotMessage);
    }

    public void sendWillCloseConversation(int leaveTime) {
        IMLogger.i(TAG,"sendWillCloseConversation, minute:"+leaveTime);
        // A system message from the current user carries the closing notice; getView() itself must
        // be an Activity here, and the add is posted to the UI thread.
        MChatMessage message = MessageFactory.newMessage(Config.userSettings().getImUserId(), UserType.NATURAL, MsgType.SINGLE, ContentType.TYPE_SYSTEM);
        message.setChatId(getConversation().getChatId());
        message.setContent(IMKing.getWillCloseConversation(leaveTime));
        Activity activity = (Activity) getView();
        activity.runOnUiThread(() -> addMessage(message));
    }

    public void sendCloseConversation() {
        IMLogger.i(TAG,"sendCloseConversation");
        MChatMessage message = MessageFactory.newMessage(Config.userSettings().getImUserId(), UserType.NATURAL, MsgType.SINGLE, ContentType.TYPE_SYSTEM);
        message.setChatId(getConversation().getChatId());
        message.setContent(IMKing.getCloseConversation());
        Activity activity = (Activity) getView();
        activity.runOnUiThread(() -> addMessage(message));
    }

    /**
     * 切换到智能客服机器人或者非会话状态
     */
    public void switchToSmartOrNoneService(){
        // Any robot state other than OPEN leads to the no-session state.
        if(getRobotState() == RobotState.OPEN){
            IMLogger.i(TAG,"switchToSmartOrNoneService, 切换到智能客服机器人");
            setChatState(ChatState.CHAT_ROBOT);
        } else {
            IMLogger.i(TAG,"switchToSmartOrNoneService, 切换到无会话状态");
            setChatState(ChatState.CHAT_NONE);
        }
    }

}

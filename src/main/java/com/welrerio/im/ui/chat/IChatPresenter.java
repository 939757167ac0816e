/*
 * Contract for the chat screen's presenter, paired with IChatView through IPresenter. It declares
 * conversation setup, message loading and paging, sending of many message kinds, resend and
 * recall, input listeners, robot and staff-service handoff, and satisfaction feedback. Only
 * signatures appear here, so behavior and any required call order are left to the implementation.
 */
package com.welrerio.im.ui.chat;

import android.widget.EditText;

import com.welrerio.im.akc.api.request.SatisfactionSubmitReq;
import com.welrerio.im.akc.api.request.smart.DistributeCustomerReq;
import com.welrerio.im.akc.api.request.smart.RobotChatMessageSatisfactionV1Req;
import com.welrerio.im.akc.db.protocol.action.body.MSResultBody;
import com.welrerio.im.akc.db.protocol.event.MessageEvent;
import com.welrerio.im.akc.db.protocol.message.body.LiveBody;
import com.welrerio.im.akc.db.protocol.message.body.SatisfactionOptionBody;
import com.welrerio.im.akc.db.protocol.message.body.biz.BizProductBody;
import com.welrerio.im.akc.db.protocol.message.body.biz.BizServiceOrderDetailBody;
import com.welrerio.im.akc.db.protocol.message.body.biz.BizThreeOrderDetailBody;
import com.welrerio.im.akc.db.protocol.model.MAction;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.akc.db.protocol.model.MConversation;
import com.welrerio.im.ui.base.IPresenter;
import com.welrerio.im.ui.chat.annotation.FeedbackType;
import com.welrerio.im.ui.chat.viewholder.IHolder;
import com.welrerio.im.ui.order.adapter.TwoLevelDetail;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.List;

public interface IChatPresenter extends IPresenter<IChatView> {

    /**
     * Its parameters mirror most of the extras that ChatActivityBinder copies onto ChatActivity.
     * Payloads arrive here as an already-decoded list, not as JSON.
     */
    void setArgs(String conversationId, int conversationType, String chatName, int groupChannel, String liveId, int locationType, String targetMsgId, String robotAvatar, String robotNickName, List<ToChatBody<?>> payloads, int robotStatus, String beginTime, String endTime, String serviceNumber);

    String getChatId();

    boolean isCustomerService();

    boolean isGroup();

    boolean isTeam();

    MConversation getConversation();

    int getChatState();

    int getLocationType();

    String getMerchantCode();

    List<MChatMessage> getChatMessages();

    void loadMessages();

    void loadHistoryBefore();

    void loadHistoryAfter();

    void sentImage(File file);

    /**
     * Two overloads. One takes a video path, a cover image file and a duration. The other takes a
     * prepared MChatMessage.
     */
    void sendVideo(String videoPath, File bgFile, float duration);

    void sendVideo(MChatMessage msg);

    void sendAudioMessage(int time, String path);

    void sendTextMessage(String text);

    void sendProductMessage(BizProductBody body);

    void sendLiveMessage(LiveBody body);

    void sendThreeLevelOrderDetail(BizThreeOrderDetailBody body);

    void sendServiceOrderDetail(BizServiceOrderDetailBody body);

    void sendSatisfactionMessage(SatisfactionOptionBody body);

    void sendTwoLevelDetail(TwoLevelDetail twoLevelDetail);

    void sendModifyOrder(MSResultBody body);

    void resendMessage(MChatMessage msg);

    void resendMsgDialog(MChatMessage msg);

    void sendMessage(MChatMessage messageContent);

    /**
     * This overload adds a flag about message counting and a Boolean Consumer named success. The
     * one-argument form declares neither.
     */
    void sendMessage(MChatMessage msg, boolean sendMsgCount, Consumer<Boolean> success);

    void replaceMessage(MChatMessage messageContent);

    void addReadMessages(MChatMessage msg);

    /**
     * Returns a boolean, unlike the list form addMessages, which returns nothing.
     */
    boolean addMessage(MChatMessage msg);

    void addMessages(List<MChatMessage> messageList);

    void addMessageBefore(List<MChatMessage> messageList);

    void addInputListener(EditText editText);

    void receiveMessage(MChatMessage msg);

    void readConversation();

    /**
     * Varargs, so one call can take several messages or none.
     */
    void recallMessage(MChatMessage... msg);

    int getUserType();

    void setChatMessage(MChatMessage chatMessage);

    void onTips();

    /**
     * Returns the presenter, so the call can be chained.
     */
    IChatPresenter setGroupChannel(int groupChannel);

    void addInputStateListener(EditText editText);

    void sendToChatBody(ToChatBody<?> toChatBody);

    void handleMessageEvent(MessageEvent<?> messageEvent);

    void getAllMembers();

    boolean isRobotChat();

    String getRobotSessionId();

    void onDestroy();

    /**
     * The argument is restricted by the SourceType annotation declared in DistributeCustomerReq.
     */
    void switchToStaffService(@DistributeCustomerReq.SourceType int sourceType);
    void setChatWidgets();
    void sendAtMessage(List<String> imUserIds, String content);
    void sendAtAllMessage(String content);
    boolean isWorkTime();

    void showRobotHotQuestion();

    boolean isUserDetailLoaded();

    boolean isAllAfterLoaded();
    void removeMessage(MChatMessage chatMessage);
    void distributeAction(MAction action);

    void setMerchantCode(String merchantCode);
    void sendQuitMultiWheel();

    /**
     * Both robot feedback methods report back through an IHolder.Callback and receive the message
     * the feedback is about.
     */
    void robotChatMessageSatisfactionV1(RobotChatMessageSatisfactionV1Req req, IHolder.Callback callback, MChatMessage chatMessage);

    /**
     * feedbackType is limited to FeedbackType values.
     */
    void robotChatSatisfactionConfig(@FeedbackType int feedbackType, IHolder.Callback callback, MChatMessage chatMessage);

    void submitSatisfactionListener(MChatMessage chatMessage, SatisfactionSubmitReq submitReq);

    void saveRobotInfo(String robotAvatar, String robotNickName);
}

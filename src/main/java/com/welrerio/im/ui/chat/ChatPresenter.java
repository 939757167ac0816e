/*
 * Runs one chat screen for customer-service and group chats. It loads the conversation and decides
 * whether outgoing messages go to a robot endpoint or through the IM service to staff. It also
 * turns server replies and bus events into changes to the shared chatMessages list, each followed
 * by a view refresh. Most CS API calls here subscribe on the io scheduler and observe on the
 * Android main thread, so list and view updates from them happen there. A chat state (none, robot
 * or artificial) is set by queryConversationStatus, distributeCustomer, initStaffService and
 * receiveMessage, and smartSendMessage uses it to pick the send path. Read receipts are queued and
 * reported by a background thread that this class runs itself: addReadMessages starts it on first
 * use and onDestroy stops it.
 */
package com.welrerio.im.ui.chat;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.widget.EditText;

import androidx.annotation.Nullable;

import chat.listeners.ChatInputEnabledPredicate;
import chat.listeners.NonAtTextPredicate;
import chat.listeners.SendInputtingFunction;

import com.welrerio.im.akc.api.APIService;
import com.welrerio.im.akc.api.request.SatisfactionSubmitReq;
import com.welrerio.im.akc.api.request.smart.ConfigWidowReq;
import com.welrerio.im.akc.api.request.smart.DistributeCustomerReq;
import com.welrerio.im.akc.api.request.smart.FAQSearchReq;
import com.welrerio.im.akc.api.request.smart.QueryConversationReq;
import com.welrerio.im.akc.api.request.smart.ReqAsOrderCardInfo;
import com.welrerio.im.akc.api.request.smart.ReqProductCardInfo;
import com.welrerio.im.akc.api.request.smart.RobotChatMessageSatisfactionV1Req;
import com.welrerio.im.akc.api.request.smart.RobotChatSatisfactionConfigReq;
import com.welrerio.im.akc.api.request.smart.RobotChatSendV2Req;
import com.welrerio.im.akc.api.request.smart.RobotHotQuestionReq;
import com.welrerio.im.akc.api.request.smart.RobotWelcomeSpeechReq;
import com.welrerio.im.akc.api.request.smart.SmartParentGroupInfoReq;
import com.welrerio.im.akc.api.response.smart.ConfigWindowRes;
import com.welrerio.im.akc.api.response.smart.DistributeCustomerRes;
import com.welrerio.im.akc.api.response.smart.QueryConversationRes;
import com.welrerio.im.akc.api.response.smart.RespAsOrderCardInfo;
import com.welrerio.im.akc.api.response.smart.RespProductCardInfo;
import com.welrerio.im.akc.api.response.smart.RobotChatSatisfactionConfigRes;
import com.welrerio.im.akc.api.response.smart.RobotChatSendV2Res;
import com.welrerio.im.akc.api.response.smart.RobotWelcomeSpeechRes;
import com.welrerio.im.akc.api.response.smart.SmartParentGroupInfoRes;
import com.welrerio.im.akc.db.protocol.DBServiceRouter;
import com.welrerio.im.akc.db.protocol.action.BussId;
import com.welrerio.im.akc.db.protocol.action.body.ASOrderBody;
import com.welrerio.im.akc.db.protocol.action.body.Action;
import com.welrerio.im.akc.db.protocol.action.body.CSMoreMenuBody;
import com.welrerio.im.akc.db.protocol.action.body.MSResultBody;
import com.welrerio.im.akc.db.protocol.action.body.ModifyAddressBody;
import com.welrerio.im.akc.db.protocol.action.body.ModifySizeBody;
import com.welrerio.im.akc.db.protocol.action.body.TwoOrderBody;
import com.welrerio.im.akc.db.protocol.annotations.BizType;
import com.welrerio.im.akc.db.protocol.annotations.ContentType;
import com.welrerio.im.akc.db.protocol.annotations.MsgType;
import com.welrerio.im.akc.db.protocol.annotations.UserType;
import com.welrerio.im.akc.db.protocol.event.MessageEvent;
import com.welrerio.im.akc.db.protocol.message.MessageFactory;
import com.welrerio.im.akc.db.protocol.message.body.AudioBody;
import com.welrerio.im.akc.db.protocol.message.body.HotIssueBody;
import com.welrerio.im.akc.db.protocol.message.body.ImageBody;
import com.welrerio.im.akc.db.protocol.message.body.LiveBody;
import com.welrerio.im.akc.db.protocol.message.body.RenameGroupBody;
import com.welrerio.im.akc.db.protocol.message.body.SatisfactionOptionBody;
import com.welrerio.im.akc.db.protocol.message.body.TextBody;
import com.welrerio.im.akc.db.protocol.message.body.TransferCustomerServiceBody;
import com.welrerio.im.akc.db.protocol.message.body.VideoBody;
import com.welrerio.im.akc.db.protocol.message.body.biz.BizProductBody;
import com.welrerio.im.akc.db.protocol.message.body.biz.BizServiceOrderDetailBody;
import com.welrerio.im.akc.db.protocol.message.body.biz.BizThreeOrderDetailBody;
import com.welrerio.im.akc.db.protocol.message.body.biz.BizTwoOrderDetailBody;
import com.welrerio.im.akc.db.protocol.message.body.biz.CustomBody;
import com.welrerio.im.akc.db.protocol.message.body.biz.CustomSimpleBody;
import com.welrerio.im.akc.db.protocol.message.body.smart.SmartCallPersonBody;
import com.welrerio.im.akc.db.protocol.message.body.smart.SmartFeedback;
import com.welrerio.im.akc.db.protocol.message.body.smart.SmartFeedbackBody;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.akc.db.protocol.model.MConversation;
import com.welrerio.im.akc.db.protocol.model.MMember;
import com.welrerio.im.akc.sdk.IMService;
import com.welrerio.im.akc.util.Config;
import com.welrerio.im.basic.protocol.IMException;
import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.basic.protocol.router.IMBus;
import com.welrerio.im.http.protocol.observer.IMSimpleObserver;
import com.welrerio.im.ui.IMKing;
import com.welrerio.im.ui.aliyun.utils.VideoUtils;
import com.welrerio.im.ui.base.observer.IMMVPObserver;
import com.welrerio.im.ui.base.observer.IMMVPSimpleObserver;
import com.welrerio.im.ui.base.observer.SimpleCallback;
import com.welrerio.im.ui.chat.annotation.ChatState;
import com.welrerio.im.ui.chat.annotation.FeedbackType;
import com.welrerio.im.ui.chat.annotation.GroupChannel;
import com.welrerio.im.ui.chat.annotation.RobotState;
import com.welrerio.im.ui.chat.model.ChatModel;
import com.welrerio.im.ui.chat.viewholder.IHolder;
import com.welrerio.im.ui.conversation.ConversationManager;
import com.welrerio.im.ui.extension.MemberManager;
import com.welrerio.im.ui.order.adapter.TwoLevelDetail;
import com.welrerio.im.ui.toast.IMToaster;
import com.welrerio.im.utils.FileUtils;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewBeforeTextChangeEvent;
import io.reactivex.Observable;
import com.bridalix.arch.mark.protocol.Mark;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

/**
 * Presenter for the chat view that is also the Runnable of its own read-receipt thread; run drains
 * unreadMessages while isRunning is true. Inherited state such as chatMessages, conversation and
 * chatId is used both directly and through getters.
 */
public class ChatPresenter extends IMPresenter implements Runnable {
    private static final String TAG = "ChatPresenter";

    /**
     * http状态码 ， 非工作时间
     */
    @Deprecated
    private final int HTTP_ERROR_NO_WORK_TIME = 600001;
    /**
     * Latest text sent to the FAQ search by addInputListener. Its onResponse highlights matches of
     * this field, so a reply is highlighted with whatever keyword was set last, not necessarily
     * the one it was searched with.
     */
    private String keyword;
    /**
     * Guard set while a loadHistoryBefore request is in flight, so a pull-to-refresh cannot start
     * a second page load; it is cleared on both success and error.
     */
    private boolean isLoadHistory;
    /**
     * Set once loadHistoryAfter gets an empty page; after that loadHistoryAfter returns at once
     * and isAllAfterLoaded reports true.
     */
    private boolean isAllAfterLoaded;
    /**
     * Set when loadHistoryBefore gets an empty page, which ends backward paging for this
     * presenter.
     */
    private boolean isAllBeforeLoaded;
    /**
     * Message id from setArgs to open the chat at. sendAttachMessages loads the page around it and
     * selects it, and loadHistoryAfter clears it once the newest messages are all loaded.
     */
    private String targetMessageId;
    /**
     * Path of a snapshot image from setArgs. An empty value skips sendSnapshotImage, and a path
     * whose file does not exist adds nothing.
     */
    private String imagePath = "";
    /**
     * Service hours from setArgs, copied into every call-person card built in
     * disposeMessageFromApi; a null or empty value is replaced by an empty string.
     */
    private String beginTime;
    private String endTime;
    /**
     * Text message that distributeCustomer adds when staff are outside working hours; it is only
     * stored and shown here.
     */
    private MChatMessage mNotWorkTimeMessage;
    /**
     * 是否是工作时间，非工作时间
     */
    private boolean isWorkTime = true;

    //统计给机器人（通过接口）发的消息的次数
    private int mSendChatMsgToRobotCount = 0;
    /**
     * Number of successful robot replies after which the staff-service entry is shown; setArgs
     * overwrites it with its notWorkTime argument. With the default 3, robotChatSend calls
     * showStaffService on the third reply and on every reply after it. A value of 0 makes
     * setChatWidgets show the entry as soon as the window config arrives.
     */
    private int manualCount =3;
    /**
     * Product and live ids from setArgs; sendAttachMessages requests a product card only when both
     * are non-empty.
     */
    private String productId;
    private String liveId;
    /**
     * After-sales order number from setArgs; when it is non-empty, sendAttachMessages fetches that
     * order's card and shows it locally.
     */
    private String serviceNumber;
    /**
     * Bodies to send on entry, from setArgs. sendToChatBodys clears this same list after sending,
     * so later sendAttachMessages calls find it empty and do not send the bodies twice.
     */
    private List<ToChatBody<?>> sendBodys;
    /**
     * True while a distributeCustomer request is pending. switchToStaffService starts no new
     * request while it is set, and both result callbacks reset it.
     */
    private boolean distribute;
    /**
     * Message handed in through setChatMessage; sendAttachMessages sends it.
     */
    private MChatMessage chatMessage;
    /**
     * Channel of this chat as given to setGroupChannel. distributeCustomer compares it with the
     * channel of the assigned group to detect a move to platform staff.
     */
    private int groupChannel;
    /**
     * Messages waiting for a read receipt. addReadMessages fills the queue and run takes from it
     * on readThread; the blocking queue lets both sides use it without extra locking.
     */
    private final LinkedBlockingQueue<MChatMessage> unreadMessages = new LinkedBlockingQueue<MChatMessage>();
    /**
     * The read-receipt thread. It is created on the first addReadMessages call and never replaced,
     * so one presenter runs at most one such thread.
     */
    private Thread readThread;
    /**
     * Loop flag for run. It is set true just before the thread starts and false in onDestroy,
     * after which the loop ends within one poll timeout of a second.
     */
    private boolean isRunning = false;

    public ChatPresenter(IChatView view) {
        super(view);
    }

    /**
     * Loads the chat-window configuration for the merchant and location. A non-null reply fills
     * the fast menu and the widget bar; a null reply or an error clears the widgets by passing
     * null. Only the success path checks manualCount, so a zero threshold does not show staff
     * service when the request fails.
     */
    @Override
    public void setChatWidgets() {
        APIService.getInstance().getCsApi().configSmartCsWindow(new ConfigWidowReq(getMerchantCode(), getLocationType()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IMMVPObserver<ConfigWindowRes>(this) {
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        IMLogger.e(TAG, "getConfig, failed!", throwable);
                        getView().setChatWidgets(null);
                    }

                    @Override
                    public void onResponse(ConfigWindowRes data) {
                        if (data != null) {
                            getView().setFastMenu(data.title, data.fastServerList);
                            getView().setChatWidgets(data.csChatWidgetList);
                        } else {
                            getView().setChatWidgets(null);
                        }
                        if(manualCount==0){
                            getView().showStaffService();
                        }
                    }
                });
    }

    /**
     * 查询售后订单详情
     *
     * @param afterSaleTwoOrderNo 售后的二级订单号
     */
    private boolean requestServiceOrderInfo(String afterSaleTwoOrderNo) {
        // Fetches the after-sales order card for the number and shows it locally through
        // sendServiceOrderDetail; a null reply is only logged. The method returns true as soon as
        // the request is subscribed, before any reply arrives, so the result says nothing about
        // success.
        ReqAsOrderCardInfo body = new ReqAsOrderCardInfo(afterSaleTwoOrderNo, Config.userSettings().getImUserId());
        APIService.getInstance().getCsApi().getAsOrderCardInfo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IMMVPObserver<RespAsOrderCardInfo>(this) {
                    @Override
                    public void onResponse(RespAsOrderCardInfo data) {
                        if (data == null) {
                            IMLogger.e(TAG, "requestServiceOrderInfo, 未获取到售后订单信息！");
                            return;
                        }
                        sendServiceOrderDetail(data.toBody());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        IMLogger.e(TAG, "requestServiceOrderInfo, failed！", e);
                    }
                });
        return true;
    }

    /**
     * Wires the input box to the robot FAQ search. Text changes are debounced by 500 ms and
     * filtered by NonAtTextPredicate, and each remaining text becomes a search request. flatMap
     * with unlimited concurrency lets requests overlap, so replies can arrive in any order. The
     * RxBinding source must be subscribed on the main thread, hence subscribeOn(mainThread). Each
     * reply becomes a list of highlighted suggestions for the view.
     */
    @Override
    public void addInputListener(EditText view) {
        IMLogger.i(TAG, "addInputListener");
        Objects.requireNonNull(view, "view == null");
        RxTextView.textChanges(view)
                .debounce(500, TimeUnit.MILLISECONDS)
                .filter(new NonAtTextPredicate(this))
                .flatMap(charSequence -> {
                            // Stored in the field so that onResponse, which only receives the
                            // result list, can highlight it.
                            keyword = charSequence.toString();
                            IMLogger.i(TAG, "addInputListener,keyword:" + keyword);
                            return APIService.getInstance().getCsApi().robotFAQSearch(
                                    new FAQSearchReq(Config.userSettings().getImUserId(), "", keyword, getLocationType()));
                        }, false, Integer.MAX_VALUE)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IMMVPObserver<List<String>>(this) {
                    @Override
                    public void onResponse(List<String> data) {
                        IMLogger.i(TAG, "addInputListener,keyword:" + keyword + ",data:" + (data == null ? 0 : data.size()));
                        ArrayList<SpannableString> list = null;
                        if (data != null) {
                            list = new ArrayList<>();
                            SpannableString ss;
                            // The same red is used for every match, but each match needs its own
                            // span object, because setting one span instance again only moves it.
                            int color = Color.parseColor("#FF1010");
                            int index;
                            for (String md : data) {
                                ss = new SpannableString(md);
                                // 高亮每一处关键字
                                for (index = md.indexOf(keyword, 0); index > -1; index++, index = md.indexOf(keyword, index)) {
                                    ss.setSpan(new ForegroundColorSpan(color), index, index + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }
                                list.add(ss);
                            }
                        }
                        // A null reply passes a null list to the view.
                        getView().onShowSmartThinkView(list);
                    }
                });
    }

    /**
     * Reports typing state. Before-change events on the box are debounced by one second, passed
     * through ChatInputEnabledPredicate and mapped through SendInputtingFunction. Results and
     * failures are only logged and never touch the chat list.
     */
    @Override
    public void addInputStateListener(EditText view) {
        Objects.requireNonNull(view, "view == null");
        Observable<TextViewBeforeTextChangeEvent> addObservable = RxTextView.beforeTextChangeEvents(view);
        addObservable
                .debounce(1000, TimeUnit.MILLISECONDS)
                .filter(new ChatInputEnabledPredicate(this))
                .flatMap(new SendInputtingFunction(this), false, Integer.MAX_VALUE)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IMSimpleObserver<Boolean>() {
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        IMLogger.e(TAG, "sendInputtingMessage, failed!", throwable);
                    }

                    @Override
                    public void onNext(@NotNull Boolean b) {
                        super.onNext(b);
                        IMLogger.i(TAG, "sendInputtingMessage, input state...");
                    }
                });
    }

    /**
     * Decides the starting mode of a non-group chat. With the robot closed it goes straight to
     * staff mode. Otherwise it asks the server what session exists for this user, merchant, chat
     * and location, and branches on the reply type: 0 means no session, 1 a robot session, 2 a
     * staff session.
     */
    public void queryConversationStatus() {
        IMLogger.e(TAG, "queryConversationStatus, robotState：" + getRobotState() + ",robotNickName: " + getRobotNickName());
        if (getRobotState() == RobotState.CLOSE) {
            // 查询无机器人时，初始化人工客服
            initStaffService();
        } else {
            IMLogger.i(TAG, "queryConversationStatus, net，robotState：" + getRobotState());
            QueryConversationReq queryConversationReq = new QueryConversationReq(Config.userSettings().getImUserId(), getMerchantCode(), getChatId(), getLocationType());
            APIService.getInstance().getCsApi().queryConversation(queryConversationReq)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new IMMVPObserver<QueryConversationRes>(this) {
                        @Override
                        public void onResponse(QueryConversationRes data) {
                            switch (data.type) {
                                case 0:
                                    /*
                                     * 没有会话
                                     */
                                    IMLogger.i(TAG, "queryConversationStatus, 没有会话!");
                                    // No session yet. With the robot open, a robot conversation is
                                    // started and the welcome chain runs, and that chain ends in
                                    // sendAttachMessages. In any other robot state the stored chat
                                    // name is shown and the attached messages are sent directly.
                                    if (getRobotState() == RobotState.OPEN) {
                                        //有机器配置, 查不到会话，需要新建
                                        showRobotConversation();
                                        showRobotWelcomeSpeech();
                                        setChatState(ChatState.CHAT_ROBOT);
                                        getView().updateTitle(getRobotNickName());
                                    } else {
                                        getView().updateTitle(getConversation().getChatName());
                                        sendAttachMessages();
                                    }
                                    break;
                                case 1:
                                    IMLogger.e(TAG, "queryConversationStatus, 有机器人会话!");

                                    setChatState(ChatState.CHAT_ROBOT);//更改总状态为机器人状态
                                    // Keeps the server's robot session id so that later robot
                                    // messages and feedback cards are tagged with the same
                                    // session.
                                    setRobotSessionId(data.sessionId);
                                    getView().updateTitle(getRobotNickName());
                                    sendAttachMessages();
                                    break;
                                case 2:
                                    /*
                                     * 人工会话
                                     */
                                    IMLogger.e(TAG, "queryConversationStatus, 人工会话!");

                                    initStaffService();
                                    break;
                                default:
                                    IMLogger.e(TAG, "queryConversationStatus, 未知会话类型:" + getChatState());
                                    break;
                            }
                            // Menu visibility follows taskEngineStatus for every reply type,
                            // unknown ones included.
                            if (data.taskEngineStatus) {
                                getView().setCSMoreMenu();
                            } else {
                                // 不展示
                                getView().hideMenu("咨询其他问题");
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // Error code 700003 falls back to staff mode, as a closed robot does.
                            // Any other error only shows its message as a toast and leaves the
                            // chat state unchanged.
                            if (e instanceof IMException && ((IMException) e).getErrorCode() == 700003) {
                                initStaffService();
                            } else {
                                IMToaster.showShortInfo(getView().getContext(), e.getMessage());
                            }
                        }
                    });
        }
    }

    /**
     * Switches the presenter to staff mode. It shows the conversation name when a conversation is
     * loaded and records the server time of the last listed message as the last chat time; that
     * step is skipped when the list is empty. It then sends the attached entry messages.
     */
    private void initStaffService() {
        IMLogger.e(TAG, "initStaffService");
        setChatState(ChatState.CHAT_ARTIFICIAL);
        if (conversation != null) {
            getView().updateTitle(conversation.getChatName());
        }
        if (chatMessages.size() > 0) {
            setLastChatTime(chatMessages.get(chatMessages.size() - 1).getServerTime());
        }
        sendAttachMessages();
    }

    /**
     * Fetches a product card for the product and live ids and shows it locally via
     * sendProductMessage. A null reply only logs a warning, and an error is only logged.
     */
    public void requestProductInfo(String productId, String liveId) {
        APIService.getInstance().getCsApi()
                .getProductCardInfo(new ReqProductCardInfo(productId, liveId, Config.userSettings().getImUserId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IMMVPObserver<RespProductCardInfo>(this) {
                    @Override
                    public void onResponse(RespProductCardInfo data) {
                        if (data == null) {
                            IMLogger.w(TAG, "requestProductInfo, 未获取到商品信息！");
                            return;
                        }
                        sendProductMessage(data.toBody());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        IMLogger.e(TAG, "requestProductInfo, failed！", e);
                    }
                });
    }

    /**
     * Submits a rating for one robot reply, and only while in robot chat. A true reply reports
     * success to the holder callback, adds a local robot acknowledgement when feedback is 2, runs
     * showFastCallCS with the chosen opinions and refreshes the list. A false reply reports
     * failure and shows an alert.
     */
    @Override
    public void robotChatMessageSatisfactionV1(RobotChatMessageSatisfactionV1Req requestBody, IHolder.Callback callBack, MChatMessage message) {
        if (!isRobotChat()) {
            return;
        }
        APIService.getInstance().getCsApi()
                .robotChatMessageSatisfactionV1(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IMMVPObserver<Boolean>(this) {
                    @Override
                    public void onResponse(Boolean data) {
                        if (data) {
                            callBack.feedbackCallBack(true, requestBody.feedback);
                            if (requestBody.feedback == 2) {
                                MChatMessage smartData = MessageFactory.newMessage(getChatId(), UserType.NATURAL, MsgType.SINGLE, ContentType.SMART_CHAT_BEGIN, new TextBody("收到您的反馈，我会努力学习，尽快改进哦～"));
                                smartData.setSessionID(getRobotSessionId());
                                smartData.setFromUserType(UserType.SMART);
                                smartData.setChatId(getChatId());
                                smartData.setFromId(getChatId());
                                // needSend false makes smartSendMessage return early, so this
                                // acknowledgement is added and saved through sendMessage but never
                                // goes to the server.
                                smartData.setNeedSend(false);
                                sendMessage(smartData);
                            }
                            //判断是否显示人工客服
                            showFastCallCS(requestBody.opinionList);
                            getView().refreshDataView();
                        } else {
                            callBack.feedbackCallBack(false, requestBody.feedback);
                            IMToaster.showShortAlert(getView().getContext(), "评价失败");
                        }
                    }
                });
    }

    /**
     * Only in robot chat, fetches the list of dissatisfaction reasons. When the reply and its list
     * are present, it wraps each reason in a SmartFeedback, links the card to the rated message
     * and shows it through feedbackMessage. A reply without a list shows nothing.
     */
    @Override
    public void robotChatSatisfactionConfig(@FeedbackType int typeData, IHolder.Callback callBack, MChatMessage message) {
        if (!isRobotChat()) {
            return;
        }
        RobotChatSatisfactionConfigReq requestBody = new RobotChatSatisfactionConfigReq(Config.userSettings().getImUserId(), getLocationType(), getMerchantCode());
        APIService.getInstance().getCsApi()
                .robotChatSatisfactionConfig(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IMMVPObserver<RobotChatSatisfactionConfigRes>(this) {
                    @Override
                    public void onResponse(RobotChatSatisfactionConfigRes data) {
                        if (data != null && data.opinionList != null) {
                            ArrayList<SmartFeedback> str = new ArrayList<>();
                            for (String content : data.opinionList) {
                                str.add(new SmartFeedback(content));
                            }
                            SmartFeedbackBody body = new SmartFeedbackBody(str);
                            body.message = message;
                            feedbackMessage(body);
                        }
                    }
                });
    }

    /**
     * Adds two robot-side messages in order: a question asking for the reason, then the reason
     * card carrying oldBody, both tagged with the current robot session. They are saved and
     * appended to chatMessages directly, without sendMessage, so nothing reaches the server here.
     * smartSendMessage always routes a later answer to this card to the robot.
     */
    private void feedbackMessage(SmartFeedbackBody oldBody) {
        if (oldBody == null) {
            return;
        }
        ArrayList<MChatMessage> chats = new ArrayList<>();
        MChatMessage smartText = MessageFactory.newMessage(getChatId(), UserType.NATURAL, MsgType.SINGLE, ContentType.SMART_CHAT_BEGIN, new TextBody("可以告诉我不满意的原因吗？我会努力改进的哦~"));
        smartText.setSessionID(getRobotSessionId());
        smartText.setFromUserType(UserType.SMART);
        smartText.setChatId(getChatId());
        smartText.setFromId(getChatId());
        chats.add(smartText);

        MChatMessage smartData = MessageFactory.newMessage(getChatId(), UserType.NATURAL, MsgType.SINGLE, ContentType.SMART_CHAT_FEEDBACK_MESSAGE, oldBody);
        smartData.setSessionID(getRobotSessionId());
        smartData.setFromUserType(UserType.SMART);
        smartData.setChatId(getChatId());
        smartData.setFromId(getChatId());
        chats.add(smartData);

        DBServiceRouter.get().getMessageService().saveOrUpdateMessage(chats);

        chatMessages.addAll(chats);
        getView().refreshDataView();
        getView().checkDataScrollToEnd();
    }

    /**
     * 获取埋点预置属性 $session_id
     */
    private String getSessionId() {
        // Reads the analytics preset property "$session_id" from Mark and returns it as text. A
        // missing property or any exception gives an empty string, so distributeCustomer always
        // receives a non-null value.
        String sessionId = "";
        try {
            Object $sessionId = Mark.getInstance().getProperty(getView().getContext(), "$session_id");
            if ($sessionId != null) {
                sessionId = $sessionId.toString();
            }
        } catch (Exception e) {
            IMLogger.e(TAG, "getSessionId failed!", e);
        }
        return sessionId;
    }

    /**
     * Central send path. A message that needs saving is first added to the list. A message with an
     * attachment is uploaded on the io scheduler and sent only after the upload answers; an upload
     * error marks it failed and it is not sent. The conversation preview is updated and saved
     * right after the upload starts, not after it ends.
     */
    @Override
    public void sendMessage(MChatMessage message, boolean isReSend, Consumer<Boolean> callback) {
        IMLogger.i(TAG, "sendMessage, isReSend:" + isReSend + ", Message:" + message.toString());
        // needSave controls both the immediate add to the list and the conversation update at the
        // end; unsaved messages are sent without either.
        if (message.isNeedSave()) {
            addMessage(message);
        }
        if (message.needUploadFile()) {
            IMService.get().getMessageService().uploadMessageAttachment(message).subscribeOn(Schedulers.io()).subscribe(new IMSimpleObserver<JSONObject>() {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    setMessageFailed(message, e.getMessage());
                }

                @Override
                public void onNext(@NotNull JSONObject data) {
                    // The upload reply carries the stored name as the first element of "filename".
                    // An empty name leaves the body as it is, but the message is still sent.
                    String fileName = data.getJSONArray("filename").getString(0);
                    if (!TextUtils.isEmpty(fileName)) {
                        Object body = null;
                        // Only image and audio bodies get their url replaced; other content types
                        // are sent with the body unchanged.
                        switch (message.getContentType()) {
                            case ContentType.TYPE_IMAGE: //image
                                body = message.getBodyOf(ImageBody.class);
                                if (body != null) {
                                    ((ImageBody) body).url = fileName;
                                    message.setBodyByObject(body);
                                }
                                break;
                            case ContentType.TYPE_AUDIO: //audio
                                body = message.getBodyOf(AudioBody.class);
                                if (body != null) {
                                    ((AudioBody) body).url = fileName;
                                    message.setBodyByObject(body);
                                }
                                break;
                        }
                    }
                    smartSendMessage(message, isReSend, callback);
                }
            });
        } else {
            smartSendMessage(message, isReSend, callback);
        }
        if (message.isNeedSave()) {
            getConversation().update(message);
            DBServiceRouter.get().getConversationService().saveConversation(getConversation());
        }
    }

    /**
     * Picks where a message goes. Answers to a feedback card always go to the robot. CHAT_NONE
     * goes to the robot when it is open and to the IM service otherwise. CHAT_ROBOT always goes to
     * the robot and CHAT_ARTIFICIAL to the IM service. Before an IM send, the last chat time is
     * set to the current IM server time, and any other state is only logged.
     */
    private void smartSendMessage(MChatMessage message, boolean isReSend, Consumer<Boolean> callback) {
        IMLogger.i(TAG, "smartSendMessage");
        // Local-only messages, such as robot acknowledgements, stop here even though they were
        // already added and saved.
        if (!message.isNeedSend()) {
            IMLogger.v(TAG, "smartSendMessage, message not need send [ contentType: " + message.getContentType() + "]");
            return;
        }
        JSONObject json;
        // Existing ext text must parse as a JSON object; it is re-serialized with the channel key
        // added or overwritten and the other keys kept.
        if (message.getExt() != null) {
            json = JSON.parseObject(message.getExt());
        } else {
            json = new JSONObject();
        }

        json.put("channel", APIService.getInstance().getWebChannel());

        message.setExt(json.toString());

        if (message.getContentType() == ContentType.SMART_CHAT_FEEDBACK_MESSAGE){
            Log.i(TAG, "smartSendMessage, 评价消息回复!");
            robotChatSend(message, callback);
            return;
        }
        switch (getChatState()) {
            case ChatState.CHAT_NONE:
                if (getRobotState() == RobotState.OPEN) {//切换至机器人
                    robotChatSend(message, callback);
                } else {
                    setLastChatTime(Config.userSettings().getImServerTime());
                    IMService.get().sendMessage(message, isReSend, new MsgCallback(message, isReSend, callback));
                }
                break;
            case ChatState.CHAT_ROBOT://机器人
                robotChatSend(message, callback);
                break;
            case ChatState.CHAT_ARTIFICIAL://人工
                setLastChatTime(Config.userSettings().getImServerTime());
                IMService.get().sendMessage(message, isReSend, new MsgCallback(message, isReSend, callback));
                break;
            default:
                IMLogger.e(TAG, "smartSendMessage, chatState " + getChatState() + " don't support!");
                break;
        }
    }

    /**
     * Sends one message to the robot endpoint. The chat id and source 1 are set on the message,
     * and the body string is parsed back into JSON so the payload carries an object rather than a
     * quoted string. On error the message is marked failed and the callback gets false. Exceptions
     * thrown by the callback are only printed.
     */
    private void robotChatSend(MChatMessage message, Consumer<Boolean> callback) {
        message.setChatId(getChatId());
        message.setSource(1);
        RobotChatSendV2Req sendReq = new RobotChatSendV2Req(Config.userSettings().getImUserId(), getMerchantCode(), getLocationType());
        RobotChatSendV2Req.Message m = new RobotChatSendV2Req.Message();
        RobotChatSendV2Req.Payload payload = new RobotChatSendV2Req.Payload(
                message.getContentType(),
                message.getMessageId(),
                message.getExt(),
                message.getCsGroupId(),
                JSON.parse(message.getBody()));

        m.payload = payload;
        sendReq.message = m;
        APIService.getInstance().getCsApi()
                .robotChatSendV2(sendReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IMMVPObserver<RobotChatSendV2Res>(this) {
                    @Override
                    public void onError(Throwable throwable) {
                        setMessageFailed(message, throwable.getMessage());
                        try {
                            if (callback != null) {
                                callback.accept(false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onResponse(RobotChatSendV2Res data) {
                        IMLogger.i(TAG, "robotChatSend, data is null:" + (data == null));
                        //统计给机器人（通过接口）发的消息的次数
                        mSendChatMsgToRobotCount++;
                        // Because the check uses >=, the staff-service entry is shown again on
                        // every reply after the threshold is reached.
                        if (mSendChatMsgToRobotCount >= manualCount){
                            getView().showStaffService();
                        }
                        if (message.isNeedSave()) {
                            IMLogger.i(TAG, "robotChatSend, setSendState");
                            message.setSendState(MChatMessage.SUCCESS);
                            DBServiceRouter.get().getMessageService().saveOrUpdateMessage(message);
                            getView().refreshDataView();
                            getView().checkDataScrollToEnd();
                        }
                        // Delivered messages are applied before actions, so a reply shown in the
                        // list comes before any dialog or switch that an action triggers.
                        if (data != null) {
                            disposeMessageFromApi(data.delivers);
                            disposeActionFromApi(data.actions);
                        }
                        try {
                            if (callback != null) {
                                callback.accept(true);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 处理机器人接口返回的消息
     */
    private void disposeMessageFromApi(List<RobotChatSendV2Res.Deliver> delivers) {
        // Turns robot deliveries into chat messages, skipping deliveries without a payload. The
        // content type comes from payload.type: 0 to 3 give reply text, image, audio and video,
        // 3002 a reply menu, 100 a custom message and 3001 a call-person card. Any other type
        // keeps TYPE_TEXT. An exception stops the loop, but messages built before it are still
        // appended, saved and shown.
        IMLogger.i(TAG, "disposeMessageFromApi");
        if (delivers == null || delivers.isEmpty()) {
            return;
        }
        MessageList<MChatMessage> messages = new MessageList<>();
        try {
            for (RobotChatSendV2Res.Deliver deliver : delivers) {
                if (deliver.payload == null) {
                    continue;
                }
                // Built as TYPE_TEXT first so the body can be set; the switch below then sets the
                // actual content type.
                MChatMessage message = MessageFactory.newMessage(deliver.to, deliver.toType, deliver.msgType, ContentType.TYPE_TEXT);
                message.setBodyByObject(deliver.payload.body);
                message.setMessageId(deliver.payload.messageId);
                message.setSessionID(deliver.sessionID);
                message.setFromUserType(deliver.fromType);
                message.setFromId(deliver.from);
                message.setServerTime(deliver.timestamp);
                switch (deliver.payload.type) {
                    case 0:
                        message.setContentType(ContentType.SMART_CHAT_REPLY_TEXT);
                        break;
                    case 1:
                        message.setContentType(ContentType.SMART_CHAT_REPLY_IMAGE);
                        break;
                    case 2:
                        message.setContentType(ContentType.SMART_CHAT_REPLY_AUDIO);
                        break;
                    case 3:
                        message.setContentType(ContentType.SMART_CHAT_REPLY_VIDEO);
                        break;
                    case 100: {
                        // A type 100 payload whose custom body has the turn-to-artificial biz type
                        // is replaced by a call-person card carrying the configured service hours,
                        // so it renders like type 3001.
                        message.setContentType(ContentType.TYPE_CUSTOM_MESSAGE);
                        CustomSimpleBody customBody = message.getBodyOf(CustomSimpleBody.class);
                        if (customBody != null && customBody.bizType == BizType.BIZ_3001_TURN_TO_THE_ARTIFICIAL) {
                            SmartCallPersonBody callPersonBody = new SmartCallPersonBody();
                            callPersonBody.endTime = TextUtils.isEmpty(endTime) ? "" : endTime;
                            callPersonBody.beginTime = TextUtils.isEmpty(beginTime) ? "" : beginTime;
                            message.setBodyByObject(callPersonBody);
                            message.setContentType(ContentType.SMART_CHAT_CALL_PERSON);
                        }
                        break;
                    }
                    case 3001: {
                        // An existing call-person body is kept and only its times are overwritten;
                        // a missing one is created empty. With beginTime null, for example, the
                        // card gets an empty beginTime.
                        SmartCallPersonBody callPersonBody = message.getBodyOf(SmartCallPersonBody.class);
                        if (callPersonBody == null) {
                            callPersonBody = new SmartCallPersonBody();
                        }
                        callPersonBody.endTime = TextUtils.isEmpty(endTime) ? "" : endTime;
                        callPersonBody.beginTime = TextUtils.isEmpty(beginTime) ? "" : beginTime;
                        message.setBodyByObject(callPersonBody);
                        message.setContentType(ContentType.SMART_CHAT_CALL_PERSON);
                        break;
                    }
                    case 3002:
                        message.setContentType(ContentType.SMART_CHAT_REPLY_MENU);
                        break;
                    default:
                        break;
                }
                message.setChatId(getChatId());
                messages.add(message);
            }
        } catch (Exception e) {
            IMLogger.e(TAG, "disposeMessageFromApi, failed! ", e);
        }
        // The batch is appended to the list, then saved, then shown with a single refresh.
        if (!messages.isEmpty()) {
            chatMessages.addAll(messages);
            DBServiceRouter.get().getMessageService().saveOrUpdateMessage(messages);
            getView().refreshDataView();
            getView().checkDataScrollToEnd();
        }
    }

    /**
     * 处理机器人接口返回的指令
     */
    private void disposeActionFromApi(List<Action> actions) {
        // Carries out robot instructions in list order by business id. The possible actions are:
        // turn to staff, show a second-level order picker, toggle the extra-questions menu, show a
        // third-level order list, open an order's detail for an address change, or show the order
        // for a size change. Logistics is accepted and does nothing. When an action's expected
        // body is missing the method returns, so later actions in the same list are not carried
        // out.
        IMLogger.i(TAG, "disposeActionFromApi");
        if (actions == null || actions.isEmpty()) {
            return;
        }
        try {
            for (Action action : actions) {
                IMLogger.i(TAG, "disposeActionFromApi,action  buss id :" + action.getBusinessID());
                switch (action.getBusinessID()) {
                    case BussId.BUSS_ID_TURN_TO_THE_ARTIFICIAL:
                        // Goes through switchToStaffService, so nothing happens when the chat is
                        // already in staff mode or a distribution is pending.
                        switchToStaffService(DistributeCustomerReq.SourceType.UNKNOWN);
                        break;
                    case BussId.BUSS_ID_QUERY_SECONDARY_LIST_MENU: {
                        TwoOrderBody twoOrderBody = action.getBodyOf(TwoOrderBody.class);
                        if (twoOrderBody == null) {
                            return;
                        }
                        IMLogger.i(TAG, "orderSource：" + twoOrderBody.orderSource);
                        getView().showTwoDialog(twoOrderBody.orderSource);
                        break;
                    }
                    case BussId.BUSS_ID_LOGISTICS:
                        break;
                    case BussId.BUSS_ID_TRAINING_IN_ROTATION: {
                        CSMoreMenuBody menuBody = action.getBodyOf(CSMoreMenuBody.class);
                        if (menuBody == null) {
                            return;
                        }
                        if (menuBody.status) {
                            getView().setCSMoreMenu();
                        } else {
                            getView().hideMenu("咨询其他问题");
                        }
                        break;
                    }
                    case BussId.BUSS_ID_QUERY_THREE_LIST_MENU: {
                        ASOrderBody asOrderBody = action.getBodyOf(ASOrderBody.class);
                        if (asOrderBody == null) {
                            return;
                        }
                        IMLogger.i(TAG, "after sales service:" + asOrderBody.twoOrderNo);
                        getView().showThreeOrder(asOrderBody.twoOrderNo, asOrderBody.type, asOrderBody.title);
                        break;
                    }
                    case BussId.BUSS_ID_MODIFY_ORDER_ADDRESS: {
                        ModifyAddressBody addressBody = action.getBodyOf(ModifyAddressBody.class);
                        if (addressBody == null) {
                            return;
                        }
                        IMKing.showOrderDetail(getView().getContext(), addressBody.twoOrderNo);
                        break;
                    }
                    case BussId.BUSS_ID_MODIFY_ORDER_SPECIFICATIONS: {
                        ModifySizeBody sizeBody = action.getBodyOf(ModifySizeBody.class);
                        if (sizeBody == null) {
                            return;
                        }
                        IMLogger.i(TAG, "twoOrderNo：" + sizeBody.twoOrderNo);
                        getView().showThreeOrder(sizeBody.twoOrderNo);
                        break;
                    }
                    default:
                        IMLogger.e(TAG, "disposeActionFromApi,action There is no matching buss id :" + action.getBusinessID());
                        break;
                }
            }
        } catch (Exception e) {
            IMLogger.e(TAG, "disposeMessageFromApi, failed! ", e);
        }
    }


    /**
     * First step of the new-robot-session chain. The reply's session id becomes the robot session,
     * and a non-empty welcome text is shown and saved as a robot message. Then the hot questions
     * are requested, and that request sends the attached entry messages. An error ends the chain
     * here, so neither hot questions nor attached messages are requested on this path.
     */
    private void showRobotWelcomeSpeech() {
        RobotWelcomeSpeechReq body = new RobotWelcomeSpeechReq(Config.userSettings().getImUserId(), getMerchantCode(), getLocationType());
        IMMVPObserver<RobotWelcomeSpeechRes> observer = new IMMVPObserver<RobotWelcomeSpeechRes>(this) {

            @Override
            public void onResponse(RobotWelcomeSpeechRes data) {
                setRobotSessionId(data.sessionId);
                if (!TextUtils.isEmpty(data.welcomeSpeech)) {
                    MChatMessage message = MessageFactory.newMessage(getChatId(), UserType.NATURAL, MsgType.SINGLE, ContentType.SMART_CHAT_BEGIN, new TextBody(data.welcomeSpeech));
                    message.setSessionID(data.sessionId);
                    message.setFromUserType(UserType.SMART);
                    message.setChatId(getChatId());
                    message.setFromId(getChatId());

                    addMessage(message);

                    DBServiceRouter.get().getMessageService().saveOrUpdateMessage(message);
                } else {
                    IMLogger.w(TAG, "showRobotWelcomeSpeech, 未获取到欢迎语！");
                }
                // Hot questions are requested after any welcome reply, even when the welcome text
                // was empty.
                showRobotHotQuestion();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                IMLogger.e(TAG, "showRobotWelcomeSpeech, failed！");
            }
        };
        APIService.getInstance().getCsApi()
                .robotWelcomeSpeech(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    /**
     * Requests the popular questions and, when the list is non-empty, shows and saves them as one
     * hot-issue card in the current robot session. Empty and non-empty replies alike then send the
     * attached entry messages; an error only logs and skips them.
     */
    @Override
    public void showRobotHotQuestion() {
        RobotHotQuestionReq body = new RobotHotQuestionReq(Config.userSettings().getImUserId(), getMerchantCode(), getLocationType());
        IMMVPObserver<List<String>> observer = new IMMVPObserver<List<String>>(this) {
            @Override
            public void onResponse(List<String> data) {
                if (data != null && !data.isEmpty()) {
                    MChatMessage message = MessageFactory.newMessage(getChatId(), UserType.SMART, MsgType.SINGLE, ContentType.SMART_CHAT_HOT_ISSUE, new HotIssueBody(data));
                    message.setSessionID(getRobotSessionId());
                    message.setFromUserType(UserType.SMART);

                    addMessage(message);
                    DBServiceRouter.get().getMessageService().saveOrUpdateMessage(message);
                } else {
                    IMLogger.w(TAG, "showRobotHotQuestion, 未获取到热门问题！");
                }
                // 发附加消息
                sendAttachMessages();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                IMLogger.e(TAG, "showRobotHotQuestion, failed！");
            }
        };
        APIService.getInstance().getCsApi().robotHotQuestion(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Submits a satisfaction survey built by the caller and shows a thank-you toast when the
     * server emits a result; errors are left to IMMVPSimpleObserver.
     */
    @Override
    public void submitSatisfactionListener(MChatMessage msg, SatisfactionSubmitReq macsSatisfactionSubmitReq) {
        IMMVPSimpleObserver<Object> dataObserver = new IMMVPSimpleObserver<Object>(this) {
            @Override
            public void onNext(Object o) {
                super.onNext(o);
                IMToaster.showShortAlert(getView().getContext(), "已提交，感谢您的反馈");
            }
        };
        APIService.getInstance()
                .getCsApi()
                .satisfactionEvaluateSubmit(macsSatisfactionSubmitReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dataObserver);
    }

    /**
     * Appends to chatMessages and refreshes the view only when the list accepts the message. A
     * false result means the list refused it, which receiveMessage reads as a duplicate.
     */
    @Override
    public boolean addMessage(MChatMessage message) {
        if (chatMessages.add(message)) {
            IMLogger.i(TAG, "addMessage, Sequence=" + message.getSequence());
            getView().refreshDataView();
            getView().checkDataScrollToEnd();
            return true;
        }
        return false;
    }

    /**
     * Queues an unread message for a read receipt and starts the receipt thread on first use. Only
     * messages in the UNREAD state with a sequence above zero are queued. A message still waiting
     * in the queue is not added twice, but one the thread has already taken can be queued again.
     */
    @Override
    public void addReadMessages(MChatMessage message) {
        if (readThread == null) {
            isRunning = true;
            readThread = new Thread(this);
            readThread.start();
        }
        if (!unreadMessages.contains(message)) {
            if (message.getReadState() == MChatMessage.UNREAD) {
                if (message.getSequence() > 0) {
                    unreadMessages.add(message);
                    IMLogger.i(TAG, "addReadMessages, sequence = " + message.getSequence());
                }
            }
        }
    }

    /**
     * Stores the channel that distributeCustomer compares against and returns this presenter so
     * calls can be chained.
     */
    @Override
    public IChatPresenter setGroupChannel(int groupChannel) {
        this.groupChannel = groupChannel;
        return this;
    }

    /**
     * 分配客服
     */
    @Override
    public void distributeCustomer(@Nullable MChatMessage message, @DistributeCustomerReq.SourceType int source) {
        // Asks the conversation service to assign a staff member, passing the robot session id and
        // the analytics session id. Outside working hours the pending message is removed and
        // replaced by the server's text. On a reply the method hands off to a platform group,
        // shows a server tip, or branches on status: 2 announces the group when both its id and
        // name are present, 3 continues silently, and any other value fails the message or adds a
        // busy notice and stops.
        IMLogger.i(TAG, "distributeCustomer, 开始分配客服...");
        distribute = true;
        IMService.get().getConversationService().distributeCustomer(Config.userSettings().getImUserId(), getLocationType(),
                getChatId(), getRobotSessionId(), source, getSessionId())
                .subscribe(new IMMVPObserver<DistributeCustomerRes>(this) {
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        distribute = false;
                        // Errors carrying the deprecated 600001 constant are treated as off-hours
                        // and set isWorkTime false; all other errors mark the message failed.
                        if (throwable instanceof IMException
                                && ((IMException) throwable).getErrorCode() == HTTP_ERROR_NO_WORK_TIME) {
                            IMLogger.i(TAG, "distributeCustomer, 客服不在工作时间！");
                            if (message != null) {
                                removeMessage(message);
                            }
                            mNotWorkTimeMessage = MessageFactory.newTextMessage(Config.userSettings().getImUserId(), 0, 0, throwable.getMessage());
                            addMessage(mNotWorkTimeMessage);
                            isWorkTime = false;
                        } else {
                            IMLogger.e(TAG, "distributeCustomer, 客服分配失败!", throwable);
                            setMessageFailed(message, throwable.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(DistributeCustomerRes data) {
                        super.onResponse(data);
                        distribute = false;
                        if (data == null) {
                            IMLogger.e(TAG, "distributeCustomer, data is null");
                            setMessageFailed(message, "客服分配失败, Response data is null！");
                            return;
                        }
                        //当前Chat里设置有聊天组当前聊天组，且分配的客服与当前组不一致则显示转接到了平台客服
                        boolean isConvertPlatform = groupChannel == GroupChannel.Merchant
                                && data.groupChannel == GroupChannel.Platform
                                && !getChatId().equals(data.distributedParentGroupId);
                        IMLogger.i(TAG, "distributeCustomer, isConvertPlatform:" + isConvertPlatform);
                        // Example: a chat opened with GroupChannel.Merchant gets a reply with
                        // groupChannel Platform and a distributed group id different from the
                        // current chat id. The message is handed to the view to continue in the
                        // platform chat, and this presenter's chat state and chat id stay
                        // unchanged.
                        if (isConvertPlatform) {
                            IMLogger.i(TAG, "distributeCustomer, 转接到平台客服！");
                            if(message != null) {
                                // The message is first saved as invisible, then removed from the
                                // list and deleted by id in removeMessage. The same object is then
                                // reused with visibility restored, the new group as chat and
                                // target, and fresh message and submit ids.
                                message.setInVisible(true);
                                DBServiceRouter.get().getMessageService().saveOrUpdateMessage(message);
                                removeMessage(message);

                                message.setInVisible(false);
                                message.setChatId(data.distributedParentGroupId);
                                message.setToId(data.distributedParentGroupId);
                                message.setMessageId(UUID.randomUUID().toString());
                                message.setSubmitId(MessageFactory.getSubmitId());
                            }
                            getView().jumpToPlatform(message, data.groupChannel, data.distributedParentGroupId, data.distributeParentGroupName, data.tipsDesc);
                            return;
                        }
                        //设置工作时间
                        isWorkTime = true;
                        // A shown tip ends the method. The tip is appended as a transfer notice,
                        // and the chat state and chat id stay as they were.
                        if (data.showTips && !TextUtils.isEmpty(data.tipsDesc)) {
                            // 显示接口返回的提示
                            IMLogger.i(TAG, "distributeCustomer, tisp:" + data.tipsDesc);
                            TransferCustomerServiceBody body = new TransferCustomerServiceBody();
                            body.content = data.tipsDesc;
                            MChatMessage message = MessageFactory.newMessage(getChatId(), getUserType(), getChatType(), ContentType.TYPE_CUSTOMER_SERVICE_TRANSFER, body);
                            message.setContent(data.tipsDesc);
                            chatMessages.add(message);
                            getView().refreshDataView();
                            getView().checkDataScrollToEnd();
                            return;
                        } else {
                            /*
                             * 切换状态的 判断
                             */
                            switch (data.status) {
                                case 2://分配成功
                                    IMLogger.i(TAG, "distributeCustomer, 客服分配成功！");
                                    // The group announcement and the menu hiding in
                                    // onEnterCallPerson happen only when both the id and the name
                                    // are present; the switch to staff mode further down needs
                                    // only the id.
                                    if (!TextUtils.isEmpty(data.distributedParentGroupId) && !TextUtils.isEmpty(data.distributeParentGroupName)) {
                                        MChatMessage m = MessageFactory.newMessage(data.distributedParentGroupId, getUserType(), getChatType(), ContentType.TYPE_SYSTEM, null);
                                        m.setContent("亲爱的顾客，已为您接入" + data.distributeParentGroupName + "，请问有什么可以帮到您的？");
                                        chatMessages.add(m);

                                        getView().refreshDataView();
                                        getView().checkDataScrollToEnd();
                                        onEnterCallPerson();
                                    }
                                    break;
                                case 3:
                                    break;
                                default:
                                    IMLogger.e(TAG, "distributeCustomer, 未知状态：" + data.status);
                                    // With a pending message, the message itself is marked failed;
                                    // without one, a system busy notice is added. In both cases
                                    // the chat does not switch to staff mode.
                                    if (message != null) {
                                        setMessageFailed(message, "抱歉，当前客服正忙，请稍后再试！status:(" + data.status + "）");
                                        return;
                                    } else {
                                        MChatMessage m = MessageFactory.newMessage(data.distributedParentGroupId, getUserType(), getChatType(), ContentType.TYPE_SYSTEM, null);
                                        m.setContent("抱歉，当前客服正忙，请稍后再试！status:(" + data.status + ")");
                                        chatMessages.add(m);

                                        getView().refreshDataView();
                                        getView().checkDataScrollToEnd();
                                        return;
                                    }
                            }
                            // For status 2 or 3, an empty group id fails the message instead of
                            // switching.
                            if (TextUtils.isEmpty(data.distributedParentGroupId)) {
                                setMessageFailed(message, "抱歉，当前客服服务组正忙, 请稍后再试！");
                            } else {
                                IMLogger.i(TAG, "distributeCustomer, 成功切换到人工客服！");
                                setChatState(ChatState.CHAT_ARTIFICIAL);
                                // From here on getChatId returns the assigned group. The message
                                // is retargeted to that group before resendMsg removes it, resets
                                // it and sends it again.
                                setChatId(data.distributedParentGroupId);
                                if (message != null) {
                                    message.setChatId(getChatId());
                                    message.setToId(getChatId());
                                    resendMsg(message);
                                }
                                getView().updateTitle(data.distributeParentGroupName);
                            }
                        }
                    }
                });
    }

    /**
     * Hides, in the database, the stored messages of content type 403 for the current
     * conversation; init calls it before queryMessage.
     */
    private void hideMessage() {
        if (getConversation() != null) {
            DBServiceRouter.get().getMessageService().hideMessageByContentType(getConversation().getChatId(), 403);
        }
    }

    @Override
    public boolean isWorkTime() {
        return isWorkTime;
    }

    /**
     * 转接至人工客服
     */
    @Override
    public void switchToStaffService(@DistributeCustomerReq.SourceType int type) {
        // Starts a distribution without a pending message, unless the chat is already in staff
        // mode or a distribution is still running. Repeated taps or repeated robot actions
        // therefore do not start parallel requests.
        if (getChatState() != ChatState.CHAT_ARTIFICIAL && !distribute) {
            IMLogger.i(TAG, "switchToStaffService, 正在切换到人工客服...");
            distributeCustomer(null, type);
        }
    }

    /**
     * Sends nothing. It looks up the stored message whose id the option body carries and adds that
     * message to the list. A null body or an unknown id does nothing.
     */
    @Override
    public void sendSatisfactionMessage(SatisfactionOptionBody message) {
        IMLogger.i(TAG, "sendSatisfactionMessage");
        if (message != null) {
            MChatMessage sentMessage = DBServiceRouter.get().getMessageService().getMessageByMessageId(message.messageId);
            if (sentMessage == null) {
                return;
            }
            addMessage(sentMessage);
        }
    }

    /**
     * Wraps the live body in a TYPE_LIVE message for the current chat and passes it to
     * sendMessage, so it follows the robot or staff routing.
     */
    @Override
    public void sendLiveMessage(LiveBody live) {
        IMLogger.i(TAG, "sendLiveMessage");
        MChatMessage message = MessageFactory.newMessage(getChatId(), getUserType(), getChatType(), ContentType.TYPE_LIVE, live);
        sendMessage(message);
    }

    /**
     * 透传二级 订单详情
     */
    @Override
    public void sendTwoLevelDetail(TwoLevelDetail detail) {
        // Copies the chosen order's fields into a custom card of biz type 3003, adds it to the
        // list and sends it; a null detail does nothing.
        IMLogger.i(TAG, "sendTwoLevelDetail");
        if (detail == null) {
            return;
        }
        BizTwoOrderDetailBody twoBody = new BizTwoOrderDetailBody(
                detail.twoOrderNo,
                detail.adOrderNo,
                detail.statusDoc,
                detail.brandName,
                detail.realPay,
                detail.brandUrl,
                detail.activityName,
                detail.productPic,
                detail.orderTime,
                detail.productCount,
                detail.inputOrderSource,
                detail.orderSource);
        CustomBody<BizTwoOrderDetailBody> message = new CustomBody<>(3003, twoBody);
        MChatMessage msgData = MessageFactory.newMessage(getChatId(), getUserType(), getChatType(), ContentType.TYPE_CUSTOM_MESSAGE, message);
        addMessage(msgData);
        sendMessage(msgData);
    }

    /**
     * Builds a message of the body's own content type for the current chat and sends it through
     * sendMessage.
     */
    @Override
    public void sendToChatBody(ToChatBody<?> body) {
        IMLogger.i(TAG, "sendToChatBody");
        MChatMessage message = MessageFactory.newMessage(getChatId(), getUserType(), getChatType(), body.type, body.body);
        sendMessage(message);
    }

    /**
     * Sends each body in order, then clears the list and scrolls the view to the end; a null or
     * empty list does nothing. Only custom messages are checked for the local-only card type; all
     * other types are sent normally.
     */
    @Override
    public void sendToChatBodys(List<ToChatBody<?>> bodys) {
        IMLogger.i(TAG, "sendToChatBodys");
        if (bodys != null && !bodys.isEmpty()) {
            for (ToChatBody<?> body : bodys) {
                MChatMessage message = MessageFactory.newMessage(getChatId(), getUserType(), getChatType(), body.type, body.body);
                //二级订单详情卡片只在本地展示，不发送给服务器
                if (message.getContentType() == ContentType.TYPE_CUSTOM_MESSAGE) {
                    CustomSimpleBody msgBody = message.getBodyOf(CustomSimpleBody.class);
                    // Cards of the two-level detail biz type are marked SUCCESS and not saved, and
                    // they never reach sendMessage. They are added through runOnUiThread, which
                    // requires the view object to be an Activity.
                    if (msgBody != null && msgBody.bizType == BizType.BIZ_3003_ORDER_TWO_LEVEL_DETAIL) {
                        message.setNeedSave(false);
                        message.setSendState(MChatMessage.SUCCESS);
                        ((Activity) getView()).runOnUiThread(() -> addMessage(message));
                    } else {
                        sendMessage(message);
                    }
                } else {
                    sendMessage(message);
                }
            }
            bodys.clear();
            getView().scrollToEnd();
        }
    }

    /**
     * 在本地展示售后订单卡片
     */
    @Override
    public void sendServiceOrderDetail(BizServiceOrderDetailBody twoDto) {
        // Shows an after-sales order card of biz type 3009 in the list only. It is marked SUCCESS,
        // not saved and never passed to sendMessage, so the server does not receive it.
        IMLogger.i(TAG, "sendServiceOrderDetail");
        if (twoDto == null) {
            return;
        }
        CustomBody<BizServiceOrderDetailBody> message = new CustomBody<>(3009, twoDto);
        MChatMessage msgData = MessageFactory.newMessage(getChatId(), getUserType(), getChatType(), ContentType.TYPE_CUSTOM_MESSAGE, message);
        msgData.setSendState(MChatMessage.SUCCESS);
        msgData.setNeedSave(false);
        addMessage(msgData);
    }

    /**
     * 在本地展示商品卡片
     *
     * @param product 业务消息
     */
    @Override
    public void sendProductMessage(BizProductBody product) {
        // Same local-only pattern as the after-sales card, with biz type 3008 and the product
        // body; a null product does nothing.
        IMLogger.i(TAG, "sendProductMessage");
        if (product == null) {
            return;
        }
        CustomBody<BizProductBody> message = new CustomBody<>(3008, product);
        MChatMessage msgData = MessageFactory.newMessage(getChatId(), getUserType(), getChatType(), ContentType.TYPE_CUSTOM_MESSAGE, message);
        msgData.setSendState(MChatMessage.SUCCESS);
        msgData.setNeedSave(false);
        addMessage(msgData);
    }

    /**
     * 发送售后修改结果
     */
    @Override
    public void sendModifyOrder(MSResultBody body) {
        // Sends the modification result as a custom message of biz type 3005. Because needSave is
        // false, sendMessage neither adds it to the list nor updates the conversation, so it goes
        // out without appearing locally.
        if (body == null) {
            return;
        }
        IMLogger.i(TAG, "sendModifyOrder,body [ " + body.toString() + " ]");
        CustomBody<MSResultBody> message = new CustomBody<>(3005, body);
        MChatMessage msgData = MessageFactory.newMessage(getChatId(), getUserType(), getChatType(), ContentType.TYPE_CUSTOM_MESSAGE, message);
        msgData.setNeedSave(false);
        sendMessage(msgData);
    }

    /**
     * Shows the image at imagePath as a snapshot message when the file exists. It is only added to
     * the list, with the content type changed to TYPE_SNAPSHOT after creation; nothing is uploaded
     * or sent here.
     */
    public void sendSnapshotImage() {
        IMLogger.i(TAG, "sendSnapshotImage");
        File file = new File(imagePath);
        if (file.exists()) {
            MChatMessage msg = MessageFactory.newImageMessage(getChatId(), getUserType(), getChatType(), file);
            msg.setContentType(ContentType.TYPE_SNAPSHOT);
            addMessage(msg);
        }
    }

    /**
     * Applies IM bus events to this screen. Every branch that changes state first checks that the
     * event belongs to the current chat id; the exceptions are login, red-packet and remind-me
     * events, which only resend attachments or refresh. Event data is cast according to the event
     * type, so each type must carry the payload class its branch expects.
     */
    @Override
    public void handleMessageEvent(MessageEvent<?> event) {
        switch (event.type) {
            case MessageEvent.ACTION_LOGIN:
                // After a login event, attachments are resent only when the app reports a
                // logged-in state.
                if (IMService.get().isAppLogged()) {
                    IMLogger.i(TAG, " ACTION_LOGIN success");
                    sendAttachMessages();
                }
                break;

            case MessageEvent.ACTION_MESSAGE_SEND: {
                MChatMessage sentMessage = (MChatMessage) event.data;
                // Send-state updates apply only when the list has messages and the event is for
                // this chat. The view scrolls only when the user has not scrolled away.
                if (chatMessages.size() > 0 && TextUtils.equals(sentMessage.getChatId(), getChatId())) {
                    setMessageStatus(sentMessage, event.status);
                    if (!getView().isScrolled()) {
                        getView().checkDataScrollToEnd();
                    }
                }
                break;
            }

            case MessageEvent.ACTION_MESSAGE_RECALL: {
                if (event.data == null) {
                    return;
                }
                MChatMessage recallMessage = (MChatMessage) event.data;
                if (!TextUtils.equals(recallMessage.getChatId(), getChatId())) {
                    return;
                }
                MChatMessage back = getMessageInList(recallMessage);
                if (back == null) {
                    return;
                }
                back.setRecall(true);
                back.setRecallUserId(recallMessage.getRecallUserId());
                back.setRecallUserName(recallMessage.getRecallUserName());
                // A recalled message flagged invisible is removed from the list. A visible one
                // stays and is redrawn as recalled, with the recaller's id and name.
                if (back.isInVisible()) {
                    //回收不需要显示的提醒消息
                    chatMessages.remove(back);
                }
                getView().refreshDataView();
                break;
            }
            // 群名称修改
            case MessageEvent.ACTION_GROUP_RENAME: {
                RenameGroupBody renameGroupBody = (RenameGroupBody) event.data;
                if (TextUtils.equals(renameGroupBody.groupId, getChatId())) {
                    getConversation().setChatName(renameGroupBody.groupName);
                    getView().updateTitle(conversationName());
                }
                break;
            }
            case MessageEvent.ACTION_GROUP_DESTROY: {
                String gId = (String) event.data;
                if (TextUtils.equals(gId, getChatId())) {
                    getConversation().setRoomStatus(MConversation.DESTROYED);
                    getView().updateBottomBar();
                }
                break;
            }
            case MessageEvent.ACTION_MEMBER_ADD: {
                Set<MMember> members = (Set<MMember>) event.data;
                if (members == null) {
                    return;
                }
                // The first member's chat id stands for the whole set, so all members added in one
                // event are treated as belonging to that one chat.
                if (!TextUtils.equals(getChatId(), members.iterator().next().getChatId())) {
                    return;
                }
                for (MMember member : members) {
                    getGroupMembers().put(member.getUserId(), member);
                    // When the current user is among the added members, the conversation returns
                    // to NORMAL status and the bottom bar is redrawn.
                    if (TextUtils.equals(Config.userSettings().getImUserId(), member.getUserId())) {
                        getConversation().setChatStatus(MConversation.NORMAL);
                        getView().updateBottomBar();
                    }
                }
                getView().refreshDataView();
                break;
            }
            case MessageEvent.ACTION_MEMBER_REMOVE: {
                Set<MMember> members = (Set<MMember>) event.data;
                // Unlike member-add, each removed member is checked against the current chat on
                // its own. A known member gets status 2, the title is rebuilt, and removal of the
                // current user marks the conversation KICKOFF.
                for (MMember member : members) {
                    if (!TextUtils.equals(getChatId(), member.getChatId())) {
                        continue;
                    }
                    MMember deleted = getGroupMembers().get(member.getUserId());
                    if (deleted != null) {
                        deleted.setStatus(2);
                    }
                    getView().updateTitle(conversationName());
                    if (TextUtils.equals(Config.userSettings().getImUserId(), member.getUserId())) {
                        getConversation().setChatStatus(MConversation.KICKOFF);
                        getView().updateBottomBar();
                    }
                }
                break;
            }
            case MessageEvent.ACTION_MEMBER_MUTE:
            case MessageEvent.ACTION_MEMBER_UNMUTE: {
                MMember member = (MMember) event.data;
                if (TextUtils.equals(getChatId(), member.getChatId())
                        && TextUtils.equals(Config.userSettings().getImUserId(), member.getUserId())) {
                    // Mute and unmute copy the current user's member status straight into the
                    // conversation's chat status; events for other users are ignored.
                    getConversation().setChatStatus(member.getStatus());
                    getView().updateBottomBar();
                }
                break;
            }
            case MessageEvent.ACTION_MEMBER_RENAME: {
                MMember member = (MMember) event.data;
                if (TextUtils.equals(getChatId(), member.getChatId())) {
                    MMember renamed = getGroupMembers().get(member.getUserId());
                    if (renamed != null) {
                        renamed.setName(member.getName());
                        getView().refreshDataView();
                    }
                }
                break;
            }
            case MessageEvent.ACTION_MEMBER_LEAVE: {
                MMember member = (MMember) event.data;
                // A known member who leaves gets status 2 and the title is rebuilt. If that member
                // is the current user, the conversation is marked LEAVE.
                if (TextUtils.equals(getChatId(), member.getChatId())) {
                    MMember quit = getGroupMembers().get(member.getUserId());
                    if (quit != null) {
                        quit.setStatus(2);
                    }
                    getView().updateTitle(conversationName());

                    if (TextUtils.equals(Config.userSettings().getImUserId(), member.getUserId())) {
                        getConversation().setChatStatus(MConversation.LEAVE);
                        getView().updateBottomBar();
                    }
                }
                break;
            }
            // Red-packet changes redraw the list and the remind-me indicator. Remind-me events
            // update the indicator only when data is present, and always redraw the list.
            case MessageEvent.ACTION_RED_PACKET_STATE:
                getView().refreshDataView();
                getView().updateRemindMe();
                break;
            case MessageEvent.ACTION_REMIND_ME_MSG:
                if (event.data != null) {
                    getView().updateRemindMe();
                }
                getView().refreshDataView();
                break;
            default:
                break;
        }
    }

    /**
     * Loads the conversation for chatId. An empty chat id or a missing stored conversation shows
     * an error toast and closes the Activity, so the view must be an Activity. Otherwise, one
     * content type of old messages is hidden, the chat and user types are taken from the
     * conversation, and stored messages are queried before the branch below runs.
     */
    @Override
    public void init() {
        // Checked before any database access, because the conversation lookup needs a chat id.
        if (TextUtils.isEmpty(chatId)) {
            IMToaster.showShort(getView().getContext(), "抱歉,系统异常(01),请稍后重试！", 0);
            IMLogger.e(TAG, "ChatId is null");
            ((Activity) getView()).finish();
            return;
        }
        conversation = DBServiceRouter.get().getConversationService().getConversationByChatId(chatId);
        if (conversation == null) {
            IMToaster.showShort(getView().getContext(), "抱歉,系统异常(02),请稍后重试！", 0);
            IMLogger.e(TAG, "query conversation failed!, chatId = " + chatId);
            ((Activity) getView()).finish();
            return;
        }
        hideMessage();
        // These overwrite the chat type given to setArgs, so the branch below tests the stored
        // type.
        setChatType(getConversation().getMsgType());
        setUserType(getConversation().getUserType());
        queryMessage();
        // Chat type 1 shows the stored name, with "的团" appended when the room type is 1, and sends
        // the attached messages (which loads the target message's page and the group's members).
        // Other types go through the robot or staff status query.
        if (getChatType() != 1) {
            queryConversationStatus();
        } else {
            getView().updateTitle(getConversation().getChatName() + (getConversation().getRoomType() == 1 ? "的团" : ""));
            sendAttachMessages();
        }
    }

    /**
     * Hides the staff-contact and extra-questions menu entries once a staff member is attached;
     * exceptions from the view are logged, not thrown.
     */
    private void onEnterCallPerson() {
        try {
            IMLogger.i(TAG, "onEnterCallPerson");
            getView().hideMenu("联系人工客服", "咨询其他问题");
            getView().refreshDataView();
        } catch (Exception e) {
            IMLogger.e(TAG, "onEnterCallPerson failed!", e);
        }
    }

    @Override
    public void sendTextMessage(String text) {
        IMLogger.i(TAG, "sendTextMessage");
        sendMessage(MessageFactory.newTextMessage(getChatId(), getUserType(), getChatType(), text));
    }

    @Override
    public void sendAtAllMessage(String text) {
        IMLogger.i(TAG, "sendAtAllMessage");
        MChatMessage message = MessageFactory.newAltAllMessage(getChatId(), getUserType(), getChatType(), text);
        sendMessage(message);
    }

    @Override
    public void sendAtMessage(List<String> userIds, String text) {
        IMLogger.i(TAG, "sendAtMessage");
        MChatMessage message = MessageFactory.newAltMessage(getChatId(), getUserType(), getChatType(), userIds, text);
        sendMessage(message);
    }

    @Override
    public void sentImage(File image) {
        IMLogger.i(TAG, "sentImage");
        MChatMessage message = MessageFactory.newImageMessage(getChatId(), getUserType(), getChatType(), image);
        sendMessage(message);
    }

    @Override
    public void sendAudioMessage(int audioDuration, String audioFilePath) {
        IMLogger.i(TAG, "sendAudioMessage");
        // The recording is first copied into a new audio file from FileUtils, and the message
        // points at that copy rather than at the original path.
        File audioFile = FileUtils.createAudioFile(getView().getContext());
        FileUtils.copyFile(audioFilePath, audioFile.getAbsolutePath());

        MChatMessage message = MessageFactory.newAudioMessage(getChatId(), getUserType(), getChatType(), audioFile, audioDuration);
        sendMessage(message);
    }

    /**
     * Shorthand for a first send without a result callback; resendMessage is the same call with
     * isReSend true.
     */
    @Override
    public void sendMessage(MChatMessage message) {
        sendMessage(message, false, null);
    }

    @Override
    public void resendMessage(MChatMessage message) {
        sendMessage(message, true, null);
    }

    /**
     * Uploads a video message, then sends it. The conversation preview is updated first. An empty
     * local video path marks the message FAILED, saves it and posts a failed send event at once.
     * After the upload, an empty video id marks the message failed. Otherwise the video id and
     * cover url are stored in the body and the message goes straight to smartSendMessage, skipping
     * the add in sendMessage.
     */
    @Override
    public void sendVideo(MChatMessage msg) {
        IMLogger.i(TAG, "sendVideo");
        VideoBody videoBody = msg.getBodyOf(VideoBody.class);
        if (videoBody == null) {
            IMLogger.e(TAG, "sendVideo,body is null!");
            return;
        }
        getConversation().update(msg);
        DBServiceRouter.get().getConversationService().saveConversation(getConversation());
        if (TextUtils.isEmpty(videoBody.videoPath)) {
            IMLogger.e(TAG, "sendVideo,videoPath is null!");
            msg.setSendState(MChatMessage.FAILED);
            DBServiceRouter.get().getMessageService().saveOrUpdateMessage(msg);
            IMBus.get().post(MessageEvent.create(MessageEvent.ACTION_MESSAGE_SEND, MessageEvent.FAILED, msg));
            return;
        }
        IMLogger.i(TAG, "sendVideo,upload...");
        VideoUtils.uploadVideoToAliyun((Activity) getView().getContext(), videoBody.videoPath, videoBody.coverPath,
                (videoId, coverUrl) -> {
            if (TextUtils.isEmpty(videoId)) {
                setMessageFailed(msg, "Video,upload failed!");
            } else {
                videoBody.videoId = videoId;
                videoBody.coverUrl = coverUrl;
                msg.setBodyByObject(videoBody);
                smartSendMessage(msg, false, null);
            }
        });
    }

    /**
     * Builds a video message from the recorded file and cover, shows it at once, then starts the
     * upload-and-send path.
     */
    @Override
    public void sendVideo(String videoFilePath, File snapshotFile, float duration) {
        IMLogger.i(TAG, "sendVideo,videoPath:" + videoFilePath + ",cover:" + snapshotFile + ",duration:" + duration);
        VideoBody videoBody = new VideoBody(videoFilePath, snapshotFile, duration);
        MChatMessage message = MessageFactory.newMessage(getChatId(), getUserType(), getChatType(), ContentType.TYPE_VIDEO, videoBody);
        addMessage(message);
        sendVideo(message);
    }

    /**
     * Asks for confirmation before resending. Only the positive button calls resendMsg; cancelling
     * or touching outside leaves the message as it is.
     */
    @Override
    public void resendMsgDialog(MChatMessage msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getView().getContext());
        builder.setTitle("提示").setMessage("确定重发该消息？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, whichButton) -> {
                    dialog.dismiss();
                    resendMsg(msg);
                });
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Recalls the given messages through the message service. On success, if one of them is the
     * conversation's last message, the conversation preview takes that message's preview. The list
     * is redrawn and a toast reports the outcome on both success and failure.
     */
    @Override
    public void recallMessage(MChatMessage... messages) {
        IMLogger.i(TAG, "recallMessage");
        IMService.get().getMessageService().recallMessage(messages).subscribe(new SimpleCallback<Object>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getView().refreshDataView();
                IMToaster.showShortInfo(getView().getContext(), "消息撤回失败");
            }

            @Override
            public void onNext(Object o) {
                super.onNext(o);
                for (MChatMessage recallMsg : messages) {
                    // Only the first recalled message matching the last message id changes the
                    // preview.
                    if (TextUtils.equals(recallMsg.getMessageId(), getConversation().getLastMessageId())) {
                        getConversation().setPreview(recallMsg.getPreview());
                        break;
                    }
                }
                getView().refreshDataView();
                IMToaster.showShortInfo(getView().getContext(), "消息撤回成功");
            }
        });
    }

    /**
     * Pages forward from the server time of the newest listed message and filters results with the
     * chat model's merchant-aware filter. A non-empty page is appended. An empty page marks
     * forward loading as done, clears targetMessageId and collects unread remind-me messages.
     * Nothing is requested when loading is already done or the list is empty.
     */
    @Override
    public void loadHistoryAfter() {
        IMLogger.i(TAG, "loadHistoryAfter");
        if (isAllAfterLoaded
                || getChatMessages() == null
                || chatMessages.isEmpty()) {
            return;
        }
        MChatMessage message = chatMessages.get(chatMessages.size() - 1);
        //当前服务端时间戳
        IMService.get().getMessageService().loadMessagesHistoryAfter(getChatId(), message.getServerTime())
                .map(ChatModel.get().getMessageFilter(isMerchant()))
                .subscribe(new IMMVPSimpleObserver<List<MChatMessage>>(this) {
                    @Override
                    public void onNext(List<MChatMessage> data) {
                        super.onNext(data);
                        boolean isEmpty = data == null || data.isEmpty();
                        if (!isEmpty) {
                            chatMessages.addAll(data);
                            getView().refreshDataView();
                        }
                        if (isEmpty) {
                            isAllAfterLoaded = true;
                            targetMessageId = null;
                            loadUnreadRemindMe();
                        }
                    }
                });
    }

    /**
     * Pages backward from the server time of the oldest listed message. If a load is pending or
     * history is finished, the method only stops the refresh spinner. An empty list or an oldest
     * time of 0 also stops it without a request. A non-empty page is inserted at the front and
     * passed to addMessageBefore; an empty page ends backward paging.
     */
    @Override
    public void loadHistoryBefore() {
        IMLogger.i(TAG, "loadHistoryBefore");
        if (isAllBeforeLoaded || isLoadHistory) {
            getView().setRefreshing(false);
            return;
        }
        long serverTime = 0;
        if (getChatMessages() != null && !chatMessages.isEmpty()) {
            serverTime = chatMessages.get(0).getServerTime();
        }
        if (serverTime == 0) {
            getView().setRefreshing(false);
            return;
        }
        // Set only after both early exits, so a call that makes no request never leaves the guard
        // on.
        isLoadHistory = true;
        IMService.get().getMessageService().loadMessagesHistoryBefore(getChatId(), serverTime)
                .map(ChatModel.get().getMessageFilter(isMerchant()))
                .subscribe(new IMMVPSimpleObserver<List<MChatMessage>>(this) {
                    @Override
                    public void onNext(List<MChatMessage> data) {
                        super.onNext(data);
                        isLoadHistory = false;
                        getView().setRefreshing(false);
                        if (data != null && data.size() > 0) {
                            // Inserting at index 0 puts the older page ahead of the messages
                            // already shown.
                            chatMessages.addAll(0, data);
                            addMessageBefore(data);
                        } else {
                            isAllBeforeLoaded = true;
                            IMLogger.i(TAG, "loadHistoryBefore,ChatName: " + getConversation().getChatName() + " all history loaded.");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        IMLogger.e(TAG, "loadHistoryBefore,failed!", e);
                        isLoadHistory = false;
                        getView().setRefreshing(false);
                    }
                });
    }

    /**
     * 获取最新一条带序号的消息
     *
     * @return 最新的消息
     */
    public MChatMessage getLastMessageId() {
        // Returns the message itself, not its id. It scans from the end for the newest message
        // with a sequence above 0, so local messages without a sequence are skipped. For a list
        // with sequences 5, 6, 0 the message with 6 is returned; an empty list, or one with no
        // sequences, gives null.
        if (chatMessages != null && chatMessages.size() > 0) {
            for (int i = chatMessages.size() - 1; i >= 0; i--) {
                final MChatMessage chatMessage = chatMessages.get(i);
                if (chatMessage.getSequence() > 0) {
                    return chatMessage;
                }
            }
        }
        return null;
    }

    /**
     * Appends everything after the server time of the newest sequenced message, or from time 0
     * when no message has a sequence. Unlike loadHistoryAfter, the result is not filtered and
     * isAllAfterLoaded is not touched.
     */
    @Override
    public void loadMessages() {
        MChatMessage lastMessage = getLastMessageId();
        long seq = 0;
        long time = 0;
        if (lastMessage != null) {
            seq = lastMessage.getSequence() + 1;
            time = lastMessage.getServerTime();
        }
        IMLogger.i(TAG, "loadMessages, chatId=" + chatId + ", seq=" + seq + ", time=" + time);
        IMService.get().getMessageService()
                .loadMessagesHistoryAfter(chatId, time)
                .subscribe(new SimpleCallback<List<MChatMessage>>() {
                    @Override
                    public void onNext(@NotNull List<MChatMessage> messageList) {
                        IMLogger.i(TAG, "loadMessages, size=" + messageList.size());
                        chatMessages.addAll(messageList);
                        getView().refreshDataView();
                        getView().checkDataScrollToEnd();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        IMLogger.e(TAG, "loadMessages, failed!", e);
                    }
                });
    }

    @Override
    public boolean isAllAfterLoaded() {
        return isAllAfterLoaded;
    }

    /**
     * Read-receipt loop on readThread. Each pass waits up to one second for a queued message, and
     * a message taken is reported at once; when the report returns true, the message is marked
     * READ and saved. The lists are cleared in finally, so a failed report is not repeated, and
     * any exception is logged without ending the loop. For example, taking the message with
     * sequence 42 sends [42] and saves it as read.
     */
    @Override
    public void run() {
        List<Long> sequences = new ArrayList<>();
        List<MChatMessage> reads = new ArrayList<MChatMessage>();
        IMLogger.i(TAG, "run...");
        while (isRunning) {
            try {
                MChatMessage message = unreadMessages.poll(1000, TimeUnit.MILLISECONDS);
                if (message != null) {
                    sequences.add(message.getSequence());
                    reads.add(message);
                }
                if (sequences.size() > 0) {
                    IMLogger.i(TAG, "run, ids:" + sequences.toString());
                    try {
                        // blockingFirst keeps this thread waiting for the server's answer, which
                        // is why reporting runs on its own thread.
                        if (IMService.get().getMessageService().batchReadMessage(sequences).blockingFirst()) {
                            for (MChatMessage message2 : reads) {
                                message2.setReadState(MChatMessage.READ);
                            }
                            DBServiceRouter.get().getMessageService().saveOrUpdateMessage(reads);
                        }

                    } catch (Exception e) {
                        IMLogger.e(TAG, "run, batchReadMessage failed!", e);
                    } finally {
                        sequences.clear();
                        reads.clear();
                    }
                }
            } catch (Exception e) {
                IMLogger.e(TAG, "run, failed!", e);
            }
        }
        IMLogger.i(TAG, "run, exit!");
    }


    /**
     * Stores the launch arguments that init, the send paths and sendAttachMessages read. A
     * locationType of 0 is stored as 1. notWorkTime becomes the robot-reply threshold in
     * manualCount, so a value of 0 shows staff service as soon as the window config loads.
     * chatMessage is not set here; setChatMessage supplies it.
     */
    @Override
    public void setArgs(String chatId, int chatType, String filePath, int locationType, String messageId, int robotState,
                        String robotNickName, String beginTime, String endTime, List<ToChatBody<?>> sendBodys, int notWorkTime,
                        String serviceNumber, String productId, String liveId) {
        setChatId(chatId);
        setChatType(chatType);
        this.imagePath = filePath;
        this.setLocationType(locationType==0?1:locationType);
        this.targetMessageId = messageId;
        this.setRobotState(robotState);
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.setRobotNickName(robotNickName);
        this.sendBodys = sendBodys;
        this.productId = productId;
        this.liveId = liveId;
        this.manualCount = notWorkTime;
        this.serviceNumber = serviceNumber;
    }

    /**
     * 更新标题，本地没有会话名称时从服务端查询
     */
    private void updateTitle(MConversation conversation) {
        // Shows the local conversation name when there is one. Otherwise it queries parent-group
        // info for this chat id; when the first entry matches, it copies avatar, name, merchant
        // code, robot status and group channel into the conversation, saves it and shows the new
        // name.
        IMLogger.i(TAG, "updateTitle, chatId=" + conversation.getChatId());
        String name = conversationName();
        if (!TextUtils.isEmpty(name)) {
            getView().updateTitle(name);
            return;
        }
        SmartParentGroupInfoReq req = new SmartParentGroupInfoReq();
        req.groupIds.add(conversation.getChatId());
        APIService.getInstance().getCsApi().querySmartParentGroupInformation(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IMMVPObserver<List<SmartParentGroupInfoRes>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        IMLogger.e(TAG, "updateTitle, failed!", e);
                    }

                    @Override
                    public void onResponse(List<SmartParentGroupInfoRes> data) {
                        super.onResponse(data);
                        // Only the first entry is compared; an empty reply or one whose first
                        // group differs from this chat only logs.
                        if (data.size() > 0) {
                            SmartParentGroupInfoRes info = data.get(0);
                            if (info.groupId.equals(conversation.getChatId())) {
                                conversation.setAvatar(info.avatar);
                                conversation.setChatName(info.name);
                                conversation.setMerchantCode(info.merchantCode);
                                conversation.setRobotStatus(info.robotStatus);
                                conversation.setGroupChannel(info.groupChannel);
                                DBServiceRouter.get().getConversationService().saveConversation(conversation);
                                String chatName = conversation.getChatName();
                                IMLogger.i(TAG, "updateTitle, chatName=" + chatName);
                                getView().updateTitle(chatName);
                                return;
                            }
                        }
                        IMLogger.e(TAG, "updateTitle, error!");
                    }
                });
    }

    /**
     * Handles one incoming message through a fixed chain of checks, covered step by step below. A
     * non-wait message arriving outside staff mode switches to staff mode and shows a welcome. A
     * transfer message can move this screen to another group. Finally the message is added, a
     * refused add counts as a duplicate, and remind-me state and scrolling are updated.
     */
    @Override
    public void receiveMessage(MChatMessage message) {
        IMLogger.i(TAG, "receiveMessage, currentChatId=" + getChatId()
                + ", sequence=" + message.getSequence()
                + ", chatId=" + message.getChatId()
                + ", contentType=" + message.getContentType());
        // In chats of the system user type, every message except a wait notice is ignored before
        // any other check.
        if (getUserType() == UserType.SYSTEM && message.getContentType() != ContentType.TYPE_CUSTOMER_SERVICE_WAIT) {
            return;
        }
        if (!ChatModel.get().isShow(message, isMerchant())) {
            IMLogger.i(TAG, "receiveMessage, contentType=" + message.getContentType() + " 消息被过滤！");
            return;
        }
        if (!isGroup()) {
            setLastChatTime(message.getServerTime());
            // A new wait notice first removes the older wait notices; the new one is added further
            // down, so only the newest is listed.
            if (message.getContentType() == ContentType.TYPE_CUSTOMER_SERVICE_WAIT) {
                IMLogger.i(TAG, "receiveMessage，等待客服接待！");
                removeWaitMessage();
                onEnterCallPerson();
            }
        }

        // This check comes after the last-chat-time and wait-notice handling, so those steps run
        // even for a message addressed to another chat.
        if (!TextUtils.equals(message.getChatId(), getChatId())) {
            IMLogger.e(TAG, "receiveMessage, chatId 不匹配! currentChatId=" + getChatId()
                    + ", chatId=" + message.getChatId()
                    + ", sequence=" + message.getSequence()
                    + ", contentType=" + message.getContentType());
            return;
        }

        if (getChatState() != ChatState.CHAT_ARTIFICIAL && message.getContentType() != ContentType.TYPE_CUSTOMER_SERVICE_WAIT) {
            IMLogger.i(TAG, " -------------------- 客服进线 -------------------- ");
            if (getChatMessages() != null && !chatMessages.isEmpty()) {
                MChatMessage lastMessage = chatMessages.get(chatMessages.size() - 1);
                // A trailing wait notice is dropped, since a staff message has now arrived.
                if (lastMessage.getContentType() == ContentType.TYPE_CUSTOMER_SERVICE_WAIT) {
                    chatMessages.remove(chatMessages.size() - 1);
                }
            }
            setChatState(ChatState.CHAT_ARTIFICIAL);
            getView().updateTitle(getConversation().getChatName());
            showWelcome(message.getFromId());
            onEnterCallPerson();
        }
        // 客服转接
        if (message.getContentType() == ContentType.TYPE_CUSTOMER_SERVICE_TRANSFER) {
            TransferCustomerServiceBody messageBody = message.getBodyOf(TransferCustomerServiceBody.class);
            if (messageBody == null) {
                IMLogger.e(TAG, "receiveMessage, 客服转接, body is null!");
                return;
            }
            // A transfer to the group already open ends handling here, so that transfer notice is
            // not added to the list.
            if (messageBody.toGroup.equals(chatId)) {
                IMLogger.w(TAG, "receiveMessage, 客服转接, 已转接为" + messageBody.toInfo.name + "(" + chatId + "), 无须再次转接!");
                return;
            }
            IMLogger.i(TAG, "receiveMessage, 客服转接至" + messageBody.toInfo.name + "(" + messageBody.toGroup + ")");
            // The chat id is switched before the conversation lookup. An unknown group gets a new
            // conversation that copies user type, message type and times from the current one and
            // is saved; updateTitle may then fetch its real name.
            setChatId(messageBody.toGroup);
            MConversation conversation = ConversationManager.getInstance().getConversation(messageBody.toGroup);
            if (conversation == null) {
                conversation = new MConversation();
                conversation.setUserType(getConversation().getUserType());
                conversation.setMsgType(getConversation().getMsgType());
                conversation.setChatId(messageBody.toGroup);
                conversation.setChatName(messageBody.toInfo.name);
                conversation.setStartTime(getConversation().getStartTime());
                conversation.setEndTime(getConversation().getEndTime());
                setConversation(conversation);
                DBServiceRouter.get().getConversationService().saveConversation(conversation);
            } else {
                setConversation(conversation);
            }
            updateTitle(conversation);
        }

        if (!addMessage(message)) {
            IMLogger.e(TAG, "receiveMessage，收到重复消息, chatId=" + message.getChatId() + ", sequence=" + message.getSequence());
            return;
        }

        // Only messages that were actually added can join the unread remind-me list.
        if (message.isUnreadRemindMe()) {
            getUnreadRemindMeMessages().add(message);
            getView().updateRemindMe();
        }
        if (!getView().isScrolled()) {
            getView().checkDataScrollToEnd();
        }
    }

    /**
     * Removes the message from the list, deletes it from the database by message id, then redraws.
     */
    @Override
    public void removeMessage(MChatMessage message) {
        IMLogger.i(TAG, "removeMessage");
        chatMessages.remove(message);
        DBServiceRouter.get().getMessageService().delete(message.getMessageId());
        getView().refreshDataView();
    }

    /**
     * 发送进入聊天时附带的消息
     */
    public void sendAttachMessages() {
        // Sends what was passed in at launch, in this order: product card request, after-sales
        // card request, queued bodies, snapshot image, the preset chat message, and finally the
        // page around the target message. It is reached from the robot welcome chain, staff init,
        // the no-session branch and the login event. It then stops the refresh spinner and loads
        // the group members.
        if (!TextUtils.isEmpty(productId) && !TextUtils.isEmpty(liveId)){
            requestProductInfo(productId, liveId);
        }
        // 发送售后卡片
        if (!TextUtils.isEmpty(serviceNumber)) {
            requestServiceOrderInfo(serviceNumber);
        }
        if (sendBodys != null) {
            sendToChatBodys(sendBodys);
        }
        if (!TextUtils.isEmpty(imagePath)) {
            sendSnapshotImage();
        }
        if (chatMessage != null) {
            sendMessage(chatMessage);
        }
        if (!TextUtils.isEmpty(targetMessageId)) {
            MChatMessage message = DBServiceRouter.get().getMessageService().getMessageByMessageId(targetMessageId);
            if (message != null) {
            // The middle page around the target's server time is put at the front of the list, and
            // the view selects the target's index within that page; a target not in the page gives
            // index -1.
            IMService.get().getMessageService().loadMessagesHistoryMiddle(getChatId(), message.getServerTime())
                    .subscribe(new SimpleCallback<List<MChatMessage>>() {
                        @Override
                        public void onNext(List<MChatMessage> data) {
                            super.onNext(data);
                            if (data != null && !data.isEmpty()) {
                                chatMessages.addAll(0, data);
                                addMessageBefore(data);
                                int selection = data.indexOf(message);
                                getView().selection(selection);
                            }
                        }
                    });
            }
        }
        getView().setRefreshing(false);
        loadMembers();
    }

    @Override
    public void setChatMessage(MChatMessage msgs) {
        chatMessage = msgs;
    }

    /**
     * 移除等待消息
     */
    private void removeWaitMessage() {
        // Marks every wait notice in the list invisible, removes them from the list and saves the
        // invisible flag to the database.
        IMLogger.i(TAG, "removeWaitMessage");
        ArrayList<MChatMessage> need = new ArrayList<>();
        for (MChatMessage m : getChatMessages()) {
            if (m.getContentType() == ContentType.TYPE_CUSTOMER_SERVICE_WAIT) {
                m.setInVisible(true);
                need.add(m);
            }
        }
        chatMessages.removeAll(need);
        DBServiceRouter.get().getMessageService().saveOrUpdateMessage(need);
    }

    /**
     * Restarts sending of an existing message. It is removed from the list and the database, then
     * marked outgoing and in progress, and stamped with the current IM server time. A video
     * missing its video id or cover url, or with no video body at all, is re-added and goes
     * through sendVideo again; a null body stops there.
     */
    private void resendMsg(MChatMessage message) {
        IMLogger.i(TAG, "resendMsg," + message.toString());
        chatMessages.remove(message);
        getView().refreshDataView();
        DBServiceRouter.get().getMessageService().delete(message.getMessageId());
        message.setOut(true);
        message.setSendState(MChatMessage.PROGRESS);
        message.setServerTime(Config.userSettings().getImServerTime());
        switch (message.getContentType()) {
            case ContentType.TYPE_VIDEO:
                //视频未上传完成时重新上传
                VideoBody videoBody = message.getBodyOf(VideoBody.class);
                if (videoBody == null || TextUtils.isEmpty(videoBody.videoId) || TextUtils.isEmpty(videoBody.coverUrl)) {
                    addMessage(message);
                    sendVideo(message);
                    break;
                }
                //默认执行下面的操作
            default:
                // Reached for non-video messages and, through fall-through, for videos that
                // already have both an id and a cover url. sendMessage adds the message back when
                // needSave is set and sends it with isReSend true.
                resendMessage(message);
                break;
        }
    }

    /**
     * Sends an empty custom message of biz type 3004 with needSave false, so it goes out but is
     * not added to the list.
     */
    @Override
    public void sendQuitMultiWheel() {
        CustomBody<Object> message = new CustomBody<>(3004, new Object());
        MChatMessage msgData = MessageFactory.newMessage(getChatId(), getUserType(), getChatType(), ContentType.TYPE_CUSTOM_MESSAGE, message);
        msgData.setNeedSave(false);
        sendMessage(msgData);
    }

    /**
     * Shows and sends a custom card of biz type 3011 with the given order body; a null body does
     * nothing.
     */
    @Override
    public void sendThreeLevelOrderDetail(BizThreeOrderDetailBody twoDto) {
        IMLogger.i(TAG, "sendThreeLevelOrderDetail");
        if (twoDto == null) {
            return;
        }
        CustomBody<BizThreeOrderDetailBody> message = new CustomBody<>(3011, twoDto);
        MChatMessage msgData = MessageFactory.newMessage(getChatId(), getUserType(), getChatType(), ContentType.TYPE_CUSTOM_MESSAGE, message);
        addMessage(msgData);
        sendMessage(msgData);
    }

    /**
     * Collects the distinct user levels of the chat's members and passes them as ints to the
     * share-window handler. For members with levels "1", "2" and "1", the array holds 1 and 2 in
     * HashSet iteration order, which is not fixed. Each level must be numeric text for parseInt.
     * An empty member list stops early.
     */
    @Override
    public void getAllMembers() {
        IMLogger.e(TAG, "getAllMembers");
        MemberManager.getInstance().getAllMembers(getChatId())
                .subscribe(new SimpleCallback<List<MMember>>() {
                    @Override
                    public void onNext(@NotNull List<MMember> mMembers) {
                        super.onNext(mMembers);
                        if (mMembers.isEmpty()) {
                            return;
                        }
                        Set<String> sets = new HashSet<>();
                        for (MMember member : mMembers) {
                            sets.add(member.getUserLevel());
                        }
                        int[] userLevels = new int[sets.size()];
                        int i = 0;
                        for (String id : sets) {
                            userLevels[i++] = Integer.parseInt(id);
                        }
                        IMKing.notifyShareWindowClicked((Activity) getView().getContext(), userLevels);
                    }
                });
    }

    /**
     * Marks the conversation read and stops the read-receipt loop. A message taken during the
     * thread's last poll is still reported before the loop ends.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        IMLogger.i(TAG, "onDestroy");
        readConversation();
        isRunning = false;
        IMLogger.i(TAG, " -------------------- 退出聊天 -------------------- ");
    }

    /**
     * Adds a local welcome system message for this conversation, marked as coming from the virtual
     * group with the given id as sender. It is only added to the list, never sent.
     */
    public void showWelcome(String openId) {
        MChatMessage message = MessageFactory.newMessage(Config.userSettings().getImUserId(), UserType.NATURAL, MsgType.SINGLE, ContentType.TYPE_SYSTEM_WELCOME);
        message.setChatId(getConversation().getChatId());
        message.setFromUserType(UserType.VIRTUALGROUP);
        message.setFromId(openId);

        addMessage(message);
    }

    /**
     * When the conversation has unread remind-me messages, loads from the database those after the
     * oldest listed message's time and adds them to the pending list. It is called from
     * loadHistoryAfter, which returns early on an empty list.
     */
    private void loadUnreadRemindMe() {
        if (getConversation().getUnreadRemindCount() > 0) {
            List<MChatMessage> msg = DBServiceRouter.get().getMessageService()
                    .getMessageFromAtMeUnreadAfterTime(getChatId(), chatMessages.get(0).getServerTime());
            if (msg != null && !msg.isEmpty()) {
                getUnreadRemindMeMessages().addAll(msg);
            }
        }
    }

    /**
     * Handles a tap on the remind-me tip, but only when the unread count is above 0. With a
     * pending message, it scrolls to that message, marks it opened and saves it, removes it from
     * the pending list and passes the conversation to readUnreadAltMessage. With none pending, it
     * resets the count to 0 and saves the conversation. The indicator is refreshed in both cases.
     */
    @Override
    public void onTips() {
        if (getConversation().getUnreadRemindCount() > 0) {
            if (getUnreadRemindMeMessages() != null && !getUnreadRemindMeMessages().isEmpty()) {
                MChatMessage msg = getUnreadRemindMeMessages().get(0);
                int position = -1;
                // The search runs from the end, so if the message appears more than once the last
                // position wins.
                for (int i = chatMessages.size() - 1; i >= 0; i--) {
                    if (chatMessages.get(i).equals(msg)) {
                        position = i;
                        break;
                    }
                }
                if (position >= 0) {
                    getView().scrollToPosition(position);
                }

                msg.setOpenState(MChatMessage.OPENED);
                getUnreadRemindMeMessages().remove(0);
                DBServiceRouter.get().getMessageService().saveOrUpdateMessage(msg);
                //客户端未读@消息次数
                ConversationManager.getInstance().readUnreadAltMessage(getConversation());
            } else {
                getConversation().setUnreadRemindCount(0);
                DBServiceRouter.get().getConversationService().saveConversation(getConversation());
            }

            getView().updateRemindMe();
        }
    }
}

/*
 * Singleton implementation of the SDK entry point that owns at most one IClient at a time. init
 * stores the context and the configuration that login later hands to the client. login builds and
 * starts a new client after obtaining an IM token, either cached in user settings or fetched
 * through the registered TokenRequest. quit tears the client down and closes the database. Both
 * run on the io scheduler under a shared lock and report on the Android main thread. The service
 * registers itself as the client's connect listener and forwards every connection event to its own
 * listener list.
 */
package com.welrerio.im.akc.sdk;

import android.content.Context;
import android.text.TextUtils;

import app.helper.TextBuilders;

import im.factory.AkcAutoConnectorFactory;
import im.factory.HeartbeatFactory;
import im.factory.LogFilesCollector;
import im.factory.ReaderFactory;
import im.factory.SenderFactory;
import im.factory.ServerTimeListener;
import im.factory.TokenRefresher;

import com.welrerio.im.akc.api.AkcHeaderInterceptor;
import com.welrerio.im.akc.api.response.IRefreshToken;
import com.welrerio.im.akc.db.protocol.DBServiceRouter;
import com.welrerio.im.akc.db.protocol.annotations.ContentType;
import com.welrerio.im.akc.db.protocol.message.MessageFactory;
import com.welrerio.im.akc.db.protocol.message.body.AudioBody;
import com.welrerio.im.akc.db.protocol.message.body.ImageBody;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.akc.sdk.api.IConversationService;
import com.welrerio.im.akc.sdk.api.ICustomerService;
import com.welrerio.im.akc.sdk.api.IGroupService;
import com.welrerio.im.akc.sdk.api.IMSdkService;
import com.welrerio.im.akc.sdk.api.IMemberService;
import com.welrerio.im.akc.sdk.api.IMessageService;
import com.welrerio.im.akc.sdk.api.impl.ConversationServiceImpl;
import com.welrerio.im.akc.sdk.api.impl.CustomerServiceImpl;
import com.welrerio.im.akc.sdk.api.impl.GroupServiceImpl;
import com.welrerio.im.akc.sdk.api.impl.IMSdkServiceImpl;
import com.welrerio.im.akc.sdk.api.impl.MemberServiceImpl;
import com.welrerio.im.akc.sdk.api.impl.MessageServiceImpl;
import com.welrerio.im.akc.sdk.runnable.message.factory.AkcMsgHandlerFactory;
import com.welrerio.im.akc.util.Config;
import com.welrerio.im.basic.protocol.IConfiguration;
import com.welrerio.im.basic.protocol.IMException;
import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.basic.protocol.router.IMContext;
import com.welrerio.im.basic.protocol.router.IMGlobalSettings;
import com.welrerio.im.core.protocol.IClient;
import com.welrerio.im.core.protocol.IMActionCallback;
import com.welrerio.im.core.protocol.OnSendMessageCallback;
import com.welrerio.im.core.protocol.router.IMClientRouter;
import com.welrerio.im.http.protocol.observer.IMSimpleObserver;
import com.welrerio.log.report.protocol.ILoggerReport;
import com.welrerio.log.report.protocol.router.LoggerReportRouter;
import com.alibaba.fastjson.JSONObject;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * IM接入层
 */

public class IMService implements IIMService, IClient.OnConnectListener {
    private static final String TAG = "IMService";
    private static final int IM_VERSION = 2;

    /**
     * Volatile so the double-checked locking in get() never publishes a partly built instance.
     */
    private static volatile IIMService imService;

    /**
     * Shared by login and quit so one cannot build a client while the other is logging it out.
     */
    private final Object loginLock = new Object();
    //IM SDK
    private IClient imClient;
    /**
     * Notified in registration order by each of the four connect callbacks below.
     */
    public List<IClient.OnConnectListener> listeners = new ArrayList<>();
    private IMActionCallback actionCallback;
    private boolean isDebug;
    //IM 相关的服务
    private IGroupService groupService = new GroupServiceImpl();
    private IMemberService memberService = new MemberServiceImpl();
    private IMessageService messageService = new MessageServiceImpl();
    private IConversationService conversationService = new ConversationServiceImpl();
    private IMSdkService imSdkService = new IMSdkServiceImpl();
    private ICustomerService customerService = new CustomerServiceImpl();
    /**
     * Stays null until setTokenRequest; while null, every token refresh returns an empty string.
     */
    private TokenRequest tokenRequest;
    /**
     * userId and userToken are saved by login and reused by the no-argument refreshToken.
     */
    private String userId;
    private String userToken;

    //带最大序列号的增量连接
    public boolean sendSequenceConnect(OnSendMessageCallback gwBinding) {
        // Reads the highest stored sequence and its time from user settings and passes them with
        // IM_VERSION to the client's connect call. imClient is dereferenced directly, so this is
        // only usable once login has built a client.
        long deviceRid = Config.userSettings().getMaxSequence();
        long maxSequenceTime = Config.userSettings().getMaxSequenceTime();
        return imClient.sendConnect(IM_VERSION, maxSequenceTime, deviceRid, gwBinding);
    }

    @Override
    public void asyncRefreshToken() {
        // The subscription starts on the calling thread because no scheduler is applied, and
        // success or failure is only logged.
        new ObservableCreate<Object>(new TokenRefresher(this))
                .subscribe(new IMSimpleObserver<Object>() {
                    @Override
                    public void onError(@NonNull Throwable e) {
                        IMLogger.e(TAG, "[Token] asyncRefreshToken failed!", e);
                    }

                    @Override
                    public void onNext(@NonNull Object o) {
                        IMLogger.i(TAG, "[Token] asyncRefreshToken success!");
                    }
                });
    }

    @Override
    public Observable<Boolean> login(String user, String token, int vipLevel) {
        // The token is masked in the log.
        IMLogger.i(TAG, TextBuilders.newBuilderFiveStr("[login] user=", user, ", token=", "***", ", vipLevel=").append(vipLevel).toString());
        // Credentials are stored when login is called, before the Observable is subscribed, so
        // refreshToken() can use them even if the subscription never runs.
        this.userId = user;
        this.userToken = token;
        // Nothing below runs until the caller subscribes.
        return new ObservableCreate<>(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                synchronized (loginLock) {
                    // Any existing client is logged out and dropped first, so a second login
                    // replaces the connection rather than adding one.
                    if (imClient != null) {
                        imClient.logout();
                        imClient = null;
                    }

                    IMGlobalSettings.get().setClientUserId(user);
                    // The cached token is preferred, and only an empty one triggers a refresh with
                    // the login credentials. For example, cache empty and no TokenRequest set
                    // gives "" from refreshToken, so IMException is thrown and reaches the
                    // subscriber's onError.
                    String imToken = Config.userSettings().getImToken();
                    if (TextUtils.isEmpty(imToken)) {
                        imToken = refreshToken(user, token);
                        if (TextUtils.isEmpty(imToken)) {
                            throw new IMException("[login] token is empty!");
                        }
                    }

                    IMLogger.i(TAG, "[login] token=***, IM_VERSION=" + IM_VERSION);

                    // Headers are set before the client starts, so HTTP requests already carry the
                    // token.
                    setHeaders(imToken);

                    Config.userSettings().setImVersion(IM_VERSION).setLogout(false);
                    // This service is passed as the connect listener and to the auto connector, so
                    // client events flow back through onConnected, onDisconnected, onFailed and
                    // stateChanged. actionCallback is the value held at this moment; later changes
                    // arrive through registerActionCallback.
                    imClient = IMClientRouter.newInstance()
                            .setClientName("AKCClient")
                            .setImToken(imToken)
                            .setConfiguration(Config.configuration())
                            .setNoSync(false)
                            .setAutoConnectorFactory(new AkcAutoConnectorFactory(IMService.this))
                            .setHeartbeatFactory(HeartbeatFactory.INSTANCE)
                            .setSenderFactory(SenderFactory.INSTANCE)
                            .setReaderFactory(ReaderFactory.INSTANCE)
                            .setHandlerFactory(new AkcMsgHandlerFactory())
                            .setConnectListener(IMService.this)
                            .setServerTimeChangeListener(ServerTimeListener.INSTANCE)
                            .setActionCallback(actionCallback)
                            .start();

                    // True is emitted only after start returns; any exception above ends the
                    // stream with onError instead.
                    emitter.onNext(true);
                    emitter.onComplete();
                }
            }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Boolean> quit() {
        return new ObservableCreate<>(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                synchronized (loginLock) {
                    IMLogger.i(TAG, "quit");

                    if (imClient != null) {
                        imClient.logout();
                        imClient = null;
                    }

                    // The logout flag is set, the submit id counter reset and the database closed,
                    // in that order, after the client is logged out.
                    Config.userSettings().setLogout(true);
                    MessageFactory.resetSubmitId();
                    DBServiceRouter.get().close();
                    emitter.onNext(true);
                    emitter.onComplete();
                }
            }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
    }
    @Override
    public void sendMessage(MChatMessage message, boolean isReplyKeFu, OnSendMessageCallback callback) {
        // Messages with attachments are uploaded first and sent only after the upload returns a
        // URL.
        if (message.needUploadFile()) {
            // Results are observed on the io scheduler, so the later send and database write
            // happen there.
            getMessageService().uploadMessageAttachment(message)
                    .observeOn(Schedulers.io())
                    .subscribe(new Observer<JSONObject>() {
                        @Override
                        public void onSubscribe(Disposable d) {}

                        @Override
                        public void onNext(@NotNull JSONObject attachFile) {
                            // The first entry of the "filename" array is the URL. If it is empty,
                            // the message is neither sent nor marked failed and the callback is
                            // not called.
                            String url = attachFile.getJSONArray("filename").getString(0);
                            if(!TextUtils.isEmpty(url)) {
                                int contentType = message.getContentType();
                                // 1: 图片, 2: 语音
                                if (contentType == ContentType.TYPE_IMAGE) {
                                    ImageBody imageBody = message.getBodyOf(ImageBody.class);
                                    if(imageBody != null) {
                                        imageBody.url = url;
                                        message.setBodyByObject(imageBody);
                                    }
                                } else if (contentType == ContentType.TYPE_AUDIO) {
                                    AudioBody audioBody = message.getBodyOf(AudioBody.class);
                                    if(audioBody != null) {
                                        audioBody.url = url;
                                        message.setBodyByObject(audioBody);
                                    }
                                }
                                // imClient is read when the upload finishes, not when sendMessage
                                // was called.
                                getMessageService().sendMessage(imClient, message, isReplyKeFu, callback);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed upload is saved as a failed send with error code 0 and the
                            // exception text, then reported to the callback.
                            message.setSendState(MChatMessage.FAILED);
                            message.setErrorCode(0);
                            message.setErrorDesc(e.getMessage());
                            DBServiceRouter.get().getMessageService().saveOrUpdateMessage(message);
                            if (callback != null) {
                                callback.onFailed(new IMException(e.getMessage(), e));
                            }
                        }

                        @Override
                        public void onComplete() {}
                    });
        } else {
            getMessageService().sendMessage(imClient, message, isReplyKeFu, callback);
        }
    }

    /**
     * Private so get() is the only way to obtain the service.
     */
    private IMService() {}

    /**
     * Double-checked locking: the lock is taken only while the instance is still null.
     */
    public static IIMService get() {
        if (imService == null) {
            synchronized (IMService.class) {
                if (imService == null) {
                    imService = new IMService();
                }
            }
        }
        return imService;
    }

    private static void initLoggerReport() {
        ILoggerReport loggerReport = LoggerReportRouter.getInstance();

        // The zip listener is attached only when a logger report implementation is available.
        if(loggerReport != null) {
            loggerReport.setOnZipListener(LogFilesCollector.INSTANCE);
        }
    }

    /**
     * Called at login and after every successful refresh, so the Authorization header carries the
     * raw IM token last obtained.
     */
    private void setHeaders(String authorization) {
        AkcHeaderInterceptor.get().addHeader("Authorization", authorization);
        AkcHeaderInterceptor.get().addHeader("sdkVersion", "2.9.0-SNAPSHOT");
    }

    @Override
    public IIMService addStateChangeListener(IClient.OnConnectListener listener) {
        listeners.add(listener);
        return this;
    }
    @Override
    public IClient getClient() {
        return imClient;
    }
    @Override
    public IConfiguration getConfiguration() {
        return Config.configuration();
    }

    @Override
    public IConversationService getConversationService() {
        return conversationService;
    }

    @Override
    public ICustomerService getCustomerService() {
        return customerService;
    }

    @Override
    public IGroupService getGroupService() {
        return groupService;
    }
    /**
     * IM本身是否Ready
     *
     * @return 当前IM是否Ready
     */
    @Override
    public boolean getIMReady() {
        // A missing client counts as not ready.
        if (getClient() == null) {
            return false;
        }
        // Stricter than isReady: the client must be ready and also in connection state 3 and sign
        // state 2.
        return getClient().isReady() &&
                getClient().getConnState() == 3 &&
                getClient().getSignState() == 2;
    }
    @Override
    public IMSdkService getIMSdkService() {
        return imSdkService;
    }
    @Override
    public IMActionCallback getImActionCallback() {
        return actionCallback;
    }
    @Override
    public IMemberService getMemberService() {
        return memberService;
    }
    @Override
    public IMessageService getMessageService() {
        return messageService;
    }

    @Override
    public IIMService init(Context context, IConfiguration configuration) {
        // Stores the context and configuration and hooks up log reporting; returns this for
        // chaining.
        IMContext.get().setContext(context);
        initLoggerReport();
        Config.setConfiguration(configuration);
        return this;
    }

    @Override
    public void reconnect() {
        // Without a logged-in client there is nothing to reconnect.
        if (imClient == null) {
            return;
        }
        // The reconnect result is only logged, and no scheduler is applied here.
        imClient.reconnect().subscribe(
                reconnected -> IMLogger.i(TAG, "reconnect, " + reconnected),
                e -> IMLogger.e(TAG, "reconnect failed!", e));
    }

    @Override
    public boolean isAppLogged() {
        return imClient != null && imClient.isLogged();
    }

    @Override
    public boolean isDebug() {
        return isDebug;
    }

    @Override
    public boolean isReady() {
        // Only asks the client whether it is ready; see getIMReady for the stricter check.
        return imClient != null && imClient.isReady();
    }

    @Override
    public void onConnected(IClient client) {
        // The client reports here because login registers this service as its connect listener;
        // each event is forwarded to every listener in order.
        for (IClient.OnConnectListener listener : listeners) {
            listener.onConnected(client);
        }
    }

    @Override
    public void onDisconnected(IClient client) {
        for (IClient.OnConnectListener listener : listeners) {
            listener.onDisconnected(client);
        }
    }

    @Override
    public void onFailed(IClient client, int errorCode, String reason) {
        for (IClient.OnConnectListener listener : listeners) {
            listener.onFailed(client, errorCode, reason);
        }
    }
    @Override
    public void sendMessage(MChatMessage message) {
        // Default overloads send with isReplyKeFu false and no callback.
        sendMessage(message, false);
    }

    @Override
    public void sendMessage(MChatMessage message, boolean isReplyKeFu) {
        sendMessage(message, isReplyKeFu, null);
    }

    @Override
    public String refreshToken() {
        // Uses the credentials saved by the last login; before any login both are null.
        return refreshToken(userId, userToken);
    }

    //刷新token
    @Override
    public String refreshToken(String user, String token) {
        IMLogger.i(TAG, "[Token] refreshToken");

        // An empty string is the failure signal; login turns it into an IMException.
        if (tokenRequest == null) {
            IMLogger.e(TAG, "[Token] refreshToken failed, tokenRequest is null!");
            return "";
        }

        // The TokenRequest runs synchronously on the calling thread.
        IRefreshToken refreshToken = tokenRequest.onRequestToken(user, token);
        String newToken = "";
        if (refreshToken != null) {
            newToken = refreshToken.token();

            // Only a non-empty token is saved to user settings with its id, pushed into the live
            // client and placed in the headers. A null response or empty token returns "" and
            // changes nothing.
            if(!TextUtils.isEmpty(newToken)) {
                //更新用户信息
                Config.userSettings()
                        .setImUserId(refreshToken.akId())
                        .setImToken(refreshToken.token());

                //更新token
                if (imClient != null) {
                    imClient.setImToken(newToken);
                }

                //更新header
                setHeaders(newToken);
            }
        }
        return newToken;
    }
    @Override
    public IIMService registerActionCallback(IMActionCallback actionCallback) {
        // Kept for clients that login builds later and also pushed into the current client, if one
        // exists.
        this.actionCallback = actionCallback;
        if(imClient != null) {
            imClient.setActionCallback(actionCallback);
        }
        return this;
    }
    @Override
    public void removeStateChangeListener(IClient.OnConnectListener listener) {
        listeners.remove(listener);
    }

    @Override
    public IIMService setDebug(boolean isDebug) {
        this.isDebug = isDebug;
        // Also switches IMLogger's debug mode.
        IMLogger.setDebug(isDebug);
        return this;
    }
    @Override
    public IIMService setTokenRequest(TokenRequest tokenRequest) {
        this.tokenRequest = tokenRequest;
        return this;
    }
    @Override
    public void stateChanged(IClient client, int currentState, int lastState, int errorCode) {
        for (IClient.OnConnectListener listener : listeners) {
            listener.stateChanged(client, currentState, lastState, errorCode);
        }
    }
}

/*
 * Singleton entry point of the live chat-room SDK. init stores the configuration, points
 * APIService at the configured URL and creates the room services. On an io thread, login replaces
 * any previous client with a new one wired with live-specific factories. It then blocks until the
 * connect ack or the timeout and reports on the main thread. The instance also serves as the
 * client's message and connection listener and forwards those events to the listeners the app
 * sets. Whenever messages arrive, it switches the heartbeat to the active interval. The client
 * lives in a static field shared by static helpers such as connectCr.
 */
package com.welrerio.im.live;

import android.content.Context;
import android.text.TextUtils;

import com.welrerio.im.basic.protocol.IConfiguration;
import com.welrerio.im.basic.protocol.IMException;
import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.basic.protocol.router.IMContext;
import com.welrerio.im.core.protocol.IClient;
import com.welrerio.im.core.protocol.IHeartbeat;
import com.welrerio.im.core.protocol.OnSendMessageCallback;
import com.welrerio.im.core.protocol.router.IMClientRouter;
import live.im.LiveConnectorFactory;
import live.im.LiveHeartbeatFactory;
import live.im.LiveMessageHandlerFactory;
import live.im.LiveReaderFactory;
import live.im.LiveSenderFactory;
import com.welrerio.im.live.api.APIService;
import com.welrerio.im.live.message.receiver.Action;
import com.welrerio.im.live.message.receiver.IMMessage;
import com.welrerio.im.live.service.IRoomMessageService;
import com.welrerio.im.live.service.IRoomService;
import com.welrerio.im.live.service.IRoomUserService;
import com.welrerio.im.live.service.impl.RoomMessageService;
import com.welrerio.im.live.service.impl.RoomService;
import com.welrerio.im.live.service.impl.RoomUserService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class IMLiveService implements ILiveService, IMMessageListener, IClient.OnConnectListener {
    private static final String TAG = "LiveService";

    /**
     * Set on the heartbeat whenever a batch of messages arrives.
     */
    private final static int ACTIVE_INTERVAL = 15000;   // 15秒
    private final static int DEFAULT_INTERVAL = 45000;  // 45秒

    /**
     * Protocol version, sent both as the versionCode HTTP header and to sendCrConnect.
     */
    private final static int IM_VERSION = 1;

    /**
     * Static so that isDebug and setDebug work without the instance; setDebug also switches
     * IMLogger.
     */
    private static boolean isDebug = false;
    /**
     * Set only after a connect ack arrives, and cleared by logout or at the start of a new login.
     */
    private boolean isLogin;

    private String user;
    private String roomId;

    private IMMessageListener listener;
    private IClient.OnConnectListener connectListener;

    /**
     * Static, so getClient, connectCr and new conversations all see the client from the latest
     * login; it is null before the first login and after logout.
     */
    private static IClient client;

    /**
     * Set by init and handed to each new client, so init has to run before login.
     */
    private IConfiguration configuration;

    private IRoomMessageService roomMessageService;
    private IRoomService roomService;
    private IRoomUserService roomUserService;

    private IMLiveService() {

    }

    public static ILiveService getInstance() {
        return LiveServiceHolder.instance;
    }

    @Override
    public void setConnectListener(IClient.OnConnectListener connectListener) {
        // Kept for forwarding, and also set on the current client if there is one. A client
        // created by a later login instead gets this service as its listener, which forwards to
        // the stored one.
        this.connectListener = connectListener;

        if (null != client) {
            client.setConnectListener(connectListener);
        }
    }

    public static IClient getClient() {
        return client;
    }

    public static boolean isDebug() {
        return isDebug;
    }

    public static void setDebug(boolean isDebug) {
        IMLiveService.isDebug = isDebug;

        IMLogger.setDebug(isDebug);
    }

    @Override
    public boolean isLogin() {
        if (!this.isLogin) {
            return false;
        }
        if (null == client) {
            return false;
        }

        return client.isReady();
    }

    @Override
    public Observable<Boolean> login(final String user, final String token, final String roomId) {
        return login(user, token, roomId, "");
    }

    @Override
    public Observable<Boolean> login(final String user, final String token, final String roomId, final String roomPwd) {
        IMLogger.i(TAG, "login,user:" + user + ",roomId:" + roomId);

        // Nothing runs until subscription, and each subscription performs a fresh login.
        // Exceptions thrown inside, such as the timeout, are delivered to the subscriber's
        // onError.
        return new ObservableCreate<Boolean>(emitter -> {
            // The previous client is exited and dropped before the login state is reset, so events
            // from the old connection no longer come through the static field.
            if (client != null) {
                client.exit();
                client = null;
            }
            isLogin = false;
            IMLiveService.this.user = user;
            IMLiveService.this.roomId = roomId;

            // Taken before the client starts and passed to syncWaitConnectACK together with the
            // configured connect timeout.
            long requestTime = System.currentTimeMillis();
            // The token is put on the shared APIService interceptor so that later HTTP calls carry
            // it.
            addHeader(token);

            // The client is built with sync disabled, a connector factory made from roomId and
            // roomPwd, the live heartbeat, sender and reader, and a message handler that calls
            // back into this service. The service is also the client's connect listener.
            client = IMClientRouter.newInstance().setClientName("LiveClient").setImToken(token)
                    .setConfiguration(configuration).setNoSync(true)
                    .setAutoConnectorFactory(new LiveConnectorFactory(roomId, roomPwd))
                    .setHeartbeatFactory(LiveHeartbeatFactory.INSTANCE)
                    .setSenderFactory(LiveSenderFactory.INSTANCE)
                    .setReaderFactory(LiveReaderFactory.INSTANCE)
                    .setHandlerFactory(new LiveMessageHandlerFactory(IMLiveService.this))
                    .setConnectListener(IMLiveService.this)
                    .start();
            // This blocks the io thread. On timeout, the client is exited and the thrown
            // IMException reaches onError, leaving isLogin false. Reading the timeout from Config
            // requires that init has already run.
            if (!client.syncWaitConnectACK(requestTime, Config.configuration().getConnectTimeOut())) {
                client.exit();
                throw new IMException("登录超时！");
            }
            isLogin = true;

            IMLogger.d(TAG, "login succeed!");
            // A successful login emits exactly one true and then completes.
            emitter.onNext(true);
            emitter.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private void addHeader(String token) {
        APIService.getInstance()
                .getInterceptor()
                .addHeader("x-auth-token", token)
                .addHeader("Authorization", token)
                .addHeader("versionCode", String.valueOf(IM_VERSION))
                .addHeader("deviceId", Config.globalSettings().getClientId());
    }

    @Override
    public void logout(IMCallback imCallback) {
        IMLogger.d(TAG, "login logout!");
        // If client.logout throws, the client and login state stay unchanged and the callback gets
        // code 1000. An exception from imCallback.onSuccess also lands in the catch, so that
        // callback then receives onError as well.
        try {
            if (null != client) {
                client.logout();
                client = null;
            }
            isLogin = false;
            user = null;
            roomId = null;

            if (null != imCallback) {
                imCallback.onSuccess();
            }
        } catch (Exception e) {
            IMLogger.e(TAG, "login error!", e);

            if (null != imCallback) {
                imCallback.onError(1000, e.getMessage());
            }
        }
    }

    @Override
    public String getLoginUser() {
        return user;
    }

    @Override
    public String getRoomId() {
        return roomId;
    }

    @Override
    public IMLiveConversation getConversation(String toId) {
        // TextUtils.equals compares by content and treats two nulls as equal; any other id, such
        // as another room, throws IllegalArgumentException.
        if (!TextUtils.equals(roomId, toId)) {
            throw new IllegalArgumentException("toId参数错误，请传登录时用的RoomID");
        } else {
            // Each call wraps the current static client, and the conversation keeps that client
            // even after a later re-login.
            return new IMLiveConversation(client, toId);
        }
    }

    @Override
    public void stateChanged(IClient client, int state, int oldState, int newState) {
        if (null != connectListener) {
            // Forwards the static client field rather than the parameter, while the other
            // connection callbacks pass their parameter through.
            connectListener.stateChanged(IMLiveService.client, state, oldState, newState);
        }
    }

    @Override
    public void onConnected(IClient client) {
        if (null != connectListener) {
            connectListener.onConnected(client);
        }
    }

    @Override
    public void onDisconnected(IClient client) {
        if (null != connectListener) {
            connectListener.onDisconnected(client);
        }
    }

    @Override
    public void onFailed(IClient client, int code, String reason) {
        if (null != connectListener) {
            connectListener.onFailed(client, code, reason);
        }
    }

    @Override
    public void setMessageListener(IMMessageListener listener) {
        this.listener = listener;
    }

    @Override
    public String onAction(String srcId, Action action) {
        if (null != listener) {
            // Returns the listener's reply, or an empty string with a warning when no listener is
            // set.
            return listener.onAction(srcId, action);
        } else {
            IMLogger.w(TAG, "onAction, no listener set!");
        }
        return "";
    }

    @Override
    public boolean onNewMessages(List<IMMessage> list) {

        // The static client is read once into a local, so a logout on another thread cannot null
        // it between the null check and getHeartbeat.
        IClient current = client;
        IHeartbeat heartbeat = null != current ? current.getHeartbeat() : null;
        // Whatever the current interval, it becomes 15000 ms unless it already is, and this
        // happens before the app listener sees the batch.
        if (null != heartbeat && heartbeat.getInterval() != ACTIVE_INTERVAL) {
            heartbeat.setInterval(ACTIVE_INTERVAL);
        }

        if (null != listener) {
            // Returns the listener's result, or false with a warning when no listener is set.
            return listener.onNewMessages(list);
        }

        IMLogger.w(TAG, "onNewMessages, no listener set!");
        return false;
    }

    @Override
    public IRoomMessageService getRoomMessageService() {
        return roomMessageService;
    }

    @Override
    public IRoomService getRoomService() {
        return roomService;
    }

    @Override
    public IRoomUserService getRoomUserService() {
        return roomUserService;
    }

    @Override
    public void init(Context context, IConfiguration configuration) {
        // Calling init again overwrites the shared Config and API URL and replaces the room
        // services with new instances.
        this.configuration = configuration;
        IMContext.get().setContext(context);

        Config.setConfiguration(configuration);
        // The URL is read back through Config right after storing it, so setConfiguration must
        // come first.
        APIService.getInstance().setUrl(Config.configuration().getImApiUrl());
        APIService.getInstance().getInterceptor().addHeader("sdkVersion", "1.1.0-SNAPSHOT");

        // Room services are created only here, so their getters return null until init has run.
        roomMessageService = new RoomMessageService();
        roomService = new RoomService();
        roomUserService = new RoomUserService();
    }

    /**
     * 与服务器建立连接
     *
     * @param callback 回调方法
     * @return 是否发送成功
     */
    public static boolean connectCr(String roomId, String token, final OnSendMessageCallback callback) {
        // Calls the static client directly, so a prior login is required; it passes IM_VERSION and
        // 0 as the long argument.
        return client.sendCrConnect(IM_VERSION, 0L, roomId, token, callback);
    }

    /**
     * The JVM initialises this holder on first access, so the single instance is created lazily
     * when getInstance is first called.
     */
    public static class LiveServiceHolder {
        public static ILiveService instance = new IMLiveService();

        private LiveServiceHolder() {
        }
    }
}

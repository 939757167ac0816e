/*
 * Runs one protobuf-based IM session over a single socket, plain or TLS. start() launches a worker
 * thread whose run() loop calls connect() until exit; connect() opens the socket, then starts a
 * sender on its output stream, a handler, a reader whose callback feeds the handler, and an
 * auto-connector. Connection, authentication and sync states change through setters or
 * resetAllState, each of which calls stateChange. stateChange fires onReady (ready flag,
 * heartbeat, listener) once connected and authenticated, and also synced unless noSync is set. Any
 * read or connect failure closes every component and resets the states, and the loop retries with
 * a delay that grows with retryCount.
 */
package com.welrerio.im.core;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;

import cn.altavik.android.rudolph.annotations.Export;
import cn.altavik.android.rudolph.annotations.Route;

import com.welrerio.im.basic.IMServerTime;
import com.welrerio.im.basic.protocol.IConfiguration;
import com.welrerio.im.basic.protocol.IMException;
import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.basic.protocol.router.IMContext;
import com.welrerio.im.basic.protocol.router.IMGlobalSettings;
import com.welrerio.im.core.protocol.ExtMsg;
import com.welrerio.im.core.protocol.IAutoConnector;
import com.welrerio.im.core.protocol.IClient;
import com.welrerio.im.core.protocol.IHeartbeat;
import com.welrerio.im.core.protocol.IMActionCallback;
import com.welrerio.im.core.protocol.IMSyncState;
import com.welrerio.im.core.protocol.IMessageHandler;
import com.welrerio.im.core.protocol.IPacket;
import com.welrerio.im.core.protocol.IReader;
import com.welrerio.im.core.protocol.ISender;
import com.welrerio.im.core.protocol.OnSendMessageCallback;
import com.welrerio.im.core.protocol.Packet;
import com.welrerio.im.core.protocol.exception.IMConnectException;
import com.welrerio.im.utils.NetworkUtils;
import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.List;

import javax.net.SocketFactory;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * 标准客户端接口实现 使用protobuf
 * 可理解为会话
 *
 */
@Route("/im/core")
@Export
public class IMClient implements IClient {

    /**
     * Once true, every connect() pass returns false after a 100 ms sleep, so the run loop idles
     * instead of reconnecting; this class never sets it back to false, and isLogged reports its
     * negation.
     */
    public boolean logout;

    /**
     * Turns an action result into the payload of the ack sent by notifyActionCallback; logout
     * clears it so that no further action acks are sent.
     */
    private IMActionCallback actionCallback;

    /**
     * Created anew on each successful connect and closed by close(), so it lives only as long as
     * one socket.
     */
    private IAutoConnector autoConnector;

    private IAutoConnector.Factory autoConnectorFactory;

    private IConfiguration configuration;

    /**
     * 服务端返回的连接应答码
     */
    private Packet.ConnAckCode connAckCode;

    /**
     * Wall-clock millis of the last failed connect attempt, or -1 when no failure is pending;
     * together with retryCount it decides getNextReConnectTime.
     */
    private long connectFailedTime;

    private IClient.OnConnectListener connectListener;

    private IMessageHandler.Factory handlerFactory;

    private IHeartbeat heartbeat;

    private IHeartbeat.Factory heartbeatFactory;

    private String imToken;

    private String imUserId;

    private IReader.Factory readerFactory;

    /**
     * Connect attempts since the last success or revive(); connect() increments it before opening
     * the socket and zeroes it on success, so a first failure leaves it at 1 and a 2000 ms delay.
     */
    private int retryCount;

    /**
     * Null whenever there is no live connection, which is why every send path checks it.
     */
    private ISender sender;

    private ISender.Factory senderFactory;

    /**
     * Opened by connect() on the worker thread and shut down and nulled by close() or by
     * connect()'s failure path.
     */
    private Socket socket;

    /**
     * Runs run(); start() replaces it and exitSocketThread interrupts, joins and clears it.
     */
    private Thread socketThread;

    /**
     * Doubles as the client name through setClientName and getClientName, so renaming the client
     * also changes the log tag.
     */
    private String TAG = "IMClient";

    /**
     * start() swaps this for an SSL factory when SSL is enabled and afterwards for the
     * configuration's own factory if one is given, so a configured factory takes precedence over
     * SSL.
     */
    private SocketFactory socketFactory = SocketFactory.getDefault();

    /**
     * 连接状态：0 未连接，1 关闭中，2 连接中，3 已连接，4 无网络
     */
    private int connState = 0;

    /**
     * 服务端认证状态：0 未认证，1 认证中，2 认证完成
     */
    private int signState = 0;

    /**
     * 同步状态：2 同步完成
     */
    private int syncState = 0;

    /**
     * 最大重连间隔 毫秒
     */
    private static final long MAX_RECONNECT_TIME = 30000;

    private IClient.OnServerTimeChangeListener onServerTimeChangeListener;

    /**
     * Loop guard for run(); exitSocketThread sets it before closing and start() resets it.
     */
    private boolean isExit = false;
    private IReader reader = null;
    private IMessageHandler handler = null;
    /**
     * Serializes close() between the worker thread, after a read error, and callers of exit().
     */
    private final Object exitLock = new Object();
    /**
     * When true, readiness in stateChange no longer waits for the sync state.
     */
    private boolean noSync = false;

    /**
     * 服务端同步后的时间
     * 同步时候更新依赖其服务时间计算本地时差
     */
    private IMServerTime serverTime = new IMServerTime();

    /**
     * 是否已经启动完成，包括建立Socket、发送认证信息等
     */
    private boolean isReady = false;

    /**
     * 是否重新连接
     */
    private boolean isReConned = false;

    /**
     * Does nothing; setup happens through the setters and start().
     */
    @Override
    public void init(Bundle extra) {

    }

    /**
     * 断开
     */
    public void disconnect() {
        // The setter only fires stateChange on a real change, but the listener below is told every
        // time; close() calls this after resetAllState already zeroed connState, so in that path
        // only the listener fires.
        if (connState != 0) {
            setConnState(0);
        }
        if (connectListener != null) {
            connectListener.onDisconnected(this);
        }
    }

    /**
     * Tears down the socket thread; if authentication finished, first queues a disconnect packet and
     * switches to closing (1). Errors are only logged, so callers always return normally.
     */
    @Override
    public synchronized void exit() {
        // Runs under the instance monitor, which logout() and start() also hold, so teardown and
        // restart never overlap.
        IMLogger.i(TAG, "exit");
        try {
            // isReady is true only after authentication, so the DISCONNECT packet is queued only
            // on a signed-in link; state 1 makes a concurrent connect() pass return without
            // opening a socket.
            if (isReady()) {
                sendDisconnect();
                setConnState(1);
            }
            // Sets isExit, closes all components and waits for the worker thread to finish.
            exitSocketThread();
        } catch (Exception e) {
            IMLogger.e(TAG, "exit,error!", e);
        } finally {
            IMLogger.i(TAG, "exit,success!");
        }
    }

    @Override
    public IAutoConnector.Factory getAutoConnectorFactory() {
        return autoConnectorFactory;
    }

    @Override
    public String getClientName() {
        return TAG;
    }

    /**
     * 配置
     */
    @Override
    public IConfiguration getConfiguration() {
        return configuration;
    }

    /**
     * 获取返回文字描述
     */
    public String getConnACKMessage(Packet.ConnAckCode code) {
        // Maps each listed ack code to a fixed text used in logs, in listener failures and in
        // IMConnectException; any other enum value falls to the default text, which ends with the
        // code in parentheses. A null code throws NullPointerException from the switch, which is
        // why syncWaitConnectACK checks for null first.
        switch (code) {
            case ACCEPTED:
                return "\u8fde\u63a5\u6210\u529f";
            case CLIENTED_REJECTED:
                return "\u5ba2\u6237\u7aefID\u4e0d\u5408\u6cd5";
            case SERVER_UNAVAILABLE:
                return "\u670d\u52a1\u7aef\u62d2\u7edd";
            case TOKEN_EXPIRY:
                return "token\u5931\u6548";
            case LOGINED:
                return "\u5df2\u5728\u5176\u4ed6\u8bbe\u5907\u767b\u5f55";
            case UPGRADE:
                return "\u5ba2\u6237\u7aef\u9700\u5f3a\u5236\u5347\u7ea7";
            case LOCAL_DATA_NEED_SYNC:
                return "\u5ba2\u6237\u7aef\u672c\u5730\u6570\u636e\u9700\u540c\u6b65";
            case CHATROOM_NORMAL_DISSOLVED:
                return "\u804a\u5929\u5ba4\u4e3b\u52a8\u7ed3\u675f";
            case CHATROOM_OUTAGE_DISSOLVED:
                return "\u804a\u5929\u5ba4\u65ad\u6d41\u8d85\u65f6\u7ed3\u675f";
            case CHATROOM_EXPIRE_DISSOLVED:
                return "\u804a\u5929\u5ba4\u5230\u4e86\u8ba1\u5212\u7ed3\u675f\u65f6\u95f4";
            case CHATROOM_ILLEGAL_DISSOLVED:
                return "\u76f4\u64ad\u56e0\u8fdd\u89c4\u7ed3\u675f";
            default:
                return "\u672a\u77e5\u9519\u8bef(" + code + ")";
        }
    }

    /**
     * 连接状态，是否正在连接/重连
     */
    @Override
    public int getConnState() {
        return connState;
    }

    @Override
    public IMessageHandler getHandler() {
        return handler;
    }

    @Override
    public IMessageHandler.Factory getHandlerFactory() {
        return handlerFactory;
    }

    @Override
    public IHeartbeat getHeartbeat() {
        return heartbeat;
    }

    @Override
    public IHeartbeat.Factory getHeartbeatFactory() {
        return heartbeatFactory;
    }

    @Override
    public String getImToken() {
        return imToken;
    }

    @Override
    public String getImUserId() {
        return imUserId;
    }

    @Override
    public long getNextReConnectTime() {
        // Returns the millis left before connect() may try again, with 0 meaning now; no attempt
        // yet means no wait.
        if (retryCount == 0) {
            return 0;
        }
        // -1 means the last attempt succeeded or revive() ran, so there is nothing to wait for.
        if (connectFailedTime == -1) {
            return 0;
        }
        long curTime = System.currentTimeMillis();
        // A clock moved back before the failure time would otherwise make the wait unpredictable,
        // so it counts as due.
        if (curTime < connectFailedTime) {
            return 0;
        }
        // Example: retryCount 2 gives 4000 ms, and 1500 ms after the failure this returns 2500;
        // after 5000 ms it is negative, which connect() treats as due.
        long time = getReconnectDelay() - (System.currentTimeMillis() - connectFailedTime);
        if (time > MAX_RECONNECT_TIME) {
            return 0;
        }
        return time;
    }

    @Override
    public IReader.Factory getReaderFactory() {
        return readerFactory;
    }

    @Override
    public ISender getSender() {
        return sender;
    }

    @Override
    public ISender.Factory getSenderFactory() {
        return senderFactory;
    }

    @Override
    public long getServerTime() {
        return serverTime.get();
    }

    /**
     * 认证状态
     */
    @Override
    public int getSignState() {
        return signState;
    }

    @Override
    public int getSyncState() {
        return syncState;
    }

    @Override
    public boolean isLogged() {
        // Plain negation of logout.
        return logout ? false : true;
    }

    @Override
    public boolean isLogout() {
        return logout;
    }

    @Override
    public boolean isNoSync() {
        return noSync;
    }

    @Override
    public boolean isReConned() {
        return isReConned;
    }

    /**
     * 认证是否完成
     */
    @Override
    public boolean isReady() {
        return isReady;
    }

    /**
     * 登出
     */
    @Override
    public synchronized void logout() {
        IMLogger.i(TAG, "logout...");
        // Setting logout first stops the run loop from reconnecting; clearing the listener and
        // callback before exit() means close()'s disconnect notice reaches no listener. exit() is
        // also synchronized, and the monitor is re-entrant.
        logout = true;
        // Makes the next connect packet after a later start report a fresh connection rather than
        // a reconnection.
        isReConned = false;
        connectListener = null;
        actionCallback = null;
        exit();
        IMLogger.i(TAG, "logout succeed!!!");
    }

    @Override
    public void notifyActionCallback(int actionId, boolean isSuccess, int code, String msg) {
        // Without a callback no ack is sent at all; the callback's returned string becomes the ack
        // payload, and sendActionAck omits an empty one.
        if (actionCallback != null) {
            String result = actionCallback.process(isSuccess, code, msg);
            sendActionAck(actionId, result);
        }
    }

    @Override
    public void onAck(Packet.HeadType type) {
        this.onAck(type, null, null);
    }

    @Override
    public void onAck(Packet.HeadType type, GeneratedMessageLite<?, ?> message) {
        this.onAck(type, message, null);
    }

    @Override
    public void onAck(Packet.HeadType type, GeneratedMessageLite<?, ?> message, ExtMsg extMsg) {
        // Silently dropped when there is no live sender.
        if (sender != null) sender.ack(type, message, extMsg);
    }

    @Override
    public boolean onConnectAck(String uid, Packet.ConnAckCode code) {
        IMLogger.i(TAG, "onConnectAck,uid=" + uid + ",code:" + code + ",msg:" + getConnACKMessage(code));
        boolean success = false;
        // LOCAL_DATA_NEED_SYNC counts as accepted as well. Sign state 2 goes through the setter,
        // so stateChange may call onReady right here when the socket is connected and sync is done
        // or noSync is set; imUserId changes only on success.
        if (code == Packet.ConnAckCode.ACCEPTED || code == Packet.ConnAckCode.LOCAL_DATA_NEED_SYNC) {
            success = true;
            imUserId = uid;
            setSignState(2);
        } else {
            // On rejection the sign state drops back to 0, the listener gets the code number and
            // its text, and the calling thread then blocks for 3 seconds; an interrupt only ends
            // that wait early.
            setSignState(0);
            if (connectListener != null) {
                connectListener.onFailed(this, code.getNumber(), getConnACKMessage(code));
            }
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // Stored last, so syncWaitConnectACK sees a success only after setSignState(2) could
        // already have set isReady, and sees a rejection only after the 3 second pause.
        connAckCode = code;
        return success;
    }

    /**
     * isReConned is set here so every later connect packet tells the server it is a reconnection.
     * isReady is set before the heartbeat starts (its loop ends once the client is not ready), and
     * the listener hears last.
     */
    @SuppressLint("CheckResult")
    public void onReady() {
        IMLogger.i(TAG, "onReady");
        isReConned = true;
        isReady = true;
        // stateChange can call onReady again while every condition still holds, for example on a
        // later sync state change under noSync; startHeartbeat closes the previous heartbeat
        // first, so only one runs. A missing heartbeat factory throws out of the state setter that
        // caused the call.
        startHeartbeat();
        IMLogger.i(TAG, " --------------------  Ready -------------------- ");
        if (connectListener != null) {
            connectListener.onConnected(this);
        }
    }

    /**
     * ping 服务器
     */
    @Override
    public boolean ping(OnSendMessageCallback callback) {
        IMLogger.i(TAG, "--> ping");
        // PINGREQ carries no body; it goes through send(), so its callback gets onFailed at once
        // when the client is not connected.
        IMPacket packet = new IMPacket(Packet.HeadType.PINGREQ, null);
        packet.setCallback(callback);
        return this.send(packet);
    }

    @Override
    public void revive() {
        // Clears the backoff so the next connect() pass tries immediately; connect() calls this
        // when the network returns from state 4.
        retryCount = 0;
        connectFailedTime = -1;
    }

    /**
     * 重连
     */
    @Override
    public Observable<Boolean> reconnect() {
        // Cold Observable: nothing happens until subscription, and the work runs on the io
        // scheduler. When a connect is in progress (state 2) it emits false; otherwise it performs
        // a full exit, which ends with connState 0 through close(), as start() requires, then
        // restarts and emits true.
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                        IMLogger.i(TAG, "reconnect");
                        if (connState == 2) {
                            IMLogger.e(TAG, "reconnect, current status is connecting!");
                            emitter.onNext(false);
                            emitter.onComplete();
                        } else {
                            exit();
                            start();
                            // true only means a restart began: start() returns right after
                            // launching the thread, before any socket exists.
                            emitter.onNext(true);
                            emitter.onComplete();
                        }
                    }
                }
        ).subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
    }

    @Override
    public void run() {
        // 设置线程名称
        Thread.currentThread().setName("IMClient");
        IMLogger.e(TAG, "run...");
        // Each pass reads when connected, otherwise tries connect(); a false result from connect()
        // (logged out, closing, no network, backoff or failure) just ends the pass after
        // connect()'s own short sleep.
        while (!isExit) {
            try {
                if (connState == 3 || connect()) {
                    if (reader != null) {
                        reader.read();
                    }
                }
            } catch (Exception e) {
                // A read failure waits 2 s unless exiting, then closes, which resets connState to
                // 0. connectFailedTime is still -1 from the last success, so the next pass
                // reconnects without any backoff.
                IMLogger.e(TAG, "rcv error!", e);
                // 异常导致连接断开
                if (!isExit) {
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                    }
                }
                this.close();
            }
        }
    }

    /**
     * 发送数据包
     */
    @Override
    public boolean send(IPacket packet) {
        // Only state 3 accepts packets; otherwise the callback's onFailed runs synchronously on
        // the caller's thread and false is returned.
        if (connState != 3) {
            IMLogger.e(TAG, "send,failed! not connected! id=" + packet.getId());
            if (packet.getCallback() != null) {
                packet.getCallback().onFailed(new IMException("\u4e0e\u670d\u52a1\u5668\u65ad\u5f00\u8fde\u63a5!"));
            }
            return false;
        }
        // connect() sets state 3 just before starting the sender, so for a moment the state can be
        // 3 while the sender is still null.
        if (sender == null) {
            IMLogger.e(TAG, "send,failed! sender is null! id=" + packet.getId());
            if (packet.getCallback() != null) {
                packet.getCallback().onFailed(new IMException("sender is null!"));
            }
            return false;
        }
        // true means the packet was queued with the sender, not that it was delivered.
        sender.put(packet);
        return true;
    }

    /**
     * 发送操作行为
     */
    @Override
    public boolean sendAction(Packet.Action action) {
        return this.sendAction(action, null);
    }

    @Override
    public boolean sendAction(Packet.Action action, OnSendMessageCallback callback) {
        IMLogger.i(TAG, "--> sendAction");
        IMPacket packet = new IMPacket(Packet.HeadType.ACTION, action);
        packet.setCallback(callback);
        return this.send(packet);
    }

    @Override
    public boolean sendActionAck(int actionId, String result) {
        IMLogger.i(TAG, "--> sendActionAck,actionId:" + actionId + ",result:" + result);
        // Unlike the packets routed through send(), this goes straight to the sender, so only a
        // missing sender stops it and the connection state is not checked.
        if (sender == null) {
            return false;
        }
        Packet.ActionAck.Builder builder = Packet.ActionAck.newBuilder()
                .setId(actionId)
                .setTimestamp(serverTime.get());
        if (!TextUtils.isEmpty(result)) {
            builder.setPayload(ByteString.copyFromUtf8(result));
        }
        return sender.send(Packet.HeadType.ACTIONACK, builder.build());
    }

    @Override
    public boolean sendConnect(int imVersion, long maxSequenceTime, long maxSequence, OnSendMessageCallback callback) {
        // An empty token returns false before any state changes; configuration must be set, since
        // keepAlive is read from it.
        if (TextUtils.isEmpty(imToken)) {
            IMLogger.e(TAG, "--> sendConnect,token can't empty!");
            return false;
        }
        if (sender == null) {
            return false;
        }
        // Cleared so that syncWaitConnectACK waits for the ack to this attempt, not a stale
        // earlier one.
        connAckCode = null;
        IMLogger.e(TAG, "--> sendConnect,imVersion:" + imVersion + ",isReConned:" + isReConned + ",maxSequence:" + maxSequence + ",maxSequenceTime:" + maxSequenceTime);
        Packet.Connect connect = Packet.Connect.newBuilder()
                .setClientid(IMGlobalSettings.get().getClientId())
                .setVersion(imVersion)
                .setToken(imToken)
                .setKeepAlive(configuration.getKeepAlive())
                .setVipLevel(0)
                .setReconned(isReConned)
                .setLastSuperGroupUpdateTime(maxSequenceTime)
                .setSequence(maxSequence)
                .setOs(Packet.OsType.ANDROID)
                .build();
        IMPacket packet = new IMPacket(Packet.HeadType.CONNECT, connect);
        packet.setCallback(callback);
        // Sign state 1 is set before sending and rolled back to 0 if send() rejects the packet;
        // each setter fires stateChange, so listeners observe 1 and then 0.
        setSignState(1);
        if (this.send(packet)) {
            return true;
        } else {
            setSignState(0);
            return false;
        }
    }

    /**
     * 聊天室连接
     */
    @Override
    public boolean sendCrConnect(int imVersion, long maxSequence, String roomId, String pwd, OnSendMessageCallback callback) {
        IMLogger.i(TAG, "--> sendCrConnect");
        // Same flow as sendConnect but for a room: the room id and password are added, the update
        // time is not, and there is no separate sender check because send() already covers it.
        if (TextUtils.isEmpty(imToken)) {
            IMLogger.e(TAG, "--> sendCrConnect,token can't empty!");
            return false;
        }
        connAckCode = null;
        String tips = "--> sendCrConnect,imVersion:" + imVersion + ",isReConned:" + isReConned + ",maxSequence:" + maxSequence;
        IMLogger.e(TAG, tips);
        Packet.CrConnect connect = Packet.CrConnect.newBuilder()
                .setClientid(IMGlobalSettings.get().getClientId())
                .setVersion(imVersion)
                .setKeepAlive(configuration.getKeepAlive())
                .setToken(imToken)
                .setReconned(isReConned)
                .setSequence(maxSequence)
                .setRoomId(roomId)
                .setRoomPwd(pwd)
                .setOs(Packet.OsType.ANDROID)
                .build();
        IMPacket packet = new IMPacket(Packet.HeadType.CRCONNECT, connect);
        packet.setCallback(callback);
        setSignState(1);
        if (this.send(packet)) {
            return true;
        } else {
            setSignState(0);
            return false;
        }
    }

    /**
     * 聊天室消息Ack
     */
    @Override
    public boolean sendCrDeliverAck(Packet.CrDeliver acceptPacket) {
        // Echoes the sequence, session id and recipient of the delivered room message so the
        // server can match the ack.
        IMLogger.i(TAG, "sendDeliverAck,sequence:" + acceptPacket.getSequence() + ",sessionId:" + acceptPacket.getSessionID() + ",to:" + acceptPacket.getTo());
        if (sender == null) {
            IMLogger.e(TAG, "sendDeliverAck,sender is null!");
            return false;
        }
        Packet.CrDeliverAck ack = Packet.CrDeliverAck.newBuilder()
                .setSequence(acceptPacket.getSequence())
                .setSessionID(acceptPacket.getSessionID())
                .setTo(acceptPacket.getTo())
                .build();
        return sender.send(Packet.HeadType.CRDELIVERACK, ack);
    }

    /**
     * 聊天室消息提交
     */
    @Override
    public boolean sendCrSubmit(int id, String to, String payload, boolean isAllSuperGroupMember, List<String> atIds, OnSendMessageCallback callback) {
        // Message type is always forNumber(3), dup is always false and the recipient type is
        // always NATURAL; the payload string is encoded as UTF-8.
        Packet.CrSubmit.Builder builder = Packet.CrSubmit.newBuilder()
                .setId(id)
                .setDup(false)
                .setTo(to)
                .setPayload(ByteString.copyFromUtf8(payload))
                .setMsgType(Packet.MsgType.forNumber(3))
                .setIsatall(isAllSuperGroupMember)
                .setToType(Packet.UserType.NATURAL);
        if (atIds != null) builder.addAllAts(atIds);
        IPacket packet = new IMPacket(Packet.HeadType.CRSUBMIT, builder.build());
        packet.setCallback(callback);
        return this.send(packet);
    }

    /**
     * 聊天室消息提交
     */
    @Override
    public boolean sendCrSubmit(Packet.CrSubmit pkg, OnSendMessageCallback callback) {
        IPacket packet = new IMPacket(Packet.HeadType.CRSUBMIT, pkg);
        packet.setCallback(callback);
        return this.send(packet);
    }

    @Override
    public boolean sendDeliverAck(Packet.Deliver deliver) {
        IMLogger.i(TAG, "--> sendDeliverAck,sequence:" + deliver.getSequence() + ",sessionId:" + deliver.getSessionID() + ",to:" + deliver.getTo());
        if (sender == null) {
            return false;
        }
        Packet.DeliverAck ack = Packet.DeliverAck.newBuilder().setSequence(deliver.getSequence()).setSessionID(deliver.getSessionID()).setTo(deliver.getTo()).build();
        return sender.send(Packet.HeadType.DELIVERACK, ack);
    }

    @Override
    public boolean sendSubmit(int id, boolean isReSend, String to, String payload, int msgType, boolean isAtall, List<String> atIds, int toType, String bodyContent, Packet.Antispam antispam, Object state, OnSendMessageCallback callback) {
        // isReSend becomes the dup flag. A msgType or toType number that has no enum constant
        // makes forNumber return null, and the protobuf builder setter then throws
        // NullPointerException.
        Packet.Submit.Builder builder = Packet.Submit.newBuilder()
                .setId(id)
                .setDup(isReSend)
                .setTo(to)
                .setPayload(ByteString.copyFromUtf8(payload))
                .setMsgType(Packet.MsgType.forNumber(msgType))
                .setIsatall(isAtall)
                .setToType(Packet.UserType.forNumber(toType));
        // Null mention ids, an empty notify text and a null antispam are all left out of the
        // message rather than set.
        if (atIds != null) {
            builder.addAllAts(atIds);
        }
        if (!TextUtils.isEmpty(bodyContent)) builder.setNotifyContent(bodyContent);
        if (antispam != null) {
            builder.setAntispam(antispam);
        }
        return sendSubmit(builder.build(), state, callback);
    }

    /**
     * 发送消息到服务器
     */
    @Override
    public boolean sendSubmit(Packet.Submit pkg, Object state, OnSendMessageCallback callback) {
        // The whole message is logged via toString, and state rides on the packet as its tag.
        IMLogger.i(TAG, "sendSubmit:" + pkg.toString());
        IMPacket packet = new IMPacket(Packet.HeadType.SUBMIT, pkg);
        packet.setTag(state);
        packet.setCallback(callback);
        return this.send(packet);
    }

    @Override
    public boolean sendSyncAck(Packet.Sync sync) {
        // Acknowledges a sync by echoing its session id; like the other acks it skips send()'s
        // state check.
        IMLogger.i(TAG, "--> sendSyncAck,sessionId:" + sync.getSessionid());
        if (sender == null) {
            return false;
        }
        Packet.SyncACK ack = Packet.SyncACK.newBuilder().setSessionid(sync.getSessionid()).build();
        return sender.send(Packet.HeadType.SYNCACK, ack);
    }

    /**
     * 动作事件回调
     */
    @Override
    public IClient setActionCallback(IMActionCallback callback) {
        this.actionCallback = callback;
        return this;
    }

    @Override
    public IClient setAutoConnectorFactory(IAutoConnector.Factory factory) {
        this.autoConnectorFactory = factory;
        return this;
    }


    @Override
    public IClient setClientName(String clientName) {
        // Also becomes the log tag for every later log line.
        this.TAG = clientName;
        return this;
    }

    @Override
    public IClient setConfiguration(IConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    /**
     * 连接状态，是否正在连接/重连
     */
    @Override
    public void setConnState(int connState) {
        // Returning early on an unchanged value means stateChange, and with it onReady and the
        // listener, runs only on real transitions, on the caller's thread.
        if (this.connState == connState) {
            return;
        }
        this.connState = connState;
        stateChange();
    }

    @Override
    public IClient setConnectListener(IClient.OnConnectListener connectListener) {
        this.connectListener = connectListener;
        return this;
    }

    @Override
    public IClient setHandlerFactory(IMessageHandler.Factory handlerFactory) {
        this.handlerFactory = handlerFactory;
        return this;
    }

    @Override
    public IClient setHeartbeatFactory(IHeartbeat.Factory factory) {
        this.heartbeatFactory = factory;
        return this;
    }

    @Override
    public IClient setImToken(String token) {
        // A null or empty token is ignored and the previous token stays; there is no way to clear
        // it here.
        if (!TextUtils.isEmpty(token)) {
            this.imToken = token;
        }
        return this;
    }

    @Override
    public IClient setNoSync(boolean noSync) {
        this.noSync = noSync;
        return this;
    }

    @Override
    public IClient setReaderFactory(IReader.Factory factory) {
        this.readerFactory = factory;
        return this;
    }

    @Override
    public IClient setSenderFactory(ISender.Factory factory) {
        this.senderFactory = factory;
        return this;
    }

    @Override
    public IClient setServerTime(long serverTime) {
        // The listener hears only when IMServerTime.set reports true, and it receives the value
        // read back through get(), not the raw argument.
        if (this.serverTime.set(serverTime)) {
            if (onServerTimeChangeListener != null) {
                onServerTimeChangeListener.onChange(this.serverTime.get());
            }
        }
        return this;
    }

    @Override
    public IClient setServerTimeChangeListener(IClient.OnServerTimeChangeListener listener) {
        this.onServerTimeChangeListener = listener;
        return this;
    }

    /**
     * 认证状态
     */
    @Override
    public void setSignState(int signState) {
        if (this.signState == signState) {
            return;
        }
        this.signState = signState;
        stateChange();
    }

    /**
     * 设置同步状态
     */
    @Override
    public void setSyncState(int syncState) {
        if (this.syncState == syncState) {
            return;
        }
        this.syncState = syncState;
        stateChange();
    }

    @Override
    public synchronized IClient start() {
        IMLogger.i(TAG, "start");
        // Requires a configuration; the SSL factory is chosen first so that a configured factory
        // can still override it.
        if (configuration.isSSLEnable()) {
            this.initSSlSocket();
        }
        if (configuration.getSocketFactory() != null) {
            this.socketFactory = configuration.getSocketFactory();
        }
        // Backoff and the exit flag are reset even when the state check below makes this return
        // early.
        isExit = false;
        retryCount = 0;
        connectFailedTime = -1;
        // Starts only from state 0; any other state logs and returns without a new thread.
        if (connState != 0) {
            IMLogger.e(TAG, "start error! connState:" + connState);
            return this;
        }
        // Marking state 2 before the thread exists makes reconnect() report a connect in progress.
        setConnState(2);
        // 重置连接线程
        if (socketThread != null) {
            // exitSocketThread joins the old thread and, through close(), returns connState to 0
            // and sets isExit, which is why isExit is cleared again; the new thread's first
            // connect() sets state 2 once more.
            exitSocketThread();
            isExit = false;
        }
        socketThread = new Thread(this);
        socketThread.start();
        return this;
    }

    @Override
    public boolean syncWaitConnectACK(long startTime, long timeout) throws InterruptedException, IMException {
        // A timeout of 0 waits forever; startTime comes from the caller, so time spent before this
        // call counts against the timeout, and the ack is polled every 100 ms.
        while (timeout == 0 || System.currentTimeMillis() - startTime < timeout) {
            if (connAckCode == null) {
                // 找不到状态码暂停100毫秒继续
                Thread.sleep(100);
                continue;
            }
            if (isReady()) {
                // 连接已经完成，返回true
                return true;
            }
            // Any ack that arrives without the client becoming ready is thrown as
            // IMConnectException carrying the code number and its text.
            throw new IMConnectException(connAckCode.getNumber(), getConnACKMessage(connAckCode));
        }
        // 执行到此说明等待超时
        return false;
    }

    private void close() {
        IMLogger.e(TAG, "close");
        // State 1 goes first so that connect() passes on other threads back off; the components
        // are then closed before the socket itself.
        synchronized (exitLock) {
            try {
                if (connState != 1) {
                    this.setConnState(1);
                }
                this.closeAutoConnector();
                this.closeHeartbeat();
                this.closeSender();
                this.closeReader();
                this.closeHandler();

                //只退出与服务器连接的Socket
                if (socket != null && socket.isConnected() && !socket.isClosed()) {
                    if (!socket.isInputShutdown()) {
                        // shutdownInput makes further reads on the socket's stream see end of
                        // stream, and shutdownOutput ends the outgoing stream before close.
                        socket.shutdownInput();
                    }
                    if (!socket.isOutputShutdown()) {
                        socket.shutdownOutput();
                    }
                    socket.close();
                    socket = null;
                }
            } catch (Exception e) {
                IMLogger.e(TAG, "exit failed!", e);
            } finally {
                // Runs even when a close step threw, so the states always return to 0 and the
                // listener always hears of the disconnect.
                try {
                    resetAllState();
                    disconnect();
                } catch (Exception e) {
                    IMLogger.e(TAG, "exit,onDisconnected error!", e);
                }
                IMLogger.e(TAG, "close,success! ");
            }
        }
    }

    private void closeAutoConnector() {
        if (autoConnector != null) {
            autoConnector.exit();
            autoConnector = null;
        }
    }

    private void closeHandler() {
        if (handler != null) {
            handler.close();
            handler = null;
        }
    }

    private void closeHeartbeat() {
        if (heartbeat != null) {
            heartbeat.exit();
            heartbeat = null;
        }
    }

    private void closeReader() {
        if (reader != null) {
            reader.exit();
            reader = null;
        }
    }

    private void closeSender() {
        if (sender != null) {
            sender.exit();
            sender = null;
        }
    }

    private boolean connect() {
        // Returns true only once the socket is connected and all components are started; each
        // early false path sleeps 100 ms so the run loop does not spin.
        try {
            // 已登出，不再连接
            if (logout) {
                Thread.sleep(100);
                return false;
            }
            // 正在关闭中，则未进行任何操作。
            if (connState == 1) {
                Thread.sleep(100);
                return false;
            }
            // Without network the state becomes 4 and no socket is tried; the next pass that sees
            // network while in state 4 resets the backoff through revive().
            if (!NetworkUtils.isNetworkAvailable(IMContext.get().getContext())) {
                Thread.sleep(100);
                if (connState != 4) {
                    this.setConnState(4);
                }
                return false;
            }
            // 网络恢复，重置重连次数与重连时间
            if (connState == 4) {
                revive();
            }
            // 未到重连时间
            if (getNextReConnectTime() > 0) {
                Thread.sleep(100);
                // 等待重连期间，状态为断开连接
                if (connState != 0) {
                    this.setConnState(0);
                }
                return false;
            }
            retryCount++;
            IMLogger.i(TAG, "connect(" + retryCount + ")...");
            setConnState(2);
            IMLogger.i(TAG, "connect host:" + configuration.getHost() + ",port: " + configuration.getPort());
            socket = this.socketFactory.createSocket();
            socket.setReuseAddress(true);
            // The connect timeout comes from the configuration; the address is resolved from the
            // configured host and port.
            socket.connect(new InetSocketAddress(configuration.getHost(), configuration.getPort()), configuration.getConnectTimeOut());
            // Hostname checking runs only for SSL sockets and happens after the TCP connect.
            if (socket instanceof SSLSocket) {
                verifyHostname((SSLSocket) socket, configuration.getHost());
            }
            IMLogger.i(TAG, "connect succeed!");
            retryCount = 0;
            connectFailedTime = -1;
            // State 3 is set before the sender exists, which is why send() also checks for a null
            // sender. The sender starts before the reader, and the handler before the reader, so
            // data the reader passes on finds a handler; the auto-connector starts last.
            setConnState(3);
            this.startSender(socket.getOutputStream());
            this.startHandler();
            this.startReader(socket.getInputStream());
            this.startAutoConnector();
            return true;
        } catch (Exception e) {
            // Any exception, including a missing factory's IllegalArgumentException, counts as a
            // failed attempt: its time is recorded for the backoff, the socket is closed and the
            // state returns to 0.
            IMLogger.e(TAG, new StringBuilder("\u7b2c").append(retryCount).append("\u6b21\u8fde\u63a5\u670d\u52a1\u5668\u5931\u8d25!").toString(), e);
            connectFailedTime = System.currentTimeMillis();
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException ignored) {
                }
                socket = null;
            }
            setConnState(0);
        }
        return false;
    }

    private void exitSocketThread() {
        IMLogger.i(TAG, "exitSocketThread");
        try {
            // Set before close() so that the run loop stops instead of reconnecting once the
            // socket is gone.
            isExit = true;
            this.close();
            if (socketThread != null) {
                // The interrupt wakes the sleeps in connect() and run(), and join waits for the
                // loop to finish; an exception here is only logged.
                if (!socketThread.isInterrupted()) {
                    socketThread.interrupt();
                }
                socketThread.join();
                socketThread = null;
            }
            IMLogger.i(TAG, "exitSocketThread，succeed!");
        } catch (Exception e) {
            IMLogger.e(TAG, "exitSocketThread，failed!", e);
        }
    }

    private long getReconnectDelay() {
        // Delays by attempt count: 1 gives 2000 ms, 2 gives 4000, 3 and 4 give 6000, and 5 or more
        // give MAX_RECONNECT_TIME. getNextReConnectTime returns before calling this when the count
        // is 0.
        switch (retryCount) {
            case 1:
                return 2000;
            case 2:
                return 4000;
            case 3:
                return 6000;
            case 4:
                return 6000;
            default:
                return MAX_RECONNECT_TIME;
        }
    }

    private void initSSlSocket() {
        try {
            SSLContext sslContext = SSLContext.getInstance("SSL");
            // 使用系统默认的证书校验
            sslContext.init(null, null, new SecureRandom());
            this.socketFactory = sslContext.getSocketFactory();
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            IMLogger.e(TAG, "initSSlSocket", e);
            e.printStackTrace();
            // Falls back to the platform's default SSL socket factory when the context cannot be
            // built.
            this.socketFactory = SSLSocketFactory.getDefault();
        }
    }

    private void verifyHostname(SSLSocket sslSocket, String host) throws IOException {
        // SSLSocket checks the certificate chain but not the hostname, so the handshake is forced
        // here and the session is checked with the default HTTPS hostname verifier.
        sslSocket.startHandshake();
        SSLSession session = sslSocket.getSession();
        if (!HttpsURLConnection.getDefaultHostnameVerifier().verify(host, session)) {
            sslSocket.close();
            // The socket is closed before throwing; connect() catches the exception as a failed
            // attempt.
            throw new SSLPeerUnverifiedException("Hostname " + host + " not verified");
        }
    }

    private void resetAllState() {
        // Writes the fields directly and calls stateChange once, so listeners get a single
        // all-zero update instead of three, and onReady cannot fire because connState is 0.
        isReady = false;
        connState = 0;
        signState = 0;
        syncState = 0;
        stateChange();
    }

    /**
     * 发送连接断开命令
     */
    private boolean sendDisconnect() {
        // Goes through send(), so it is queued only while the client is connected and a sender
        // exists.
        IMLogger.i(TAG, "--> sendDisconnect");
        return this.send(new IMPacket(Packet.HeadType.DISCONNECT, null));
    }

    private void startAutoConnector() {
        // Each start helper closes any previous instance first and throws IllegalArgumentException
        // when its factory is missing; inside connect() that makes the attempt fail.
        this.closeAutoConnector();
        if (autoConnectorFactory == null) {
            throw new IllegalArgumentException("autoConnectorFactory is null!");
        }
        autoConnector = autoConnectorFactory.create();
        autoConnector.init(this);
        autoConnector.start();
    }

    private void startHandler() {
        this.closeHandler();
        if (handlerFactory == null) {
            throw new IllegalArgumentException("handlerFactory is null!");
        }
        handler = handlerFactory.create(this);
        handler.start();
    }

    private void startHeartbeat() {
        this.closeHeartbeat();
        if (heartbeatFactory == null) {
            throw new IllegalArgumentException("heartbeatFactory is null!");
        }
        heartbeat = heartbeatFactory.create();
        heartbeat.init(this);
        heartbeat.start();
    }

    private void startReader(InputStream is) {
        this.closeReader();
        if (readerFactory == null) {
            throw new IllegalArgumentException("readerFactory is null!");
        }
        reader = readerFactory.create();
        reader.init(is);
        // The handler field is read on every callback, so once closeHandler has nulled it,
        // incoming data is dropped rather than delivered to a closed handler.
        reader.setCallback((type, data) -> {
            if (handler != null) {
                handler.add(type, data);
            }
        });
    }

    private void startSender(OutputStream os) {
        this.closeSender();
        if (senderFactory == null) {
            throw new IllegalArgumentException("senderFactory is null!");
        }
        // The sender is bound to the socket's output stream before it is started.
        sender = senderFactory.create();
        sender.init(os);
        sender.start();
    }

    /**
     * 状态变化
     */
    private void stateChange() {
        IMLogger.i(TAG, new StringBuilder("setSyncState,imState=").append(connState).append(",signState=").append(signState).append(",syncState=").append(syncState).toString());
        // With noSync readiness needs connection 3 and sign 2; otherwise it also needs the
        // synchronized sync state. onReady runs before the listener, so a listener already sees
        // isReady true.
        if (noSync) {
            if (connState == 3 && signState == 2) {
                this.onReady();
            }
        } else {
            if (connState == 3 && signState == 2 && syncState == IMSyncState.Synchronized) {
                this.onReady();
            }
        }
        // Listener exceptions are caught and logged so a listener cannot break the state setters,
        // but an exception from onReady is not caught here.
        if (connectListener != null) {
            try {
                connectListener.stateChanged(this, connState, signState, syncState);
            } catch (Exception e) {
                IMLogger.e(TAG, "stateChanged,error!", e);
            }
        }
    }
}

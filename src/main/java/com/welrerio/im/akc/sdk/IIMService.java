/*
 * Declares the SDK entry contract. It covers setup with a context and configuration, login and
 * quit as Observables, readiness checks, message sending with optional customer-service reply flag
 * and callback, and connection listener registration. It also declares token refresh backed by a
 * caller-supplied TokenRequest, and accessors for the message, group, conversation, member,
 * customer and SDK sub-services. Setters return the service so calls can be chained.
 */
package com.welrerio.im.akc.sdk;

import android.content.Context;

import androidx.annotation.WorkerThread;

import com.welrerio.im.akc.api.response.IRefreshToken;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.akc.sdk.api.IConversationService;
import com.welrerio.im.akc.sdk.api.ICustomerService;
import com.welrerio.im.akc.sdk.api.IGroupService;
import com.welrerio.im.akc.sdk.api.IMSdkService;
import com.welrerio.im.akc.sdk.api.IMemberService;
import com.welrerio.im.akc.sdk.api.IMessageService;
import com.welrerio.im.basic.protocol.IConfiguration;
import com.welrerio.im.core.protocol.IClient;
import com.welrerio.im.core.protocol.IMActionCallback;
import com.welrerio.im.core.protocol.OnSendMessageCallback;

import io.reactivex.Observable;

/**
 * SDK入口类
 */

public interface IIMService {
    IIMService init(Context context, IConfiguration configuration);
    IConfiguration getConfiguration();
    IClient getClient();
    IIMService setDebug(boolean isDebug);
    boolean isDebug();
    Observable<Boolean> login(String user, String token, int vipLevel);
    Observable<Boolean> quit();
    boolean isAppLogged();
    boolean isReady();
    boolean getIMReady();

    void reconnect();
    void sendMessage(MChatMessage message);
    void sendMessage(MChatMessage message, boolean isReplyKeFu);
    void sendMessage(MChatMessage message, boolean isReplyKeFu, OnSendMessageCallback callback);

    IIMService registerActionCallback(IMActionCallback actionCallback);
    IMActionCallback getImActionCallback();

    IIMService addStateChangeListener(IClient.OnConnectListener listener);

    void removeStateChangeListener(IClient.OnConnectListener listener);

    IIMService setTokenRequest(TokenRequest tokenRequest);

    /**
     * Marked for worker threads because implementations may block while a new token is requested.
     */
    @WorkerThread
    String refreshToken();
    @WorkerThread
    String refreshToken(String user, String token);

    void asyncRefreshToken();


    IMessageService       getMessageService();
    IGroupService         getGroupService();
    IConversationService  getConversationService();
    IMemberService        getMemberService();
    ICustomerService      getCustomerService();
    IMSdkService          getIMSdkService();



    /**
     * Callback the host app supplies to turn a user id and user token into a refreshed IM token;
     * it is invoked synchronously during token refresh.
     */
    interface TokenRequest {
        IRefreshToken onRequestToken(String userId, String userToken);
    }
}

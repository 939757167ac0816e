package com.welrerio.im.live;

import android.content.Context;

import com.welrerio.im.basic.protocol.IConfiguration;
import com.welrerio.im.core.protocol.IClient;
import com.welrerio.im.live.service.IRoomMessageService;
import com.welrerio.im.live.service.IRoomService;
import com.welrerio.im.live.service.IRoomUserService;

import io.reactivex.Observable;

/**
 * Live room client. Call init once before login: login reads its connect timeout from the
 * configuration that init stores. getConversation only accepts the roomId used at login. login
 * does its work when the returned Observable is subscribed. logout clears the user and room even
 * when no client is running.
 */
public interface ILiveService {

    /**
     * 登录
     *
     * @param user   用户名
     * @param token  用户token
     * @param roomId 房间Id
     * @return RxJava
     */
    Observable<Boolean> login(String user, String token, String roomId);

    /**
     * 登录
     *
     * @param user    用户名
     * @param token   用户token
     * @param roomId  房间Id
     * @param roomPwd 房间密码
     * @return RxJava
     */
    Observable<Boolean> login(String user, String token, String roomId, String roomPwd);

    /**
     * 退出
     *
     * @param imCallback 回调方法
     */
    void logout(IMCallback imCallback);

    /**
     * 初始化
     *
     * @param context       Application Context
     * @param configuration 配置
     */
    void init(Context context, IConfiguration configuration);

    /**
     * 当前登录状态
     *
     * @return true/false
     */
    boolean isLogin();

    /**
     * 获取当前登录用户
     *
     * @return 用户ID
     */
    String getLoginUser();

    /**
     * 获取当前房间Id
     *
     * @return 房间ID
     */
    String getRoomId();

    /**
     * 获取发送消息的Conversation
     *
     * @param toId 收消息的房间ID
     * @return IMLiveConversation
     */
    IMLiveConversation getConversation(String toId);

    /**
     * 设置监听服务器连接时触发的回调方法
     *
     * @param connectListener ConnectListener
     */
    void setConnectListener(IClient.OnConnectListener connectListener);

    /**
     * 设置接收消息事件的监听
     *
     * @param listener MessageListener
     */
    void setMessageListener(IMMessageListener listener);


    /**
     * 获取房间消息服务
     *
     * @return RoomMessageService
     */
    IRoomMessageService getRoomMessageService();

    /**
     * 获取房间服务
     *
     * @return RoomService
     */
    IRoomService getRoomService();

    /**
     * 获取房间用户服务
     *
     * @return RoomUserService
     */
    IRoomUserService getRoomUserService();
}

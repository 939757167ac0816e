/*
 * Declares the chat-room HTTP endpoints as a Retrofit interface: each method returns an RxJava
 * Observable that issues its request only when subscribed and emits the response wrapped in
 * HttpResponse. Paths are relative, resolved against the base URL the interface is created with,
 * and the POST methods send their parameter map as the serialized request body. The GET methods
 * put their ids into path segments, except getRoomMessages, which sends its four arguments as
 * query parameters, for example roomId=r1&sequence=100&size=20&rollingType=1.
 */
package com.welrerio.im.live.api;

import com.welrerio.im.http.protocol.HttpResponse;
import com.welrerio.im.live.api.response.MessageResp;
import com.welrerio.im.live.api.response.RoomDetailResp;
import com.welrerio.im.live.api.response.RoomMuteListResp;
import com.welrerio.im.live.api.response.UserDetailResp;
import com.welrerio.im.live.api.response.UserInRoomStatesResp;
import com.welrerio.im.live.api.response.UserRoleResp;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface LiveApi {

    /**
     * @return 获取聊天室信息
     */
    @POST("frontapi/chatroom/v1/room/info")
    Observable<HttpResponse<RoomDetailResp>> getRoomDetail(@Body Map<String,Object> params);


    /**
     * 获取用户在一个房间的角色
     * @param roomId
     * @return
     */
    @GET("frontapi/chatroom/v1/room/roles/{roomId}")
    Observable<HttpResponse<List<UserRoleResp>>> getRoomUserRole(@Path("roomId") String roomId);


    /**
     * 修改房间用户角色
     * @param params
     * @return
     */
    @POST("frontapi/chatroom/v1/room/role/edit")
    Observable<HttpResponse<Boolean>> roomUserRoleChange(@Body Map<String,Object> params);

    /**
     * 获取用户的详细信息
     * @param params
     * @return
     */
    @POST("frontapi/chatroom/v1/user/getUserDetails")
    Observable<HttpResponse<List<UserDetailResp>>> getUserDetail(@Body Map<String,Object> params);

    /**
     * Room-wide and per-user mute changes both post a parameter map and report only a Boolean
     * outcome.
     */
    @POST("frontapi/chatroom/v1/room/mute")
    Observable<HttpResponse<Boolean>> muteRoom(@Body Map<String,Object> params);

    /**
     * Same body-map form as muteRoom, applied to a single user within a room.
     */
    @POST("frontapi/chatroom/v1/room/user/mute")
    Observable<HttpResponse<Boolean>> userMuteInRoom(@Body Map<String,Object> params);


    /**
     * Posts its map like the other edit calls; the Boolean result is the only payload returned.
     */
    @POST("frontapi/chatroom/v1/room/msg/revert")
    Observable<HttpResponse<Boolean>> messageRevert(@Body Map<String,Object> params);

    /**
     * 获取禁言信息
     * @return
     */
    @GET("frontapi/chatroom/v1/room/mute/{roomId}/{akid}")
    Observable<HttpResponse<UserInRoomStatesResp>> getUserInRoomStates(@Path("roomId") String roomId,@Path("akid") String akid);


    /**
     * 获取房间禁言列表
     * @return
     */
    @POST("frontapi/chatroom/v1/room/mute/list")
    Observable<HttpResponse<RoomMuteListResp>> getRoomMuteList(@Body Map<String,Object> params);

    /**
     * 获取房间消息
     * @return
     */
    @GET("frontapi/chatroom/v1/room/msg/list")
    Observable<HttpResponse<MessageResp>> getRoomMessages(@Query("roomId") String roomId,
                                                          @Query("sequence") long sequence,
                                                          @Query("size") int size,
                                                          @Query("rollingType") int rollingType);



}

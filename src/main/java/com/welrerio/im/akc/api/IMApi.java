package com.welrerio.im.akc.api;

import com.welrerio.im.akc.api.request.AddMemberReq;
import com.welrerio.im.akc.api.request.AppDetailReq;
import com.welrerio.im.akc.api.request.BatchMsgReq;
import com.welrerio.im.akc.api.request.CreateGroupReq;
import com.welrerio.im.akc.api.request.CustomerServiceUserReq;
import com.welrerio.im.akc.api.request.GroupDetailReq;
import com.welrerio.im.akc.api.request.GroupReq;
import com.welrerio.im.akc.api.request.LeaveGroupReq;
import com.welrerio.im.akc.api.request.MessageHistoryReq;
import com.welrerio.im.akc.api.request.RegisterPushReq;
import com.welrerio.im.akc.api.request.RemoveMemberReq;
import com.welrerio.im.akc.api.request.RenameMemberReq;
import com.welrerio.im.akc.api.request.RevertMessageReq;
import com.welrerio.im.akc.api.request.SendInputtingMsgReq;
import com.welrerio.im.akc.api.request.SessionInfoReq;
import com.welrerio.im.akc.api.request.SessionMsgHistoryReq;
import com.welrerio.im.akc.api.request.SilentGroupReq;
import com.welrerio.im.akc.api.request.TokenReq;
import com.welrerio.im.akc.api.request.UnregisterPushReq;
import com.welrerio.im.akc.api.request.UpdateGroupNameReq;
import com.welrerio.im.akc.api.request.UpdateGroupNoticeReq;
import com.welrerio.im.akc.api.request.UpdateMemberStateReq;
import com.welrerio.im.akc.api.request.UserDetailReq;
import com.welrerio.im.akc.api.response.AppDetailResponse;
import com.welrerio.im.akc.api.response.CustomerServiceGroupResp;
import com.welrerio.im.akc.api.response.GroupDetailResp;
import com.welrerio.im.akc.api.response.GroupNewResp;
import com.welrerio.im.akc.api.response.MemberResp;
import com.welrerio.im.akc.api.response.MessageResponse;
import com.welrerio.im.akc.api.response.SessionInfoResp;
import com.welrerio.im.akc.api.response.UserDetail;
import com.welrerio.im.akc.api.response.VirtualCustomerServiceResp;
import com.welrerio.im.http.protocol.HttpResponse;
import com.alibaba.fastjson.JSONObject;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface IMApi {


    /**
     * update the token id
     *
     * @param tokenReq giving client id
     * @return json response
     */
    @POST("backendapi/v1/token/refresh")
    Observable<HttpResponse<JSONObject>> refreshToken(@Body TokenReq tokenReq);

    /**
     * background api register push （push need）
     *
     * @param registerPush RegisterPushReq
     * @return json response
     */
    @POST("frontapi/v1/user/pushBindOrNot")
    Observable<HttpResponse<JSONObject>> registerPush(@Body RegisterPushReq registerPush);

    /**
     * background api unRegister push（push need）
     *
     * @param unregisterPushReq UnregisterPushReq
     * @return json response
     */
    @POST("frontapi/v1/user/pushUnBind")
    Observable<HttpResponse<JSONObject>> unregisterPush(@Body UnregisterPushReq unregisterPushReq);

    /**
     * Silence / disable (not allowed to speak) specified staff
     *
     * @param silentGroupReq parameter
     * @return json response
     */
    @POST("frontapi/v1/group/updateMemberStatus")
    Observable<HttpResponse<JSONObject>> updateMemberStatus(@Body UpdateMemberStateReq silentGroupReq);

    /**
     * Silence/undo the designated group
     *
     * @param silentGroupReq parameter
     * @return json response
     */
    @POST("frontapi/v1/group/mute")
    Observable<HttpResponse<JSONObject>> silentGroup(@Body SilentGroupReq silentGroupReq);

    /**
     * group owne delete group
     *
     * @param groupReq GroupReq
     * @return json response
     */
    @POST("frontapi/v1/group/removeGroup")
    Observable<HttpResponse<JSONObject>> removeGroup(@Body GroupReq groupReq);

    /**
     * group exit group
     *
     * @param leaveGroupReq LeaveGroupReq
     * @return json response
     */
    @POST("frontapi/v1/group/exit")
    Observable<HttpResponse<JSONObject>> leaveGroup(@Body LeaveGroupReq leaveGroupReq);


    /**
     * group  Add group members
     *
     * @param addMemberReq AddMemberReq
     * @return json response
     */
    @POST("frontapi/v1/group/add")
    Observable<HttpResponse<JSONObject>> addMembers(@Body AddMemberReq addMemberReq);

    /**
     * group remove members
     *
     * @param removeMemberReq RemoveMemberReq
     * @return json response
     */
    @POST("frontapi/v1/group/kick")
    Observable<HttpResponse<JSONObject>> removeMembers(@Body RemoveMemberReq removeMemberReq);

    /**
     * backend The administrator sets the group announcement
     *
     * @param updateGroupNotice UpdateGroupNoticeReq
     * @return json response
     */
    @POST("frontapi/v1/group/updateGroupNotice")
    Observable<HttpResponse<JSONObject>> updateGroupNotice(@Body UpdateGroupNoticeReq updateGroupNotice);

    /**
     * rename a member of the group
     *
     * @param renameMemberReq RenameMemberReq
     * @return json response
     */
    @POST("frontapi/v1/group/updateMemberName")
    Observable<HttpResponse<JSONObject>> renameMember(@Body RenameMemberReq renameMemberReq);

    /**
     * group Administrator modifies group name
     *
     * @param updateGroupNameReq UpdateGroupNameReq
     * @return json response
     */
    @POST("frontapi/v1/group/updateGroupName")
    Observable<HttpResponse<JSONObject>> renameGroup(@Body UpdateGroupNameReq updateGroupNameReq);


    /**
     * group Create a group
     *
     * @param createGroupReq CreateGroupReq
     * @return json response
     */
    @POST("frontapi/v1/group/create")
    Observable<HttpResponse<JSONObject>> createRoom(@Body CreateGroupReq createGroupReq);

    /**
     * get group news
     *
     * @return json response
     */
    @GET("/frontapi/v1/group/news")
    Observable<HttpResponse<GroupNewResp>> getGroupNews();

    /**
     * get customer service groups
     *
     * @return json response
     */
    @GET("/frontapi/v1/customerservice/groups")
    Observable<HttpResponse<List<CustomerServiceGroupResp>>> getCustomerServiceGroup();


    /**
     * get group detail
     *
     * @param groupDetailReq GroupDetailReq
     * @return json response
     */
    @POST("frontapi/v1/group/getGroupDetail")
    Observable<HttpResponse<List<GroupDetailResp>>> getGroupDetail(@Body GroupDetailReq groupDetailReq);

    /**
     * Background administrators withdraw group chat messages
     *
     * @param req JSONObject
     * @return json response
     */
    @POST("frontapi/v4/group/revertMessage ")
    Observable<HttpResponse<JSONObject>> recallCSMessage(@Body JSONObject req);

    /**
     * Group chat withdraw messages (only withdraw your own messages)
     *
     * @param revertMessageReq revertMessageReq
     * @return json response
     */
    @POST("frontapi/v1/group/revertMessage ")
    Observable<HttpResponse<JSONObject>> recallMessage(@Body RevertMessageReq revertMessageReq);

    /**
     * group  get members in this group
     *
     * @param groupReq GroupReq
     * @return json response
     */
    @POST("frontapi/v1/group/queryMembers")
    Observable<HttpResponse<List<MemberResp>>> queryMembers(@Body GroupReq groupReq);

    /**
     * batch read message
     *
     * @param batchMsgReq BatchMsgReq
     * @return json response
     */
    @POST("/frontapi/v1/customer/users/read/batch")
    Observable<HttpResponse<Boolean>> batchReadMsg(@Body BatchMsgReq batchMsgReq);
    /**
     * Query customer details interface
     *
     * @param userDetailReq UserDetailReq
     * @return json response
     */
    @POST("frontapi/v1/user/getUserDetails")
    Observable<HttpResponse<List<UserDetail>>> getUserDetails(@Body UserDetailReq userDetailReq);

    /**
     * make client send input message
     *
     * @param sendInputtingMsgReq SendInputtingMsgReq
     * @return json response
     */
    @POST("/frontapi/v1/message/action/inputting/send")
    Observable<HttpResponse<Boolean>> sendInputtingMsg(@Body SendInputtingMsgReq sendInputtingMsgReq);

    /**
     * history Acquisition of session data
     *
     * @param messageHistory MessageHistoryReq
     * @return json response
     */
    @POST("frontapi/v1/message/queryHistorys")
    Observable<HttpResponse<List<MessageResponse>>> loadHistory(@Body MessageHistoryReq messageHistory);

    /**
     * Query a specific virtual service account
     *
     * @param customerServiceUserReq CustomerServiceUserReq
     * @return json response
     */
    @POST("/frontapi/v1/customerservice/users")
    Observable<HttpResponse<List<VirtualCustomerServiceResp>>> getCustomerServiceUser(@Body CustomerServiceUserReq customerServiceUserReq);


    /**
     * get app detail
     *
     * @param appDetailReq AppDetailReq
     * @return json response
     */
    @POST("frontapi/v1/application/getAppDetail")
    Observable<HttpResponse<List<AppDetailResponse>>> getAppDetail(@Body AppDetailReq appDetailReq);

    /**
     * query session info
     *
     * @param sessionInfoReq SessionInfoReq
     * @return json response
     */
    @POST("/frontapi/v1/customerservice/session/info")
    Observable<HttpResponse<List<SessionInfoResp>>> querySessionInfo(@Body SessionInfoReq sessionInfoReq);


    /**
     * Query chat history by session id
     *
     * @param req SessionMsgHistoryReq
     * @return json response
     */
    @POST("/frontapi/v1/customerservice/session/message/list")
    Observable<HttpResponse<List<MessageResponse>>> queryHistoryMsgBySession(@Body SessionMsgHistoryReq req);

    /**
     * Download the file.
     *
     * @param filePath filePath
     * @return ResponseBody
     */
    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String filePath);

    /**
     * Upload the file.
     *
     * @param filePath filePath
     * @param body     request body
     * @return HttpResponse
     */
    @POST
    Observable<HttpResponse<JSONObject>> uploadFile(@Url String filePath, @Body RequestBody body);

}

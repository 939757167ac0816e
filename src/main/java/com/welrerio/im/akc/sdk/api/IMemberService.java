package com.welrerio.im.akc.sdk.api;

import com.welrerio.im.akc.api.response.UserDetail;
import com.welrerio.im.akc.api.response.VirtualCustomerServiceResp;
import com.welrerio.im.akc.db.protocol.model.MMember;
import com.alibaba.fastjson.JSONObject;

import io.reactivex.Observable;

import java.util.List;

/**
 * Chat member operations. Blacklisting has no call of its own: it goes through addMembers,
 * removeMembers or updateMemberStatus with the member status set for it. Members returned by
 * queryMembers include the current user.
 */
public interface IMemberService {

    /**
     * 添加聊天成员和黑名单
     * 黑名单也可以用这个接口，只要状态修改就可以了
     *
     * @param chatId
     * @param remoteList
     */
    Observable<JSONObject> addMembers(String chatId, List<MMember> remoteList);

    /**
     * 移除群成员，群黑名单 可以用此接口。只要设置好相应的状态就可以了
     */
    Observable<JSONObject> removeMembers(String chatId, List<MMember> remoteList);

    /**
     * 批量设置聊天成员状态
     * 例如，拉入黑名单，这里只需设置状态为黑名单
     *
     * @param chatId
     * @param groupMembers
     * @param remark
     */
    Observable<JSONObject> updateMemberStatus(String chatId, List<MMember> groupMembers, boolean remark);

    /**
     * @param chatIds
     * @return 获取聊天成员，这里的聊天成员包含自身
     */
    Observable<List<MMember>> queryMembers(String chatIds);

    /**
     * 修改在群里面的昵称
     * @param roomId
     * @param nickname
     */
    Observable<JSONObject> renameMember(String roomId,String nickname);

    /**
     * 获取客服人员列表
     *
     * @param groupId
     */
    Observable<List<VirtualCustomerServiceResp>> getCustomerServiceUser(List<String> groupId);

    /**
     * 获取用户详细信息
     *
     * @param userId
     */
    Observable<List<UserDetail>> getUserDetails(String... userId);
}

package com.welrerio.im.akc.sdk.api;

import com.welrerio.im.akc.api.response.GroupDetailResp;
import com.welrerio.im.akc.db.protocol.model.MConversation;
import com.welrerio.im.akc.db.protocol.model.MMember;
import com.alibaba.fastjson.JSONObject;

import io.reactivex.Observable;

import java.util.List;

/**
 * Group operations that go to the server. After a successful response, the implementation also
 * updates the stored conversation for removal, leaving, silencing and renaming. A notice update
 * changes nothing locally until the group detail is fetched again.
 */
public interface IGroupService {

    /**
     * 创建群聊
     *
     * @param groupName  群聊名称
     * @param remoteList 多个群聊成员
     */
    Observable<MConversation> createRoom(String groupName, List<MMember> remoteList);

    /**
     * 查询群详情，可以通过群详情获取群公告
     *
     * @param groupIds
     */
    Observable<List<GroupDetailResp>> getGroupDetail(String... groupIds);

    /**
     * 群解散
     */
    Observable<JSONObject> removeGroup(String groupId);

    /**
     * 离开聊天组
     *
     * @param chatId
     */
    Observable<JSONObject> leaveGroup(String chatId);

    /**
     * 消息免打扰
     *
     * @param chatId
     * @param conversationType
     * @param silent
     */
    Observable<JSONObject> silentGroup(String chatId, int conversationType, boolean silent);

    /**
     * 更新群公告
     *
     * @param groupId
     * @param notice
     */
    Observable<JSONObject> updateGroupNotice(String groupId, String notice);
    /**
     * 修改群名称
     * @param groupId
     * @param groupName
     */
    Observable<JSONObject> renameGroup(String groupId, String groupName);
}

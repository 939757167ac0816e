package com.welrerio.im.akc.sdk.api;

import com.welrerio.im.akc.api.request.smart.DistributeCustomerReq;
import com.welrerio.im.akc.api.response.smart.DistributeCustomerRes;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.akc.db.protocol.model.MConversation;
import com.welrerio.im.http.protocol.HttpResponse;

import io.reactivex.Observable;

import java.util.List;

/**
 * description：会话
 */

public interface IConversationService {

    /**
     * 获取当前的服务组
     *
     * @param chatId
     * @param userType
     * @return MConversation parent
     */
    Observable<List<MConversation>> getSmartCSGroup(String chatId, int userType);

    /**
     * 选择企业服务组转接服务
     *
     * @param chatId   目标进群
     * @param userType
     * @param userId   目标客服用户nimId
     * @param nickname 目标客服昵称
     * @param serviceType
     * @param remark 备注
     */
    Observable<HttpResponse<DistributeCustomerRes>> distributeCustomer(String chatId,
                                                                       int userType,
                                                                       String userId,
                                                                       String nickname,
                                                                       @DistributeCustomerReq.SourceType int serviceType,
                                                                       String remark);
    /**
     * 根据消息更新会话内容及时间
     *
     * @param message
     */
    void updateConversationByMessage(MChatMessage message);

    /**
     * @param message
     * @return 根据消息返回对应的会话
     */
    MConversation getConversationByMessage(MChatMessage message);

    /**
     * 插入会话
     *
     * @param conversation
     */
    void addConversation(MConversation conversation);
}

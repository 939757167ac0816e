package com.welrerio.im.akc.sdk.api;

import com.welrerio.im.akc.api.response.SatisfactionOptionResp;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.akc.db.protocol.model.MConversation;

import io.reactivex.Observable;

import java.util.List;

/**
 * description：客服
 */

public interface ICustomerService {

    /**
     * 拉取满意度选项
     *
     * @param appId
     * @param userId
     * @param name
     * @param phone
     * @param sessionId
     */
    Observable<SatisfactionOptionResp> getSatisfactionOptions(String appId, String userId, String name, String phone,String sessionId);

    /**
     * 获取自助客服预留会话消息，请在onMatchSelfHelpService里有数据返回后再请求网络
     *
     * @param chatId
     * @param questionCode
     */
    @Deprecated
    Observable<List<MChatMessage>> requestHelpAnswer(String chatId, String questionCode);

    /**
     * 获取自助客服预留会话消息，请在onMatchSelfHelpService里有数据返回后再请求网络
     *
     * @param conversation
     */
    @Deprecated
    Observable<List<MChatMessage>> requestHelpMessage(MConversation conversation);
}
